/*
 * Shows the picker's help as a screen of its own. onCreate renders the fixed HTML in HELP into a
 * padded TextView and makes a ScrollView holding it the whole content, so the activity keeps no
 * state of its own.
 */
package garmetix.palette

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.widget.ScrollView
import android.widget.TextView

/** The help screen: a short guide to the picker; back returns to it. */
class Hlv : Activity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val text = TextView(this)
        // Sixteen density-independent pixels in device pixels, truncated by toInt; at density 3
        // (xxhdpi) that is 48 px on each side.
        val padding = (resources.displayMetrics.density * 16).toInt()
        text.setPadding(padding, padding, padding, padding)
        // Html.fromHtml turns the p and b tags into paragraphs and bold spans; the one-argument
        // form is deprecated from API 24 but still renders them.
        text.text = Html.fromHtml(HELP)
        val scroll = ScrollView(this)
        // A ScrollView takes one child, so text taller than the screen scrolls instead of being
        // cut off.
        scroll.addView(text)
        setContentView(scroll)
    }

    companion object {
        const val HELP = "<p><b>Pick:</b> drag on the wheel to change hue and saturation, on the slider for lightness. " +
            "Swipe below the wheel to change saturation (left) or hue (right) alone.</p>" +
            "<p><b>Models:</b> tap \"L/V\" to switch between HSL and HSV; tap the arrows symbols to " +
            "exchange saturation and lightness, or light and dark.</p>" +
            "<p><b>Type:</b> tap a number to type it; Enter applies it and moves on.</p>" +
            "<p><b>Copy and paste:</b> tap \"hsl\", \"rgb\" or \"hex\" to copy that notation; " +
            "long-press a value to paste a color from the clipboard.</p>" +
            "<p><b>Swatches and palettes:</b> tap one to select it; the dots at the right open their " +
            "menus (copy, paste, new, duplicate, clear, delete, move).</p>" +
            "<p><b>Undo and redo:</b> the arrows at the right of the title bar.</p>" +
            "<p><b>Test elements:</b> tap \"test elements\" to see the colors applied; tap an element " +
            "to edit its color.</p>"
    }
}
