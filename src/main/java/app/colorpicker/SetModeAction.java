/*
 * A two-argument callback given x and y coordinates that ignores their values and calls
 * addColorSlot(3) on the host every time.
 */
package app.colorpicker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import garmetix.palette.Ac;

public final class SetModeAction extends Lambda implements Function2 {

    public final Ac host;

    @Override
    public final Object invoke(Object x, Object y) {
        ((Number) x).floatValue();
        ((Number) y).floatValue();
        this.host.addColorSlot(3);
        return Unit.INSTANCE;
    }

    public SetModeAction(Ac host) {
        super(2);
        this.host = host;
    }
}
