// Stand-in for the page renderer: the page currently requested and a renderPage call.
package com.newspaperdirect.pressreader.android.newspaperview;

import android.graphics.Bitmap;

public abstract class PageRenderer {
    public final State state = new State();

    public static final class State {
        public int page;
    }

    public abstract Bitmap renderPage(int page);
}
