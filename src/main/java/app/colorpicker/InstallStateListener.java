/*
 * Receives install-state updates. When the status equals 11, it hands the host to UpdatePrompt,
 * which records the time and shows the update-ready dialog.
 */
package app.colorpicker;

import com.google.android.play.core.install.InstallState;

import q.Listener;
import garmetix.palette.Ac;

public final class InstallStateListener implements Listener {

    public final Ac host;

    @Override
    public final void onUpdate(Object o) {
        Ac host = this.host;
        // The cast throws ClassCastException if the listener is given any object that is not an
        // InstallState.
        InstallState state = (InstallState) o;
        // status 11: the update has been downloaded
        if (state.c() == 11) {
            UpdatePrompt.showUpdateReady(host);
        }
    }

    public InstallStateListener(Ac host) {
        this.host = host;
    }
}
