/*
 * Shared no-op Function2 used as the default LinkTextView callback: it unboxes both arguments as
 * numbers, throwing on other types, and returns Unit.
 */
package app.colorpicker;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpFloatPairFunction extends Lambda implements Function2 {
   public static final  NoOpFloatPairFunction INSTANCE = new NoOpFloatPairFunction();

    public NoOpFloatPairFunction() {
        super(2);
   }

     @Override
     public final Object invoke(Object first, Object second) {
           ((Number)first).floatValue();
        ((Number)second).floatValue();
        return Unit.INSTANCE;
    }
}
