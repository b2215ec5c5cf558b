// Stand-in for the AndroidX fragment library's FragmentTransaction.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    final FragmentManager manager;
    final List<Fragment> added = new ArrayList<>();
    public int enterAnimation;
    public int exitAnimation;
    public boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        fragment.tag = tag;
        added.add(fragment);
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        enterAnimation = enter;
        exitAnimation = exit;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /**
     * Fragments are added at once here, unlike AndroidX, where commit is scheduled asynchronously
     * and a second commit throws.
     */
    public int commit() {
        for (Fragment fragment : added) {
            fragment.manager = manager;
            manager.fragments.add(fragment);
        }
        if (addToBackStack) {
            manager.backStack.add(this);
        }
        manager.lastTransaction = this;
        return addToBackStack ? manager.backStack.size() - 1 : -1;
    }
}
