// Stand-in for the licence server: it always refuses, granting no licence for any cid.
package licensing;

import java.util.Collections;
import java.util.List;

import vn.Observable;

public final class LicenseService {
    public Observable<List<String>> checkLicenses(List<String> cids) {
        return Observable.just(Collections.<String>emptyList());
    }
}
