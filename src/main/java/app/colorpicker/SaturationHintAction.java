/*
 * Runs when the tutorial page saying saturation is now on the slider is shown. It sets showAlpha
 * and clears hsvMode and locked in ColorPalette, matching LightnessHintAction.
 */
package app.colorpicker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SaturationHintAction extends Lambda implements Function0 {

    public static final SaturationHintAction INSTANCE = new SaturationHintAction();

    @Override
    public final Object invoke() {
        ColorPalette.hsvMode = false;
        ColorPalette.showAlpha = true;
        ColorPalette.locked = false;
        return Unit.INSTANCE;
    }

    public SaturationHintAction() {
        super(0);
    }
}
