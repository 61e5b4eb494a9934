/*
 * A zero-argument function that does nothing and returns Unit, attached to the tutorial's first
 * page about the wheel and the slider.
 */
package app.colorpicker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class WheelHintAction extends Lambda implements Function0 {

    public static final WheelHintAction INSTANCE = new WheelHintAction();

    public WheelHintAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
