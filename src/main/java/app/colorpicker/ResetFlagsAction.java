/*
 * Runs when the tutorial's page on typing and copying color values is shown. It turns off all
 * three ColorPalette flags, clearing the showAlpha set by the saturation and light/dark pages.
 */
package app.colorpicker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetFlagsAction extends Lambda implements Function0 {

    public static final ResetFlagsAction INSTANCE = new ResetFlagsAction();

    @Override
    public final Object invoke() {
        ColorPalette.hsvMode = false;
        ColorPalette.showAlpha = false;
        ColorPalette.locked = false;
        return Unit.INSTANCE;
    }

    public ResetFlagsAction() {
        super(0);
    }
}
