package collections;

import androidx.fragment.app.Fragment;

/** A collection's screen; its arguments hold CID and, when opened from one, the COLLECTION. */
public final class CollectionFragment extends Fragment {
    public static final CollectionFragmentCompanion Companion = new CollectionFragmentCompanion();

    public static final class CollectionFragmentCompanion {
    }
}
