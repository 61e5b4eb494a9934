/*
 * Holds eight float sizing factors, each multiplied by Prefs.textSize once when an instance is
 * built, so later changes to that preference do not reach an existing instance; getters return the
 * stored values, setters replace them unscaled, and getEh chooses between et and e by
 * ColorPalette.clipboardEnabled.
 */
package garmetix.palette

import androidx.annotation.Keep
import app.colorpicker.ColorPalette
import app.colorpicker.Prefs

/**
 * Keep preserves the class and its members through code shrinking, which the reflective loop over
 * declared fields relies on.
 */
@Keep
class DD {
    private var rr = 0.2f
    private var e = 0.07f
    private var ee = 0.05f
    private var et = 0.14f
    private var rh = 0.29f
    private var b = 1.8f
    private var bb = 0.5f
    private var sq = 0.3f

    /**
     * For example, with Prefs.textSize = 2, rr becomes 0.4 and b becomes 3.6.
     */
    init {
        // Scale every default value by the shared factor.
        for (field in DD::class.java.declaredFields) {
            // Each declared field is cast to Float, so adding a field of any other type would make
            // construction throw.
            field.set(this, (field.get(this) as Float) * Prefs.textSize)
        }
    }

    fun getEh(): Float {
        // Before scaling, this gives 0.14 when clipboard is enabled and 0.07 otherwise.
        return if (ColorPalette.clipboardEnabled) et else e
    }

    fun getB(): Float {
        return b
    }

    fun getBb(): Float {
        return bb
    }

    fun getE(): Float {
        return e
    }

    fun getEe(): Float {
        return ee
    }

    fun getEt(): Float {
        return et
    }

    fun getRh(): Float {
        return rh
    }

    fun getRr(): Float {
        return rr
    }

    fun getSq(): Float {
        return sq
    }

    /**
     * Setters store the value as given and do not apply Prefs.textSize.
     */
    fun setB(value: Float) {
        b = value
    }

    fun setBb(value: Float) {
        bb = value
    }

    fun setE(value: Float) {
        e = value
    }

    fun setEe(value: Float) {
        ee = value
    }

    fun setEt(value: Float) {
        et = value
    }

    fun setRh(value: Float) {
        rh = value
    }

    fun setRr(value: Float) {
        rr = value
    }

    fun setSq(value: Float) {
        sq = value
    }
}
