/*
 * Kotlin function-reference adapter that lets PaletteView register buildMenu as a one-argument
 * callback. It casts the argument to a List, forwards it to the receiving view's buildMenu and
 * returns Unit.
 */
package app.colorpicker;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PaletteViewListener extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        j0.c0_2.d(list, "p0");
        ((PaletteView) this.receiver).buildMenu(list);
        return Unit.INSTANCE;
    }

    public PaletteViewListener(Object obj) {
        super(1, obj, PaletteView.class, "buildMenu", "buildMenu(Ljava/util/List;)V", 0);
    }
}
