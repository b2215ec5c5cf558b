// Stand-in for the AndroidX fragment library's FragmentTransaction (renamed h0_2).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class h0_2 {
    final FragmentManager manager;
    final List<Fragment> added = new ArrayList<>();
    public int enterAnimation;
    public int exitAnimation;
    public boolean addToBackStack;

    h0_2(FragmentManager manager) {
        this.manager = manager;
    }

    public h0_2 add(Fragment fragment, String tag) {
        fragment.tag = tag;
        added.add(fragment);
        return this;
    }

    public h0_2 setCustomAnimations(int enter, int exit) {
        enterAnimation = enter;
        exitAnimation = exit;
        return this;
    }

    public h0_2 addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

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
