/*
 * A full-screen overlay that dims the screen and holds one framed, rounded text panel. The panel
 * shows an HTML message with clickable links, a hint heading, and two labels drawn near its
 * bottom. The constructor attaches the overlay to the activity's root frame hidden (visibility 8,
 * GONE). show$default fills the panel, stores the labels and the confirm callback, sets the
 * backdrop alpha and makes the overlay visible (0). On every onDraw, DialogView reads the outer
 * dialog's label fields, and it records the last touch-down point for callers through getDx/getDy.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import a0.a_2;
import b0.i_2;
import fonts.FontHolder;
import j0.c0_2;
import layout.LayoutFactory;
import r.e_2;
import garmetix.palette.Ac;

public final class ColorDialog extends FrameLayout {
   public static final int MARGIN;
   public final Ac activity;
   public final DialogView view;
   public String titleLeft;
   public String titleRight;
   public String titleHint;
   /**
    * Callback stored by show$default; until then it is NoAction, whose f returns e_2.a and does
    * nothing else.
    */
   public a_2<e_2> extraAction;

   static {
      MARGIN = 0;
   }

   public ColorDialog(Ac activity) {
      super(activity);
      this.activity = activity;
      this.view = new DialogView();
      this.titleLeft = "";
      this.titleRight = "";
      this.titleHint = "";
      this.extraAction = NoAction.INSTANCE;
      // The overlay is attached once, here; show$default never re-adds it and only changes its
      // content and visibility.
      activity.getRootFrame().addView(this);
      this.addView(this.view);
      this.setVisibility(8);
      this.setLayoutParams(LayoutFactory.fullScreen());
      // Clicks on the backdrop go to a ClickRouter with selector 2, while the text panel gets its
      // own SecondaryClickRouter.
      this.setOnClickListener(new ClickRouter(this, 2));
   }

   /**
    * Example: ConfirmResetAction passes mask 112 (0x70), so margin becomes twice
    * UserConfig.margin, the backdrop alpha is 160, the text scale is 1.0, and its
    * ResetColorsAction is kept because bit 0x80 is clear; without bit 0x40 the text size becomes
    * 0.
    */
   public static void show$default(ColorDialog dialog, String hint, String message, String left, String right, int margin, a_2 action, int mask) {
      // Bits of mask select the defaults for margin, dim alpha, text scale and action
      if ((mask & 0x10) != 0) {
         margin = UserConfig.margin * 2;
      }

      int dimAlpha = (mask & 0x20) != 0 ? 160 : 0;
      float textScale = (mask & 0x40) != 0 ? 1.0F : 0.0F;
      a_2 onConfirm = (mask & 0x80) != 0 ? EmptyCallback.INSTANCE : action;
      // The message goes through LinkTextView.expandBreaks before HTML parsing, and
      // LinkMovementMethod makes the resulting URL spans respond to taps.
      dialog.view.setText(Html.fromHtml(LinkTextView.expandBreaks(message)));
      dialog.view.setMovementMethod(LinkMovementMethod.getInstance());
      dialog.view.setLinkTextColor(ColorPalette.palette.accent());
      TextView textView = dialog.view;
      // The copy lets each URLSpan get a NoUnderlineUrlSpan added over the same start and end; the
      // original spans stay in the copy.
      SpannableString spannable = new SpannableString(textView.getText());
      URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
      for (URLSpan span : spans) {
         String url = span.getURL();
         spannable.setSpan(new NoUnderlineUrlSpan(url), spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
      }

      // Setting the text again is what makes the panel show the copy with the added spans.
      textView.setText(spannable);
      dialog.view.setPadding(UserConfig.margin, ColorPalette.dpToPx(3.4F), UserConfig.margin, ColorPalette.dpToPx(3.6F));
      dialog.view.setTextSize(0, UserConfig.textSize * textScale);
      dialog.view.setTextColor(ColorPalette.palette.text());
      View textTarget = dialog.view;
      int side = UserConfig.margin;
      // -2 is WRAP_CONTENT for both sizes; horizontal margins use the margin argument, vertical
      // ones UserConfig.margin, and gravity 17 centres the panel.
      textTarget.setLayoutParams(LayoutFactory.withMargins(-2, -2, margin, side, margin, side, 17));
      dialog.titleLeft = left;
      dialog.titleRight = right;
      dialog.titleHint = hint;
      dialog.extraAction = onConfirm;
      // With dimAlpha 0 the backdrop is fully transparent but still covers the screen and keeps
      // its click listener.
      dialog.setBackgroundColor(ColorUtils.rgbToColor(0, 0, 0, dimAlpha));
      dialog.setVisibility(0);
   }

   /** The Kotlin call form: margin as given, the backdrop dimmed, the text at full size. */
   public static void show(ColorDialog dialog, String hint, String message, String left, String right, int margin, kotlin.jvm.functions.Function0<?> action) {
      show(dialog, hint, message, left, right, margin, action, 0x60);
   }

   public static void show(ColorDialog dialog, String hint, String message, String left, String right, int margin, kotlin.jvm.functions.Function0<?> action, int mask) {
      show$default(dialog, hint, message, left, right, margin, action::invoke, mask);
   }

   public final Ac getA() {
      return this.activity;
   }

   public final a_2<e_2> getEx() {
      return this.extraAction;
   }

   public final String getTitleHint() {
      return this.titleHint;
   }

   public final String getTitleLeft() {
      return this.titleLeft;
   }

   public final String getTitleRight() {
      return this.titleRight;
   }

   public final DialogView getV() {
      return this.view;
   }

   public final void setEx(a_2<e_2> extraAction) {
      this.extraAction = extraAction;
   }

   public final void setTitleHint(String titleHint) {
      this.titleHint = titleHint;
   }

   public final void setTitleLeft(String titleLeft) {
      this.titleLeft = titleLeft;
   }

   public final void setTitleRight(String titleRight) {
      this.titleRight = titleRight;
   }

   public static final class NoAction extends i_2 implements a_2 {
      public static final NoAction INSTANCE = new NoAction();

      public NoAction() {
         super(0);
      }

      @Override
      public final Object f() {
         return e_2.a;
      }
   }

   /**
    * Inner class, so onDraw can read the outer dialog's title fields directly through
    * ColorDialog.this.
    */
   public final class DialogView extends TextView {
      public static final int FLAGS;
      /**
       * Touch-down position in view coordinates, written only by onTouchEvent or the setters.
       */
      public float dx;
      public float dy;

      static {
         FLAGS = 0;
      }

      public DialogView() {
         super(ColorDialog.this.getA());
         Typeface regular = FontHolder.regular;
         // FontHolder.regular must be loaded before any dialog is built; otherwise c0_2.x("r")
         // runs and a null is thrown, ending construction.
         if (regular == null) {
            c0_2.x("r");
            throw null;
         }

         this.setTypeface(regular);
         this.setLineSpacing(0.0F, 1.15F);
         ColorDialog.this.setClipChildren(false);
         ColorDialog.this.setClipToPadding(false);
         this.setOnClickListener(new SecondaryClickRouter(this, ColorDialog.this, 3));
      }

      @Override
      public final void onDraw(Canvas canvas) {
         RectF rect = DrawUtils.scratchRect;
         // Insetting by getE, the frame stroke width, keeps the whole stroke inside the view's
         // bounds.
         rect.set(ColorPalette.drawing.getE(), ColorPalette.drawing.getE(), this.getWidth() - ColorPalette.drawing.getE(), this.getHeight() - ColorPalette.drawing.getE());
         canvas.drawRoundRect(rect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), DrawUtils.solidPaint(ColorPalette.palette.background()));
         canvas.drawRoundRect(rect, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), DrawUtils.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.frame()));
         // Labels sit 1.45 text sizes above the bottom edge; for example, with width 1000 and
         // textSize 40 the baseline is height - 58, the left label is at x 260 and the right label
         // at x 740.
         float baseline = this.getHeight() - UserConfig.textSize * 1.45F;
         canvas.drawText(ColorDialog.this.getTitleLeft(), this.getWidth() * 0.26F, baseline, DrawUtils.textPaint(1, UserConfig.textSize, ColorPalette.palette.accent(), null, 24));
         String right = ColorDialog.this.getTitleRight();
         float rightX = this.getWidth() * 0.74F;
         float size = UserConfig.textSize;
         int accent = ColorPalette.palette.accent();
         Typeface rightFont = FontHolder.medium;
         // The right label and the hint both need FontHolder.medium; if it is null, drawing stops
         // with c0_2.x("m") and a thrown null.
         if (rightFont == null) {
            c0_2.x("m");
            throw null;
         }

         canvas.drawText(right, rightX, baseline, DrawUtils.textPaint(1, size, accent, rightFont, 16));
         String hint = ColorDialog.this.getTitleHint();
         // The hint heading starts at the left margin, on a baseline 2.15 text sizes below the
         // top, and is drawn at 1.1 times the text size.
         float hintX = ColorUtils.toFloat(UserConfig.margin);
         float textSize = UserConfig.textSize;
         float hintY = 2.15F * textSize;
         float hintSize = textSize * 1.1F;
         int textColor = ColorPalette.palette.text();
         Typeface hintFont = FontHolder.medium;
         if (hintFont == null) {
            c0_2.x("m");
            throw null;
         }

         canvas.drawText(hint, hintX, hintY, DrawUtils.textPaint(0, hintSize, textColor, hintFont, 16));
         // Drawing the TextView content last paints the message over the panel background and
         // labels.
         super.onDraw(canvas);
      }

      @Override
      public final boolean onTouchEvent(MotionEvent event) {
         // Action 0 is ACTION_DOWN, so moves and releases leave dx and dy at the press point.
         if (event.getAction() == 0) {
            this.dx = event.getX();
            this.dy = event.getY();
         }

         return super.onTouchEvent(event);
      }

      public final float getDx() {
         return this.dx;
      }

      public final float getDy() {
         return this.dy;
      }

      public final void setDx(float dx) {
         this.dx = dx;
      }

      public final void setDy(float dy) {
         this.dy = dy;
      }
   }
}
