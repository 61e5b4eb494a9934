/*
 * Builds a dimmed full-screen overlay that waits hidden in the activity's root frame and, once
 * made visible, shows a centred panel of rows: a version line with a formatted build date, an
 * empty hidden row kept in textView, and two link rows. A tap on the dim backdrop goes to
 * ClickRouter kind 0, which hides the overlay. Taps on the panel go to SecondaryClickRouter kind
 * 0, which uses the touch position that ClosePanel stores in onTouchEvent to tell whether the
 * close cross painted in its top-right corner was hit.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.util.Date;

import common.ResourceStore;
import common.Strings;
import layout.LayoutFactory;
import garmetix.palette.Ac;

public final class AboutOverlay extends FrameLayout {
   public final Ac activity;
    public final AboutOverlay.ClosePanel panel;
    public final String aboutText = "  Precision Color includes software from the following open-source projects :<>\n  \n<a href=\"https://source.android.com/\">Android Open Source Project</a> <br/>\nLicense: <a href=\"https://www.apache.org/licenses/LICENSE-2.0\">Apache 2.0</a> <>\n\n<a href=\"https://github.com/Kotlin/kotlinx.coroutines\">Kotlin Coroutines</a> \nby Jetbrains<br />\nLicense: <a href=\"https://www.apache.org/licenses/LICENSE-2.0\">Apache \n2.0</a> <br/> ";
    public LinkTextView textView;

  public final Ac getA() {
        return this.activity;
    }

  public final LinkTextView getEt() {
        return this.textView;
  }

  public final void setEt(LinkTextView c) {
        Strings.checkParam(c, "<set-?>");
       this.textView = c;
  }

  public final AboutOverlay.ClosePanel getPanel() {
        return this.panel;
    }

   public final String getSa() {
        return this.aboutText;
    }

    /**
     * The overlay adds itself to the activity's root frame and starts as GONE (8), so it appears
     * only when other code sets it visible.
     */
    public AboutOverlay(Ac activity) {
        super(activity);
        this.activity = activity;
       this.panel = new AboutOverlay.ClosePanel();
       this.activity.getRootFrame().addView(this);
        this.setVisibility(8);
        this.setLayoutParams(LayoutFactory.fullScreen());
       // Alpha 160 of 255 gives about 63 percent black, which dims the screen behind the panel.
       this.setBackgroundColor(ColorUtils.rgbToColor(0, 0, 0, 160));
       this.setClipChildren(false);
       this.setClipToPadding(false);
       // The panel's own listener takes taps that land on the panel, so this kind 0 handler runs
       // only for taps on the backdrop.
       this.setOnClickListener(new ClickRouter(this, 0));
       this.addView(this.panel);
     int spacing = ColorPalette.dpToPx(0.45F);
     // Style 2 is DateFormat.MEDIUM, so the date follows the device locale's medium form.
     DateFormat dateFormat = DateFormat.getDateInstance(2);
     Date buildDate = new Date(Long.parseLong("1658713403353"));
      (new LinkTextView(activity, this.panel, "Version 1.1.3 &nbsp; (" + dateFormat.format(buildDate) + ')', 0.0F, null, false, null, 248)).setPadding(0, 0, 0, spacing);
     this.textView = new LinkTextView(activity, this.panel, "", 0.0F, null, false, null, 248);
        this.textView.setPadding(0, spacing, 0, spacing);
     this.textView.setVisibility(8);
      (new LinkTextView(activity, this.panel, "<a href=http://www.developer.example/privacy.html>Privacy Policy</a> ", 0.0F, null, false, null, 248)).setPadding(0, spacing, 0, spacing);
      (new LinkTextView(activity, this.panel, "Contact: <a href=\"mailto:info@developer.example\">info@developer.example</a> ", 0.0F, null, false, null, 248)).setPadding(0, spacing, 0, spacing);
  }

  public final class ClosePanel extends LinearLayout {
        public float touchX;
        public float touchY;

    public final float getDx() {
            return this.touchX;
      }

        public final void setDx(float c) {
             this.touchX = c;
      }

         public final float getDy() {
              return this.touchY;
       }

        public final void setDy(float touchY) {
            this.touchY = touchY;
     }

   @Override
   public final void onDraw(Canvas c) {
           Strings.checkParam(c, "c");
            RectF rect = CanvasDrawer.scratchRect;
          // The rectangle is inset by the stroke width E on every side so the outline drawn next
          // stays inside the view.
          rect.set(ColorPalette.drawing.getE(), ColorPalette.drawing.getE(), this.getWidth() - ColorPalette.drawing.getE(), this.getHeight() - ColorPalette.drawing.getE());
         c.drawRoundRect(rect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), CanvasDrawer.solidPaint(ColorPalette.palette.frameColor()));
            c.drawRoundRect(rect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.edgeColor()));
            int right = this.getWidth();
            // With textSize 40, the arm pr is 32 and inset is 52. The two strokes then run from
            // (w-84, 52) to (w-52, 84) and from (w-84, 84) to (w-52, 52), inside the 120-pixel
            // corner square that SecondaryClickRouter treats as the close tap.
            float pr = 0.8F * Prefs.textSize;
          float inset = 1.3F * Prefs.textSize;
         int accent = ColorPalette.palette.accentColor();
         // close cross in the top-right corner
         c.drawLine((float)right - pr - inset, inset, (float)right - inset, inset + pr, CanvasDrawer.linePaint(0.13F * Prefs.textSize, accent));
          c.drawLine((float)right - pr - inset, inset + pr, (float)right - inset, inset, CanvasDrawer.linePaint(0.13F * Prefs.textSize, accent));
            PickerState.paint.setAlpha(255);
            float l = Prefs.textSize * 0.6F;
          float t = Prefs.textSize * 0.3F;
              Bitmap lg;
           // The bitmap is picked by ColorPalette.clipboardEnabled, and the chosen one must
           // already be loaded in ResourceStore, or Strings.fail is called.
           if (ColorPalette.clipboardEnabled) {
               lg = ResourceStore.logo;
               if (lg == null) {
                   Strings.fail("lg");
                   throw null;
               }
           } else {
               lg = ResourceStore.logoAlt;
               if (lg == null) {
                   Strings.fail("lg_");
                   throw null;
               }
           }

           // The logo box is 12 textSize wide and its height is 0.48 of that width; at textSize 40
           // it spans (24, 12) to (504, 242.4).
           rect.set(l, t, l + 12.0F * Prefs.textSize, t + 12.0F * Prefs.textSize * 0.48F);
            c.drawBitmap(lg, null, rect, PickerState.paint);
        }

        @Override
        public final boolean onTouchEvent(MotionEvent e) {
            Strings.checkParam(e, "e");
            this.touchX = e.getX();
          this.touchY = e.getY();
            return super.onTouchEvent(e);
      }

       /**
        * Uses the outer activity as context. Orientation 1 is vertical, and the layout is a fixed
        * width, wrap-content height (-2), Prefs.margin on every side and gravity 17, which centres
        * it.
        */
       public ClosePanel() {
            super(AboutOverlay.this.getA());
            this.setOrientation(1);
            int width = ColorPalette.dpToPx(16.8F);
            int margin = Prefs.margin;
            this.setLayoutParams(LayoutFactory.withMargins(width, -2, margin, margin, margin, margin, 17));
           // A LinearLayout skips onDraw by default; this enables it so the frame, cross and logo
           // are painted.
           this.setWillNotDraw(false);
            this.setPadding(ColorPalette.dpToPx(1.5F), ColorPalette.dpToPx(6.5F), ColorPalette.dpToPx(1.0F), ColorPalette.dpToPx(1.0F));
           // Panel taps go to SecondaryClickRouter kind 0, with this panel as target and the
           // overlay as owner.
           this.setOnClickListener(new SecondaryClickRouter(this, AboutOverlay.this, 0));
        }
    }
}
