package app.colorpicker;

import b0.ZeroArgLambda;
import a0.ResultSupplier;
import r.Unit;

public final class LightnessHintAction extends ZeroArgLambda implements ResultSupplier {

    public static final LightnessHintAction INSTANCE = new LightnessHintAction();

    /**
     * Sets the same flags as SaturationHintAction: HSV off, showAlpha on, locked off.
     */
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
