/*
 * A callback whose f opens the document dialog through DocumentStorage for the given activity and
 * then returns r.e_2.a.
 */
package app.colorpicker;

import garmetix.palette.Ac;

public final class ReadyAction extends b0.i_2 implements a0.a_2 {
    public final Ac activity;
    @Override
    public final Object f() {
        DocumentStorage.launchOpenDialog(activity);
        return r.e_2.a;
    }

    public ReadyAction(Ac activity) {
        super(0);
        this.activity = activity;
    }
}
