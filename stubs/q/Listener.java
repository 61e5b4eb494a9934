// Stand-in for Play Core in-app updates, written for this project.
package q;

/** Install-state listener; the stand-in calls onUpdate with an InstallState. */
public interface Listener { void onUpdate(Object state); }
