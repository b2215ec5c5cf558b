package com.newspaperdirect.pressreader.android.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import feed.FeedRequest;
import kotlin.jvm.functions.Function1;

/**
 * Hosts the app's screens in its child FragmentManager. Each add runs its init on the transaction
 * (e.g. to set a transition) before committing.
 */
public class RouterFragment extends Fragment {
    public void add(Fragment fragment, String tag, Function1 init) {
        commit(fragment, tag, init, false);
    }

    public void push(Fragment fragment, String tag, Function1 init) {
        commit(fragment, tag, init, true);
    }

    /** Shows the request's screen under key; one already added under that key is reused. */
    public void navigate(FeedRequest request, String key, Function1 init) {
        if (getChildFragmentManager().findFragmentByTag(key) == null) {
            add(request.createFragment(), key, init);
        }
    }

    private void commit(Fragment fragment, String tag, Function1 init, boolean backStack) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (init != null) {
            init.invoke(transaction);
        }
        transaction.add(fragment, tag);
        if (backStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    // Kotlin default-argument bridges: a set bit i of mask gives argument i (after the receiver)
    // its default, which is null for the tag and for the init.
    public static void add$default(RouterFragment router, Fragment fragment, String tag, Function1 init, int mask, Object unused) {
        router.add(fragment, (mask & 2) != 0 ? null : tag, (mask & 4) != 0 ? null : init);
    }

    public static void push$default(RouterFragment router, Fragment fragment, String tag, Function1 init, int mask, Object unused) {
        router.push(fragment, (mask & 2) != 0 ? null : tag, (mask & 4) != 0 ? null : init);
    }

    public static void navigate$default(RouterFragment router, FeedRequest request, String key, Function1 init, int mask, Object unused) {
        router.navigate(request, (mask & 2) != 0 ? null : key, (mask & 4) != 0 ? null : init);
    }
}
