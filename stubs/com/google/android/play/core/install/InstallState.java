// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.install;

public final class InstallState {
    private final int status;
    public InstallState(int status) { this.status = status; }
    public int installStatus() { return status; }
    /** Obfuscated name for installStatus(). */
    public int c() { return status; }
}
