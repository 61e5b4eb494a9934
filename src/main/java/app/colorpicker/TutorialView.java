/*
 * A multi-page tutorial overlay, drawn as a framed TextView inside the host's root frame. start
 * rebuilds a fixed list of 15 steps, makes the view visible, shows one step, then calls the host's
 * saveState; hide calls loadState and sets the view GONE, so each start should end in hide.
 * showStep sets the current step's text, runs its action and refreshes the host. The previous and
 * next functions walk the list by index and hide the view past either end. onDraw paints the
 * frame, a page counter and the three button labels, and onMeasure sizes and places the panel from
 * the current step.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import b0.ColorStyle;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;
import garmetix.palette.Ac;

public final class TutorialView extends TextView {

    public static final int NO_ID = 0;

    /**
     * Null until showStep first runs; onDraw and onMeasure dereference it through getN.
     */
    public Step currentStep;
    /**
     * Position of the last ACTION_DOWN within this view, written by onTouchEvent and exposed
     * through getDx and getDy.
     */
    public float dragX;
    public float dragY;
    /**
     * Holds the withWelcome argument of the last start call.
     */
    public boolean welcomeMode;
    public final Ac host;
    /**
     * Rebuilt on every start. Index 0 is always the welcome page and index 14 the closing page.
     */
    public final ArrayList<Step> steps;
    public final FrameLayout.LayoutParams layoutParams;
    /**
     * Horizontal margin on each side; onMeasure subtracts it twice from the screen width.
     */
    public final int margin;
    public Function0<Unit> onCloseAction;
    public Function0<Unit> onPreviousAction;
    public Function0<Unit> onNextAction;

    public TutorialView(Ac host) {
        super(host);
        this.host = host;
        this.steps = new ArrayList<>();
        this.layoutParams = new FrameLayout.LayoutParams(-1, -2);
        this.margin = ColorPalette.dpToPx(0.2F);
        final class CloseAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TutorialView.this.hide();
                return Unit.INSTANCE;
            }

            public CloseAction() {
                super(0);
            }
        }
        this.onCloseAction = new CloseAction();
        final class PreviousAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Step currentStep = TutorialView.this.getN();
                List<Step> steps = TutorialView.this.getI();
                // An empty step list throws NoSuchElementException before any index is read.
                if (steps.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // On the first step, Previous closes the tutorial; otherwise it shows the step one
                // index back. Step does not override equals, so both this check and indexOf match
                // the current step by identity.
                if (Intrinsics.areEqual(currentStep, steps.get(0))) {
                    TutorialView.this.hide();
                } else {
                    TutorialView.this.showStep(TutorialView.this.getI().indexOf(TutorialView.this.getN()) - 1);
                }
                return Unit.INSTANCE;
            }

            public PreviousAction() {
                super(0);
            }
        }
        this.onPreviousAction = new PreviousAction();
        final class NextAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                Step currentStep = TutorialView.this.getN();
                List<Step> steps = TutorialView.this.getI();
                if (steps.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // On the last step, Next closes the tutorial; otherwise it shows the step one
                // index forward.
                if (Intrinsics.areEqual(currentStep, steps.get(steps.size() - 1))) {
                    TutorialView.this.hide();
                } else {
                    TutorialView.this.showStep(TutorialView.this.getI().indexOf(TutorialView.this.getN()) + 1);
                }
                return Unit.INSTANCE;
            }

            public NextAction() {
                super(0);
            }
        }
        this.onNextAction = new NextAction();
        // The view adds itself to the host's root frame during construction and starts GONE (8),
        // so it takes no layout space until start makes it VISIBLE.
        host.getRootFrame().addView(this);
        this.setVisibility(8);
        // The same LayoutParams object (full width, wrap-content height) is kept in layoutParams,
        // so onMeasure can change its margins and gravity in place.
        this.setLayoutParams(this.layoutParams);
        Typeface primary = fonts.FontHolder.regular;
        this.setTypeface(primary);
        // Unit 0 is pixels, so Prefs.textSize is applied as a raw pixel size.
        this.setTextSize(0, Prefs.textSize);
        // LinkMovementMethod makes the links in the HTML step text clickable.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setLinkTextColor(ColorPalette.palette.textColor());
        // Gravity 16 centres the text vertically.
        this.setGravity(16);
    }

    /**
     * shownStep must be an index from 0 to 14, or steps.get throws IndexOutOfBoundsException.
     * withWelcome chooses which second page follows the welcome page.
     */
    public final void start(boolean withWelcome, int shownStep) {
        this.steps.clear();
        // Screen width in inches: horizontal pixels divided by horizontal pixels per inch.
        // Example: 1080 px at 420 xdpi is about 2.57, not wide, so the welcome text size is 10.3
        // and the tablet note is left out.
        boolean wide = Prefs.displayMetrics.widthPixels / Prefs.displayMetrics.xdpi > 3.2F;
        float welcomeTextSize = wide ? 13.1F : 10.3F;
        String welcomeText = StringsKt.trimIndent(new StringBuilder("\n      <big><i><font ").append(ColorStyle.fontAttributes())
                .append(">Welcome to Precision Color!</font></i></big><>\n      It is recommended to start with a short tutorial, \n      since the operation is not entirely obvious.<>\n      The tutorial can also be started later from the menu.\n      ")
                .append(wide
                        ? "<><i>Note that the app is designed for phones and currently does not make use of the screen space available on tablets. However, it works well in multi-window mode.<i/>"
                        : "").append("\n       ").toString());
        // Defaults 65 sets bits 1 and 64, so the id becomes "" and lineGap becomes 0.041 times the
        // passed size, e.g. 0.041 × 13.1 ≈ 0.537. The labels stay Close, empty and Start Tutorial.
        this.steps.add(new Step(null, "Close", "", "Start Tutorial", welcomeText, welcomeTextSize, 0.0F, EmptyAction.INSTANCE, 65));
        if (withWelcome) {
            // Defaults 239 sets every bit except 16, so only the body is used: id "", labels
            // Close, Previous and Next, size 10.3, lineGap ≈ 0.422 and IdleCallback as the action.
            this.steps.add(new Step(null, null, null, null,
                    StringsKt.trimIndent("  \n           First you will learn how to operate the color picker, \n         then you'll see how to apply the colors to test elements and design color themes.<>\n         You can try out everything while reading the tutorial.\n       Changes you make will be discarded when closing the tutorial.\n         "),
                    0.0F, 0.0F, null, 239));
        } else {
            StringBuilder builder = new StringBuilder("  \n         <big><i><font ").append(ColorStyle.fontAttributes())
                    .append(">Welcome to the tutorial</font></i></big> < >\n         ")
                    .append("  First you will learn how to operate the color picker, \n         then you'll see how to apply the colors to test elements and design color themes.<>\n         You can try out everything while reading the tutorial.\n      ")
                    .append(' ');
            // An empty stored string under "LI" selects the discard notice, and any other value
            // the restore notice; a missing key yields the "" default.
            String savedColors = Prefs.prefs.getString("LI", "");
            Intrinsics.checkNotNull(savedColors);
            String introText = StringsKt.trimIndent(builder.append(savedColors.length() == 0
                    ? "Changes you make will be discarded when closing the tutorial."
                    : "Your colors have been saved and will be restored when closing the tutorial.")
                    .append("\n         ").toString());
            // Defaults 201 (bits 1, 8, 64, 128) keep the passed Close and empty middle labels but
            // set the right label to Next, lineGap to 0.041 × 13.1 and the action to IdleCallback.
            this.steps.add(new Step(null, "Close", "", null, introText, 13.1F, 0.0F, null, 201));
        }

        // Defaults 111 fill the id, all three labels, the size and lineGap but keep the passed
        // action. The 110 used below is the same minus bit 1, so those steps keep their ids.
        this.steps.add(new Step(null, null, null, null, "The color picker is based on the HSV color model.\nHue and saturation are chosen on the wheel, lightness on the gradient slider.<>\nThe screen area of the wheel is used like a touchpad to move the crosshairs.\nLikewise, the area of the gradient is used to move the slider.", 0.0F, 0.0F, WheelHintAction.INSTANCE, 111));
        this.steps.add(new Step("hs", null, null, null, "To change hue or saturation individually, swipe in the marked areas below the wheel.", 0.0F, 0.0F, HueSwipeHintAction.INSTANCE, 110));
        this.steps.add(new Step("sl", null, null, null, "To exchange saturation and lightness between wheel and slider, \ntap the arrows-symbol.", 0.0F, 0.0F, null, 238));
        this.steps.add(new Step(null, null, null, null, "Saturation is now on the slider.\nIf you move it to the top, all fully saturated colors are on the wheel, \nif you move it down, you get pastel colors and then gray shades.", 0.0F, 0.0F, SaturationHintAction.INSTANCE, 111));
        this.steps.add(new Step("ld", null, null, null, "This representation favours the light colors, \nthe dark colors are crowded together in the center. \nTo exchange light and dark, tap the left arrows-symbol.", 0.0F, 0.0F, LightnessHintAction.INSTANCE, 110));
        this.steps.add(new Step("v", null, null, null, "To switch between the HSL and HSV color models, tap \"L/V\"<>\nHSV is not normally recommended, it is only there for comparison and \nconversion", 0.0F, 0.0F, null, 238));
        this.steps.add(new Step(null, null, null, null, "To type a color in HSL/HSV, RGB or HEX format, \ntap the respective number.<>\nTo copy the HSL/HSV, RGB or HEX notation to the clipboard, \ntap \"hsl\"/\"hsv\", \"rgb\" or \"hex\". \nTo paste a color string from the clipboard, long-press.", 0.0F, 0.0F, ResetFlagsAction.INSTANCE, 111));
        // Defaults 206 keep the id and size 7.8; lineGap becomes 0.041 × 7.8 ≈ 0.32 and the action
        // IdleCallback.
        this.steps.add(new Step("sw", null, null, null, "The swatches are organized in palettes.<>\nTo manage the swatches and palettes, use the right-hand menus. \nThe active swatch and the active palette are marked by a dot below.", 7.8F, 0.0F, null, 206));
        this.steps.add(new Step("sw", null, null, null, "The number of swatches and palettes is only limited by the screen width.<>\nFeel free to delete the two sample themes if you want to start from scratch.", 7.8F, 0.0F, null, 206));
        final class HideTestElementsAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TutorialView.this.getA().setEditMode(false);
                return Unit.INSTANCE;
            }

            public HideTestElementsAction() {
                super(0);
            }
        }
        // From here on, defaults 14 fill only the three labels, and the size and lineGap are
        // passed explicitly. This step's action turns edit mode off; the three after it turn it
        // back on.
        this.steps.add(new Step("ay", null, null, null, "Now let's apply the colors to test elements.", 5.4F, 0.1F, new HideTestElementsAction(), 14));
        final class ShowTestElementsAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TutorialView.this.getA().setEditMode(true);
                // Loads the first palette: its first color becomes the current color and the whole
                // palette the active swatches.
                Prefs.setCurrentColor(Prefs.palettes.get(0).get(0));
                Prefs.setSwatches(Prefs.palettes.get(0));
                return Unit.INSTANCE;
            }

            public ShowTestElementsAction() {
                super(0);
            }
        }
        this.steps.add(new Step("el", null, null, null, "Above you now see some user interface elements that are common in apps and websites. \nTo these the colors are applied.<>\nThe title bar also serves as a \"test element\". \nThe last (10.) color is applied to the status bar (on Android 5 an later).", 11.5F, 0.25F, new ShowTestElementsAction(), 14));
        final class BorderStepAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TutorialView.this.getA().setEditMode(true);
                return Unit.INSTANCE;
            }

            public BorderStepAction() {
                super(0);
            }
        }
        this.steps.add(new Step("el", null, null, null, "To give the title bar and the button a border, add an 11. and 12. color \n(use \"New\" from the swatches menu).<>\nTap \"close\" to hide the test elements.", 9.3F, 0.2F, new BorderStepAction(), 14));
        final class SaveStepAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                TutorialView.this.getA().setEditMode(true);
                return Unit.INSTANCE;
            }

            public SaveStepAction() {
                super(0);
            }
        }
        // Defaults 4 fills only the middle label, so this last page shows an empty left label,
        // Previous and Close.
        this.steps.add(new Step("sv", "", null, "Close", "The colors can be saved to a text file. \nUsing cloud storage, you can easily sync your color themes between devices.<>\n\n<i>This completes the tutorial.<i/>", 9.3F, 0.2F, new SaveStepAction(), 4));
        this.welcomeMode = withWelcome;
        this.setVisibility(0);
        this.setTextColor(ColorPalette.palette.textColorOn());
        this.host.setEditMode(false);
        // showStep runs the chosen step's action and refreshes the host before saveState is
        // called; initData, applyTheme and refreshAll then follow.
        this.showStep(shownStep);
        this.host.saveState();
        this.host.initData();
        Ac.applyTheme(this.host, true, 0, 4);
        this.host.refreshAll();
    }

    /**
     * Calls the host's loadState, the counterpart of saveState in start, sets the view GONE and
     * redraws the host. The steps and currentStep are left as they were.
     */
    public final void hide() {
        this.host.loadState();
        this.setVisibility(8);
        Ac.applyTheme(this.host, true, 0, 4);
        this.host.refreshAll();
    }

    /**
     * Makes steps[index] current and sets its body as HTML after LinkTextView.expandBreaks. It
     * then installs a new ClickRouter, runs the step's action and redraws the host. An
     * out-of-range index throws IndexOutOfBoundsException.
     */
    public final void showStep(int index) {
        this.setN(this.steps.get(index));
        this.setText(Html.fromHtml(LinkTextView.expandBreaks(this.getN().body)));
        this.setOnClickListener(new ClickRouter(this, 4));
        // The action runs before applyTheme and refreshAll, so its changes to shared flags or edit
        // mode show up in that same refresh.
        this.getN().action.invoke();
        Ac.applyTheme(this.host, true, 0, 4);
        this.host.refreshAll();
    }

    @Override
    public final void onDraw(Canvas c) {
        RectF r = CanvasDrawer.scratchRect;
        // Inset on all sides by getE, the same value later used as the frame's stroke width.
        r.set(ColorPalette.drawing.getE(), ColorPalette.drawing.getE(), this.getWidth() - ColorPalette.drawing.getE(), this.getHeight() - ColorPalette.drawing.getE());
        CanvasDrawer.drawFrameShadow(c, r);
        // Fill, then outline, with the same rounded rectangle and radius. Both are painted before
        // super.onDraw, so the text lands on top.
        c.drawRoundRect(r, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), CanvasDrawer.solidPaint(ColorPalette.palette.backgroundColor()));
        c.drawRoundRect(r, ColorPalette.drawing.getRr(), ColorPalette.drawing.getRr(), CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.frameColor()));
        // Shared baseline for the counter and labels: one text size, plus 5% of text size times
        // scale, above the bottom edge.
        float y = this.getHeight() - 1.0F * Prefs.textSize - Prefs.textSize * Prefs.scale * 0.05F;
        int stepNo = this.steps.indexOf(this.getN());
        if (stepNo > 0) {
            // step counter; the welcome page (index 0) is not counted
            int clr = ColorUtils.rgbOpaque(0, 0, ColorPalette.clipboardEnabled ? 38 : 85);
            Typeface counter = fonts.FontHolder.rbv46;
            // The 15 pages built by start give counters from 1 / 14 to 14 / 14; the total is a
            // literal, so it must change if pages are added or removed.
            c.drawText(stepNo + " / 14", Prefs.screenWidth * 0.14F, y, CanvasDrawer.textPaint(1, Prefs.textSize, clr, counter, 16));
        }

        // The left label sits at 25% of the screen width on the welcome page, 48% when the middle
        // label is empty, and 34.8% when three labels share the bar.
        float leftX = Prefs.screenWidth * (stepNo == 0 ? 0.25F : (this.getN().middleLabel.length() == 0 ? 0.48F : 0.348F));
        c.drawText(this.getN().leftLabel, leftX, y, CanvasDrawer.textPaint(1, Prefs.textSize, ColorPalette.palette.textColor(), null, 24));
        // middleLabel is never null for the steps start builds: each ends up with "" or Previous.
        if (this.getN().middleLabel.length() > 0) {
            c.drawText(this.getN().middleLabel, Prefs.screenWidth * 0.605F, y, CanvasDrawer.textPaint(1, Prefs.textSize, ColorPalette.palette.textColor(), null, 24));
        }

        String rightLabel = this.getN().rightLabel;
        // The right label sits at 70% on the welcome page and 84% elsewhere, e.g. about 907 px on
        // a 1080 px screen.
        float rightX = Prefs.screenWidth * (stepNo == 0 ? 0.7F : 0.84F);
        int textColor = ColorPalette.palette.textColor();
        Typeface secondary = fonts.FontHolder.medium;
        c.drawText(rightLabel, rightX, y, CanvasDrawer.textPaint(1, Prefs.textSize, textColor, secondary, 16));
        super.onDraw(c);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.layoutParams.setMargins(this.margin, ColorPalette.dpToPx(0.2F), this.margin, ColorPalette.dpToPx(0.2F));
        // Gravity 80 puts the panel at the bottom on the "el" and "sv" pages; every other page
        // uses 48, the top.
        this.layoutParams.gravity = !Intrinsics.areEqual(this.getN().id, "el") && !Intrinsics.areEqual(this.getN().id, "sv") ? 48 : 80;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size replaces what super.onMeasure found: the width is the screen width
        // minus both margins, and the height comes from the current step.
        int width = Prefs.screenWidth - this.margin * 2;
        float stepTextSize = this.getN().textSize;
        // Example: a default page (size 10.3, lineGap ≈ 0.422) at scale 1 passes about 10.72 to
        // dpToPx.
        this.setMeasuredDimension(width, ColorPalette.dpToPx(Prefs.scale * this.getN().lineGap + stepTextSize));
        this.setLineSpacing(Prefs.textSize * Prefs.scale * 0.02F, 1.0F);
        this.setPadding(Prefs.margin, ColorPalette.dpToPx(0.6F), Prefs.margin, ColorPalette.dpToPx(Prefs.scale * 0.05F + 2.5F));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Action 0 is ACTION_DOWN. Only the press position is kept, and the event still reaches
        // TextView, so link taps and the click listener keep working.
        if (e.getAction() == 0) {
            this.dragX = e.getX();
            this.dragY = e.getY();
        }

        return super.onTouchEvent(e);
    }

    public final Ac getA() {
        return this.host;
    }

    public final Function0<Unit> getOnCloseAction() {
        return this.onCloseAction;
    }

    public final Function0<Unit> getOnPreviousAction() {
        return this.onPreviousAction;
    }

    public final Function0<Unit> getOnNextAction() {
        return this.onNextAction;
    }

    public final float getDx() {
        return this.dragX;
    }

    public final float getDy() {
        return this.dragY;
    }

    /**
     * Returns the live list itself, which PreviousAction and NextAction index into.
     */
    public final List<Step> getI() {
        return this.steps;
    }

    public final FrameLayout.LayoutParams getLp() {
        return this.layoutParams;
    }

    /**
     * Returns null before the first showStep.
     */
    public final Step getN() {
        return this.currentStep;
    }

    public final int getSq() {
        return this.margin;
    }

    public final boolean getWe() {
        return this.welcomeMode;
    }

    public final void setOnCloseAction(Function0<Unit> onCloseAction) {
        this.onCloseAction = onCloseAction;
    }

    public final void setOnPreviousAction(Function0<Unit> onPreviousAction) {
        this.onPreviousAction = onPreviousAction;
    }

    public final void setOnNextAction(Function0<Unit> onNextAction) {
        this.onNextAction = onNextAction;
    }

    public final void setDx(float dragX) {
        this.dragX = dragX;
    }

    public final void setDy(float dragY) {
        this.dragY = dragY;
    }

    /**
     * Changes only the field; unlike showStep, it does not update the text, run the action or
     * refresh the host.
     */
    public final void setN(Step currentStep) {
        this.currentStep = currentStep;
    }

    public final void setWe(boolean welcomeMode) {
        this.welcomeMode = welcomeMode;
    }

    /**
     * One tutorial page: an id that onMeasure uses for placement, three button labels drawn by
     * onDraw, the HTML body, the size and line gap that set the page height, and the action
     * showStep runs.
     */
    public final class Step {
        public final String id;
        public final String leftLabel;
        public final String middleLabel;
        public final String rightLabel;
        public final String body;
        public final float textSize;
        public final float lineGap;
        public Function0<Unit> action;

        // each set bit in defaults replaces the matching argument with its default value
        public Step(String id, String l, String m, String r, String body, float textSize, float lineGap, Function0 ex, int defaults) {
            if ((defaults & 1) != 0) {
                id = "";
            }

            if ((defaults & 2) != 0) {
                l = "Close";
            }

            if ((defaults & 4) != 0) {
                m = "Previous";
            }

            if ((defaults & 8) != 0) {
                r = "Next";
            }

            if ((defaults & 32) != 0) {
                textSize = 10.3F;
            }

            // Bit 64 is applied after bit 32, so when both are set the gap uses the default size:
            // 0.041 × 10.3 ≈ 0.422.
            if ((defaults & 64) != 0) {
                lineGap = 0.041F * textSize;
            }

            if ((defaults & 128) != 0) {
                ex = IdleCallback.INSTANCE;
            }

            this.id = id;
            this.leftLabel = l;
            this.middleLabel = m;
            this.rightLabel = r;
            // No bit selects the body, so it is always taken as passed.
            this.body = body;
            this.textSize = textSize;
            this.lineGap = lineGap;
            this.action = ex;
        }
    }
}
