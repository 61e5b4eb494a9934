package common;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import app.colorpicker.HslColor;
import app.colorpicker.UpgradePanel;
import kotlinx.coroutines.CoroutineScopeKt;

/** The About logos, and helpers for the palette history and the upgrade screen. */
public final class ResourceStore {
    public static Bitmap logo;
    public static Bitmap logoAlt;

    private ResourceStore() {}

    /** A deep copy, so later edits do not change the copy. */
    public static List<List<HslColor>> copyGroups(List<List<HslColor>> groups) {
        // New lists are made at both levels, so adding or removing colours in groups later leaves
        // the copy's sizes unchanged. Each colour goes through its copy().
        List<List<HslColor>> copy = new ArrayList<>(groups.size());
        for (List<HslColor> group : groups) {
            List<HslColor> colors = new ArrayList<>(group.size());
            for (HslColor color : group) {
                colors.add(color.copy());
            }
            copy.add(colors);
        }
        return copy;
    }

    /** Cancels the upgrade screen's coroutines once it is left. */
    public static void dispose(UpgradePanel panel) {
        // A cancelled scope stays cancelled, so coroutines launched in this panel afterwards do
        // not run.
        CoroutineScopeKt.cancel(panel, null);
    }
}
