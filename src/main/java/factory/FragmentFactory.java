package factory;

import android.os.Bundle;

import androidx.fragment.app.k_2;

import feed.FeedRequest;
import home.HomeFeedFragment;

/** Builds the screens whose class depends on the flavour. */
public final class FragmentFactory {
    public FeedRequest createFeed(Bundle arguments) {
        return new FeedRequest(HomeFeedFragment.class, arguments);
    }

    public k_2 createRegistration(Bundle arguments) {
        k_2 registration = new k_2();
        registration.setArguments(arguments);
        return registration;
    }
}
