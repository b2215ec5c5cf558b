// Stand-in for the AndroidX fragment library's FragmentManager: keeps the fragments added, in
// order, with their tags, the back stack and the last committed transaction.
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final Activity host;
    final Fragment parent;
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<FragmentTransaction> backStack = new ArrayList<>();
    public FragmentTransaction lastTransaction;

    public FragmentManager(Activity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    Activity getActivity() {
        return host != null ? host : parent.getActivity();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }
}
