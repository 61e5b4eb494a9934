package app.colorpicker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import garmetix.palette.Ac;

/**
 * Saves the colours to a text file and loads them from it, through the system document picker
 * (requests 0 and 1, which Ac.onActivityResult hands back here).
 */
public final class DocumentStorage {
    /** The file last picked; null until a document is chosen. */
    public static Uri fileUri;

    private DocumentStorage() {}

    /** Shows the note on saving to a file once ("svw"), then runs next when it is confirmed. */
    public static void showSaveNote(Ac activity, a0.a_2 next) {
        // "svw" is written as false before the dialog opens, so the note counts as seen even when
        // Cancel is pressed.
        SharedPreferences.Editor edit = Prefs.prefs.edit();
        edit.putBoolean("svw", false);
        edit.commit();
        ColorDialog.show$default(activity.getDrawerLayout(), "Text file", "The colors are saved to a text file of your choice and loaded from it.<>Using cloud storage, you can sync your color themes between devices.", "Cancel", "Continue", 0, next, 112);
    }

    public static void launchSaveDialog(Ac activity) {
        // Ac.onActivityResult routes request code 0 to onSaveDialogResult. EXTRA_TITLE only
        // proposes colors.txt, and the user may rename it.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain").putExtra(Intent.EXTRA_TITLE, "colors.txt");
        activity.startActivityForResult(intent, 0);
    }

    public static void launchOpenDialog(Ac activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain");
        // Ac.onActivityResult routes request code 1 to onOpenDialogResult. The text/plain type
        // limits which files can be picked.
        activity.startActivityForResult(intent, 1);
    }

    public static void onSaveDialogResult(Ac activity, int resultCode, Intent data) {
        if (pick(activity, resultCode, data)) {
            save$default(activity, 0);
        }
    }

    public static void onOpenDialogResult(Ac activity, int resultCode, Intent data) {
        if (pick(activity, resultCode, data)) {
            load$default(activity, 0);
        }
    }

    /**
     * Returns true only for RESULT_OK with a document URI. On cancel, fileUri keeps the file
     * picked before.
     */
    private static boolean pick(Ac activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return false;
        }
        // fileUri is replaced before the permission call, so the new file is used even when that
        // call throws.
        fileUri = data.getData();
        try {
            activity.getContentResolver().takePersistableUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            // The provider grants no lasting access; the file still serves this session.
        }
        return true;
    }

    /** Writes ColorPalette.exportColors() to fileUri (save with the default file). */
    public static void save$default(Ac activity, int defaults) {
        // Mode "wt" truncates the file, so a shorter export leaves none of the old file's text
        // behind.
        try (OutputStream out = activity.getContentResolver().openOutputStream(fileUri, "wt")) {
            out.write(ColorPalette.exportColors().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            Toast.makeText(activity, "The file could not be written", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the colours from fileUri (load with the default file) and selects the first palette.
     * A file that cannot be read or parsed leaves the palettes as they were.
     */
    public static void load$default(Ac activity, int defaults) {
        // Only the outer list is copied. Restoring it brings back the same palette lists, not the
        // earlier contents of colours changed in place.
        List<List<HslColor>> before = new ArrayList<>(Prefs.palettes);
        boolean loaded;
        try (InputStream in = activity.getContentResolver().openInputStream(fileUri)) {
            loaded = ColorPalette.importColors(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            Prefs.palettes = before;
            loaded = false;
        }
        if (!loaded) {
            Toast.makeText(activity, "The file could not be loaded", Toast.LENGTH_LONG).show();
            return;
        }
        // The first colour of the first palette becomes current, whatever was selected before. The
        // import must leave at least one non-empty palette.
        Prefs.setSwatches(Prefs.palettes.get(0));
        Prefs.setCurrentColor(Prefs.swatches.get(0));
        activity.getColorPanel().setCurrentColor(Prefs.currentColor);
        // Mask 7 means applyTheme(addSnapshot = true, force = false, index = -1), so the loaded
        // colours become one undo step.
        Ac.applyTheme(activity, false, 0, 7);
        activity.refreshAll();
    }
}
