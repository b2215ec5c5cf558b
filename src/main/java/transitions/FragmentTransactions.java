package transitions;

import androidx.fragment.app.FragmentTransaction;

/** The screen transitions: a fade by default, a slide for detail screens. */
public final class FragmentTransactions {
    public static void applyDefaultTransition(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void applyDetailTransition(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
