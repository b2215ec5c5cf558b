/*
 * Builds two kinds of screen: a feed request that always points at HomeFeedFragment, and a plain
 * DialogFragment for registration. Each carries the arguments it is given.
 */
package factory;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import feed.FeedRequest;
import home.HomeFeedFragment;

/** Builds the screens whose class depends on the flavour. */
public final class FragmentFactory {
    public FeedRequest createFeed(Bundle arguments) {
        return new FeedRequest(HomeFeedFragment.class, arguments);
    }

    public DialogFragment createRegistration(Bundle arguments) {
        DialogFragment registration = new DialogFragment();
        registration.setArguments(arguments);
        return registration;
    }
}
