package home;

import androidx.fragment.app.Fragment;

/** The home feed's screen; IS_HOME in its arguments marks the home instance. */
public final class HomeFeedFragment extends Fragment {
}
