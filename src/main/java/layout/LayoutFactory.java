/*
 * Builds layout parameters for views made in code: two forms that fill the parent, and a
 * FrameLayout form with a given size, margins and gravity.
 */
package layout;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Layout parameters for the views the app adds by code. */
public final class LayoutFactory {
    private LayoutFactory() {}

    public static ViewGroup.LayoutParams defaultParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static FrameLayout.LayoutParams fullScreen() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Width and height take pixels or the MATCH_PARENT and WRAP_CONTENT constants; gravity places
     * the view in its FrameLayout and the margins then push it inward.
     */
    public static FrameLayout.LayoutParams withMargins(int width, int height, int left, int top, int right, int bottom, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        params.setMargins(left, top, right, bottom);
        return params;
    }
}
