// Stand-in: kotlin.coroutines.CoroutineContext under its obfuscated name; b_2.a_2.c is Element.plus.
package t;

import kotlin.coroutines.CoroutineContext;

public interface f_2 extends CoroutineContext {
    interface b_2 extends CoroutineContext.Element {
        final class a_2 {
            private a_2() {}

            public static CoroutineContext c(CoroutineContext.Element element, CoroutineContext context) {
                return element.plus(context);
            }
        }
    }
}
