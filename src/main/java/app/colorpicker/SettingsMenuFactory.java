/*
 * A function reference bound to the host's populateMenu that fills a caller-supplied list with
 * groups of MenuItem entries. Each group is its own list, appended in display order. That gives
 * eight groups, plus an upgrade group when unlicensed and a document group when a file URI is
 * stored, so up to ten. Every action object captures the host, so the actions run against that
 * same host.
 */
package app.colorpicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import garmetix.palette.Ac;

public final class SettingsMenuFactory extends FunctionReferenceImpl implements Function1 {

    @Override
    public final Object invoke(Object o) {
        List groups = (List) o;
        Ac host = (Ac) this.receiver;
        ArrayList<MenuItem> tutorialGroup = new ArrayList<>();
        groups.add(tutorialGroup);
        // Defaults 6 forces checked to true and the subtitle to "", so the null passed here never
        // reaches the item; the same holds for every other item built with 6.
        tutorialGroup.add(new MenuItem("Tutorial", false, null, new WelcomeDismissAction(host), 6));
        tutorialGroup.add(new MenuItem("Help", false, null, new LaunchActivityAction(host), 6));
        // The upgrade group appears only while LicenseManager.licensed is false. Its defaults 2
        // forces checked true but keeps the subtitle, which is "s" when skuMismatch is set and ""
        // otherwise.
        if (!LicenseManager.licensed) {
            MenuItem[] upgradeGroup = new MenuItem[1];
            MenuItem upgrade = new MenuItem("Upgrade to Pro", false, LicenseManager.skuMismatch ? "s" : "", new SetupContentAction(host), 2);
            upgradeGroup[0] = upgrade;
            groups.add(Arrays.asList(upgradeGroup));
        }

        ArrayList<MenuItem> fileGroup = new ArrayList<>();
        groups.add(fileGroup);
        fileGroup.add(new MenuItem("Load", false, null, new ToggleWidthAction(host), 6));
        fileGroup.add(new MenuItem("Save", false, null, new ToggleVisibilityAction(host), 6));
        // Load from and Save as are offered only once DocumentStorage.fileUri is non-null.
        if (DocumentStorage.fileUri != null) {
            ArrayList<MenuItem> documentGroup = new ArrayList<>();
            groups.add(documentGroup);
            documentGroup.add(new MenuItem("Load from", false, null, new ShowPanelAction(host), 6));
            documentGroup.add(new MenuItem("Save as", false, null, new HidePanelAction(host), 6));
        }

        // Single-item groups are fixed-size lists from Arrays.asList, so adding to them later
        // throws UnsupportedOperationException, unlike the ArrayList groups above.
        groups.add(Arrays.asList(new MenuItem("Reset", false, null, new ConfirmResetAction(host), 6)));
        // This item and the next pass no defaults, so checked shows the live flag (Dark Theme
        // shows the inverse of clipboardEnabled) and the subtitle stays "*".
        groups.add(Arrays.asList(new MenuItem("      Dynamic Wheel", ColorPalette.dynamicWheel, "*", new ToggleFlagAction(host))));
        groups.add(Arrays.asList(new MenuItem("      Dark Theme", !ColorPalette.clipboardEnabled, "*", new ThemeToggleAction(host))));
        groups.add(Arrays.asList(new MenuItem("Contact Developer", false, null, new SendEmailAction(host), 6)));
        groups.add(Arrays.asList(new MenuItem("Visit on Google Play", false, null, new OpenStoreAction(host), 6)));
        groups.add(Arrays.asList(new MenuItem("About", false, null, new LicenseStatusTask(host), 6)));
        return Unit.INSTANCE;
    }

    public SettingsMenuFactory(Object receiver) {
        super(1, receiver, Ac.class, "populateMenu", "populateMenu(Ljava/util/List;)V", 0);
    }
}
