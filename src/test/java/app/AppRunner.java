/*
 * Launches Main once against a local backend and prints what happened instead of asserting. It
 * shows the backend URL, the activity Main started with its extras, and each fragment in the
 * root's child manager with its arguments.
 */
package app;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.newspaperdirect.pressreader.android.core.Service;
import com.newspaperdirect.pressreader.android.oem.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.BackendServer;
import mf.AppInstance;

/** Starts the app in its host here: mvn -B test -Dtest=AppRunner [-Dlink=scheme://host?query]. */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        AppInstance.init(RuntimeEnvironment.getApplication());
        Service service = new Service();
        service.baseUrl = backend.start();
        // Set before Main is built so requests the app makes during setup go to the local backend.
        AppInstance.get().serviceManager.activeService = service;
        String link = System.getProperty("link", "");
        // When the property is empty Main gets a plain intent, otherwise a VIEW intent on the
        // parsed link.
        Intent intent = link.isEmpty() ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("Backend: " + service.baseUrl);
        System.out.println("Started: " + (started == null ? "nothing" : started + " " + started.getExtras()));
        for (Fragment screen : main.root.getChildFragmentManager().fragments) {
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + screen.getArguments());
        }
        // Reached only when no earlier step throws.
        backend.stop();
    }
}
