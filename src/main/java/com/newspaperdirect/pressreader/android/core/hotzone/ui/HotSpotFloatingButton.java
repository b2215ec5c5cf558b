package com.newspaperdirect.pressreader.android.core.hotzone.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

/** The hotspot button: shown while hotspots are available, active while the user is in one. */
public final class HotSpotFloatingButton extends Button {
    public HotSpotFloatingButton(Context context) {
        super(context);
        setText("Hotspot");
    }

    public void updateState(Pair<Boolean, Boolean> state) {
        setVisibility(Boolean.TRUE.equals(state.first) ? View.VISIBLE : View.GONE);
        setActivated(Boolean.TRUE.equals(state.second));
    }
}
