package ui;

import android.content.Context;
import android.widget.FrameLayout;

/** A view the router builds for a navigation destination. */
public class NavigationView extends FrameLayout {
    public NavigationView(Context context) {
        super(context);
    }
}
