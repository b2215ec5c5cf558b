package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.newspaperdirect.pressreader.android.oem.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.HomeFeedFragment;
import mf.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startOpensTheStartPageInTheRootFragment() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("com.newspaperdirect.acadienouvelle.android", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("Reader", main.getApplicationInfo().loadLabel(main.getPackageManager()).toString());
        assertTrue(main.root.getChildFragmentManager().fragments.get(0) instanceof HomeFeedFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void startWithDownloadLinkStartsTheLibraryScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("reader://download?cid=abc&date=20261201"));
        Main main = Robolectric.buildActivity(Main.class, link).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Main.class.getName(), started.getComponent().getClassName());
        assertEquals("MyLibraryFragment", started.getStringExtra("screen"));
        assertEquals("abc", started.getStringExtra("cid"));
        assertEquals("20261201", started.getStringExtra("date"));
        assertEquals("library", AppInstance.get().router.navigator.currentSection);
        assertTrue(main.root.getChildFragmentManager().fragments.isEmpty());
    }
}
