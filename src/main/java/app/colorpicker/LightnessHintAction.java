/*
 * Runs when the tutorial's light/dark page ("ld") is shown. It sets showAlpha and clears hsvMode
 * and locked in the shared ColorPalette flags, the same values SaturationHintAction writes.
 */
package app.colorpicker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LightnessHintAction extends Lambda implements Function0 {

    public static final LightnessHintAction INSTANCE = new LightnessHintAction();

    @Override
    public final Object invoke() {
        ColorPalette.hsvMode = false;
        ColorPalette.showAlpha = true;
        ColorPalette.locked = false;
        return Unit.INSTANCE;
    }

    public LightnessHintAction() {
        super(0);
    }
}
