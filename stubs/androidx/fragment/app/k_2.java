// Stand-in for the AndroidX fragment library's DialogFragment (renamed k_2).
package androidx.fragment.app;

public class k_2 extends Fragment {
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }
}
