/*
 * Creates section screens through its companion, which passes the section and a key as fragment
 * arguments.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.newspaperdirect.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import kotlin.Pair;

/** A home feed section's screen. */
public final class SectionFragment extends Fragment {
    public static final SectionFragmentCompanion Companion = new SectionFragmentCompanion();

    public static final class SectionFragmentCompanion {
        public SectionFragment newInstance(HomeFeedSection section, String key) {
            SectionFragment fragment = new SectionFragment();
            // bundleOf stores the section as a Serializable under section and the key string under
            // key. A null key is stored as a null string.
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("section", section), new Pair<>("key", key)));
            return fragment;
        }
    }
}
