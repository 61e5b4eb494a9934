package app.colorpicker;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * A long press near the top of the picker pastes clipboard text into the HSL, RGB or hex field,
 * chosen by the touch x position.
 */
public final class PasteColorListener implements View.OnLongClickListener {
    public final HslColorPicker owner;
    @Override
    public final boolean onLongClick(View view) {
        HslColorPicker owner = this.owner;
        j0.c0_2.d(owner, "this$0");
        // Only presses above 4 font units count, and none while the test panel is open in test
        // mode.
        if ((!ColorPalette.inTestMode || !Prefs.compact) && (owner.touchY < Prefs.textSize * 4.0f)) {
            // Any parse or index failure ends in a toast. Setters that already ran keep their
            // changes.
            try {
                String strPaste;
                List pasteList;

                ClipboardManager clipboard = Prefs.clipboard;
                if (clipboard == null) {
                    j0.c0_2.x("clip");
                    throw null;
                }

                strPaste = i0.j_2.K(clipboard.getText().toString()).toString();
                float tolerance = PickerState.scale * 0.14f;

                // paste onto the HSL values
                if (ColorUtils.inRange(owner.touchX, PickerState.swatchSize, tolerance)) {
                    List values = i0.j_2.H(owner.extractParenthesized(strPaste), new String[]{","});
                    ArrayList<String> destination = new ArrayList<>(i0.c_2.t(values));

                    for (String value : (List<String>) values) {
                        String trimmed = i0.j_2.K(value).toString();
                        j0.c0_2.d(trimmed, "<this>");
                        if (trimmed.endsWith("%")) {
                            trimmed = i0.k_2.M(trimmed);
                        }

                        destination.add(trimmed);
                    }

                    // These go through the active-mode setters, so in HSV mode the numbers are
                    // read as HSV.
                    Prefs.currentColor.setHue(Float.parseFloat(i0.j_2.K(destination.get(0)).toString()));
                    Prefs.currentColor.setSaturation(Float.parseFloat(i0.j_2.K(destination.get(1)).toString()));
                    Prefs.currentColor.setBrightness(Float.parseFloat(i0.j_2.K(destination.get(2)).toString()));
                    owner.resetColorAlpha();
                }
                // paste onto the RGB values
                else if (ColorUtils.inRange(owner.touchX, Prefs.scale > 9.0f ? owner.sliderLeft : owner.sliderRight - tolerance, tolerance)) {
                    pasteList = i0.j_2.H(owner.extractParenthesized(strPaste), new String[]{","});
                    Prefs.currentColor.setRed(Float.parseFloat(i0.j_2.K(((String) pasteList.get(0))).toString()));
                    Prefs.currentColor.setGreen(Float.parseFloat(i0.j_2.K(((String) pasteList.get(1))).toString()));
                    Prefs.currentColor.setBlue(Float.parseFloat(i0.j_2.K(((String) pasteList.get(2))).toString()));
                    owner.resetColorAlpha();
                }
                // paste onto the hex value
                else if (ColorUtils.inRange(owner.touchX, owner.sliderRight, tolerance)) {
                    // A "0x" or "#" prefix is removed before the hex is parsed.
                    if (i0.g_2.y(strPaste, "0x")) {
                        strPaste = (i0.k_2.L(strPaste, 2));
                    }

                    if (strPaste.startsWith("#")) {
                        strPaste = (i0.k_2.L(strPaste, 1));
                    }
                    HslColor color = Prefs.currentColor;
                    m.e_2.a(16);
                    // Parsed unsigned, so eight digits with an alpha byte of 0x80 or more fit.
                    // Hex without an alpha byte parses to alpha 0, but setColor leaves alpha
                    // alone. resetColorAlpha then runs.
                    color.setColor(Integer.parseUnsignedInt(strPaste, 16));
                    owner.resetColorAlpha();
                }
            } catch (Exception e) {

                Toast.makeText(owner.host, "String could not be parsed", Toast.LENGTH_SHORT).show();

            }

        }
        // Always returns true, so the long press is consumed even when nothing is pasted.
        return true;
    }

    public PasteColorListener(HslColorPicker owner) {
        this.owner = owner;
    }
}
