package com.newspaperdirect.pressreader.android.oem;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.newspaperdirect.pressreader.android.core.RouterFragment;

import app.handlers.TaskDispatcher;
import mf.AppInstance;
import uc.ResultWrapper;

/**
 * The launcher activity. A data URI is handled as a deep link; without one the start page opens in
 * the root RouterFragment.
 */
public class Main extends Activity {
    public RouterFragment root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInstance.init(getApplicationContext());
        root = new RouterFragment();
        new FragmentManager(this, null).beginTransaction().add(root, "root").commit();
        Uri uri = getIntent().getData();
        if (uri != null) {
            ResultWrapper result = (ResultWrapper) new TaskDispatcher(AppInstance.get().deepLinkHandler, 6).apply(uri);
            if (result.intent != null) {
                startActivity(result.intent);
            }
        } else {
            AppInstance.get().router.openStartPage(root);
        }
    }
}
