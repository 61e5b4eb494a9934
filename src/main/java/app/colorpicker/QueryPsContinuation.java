/*
 * Continuation state holder for LicenseManager.querySkuDetails. It keeps an iterator, a list and
 * the state value across suspensions. When resumed, it stores the incoming result, sets the top
 * bit of state and re-enters querySkuDetails with itself.
 */
package app.colorpicker;

import java.util.ArrayList;
import java.util.Iterator;

@v.e_2(c = "garmetix.prcl.BlKt", f = "bl.kt", l = {264, 267}, m = "queryPs")
public final class QueryPsContinuation extends v.c_2 {
    public Iterator iterator;
    public ArrayList list;
    public Object result;
    public int state;

    public QueryPsContinuation(kotlin.coroutines.Continuation<? super QueryPsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return LicenseManager.INSTANCE.querySkuDetails(this);
    }
}
