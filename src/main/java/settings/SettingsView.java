/*
 * The settings screen, built as a NavigationView for the given activity.
 */
package settings;

import android.app.Activity;

import ui.NavigationView;

/** The settings screen's view. */
public final class SettingsView extends NavigationView {
    public SettingsView(Activity activity) {
        super(activity);
    }
}
