/*
 * Handles taps by testing whether the tap's x falls inside the horizontal span of the centred
 * "Test Elements" title. It passes 4 to the host's addColorSlot if so and 2 otherwise; y is
 * ignored.
 */
package app.colorpicker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import garmetix.palette.Ac;

public final class TitleTapHandler extends Lambda implements Function2 {

    public final Ac host;

    @Override
    public final Object invoke(Object x, Object y) {
        float tapX = ((Number) x).floatValue();
        ((Number) y).floatValue();
        // Half the title's width, measured at 1.1 times the base text size.
        float titleWidth = CanvasDrawer.textPaint(0, Prefs.textSize * 1.1F, 0, null, 28).measureText("Test Elements") / 2;
        Ac host = this.host;
        // screenWidth is an int, so the halving is integer division; 1081 gives 540.
        float center = Prefs.screenWidth / 2;
        // Example: a 1080 px screen with half-width 150 gives an open span from 390 to 690; x 400
        // selects 4, while x 690 or 700 selects 2.
        host.addColorSlot(tapX > center - titleWidth && tapX < center + titleWidth ? 4 : 2);
        return Unit.INSTANCE;
    }

    public TitleTapHandler(Ac host) {
        super(2);
        this.host = host;
    }
}
