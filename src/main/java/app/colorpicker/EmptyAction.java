package app.colorpicker;

import b0.ZeroArgLambda;
import a0.ResultSupplier;
import r.Unit;

/**
 * No-op step action for steps that change no picker state.
 */
public final class EmptyAction extends ZeroArgLambda implements ResultSupplier {

    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
