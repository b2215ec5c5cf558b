// Stand-in for the AndroidX fragment library's Fragment: arguments, tag, the hosting activity and a
// child FragmentManager; no views or lifecycle.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class Fragment {
    Bundle arguments;
    String tag;
    FragmentManager manager;
    FragmentManager childManager;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public String getTag() {
        return tag;
    }

    public Activity getActivity() {
        return manager == null ? null : manager.getActivity();
    }

    public FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
        }
        return childManager;
    }
}
