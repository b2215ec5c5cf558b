// Stand-in for the renderer's view: its worker draws a plain white page bitmap.
package com.newspaperdirect.pressreader.android.newspaperview;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BaseRenderView {
    public static class RenderWorker extends PageRenderer {
        @Override
        public Bitmap renderPage(int page) {
            Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            return bitmap;
        }
    }

    public static class RenderRequest {
        public final int page;

        public RenderRequest(int page) {
            this.page = page;
        }
    }
}
