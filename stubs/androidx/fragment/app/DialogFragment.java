// Stand-in for the AndroidX fragment library's DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends Fragment {
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }
}
