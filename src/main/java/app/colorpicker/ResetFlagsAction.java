package app.colorpicker;

import b0.ZeroArgLambda;
import a0.ResultSupplier;
import r.Unit;

public final class ResetFlagsAction extends ZeroArgLambda implements ResultSupplier {

    public static final ResetFlagsAction INSTANCE = new ResetFlagsAction();

    /**
     * Like the saturation and lightness hints, except that it turns showAlpha off.
     */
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
