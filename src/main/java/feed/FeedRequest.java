/*
 * Pairs a fragment class with its arguments and makes a new fragment from them whenever asked.
 */
package feed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A screen to navigate to: its fragment class and arguments. */
public final class FeedRequest {
    public final Class<? extends Fragment> fragmentClass;
    public final Bundle arguments;

    public FeedRequest(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public Fragment createFragment() {
        try {
            // The class needs an accessible no-argument constructor; otherwise the reflective
            // error is rethrown as IllegalStateException. Every fragment made from one request
            // gets the same Bundle object.
            Fragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(arguments);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
