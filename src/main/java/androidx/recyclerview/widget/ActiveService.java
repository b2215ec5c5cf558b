package androidx.recyclerview.widget;

import com.newspaperdirect.pressreader.android.core.Service;

import mf.AppInstance;

/** The app's own helper, merged here: the active service, or null. */
public final class ActiveService {
    public static Service get() {
        return AppInstance.get().serviceManager.activeService;
    }
}
