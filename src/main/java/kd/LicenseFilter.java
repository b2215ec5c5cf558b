package kd;

import java.util.List;

import zn.Function;

/** True when the licence check granted at least one licence. */
public final class LicenseFilter implements Function<List<String>, Boolean> {
    public static final LicenseFilter INSTANCE = new LicenseFilter();

    @Override
    public Boolean apply(List<String> grantedCids) {
        return !grantedCids.isEmpty();
    }
}
