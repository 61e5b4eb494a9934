// Stand-in for Play Core in-app updates, written for this project.
package com.google.android.play.core.appupdate;

/** Every instance handed out by the stand-in is an m.a_2. */
public abstract class AppUpdateInfo {
    public abstract int updateAvailability();
    public abstract int installStatus();
}
