// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();
    boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode);
    Task<Void> completeUpdate();
    /** Obfuscated: registers an install-state listener. */
    void a(q.Listener listener);
    /** Obfuscated: startUpdateFlowForResult(info, FLEXIBLE, activity, 2). */
    boolean d(m.a_2 info, Activity activity);
    /** Obfuscated: completeUpdate(). */
    Task<Void> c();
}
