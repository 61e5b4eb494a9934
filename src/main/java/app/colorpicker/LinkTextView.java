/*
 * A TextView that renders short HTML with clickable links, after expandBreaks turns the app's
 * break marks into HTML. Each view adds itself to the given parent when built, and the flag
 * constructor fills in defaults before delegating to the main one. Without a fixed colour, it
 * takes the theme's text and link colours on every draw. It records the last touch so ClickRouter
 * kind 5 can pass that position to callback.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import common.Strings;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import garmetix.palette.Ac;
import kotlin.text.StringsKt;

public class LinkTextView extends TextView {
   public static final int DEFAULT_STYLE = 0;

   /** The app's break marks as HTML: "<>" a small double line break, "< >" a normal one. */
   public static String expandBreaks(String text) {
      // "<>" is replaced before "< >", and neither mark contains the other. For example, "a< >b"
      // becomes "a<br/><br/>b".
      return StringsKt.replace(StringsKt.replace(text, "<>", "<small><small><small><small><br/><br/></small></small></small></small>", false), "< >", "<br/><br/>", false);
   }
   public final Ac activity;
    /**
     * Null means the text and link colours follow the theme at draw time.
     */
    public final Integer color;
   public final Function2<Float, Float, Unit> callback;
   public float touchX;
    public float touchY;

    /**
     * Bits 1 and 2 are never read. With 248 = 8+16+32+64+128, the size, font, alignment, colour
     * and callback arguments are all ignored.
     */
    public LinkTextView(Ac activity, ViewGroup parent, String text, float textSize, Typeface typeface, boolean centered, Integer color, int flags) {
         // Each flag bit from 4 to 128 replaces one argument with its default: no text,
         // Prefs.textSize size, the default font, not centred, theme colour, and the no-op callback.
         // Callers passing 248 set bits 8 to 128 and keep their text.
         this(activity, parent, (flags & 4) != 0 ? null : text, (flags & 8) != 0 ? Prefs.textSize : textSize, (flags & 16) != 0 ? fonts.FontHolder.regular : typeface, (flags & 32) != 0 ? false : centered, (flags & 64) != 0 ? null : color, (flags & 128) != 0 ? NoOpFloatPairFunction.INSTANCE : null);
    }

   public final Ac getA() {
        return this.activity;
    }

   public final Integer getCl() {
        return this.color;
    }

   public final float getDx() {
        return this.touchX;
    }

    public final void setDx(float touchX) {
        this.touchX = touchX;
  }

    public final float getDy() {
         return this.touchY;
   }

     public final void setDy(float touchY) {
          this.touchY = touchY;
  }

  public final Function2<Float, Float, Unit> getOc() {
        return this.callback;
    }

    @Override
    public final void onDraw(Canvas c) {
        Strings.checkParam(c, "c");
       // Theme colours are re-read on each draw, so a theme change shows at the next redraw, while
       // a fixed colour set in the constructor is left alone.
       if (this.color == null) {
           this.setTextColor(ColorPalette.palette.textColor());
           this.setLinkTextColor(ColorPalette.palette.linkColor());
        }

        super.onDraw(c);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent e) {
        Strings.checkParam(e, "e");
       // Stored before super handles the event, so the position is ready when the click reaches
       // ClickRouter.
       this.touchX = e.getX();
       this.touchY = e.getY();
      return super.onTouchEvent(e);
  }

    /**
     * Typeface and callback pass through checkParam and must be non-null. A null text skips
     * setText and leaves the view empty.
     */
    public LinkTextView(Ac activity, ViewGroup p, String text, float textSize, Typeface f, boolean centered, Integer color, Function2<? super Float, ? super Float, Unit> oc) {
        super(activity);
        Strings.checkParam(activity, "A");
        Strings.checkParam(p, "p");
        Strings.checkParam(f, "f");
        Strings.checkParam(oc, "oc");
        this.activity = activity;
       this.color = color;
       this.callback = (Function2)oc;
      p.addView(this);
       this.setTypeface(f);
      this.setTextSize(0, textSize);
       // Gravity 16 centres vertically, and adding 1 also centres horizontally.
       this.setGravity((centered ? 1 : 0) | 16);
        if (text != null) {
            this.setText(Html.fromHtml(expandBreaks(text)));
      }

       this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setLineSpacing(0.0F, 1.15F);
      if (color != null) {
            this.setTextColor(color);
      }

        this.setOnClickListener(new ClickRouter(this, 5));
    }
}
