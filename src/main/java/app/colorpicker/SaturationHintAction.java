package app.colorpicker;

import b0.ZeroArgLambda;
import a0.ResultSupplier;
import r.Unit;

public final class SaturationHintAction extends ZeroArgLambda implements ResultSupplier {

    public static final SaturationHintAction INSTANCE = new SaturationHintAction();

    /**
     * Leaves the picker in HSL mode, with showAlpha set and the lock cleared.
     */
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
