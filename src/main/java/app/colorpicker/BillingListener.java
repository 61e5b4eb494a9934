/*
 * Receives result callbacks tied to one activity and hands each outcome to a task built around
 * that activity. Method a passes the listed items to a HistorySyncTask when result.a is 0, and
 * otherwise passes the result itself to a FlagUpdateTask. Method b acts only once
 * Prefs.initialized is set: it hands purchases to a PurchaseHandlingTask, ignores code 1 and shows
 * any other code as an error message. Method c switches on kind.
 */
package app.colorpicker;

import android.content.SharedPreferences;

import java.util.List;

import garmetix.palette.Ac;

public final class BillingListener implements l.a_2 {
    public final int kind;
    public final Ac activity;

    public final void a(e.h_2 result, List list) {
        Ac activity = this.activity;
        j0.c0_2.d(activity, "$A");
        j0.c0_2.d(result, "r");
        if (result.a == 0) {
            m.e_2.j(activity, j0.j0_2.b, new HistorySyncTask(activity, list, null), 2);
        } else {
            float radToDeg = ColorUtils.RAD_TO_DEG;
            m.e_2.j(activity, j0.j0_2.b, new FlagUpdateTask(activity, result, null), 2);
        }
    }

    public final void b(e.h_2 result, List list) {
        Ac activity = this.activity;
        int defaultCode = Ac.DEFAULT_CODE;
        j0.c0_2.d(activity, "this$0");
        j0.c0_2.d(result, "billingResult");
        // Before Prefs.initialized is set, the callback is dropped without any message.
        if (Prefs.initialized) {
            float radToDeg = ColorUtils.RAD_TO_DEG;
            int code = result.a;
            // A success code with a null list fails both tests and reaches the error branch, so
            // the message reads "code 0".
            if (code == 0 && list != null) {
                m.e_2.j(activity, null, new PurchaseHandlingTask(activity, list, null), 3);
                return;
            } else if (code == 1) {
                return;
            } else {
                f.a_2.c(activity, "Google Play Billing error (code " + result.a + ')', 1);
                return;
            }
        }
    }

    // kind 2 receives the update check result, any other kind an install state update
    public final void c(Object obj) {
        switch (this.kind) {
            case 2: {
                Ac activity = this.activity;
                m.a_2 updateInfo = (m.a_2) obj;
                j0.c0_2.d(activity, "$A");
                SharedPreferences.Editor edit = Prefs.prefs.edit();
                float radToDeg = ColorUtils.RAD_TO_DEG;
                // The check time is saved under "cut" and committed synchronously before the
                // result is examined, so it is recorded even when no update starts.
                edit.putLong("cut", System.currentTimeMillis());
                edit.commit();
                // An update is requested only when updateInfo.a is 2 and the lookup returns
                // non-null. The InstallStateListener is registered before d is called on the
                // update manager.
                if (updateInfo.a == 2 && updateInfo.a(m.c_2.c()) != null) {
                    activity.getUpdateManager().a(new InstallStateListener(activity));
                    activity.getUpdateManager().d(updateInfo, activity);
                    return;
                }
                return;
            }
            default: {
                Ac activity = this.activity;
                m.a_2 installState = (m.a_2) obj;
                j0.c0_2.d(activity, "$A");
                // Only install state 11 leads to a call on the update manager; every other state
                // returns without effect.
                if (installState.b == 11) {
                    activity.getUpdateManager().c();
                }
                return;
            }
        }
    }

    public BillingListener(Ac activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
