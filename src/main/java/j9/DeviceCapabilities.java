package j9;

import android.content.res.Resources;

public final class DeviceCapabilities {
    /** A tablet is a screen whose smallest width is at least 600dp. */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
