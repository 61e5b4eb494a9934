package app.colorpicker;

import b0.ZeroArgLambda;
import a0.ResultSupplier;
import r.Unit;

/**
 * Step action that does nothing and always returns Unit.
 */
public final class WheelHintAction extends ZeroArgLambda implements ResultSupplier {

    public static final WheelHintAction INSTANCE = new WheelHintAction();

    public WheelHintAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
