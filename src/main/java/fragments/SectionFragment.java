package fragments;

import androidx.fragment.app.Fragment;

import com.newspaperdirect.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import wo.h_2;

/** A home feed section's screen. */
public final class SectionFragment extends Fragment {
    public static final SectionFragmentCompanion Companion = new SectionFragmentCompanion();

    public static final class SectionFragmentCompanion {
        public SectionFragment newInstance(HomeFeedSection section, String key) {
            SectionFragment fragment = new SectionFragment();
            fragment.setArguments(androidx.activity.k_2.w0(new h_2<>("section", section), new h_2<>("key", key)));
            return fragment;
        }
    }
}
