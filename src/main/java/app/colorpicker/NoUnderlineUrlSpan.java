/*
 * A link span that keeps URLSpan's link styling but switches off the underline after the
 * superclass has applied it.
 */
package app.colorpicker;

import android.text.TextPaint;
import android.text.style.URLSpan;

public final class NoUnderlineUrlSpan extends URLSpan {
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        j0.c0_2.d(textPaint, "ds");
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }

    public NoUnderlineUrlSpan(String str) {
        super(str);
    }
}
