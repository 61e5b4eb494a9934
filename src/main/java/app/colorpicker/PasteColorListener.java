/*
 * A long-click handler on an HslColorPicker that pastes clipboard text into Prefs.currentColor. It
 * acts only when the press was within four text heights of the top, and not when test mode and
 * Prefs.compact are both on. The touch x then chooses the target: an HSL triple, an RGB triple, or
 * a hex number. Any parse or index failure is caught and shown as a toast. The handler always
 * returns true, so the long click is consumed even when nothing is pasted.
 */
package app.colorpicker;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PasteColorListener implements View.OnLongClickListener {
    public final HslColorPicker owner;
    @Override
    public final boolean onLongClick(View view) {
        HslColorPicker owner = this.owner;
        j0.c0_2.d(owner, "this$0");
        if ((!ColorPalette.inTestMode || !Prefs.compact) && (owner.touchY < Prefs.textSize * 4.0f)) {
            try {
                String strPaste;
                List pasteList;

                ClipboardManager clipboard = Prefs.clipboard;
                if (clipboard == null) {
                    j0.c0_2.x("clip");
                    throw null;
                }

                // Clipboard text that is missing makes toString throw, and the exception ends up
                // in the catch below.
                strPaste = StringsKt.trim(clipboard.getText().toString()).toString();
                // Each zone is tested with ColorUtils.inRange against a centre and this tolerance.
                float tolerance = PickerState.scale * 0.14f;

                // paste onto the HSL values
                if (ColorUtils.inRange(owner.touchX, PickerState.swatchSize, tolerance)) {
                    // Percent signs are stripped, so " 50%" becomes "50".
                    List values = StringsKt.split(owner.extractParenthesized(strPaste), new String[]{","}, false, 0);
                    ArrayList<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

                    for (String value : (List<String>) values) {
                        String trimmed = StringsKt.trim(value).toString();
                        j0.c0_2.d(trimmed, "<this>");
                        if (trimmed.endsWith("%")) {
                            trimmed = StringsKt.dropLast(trimmed, 1);
                        }

                        destination.add(trimmed);
                    }

                    // The three setters run one after another, each with its own rollback, so a
                    // NaN in one step reverts only that step. Saturation and brightness are read
                    // as HSV or HSL according to ColorPalette.hsvMode.
                    Prefs.currentColor.setHue(Float.parseFloat(StringsKt.trim(destination.get(0)).toString()));
                    Prefs.currentColor.setSaturation(Float.parseFloat(StringsKt.trim(destination.get(1)).toString()));
                    Prefs.currentColor.setBrightness(Float.parseFloat(StringsKt.trim(destination.get(2)).toString()));
                    owner.resetColorAlpha();
                }
                // paste onto the RGB values
                else if (ColorUtils.inRange(owner.touchX, Prefs.scale > 9.0f ? owner.sliderLeft : owner.sliderRight - tolerance, tolerance)) {
                    pasteList = StringsKt.split(owner.extractParenthesized(strPaste), new String[]{","}, false, 0);
                    Prefs.currentColor.setRed(Float.parseFloat(StringsKt.trim((String) pasteList.get(0)).toString()));
                    Prefs.currentColor.setGreen(Float.parseFloat(StringsKt.trim((String) pasteList.get(1)).toString()));
                    Prefs.currentColor.setBlue(Float.parseFloat(StringsKt.trim((String) pasteList.get(2)).toString()));
                    owner.resetColorAlpha();
                }
                // paste onto the hex value
                else if (ColorUtils.inRange(owner.touchX, owner.sliderRight, tolerance)) {
                    // The "0x" prefix is removed before "#", so "0x#…" is also accepted.
                    if (StringsKt.startsWith(strPaste, "0x", false)) {
                        strPaste = StringsKt.drop(strPaste, 2);
                    }

                    if (strPaste.startsWith("#")) {
                        strPaste = StringsKt.drop(strPaste, 1);
                    }
                    HslColor color = Prefs.currentColor;
                    // Parsed unsigned, so eight digits with an alpha byte of 0x80 or more fit.
                    // Hex without an alpha byte parses to alpha 0, but setColor leaves alpha
                    // alone. resetColorAlpha then runs.
                    color.setColor(Integer.parseUnsignedInt(strPaste, 16));
                    owner.resetColorAlpha();
                }
            } catch (Exception e) {

                // The toast uses the picker's host as its context.
                Toast.makeText(owner.host, "String could not be parsed", Toast.LENGTH_SHORT).show();

            }

        }
        return true;
    }

    public PasteColorListener(HslColorPicker owner) {
        this.owner = owner;
    }
}
