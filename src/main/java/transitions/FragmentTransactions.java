package transitions;

import androidx.fragment.app.h0_2;

/** The screen transitions: a fade by default, a slide for detail screens. */
public final class FragmentTransactions {
    public static void applyDefaultTransition(h0_2 transaction) {
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void applyDetailTransition(h0_2 transaction) {
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
