/*
 * Coroutine body that shows a purchase-verification failure message on the activity's pending
 * upgrade screen. h builds a fresh instance for the given continuation, runs its body d at once
 * with Unit and returns Unit. b creates an instance bound to a new continuation.
 */
package app.colorpicker;

import garmetix.palette.Ac;

@v.e_2(c = "garmetix.prcl.BlKt$hUpd$2$2", f = "bl.kt", l = {}, m = "invokeSuspend")
public final class PurchaseErrorCoroutine extends v.h_2 implements a0.p_2 {
    public final Ac activity;

    @Override
    public final Object h(Object obj, Object obj2) {
        j0.y_2 scope = (j0.y_2) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        PurchaseErrorCoroutine coroutine = new PurchaseErrorCoroutine(this.activity, continuation);
        Object unit = r.e_2.a;
        coroutine.d(unit);
        return unit;
    }

    @Override
    public final Object d(Object obj) {
        m.e_2.q(obj);
        UpgradePanel pendingScreen = this.activity.pendingScreen;
        // activity.pendingScreen must already be set when this body runs.
        j0.c0_2.b(pendingScreen);
        pendingScreen.getFv().setText("Your purchase could not be verified, your payment may still be pending.\nPlease contact developer if you receive this message in error.");
        return r.e_2.a;
    }

    public PurchaseErrorCoroutine(Ac activity, kotlin.coroutines.Continuation<? super PurchaseErrorCoroutine> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation b(kotlin.coroutines.Continuation continuation) {
        return new PurchaseErrorCoroutine(this.activity, continuation);
    }
}
