/*
 * Launches Main with no intent and checks the app's package name and label. It also checks that
 * the root fragment's child manager shows HomeFeedFragment first and that no other activity is
 * started.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.newspaperdirect.pressreader.android.oem.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import home.HomeFeedFragment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startOpensTheStartPageInTheRootFragment() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("com.newspaperdirect.acadienouvelle.android", main.getPackageName());
        assertEquals("Reader", main.getApplicationInfo().loadLabel(main.getPackageManager()).toString());
        assertTrue(main.root.getChildFragmentManager().fragments.get(0) instanceof HomeFeedFragment);
        // A plain launch must not forward to another activity, unlike a deep link.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
