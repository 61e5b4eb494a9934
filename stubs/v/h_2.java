// Stand-in: kotlin.coroutines.jvm.internal.SuspendLambda under its obfuscated name;
// d is invokeSuspend, b is create(completion) and h is invoke(scope, completion).
package v;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public abstract class h_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public h_2(Continuation completion) {
        super(2, completion);
    }

    public abstract Object d(Object result);

    public abstract Continuation b(Continuation completion);

    public abstract Object h(Object scope, Object completion);

    @Override
    public final Object invoke(Object scope, Object completion) {
        return h(scope, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return d(result);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return b(completion);
    }

    /**
     * The value is dropped here, while compiled Kotlin lambdas keep it, often as the scope.
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return b(completion);
    }
}
