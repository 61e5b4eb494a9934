/*
 * A callback whose f stores a new UpgradePanel in the activity's pendingScreen, makes it the
 * content view, and hides the main menu.
 */
package app.colorpicker;

import android.view.View;

import garmetix.palette.Ac;

public final class SetupContentAction extends b0.i_2 implements a0.a_2 {
    public final Ac activity;
    @Override
    public final Object f() {
        activity.pendingScreen = new UpgradePanel(activity);
        activity.setContentView(activity.pendingScreen);
        activity.getMainMenu().setVisibility(View.GONE);
        return r.e_2.a;
    }

    public SetupContentAction(Ac activity) {
        super(0);
        this.activity = activity;
    }
}
