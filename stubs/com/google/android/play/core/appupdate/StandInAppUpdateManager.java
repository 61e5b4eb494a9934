// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import java.util.ArrayList;
import java.util.List;

/** Reports no update unless a test says otherwise. State is static, shared by all instances and tests. */
public final class StandInAppUpdateManager implements AppUpdateManager {
    private static int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private static int status = InstallStatus.UNKNOWN;
    private static boolean flowStarted, updateCompleted;
    private static final List<q.Listener> listeners = new ArrayList<>();

    @Override public Task<AppUpdateInfo> getAppUpdateInfo() { return new Task<>(new m.a_2(availability, status)); }

    @Override public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        // Unlike Play Core, this starts no download and shows no screen; it only records the flow
        // and sets status PENDING, ignoring activity and requestCode.
        if (info == null || info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || updateType != AppUpdateType.FLEXIBLE) return false;
        flowStarted = true;
        status = InstallStatus.PENDING;
        return true;
    }

    /**
     * Installs nothing and does not restart the app as Play Core does; it only sets a flag.
     */
    @Override public Task<Void> completeUpdate() { updateCompleted = true; return new Task<>(null); }
    @Override public void a(q.Listener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    @Override public boolean d(m.a_2 info, Activity activity) { return startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 2); }
    @Override public Task<Void> c() { return completeUpdate(); }

    // ---- static test hooks ----
    public static void setUpdateAvailable(boolean available) {
        availability = available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }
    /** Sets installStatus to DOWNLOADED (11) and tells every registered q.Listener. */
    public static void downloadFinished() {
        status = InstallStatus.DOWNLOADED;
        for (q.Listener l : new ArrayList<>(listeners)) l.onUpdate(new InstallState(status));
    }
    public static boolean isFlowStarted() { return flowStarted; }
    public static boolean isUpdateCompleted() { return updateCompleted; }
    public static void reset() {
        availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
        status = InstallStatus.UNKNOWN;
        flowStarted = updateCompleted = false;
        listeners.clear();
    }
}
