/*
 * Custom view that draws every saved palette as a strip of swatches in one row, marks the active
 * palette with a dot and puts a menu button on the right. Palettes live in Prefs.palettes, and the
 * active one is Prefs.swatches, matched by reference. The actions built in buildMenu and the move
 * method edit that list, choose a current color, push it to the activity's color panel and call
 * Ac.applyTheme$default. onDraw computes the layout fields paletteX0, itemWidth and yPos, which
 * the getters expose. onTouchEvent records where a gesture starts in dragX.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import garmetix.palette.Ac;
import kotlin.collections.CollectionsKt;

public final class PaletteView extends View {
    public static final int DEFAULT_INDEX;
    public float paletteX0;
    public float itemWidth;
    public float dragX;
    public float yPos;
    public final Ac activity;
    public final float preferredHeight;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The constructor attaches the view to the given parent and registers buildMenu with the main
     * panel as its row callback through PaletteViewListener.
     */
    public PaletteView(Ac activity, ViewGroup viewGroup) {
        super(activity);
        this.activity = activity;
        viewGroup.addView(this);
        activity.getMainPanel().setRowCallback(new PaletteViewListener(this));
        setOnClickListener(new ClickRouter(this, 6));
        this.preferredHeight = 2.7f;
    }

    /**
     * Appends three groups to the given list: New and Duplic., then Delete, then the left and
     * right move items. Each item holds an action that runs later, when it is chosen.
     */
    public final void buildMenu(List<List<MenuItem>> list) {
        j0.c0_2.d(list, "l");
        final class NewPaletteAction extends b0.i_2 implements a0.a_2 {
            @Override
            public final Object f() {
                boolean hsvMode = ColorPalette.hsvMode;
                // A new palette holds ten fresh HslColor entries. It becomes the active palette,
                // and its first color becomes current.
                ArrayList<HslColor> colors = new ArrayList<>(10);
                for (int i = 0; i < 10; i++) {
                    colors.add(new HslColor());
                }
                List<List<HslColor>> palettes = Prefs.palettes;
                // The insert goes right after the active palette. If Prefs.swatches were absent
                // from the list, indexOf would return -1 and the palette would go to the front.
                palettes.add(palettes.indexOf(Prefs.swatches) + 1, colors);
                Prefs.swatches = colors;
                Prefs.setCurrentColor(colors.get(0));
                PaletteView.this.getA().getColorPanel().setCurrentColor(Prefs.currentColor);
                Ac.applyTheme$default(PaletteView.this.getA(), false, 0, 7);
                return r.e_2.a;
            }

            public NewPaletteAction() {
                super(0);
            }
        }
        List<MenuItem> createGroup = new ArrayList<>();
        list.add(createGroup);
        createGroup.add(new MenuItem("New", true, "", new NewPaletteAction()));
        final class DuplicatePaletteAction extends b0.i_2 implements a0.a_2 {
            @Override
            public final Object f() {
                List<HslColor> current = Prefs.swatches;
                // A new list is built from copy() of each color and then inserted after the active
                // palette.
                ArrayList copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));
                for (HslColor hslColor : current) {
                    copies.add(hslColor.copy());
                }
                List duplicate = CollectionsKt.toMutableList(copies);
                List<List<HslColor>> palettes = Prefs.palettes;
                palettes.add(palettes.indexOf(Prefs.swatches) + 1, duplicate);
                // Prefs.currentColor must be an entry of the active palette. Its index is read
                // before swatches changes, so the duplicate selects the color at the same
                // position.
                int indexOf = Prefs.swatches.indexOf(Prefs.currentColor);
                Prefs.swatches = duplicate;
                Prefs.setCurrentColor(Prefs.swatches.get(indexOf));
                PaletteView.this.getA().getColorPanel().setCurrentColor(Prefs.currentColor);
                Ac.applyTheme$default(PaletteView.this.getA(), false, 0, 7);
                return r.e_2.a;
            }

            public DuplicatePaletteAction() {
                super(0);
            }
        }
        createGroup.add(new MenuItem("Duplic.", true, "", new DuplicatePaletteAction()));
        List<MenuItem> deleteGroup = new ArrayList<>();
        list.add(deleteGroup);
        final class DeletePaletteAction extends b0.i_2 implements a0.a_2 {
            @Override
            public final Object f() {
                // Deleting is refused while only one palette remains, which matches the enabled
                // flag of the Delete item.
                if (Prefs.palettes.size() > 1) {
                    int indexOf = Prefs.palettes.indexOf(Prefs.swatches);
                    Prefs.palettes.remove(Prefs.swatches);
                    // The previous palette becomes active, except when the deleted palette was at
                    // index 0 or 1. Deleting index 3 selects the palette now at 2, deleting index
                    // 1 selects index 0, and deleting index 0 selects the palette that followed
                    // it.
                    Prefs.setSwatches(Prefs.palettes.get(indexOf > 1 ? indexOf - 1 : 0));
                    Prefs.setCurrentColor(Prefs.swatches.get(0));
                    PaletteView.this.getA().getColorPanel().setCurrentColor(Prefs.currentColor);
                    Ac.applyTheme$default(PaletteView.this.getA(), false, 0, 7);
                }
                return r.e_2.a;
            }

            public DeletePaletteAction() {
                super(0);
            }
        }
        deleteGroup.add(new MenuItem("Delete", Prefs.palettes.size() > 1, "", new DeletePaletteAction()));
        List<MenuItem> moveGroup = new ArrayList<>();
        list.add(moveGroup);
        final class MovePaletteLeftAction extends b0.i_2 implements a0.a_2 {
            @Override
            public final Object f() {
                PaletteView.this.move(-1);
                return r.e_2.a;
            }

            public MovePaletteLeftAction() {
                super(0);
            }
        }
        // The move items are enabled only while there is another palette to move past.
        moveGroup.add(new MenuItem("", Prefs.palettes.size() > 1, "<", new MovePaletteLeftAction()));
        final class MovePaletteRightAction extends b0.i_2 implements a0.a_2 {
            @Override
            public final Object f() {
                PaletteView.this.move(1);
                return r.e_2.a;
            }

            public MovePaletteRightAction() {
                super(0);
            }
        }
        moveGroup.add(new MenuItem("", Prefs.palettes.size() > 1, ">", new MovePaletteRightAction()));
    }

    /**
     * Moves the active palette one step, left for a negative direction and right for a positive
     * one, by removing it and re-inserting it. A request past either end is ignored. With three
     * palettes and the active one at index 2, move(1) does nothing and move(-1) places it at index
     * 1.
     */
    public final void move(int direction) {
        int indexOf = Prefs.palettes.indexOf(Prefs.swatches);
        if ((direction < 0 && indexOf > 0) || (direction > 0 && indexOf < Prefs.palettes.size() - 1)) {
            Prefs.palettes.remove(Prefs.swatches);
            Prefs.palettes.add(indexOf + direction, Prefs.swatches);
            this.activity.getColorPanel().setCurrentColor(Prefs.currentColor);
            Ac.applyTheme$default(this.activity, false, 0, 7);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        j0.c0_2.d(canvas, "c");
        // Nothing is drawn while the activity's selectedIndex is 0 through 8; -1 or 9 and above
        // let the palettes draw.
        int index = this.activity.selectedIndex();
        if (index >= 0 && index < 9) {
            return;
        }
        // The strip's top and bottom both scale with Prefs.scale: at scale 0 and text size 40 it
        // runs from 36 to 78 px.
        float top = (Prefs.scale * 0.09f + 0.9f) * Prefs.textSize;
        this.yPos = (Prefs.scale * 0.09f + 1.05f) * Prefs.textSize + top;
        float centerY = (this.yPos - top) * 0.5f + top;
        float textY = Prefs.textSize * 0.3f + centerY;
        // The label baseline sits 0.3 of the text size below the strip's vertical center.
        canvas.drawText("Palettes:", ColorUtils.toFloat(Prefs.margin), textY, CanvasDrawer.textPaint(0, 0.0f, 0, null, 30));
        float margin = ColorUtils.toFloat(Prefs.margin);
        // measureText uses the text paint that textPaint has just configured, so this line must
        // come after the label is drawn.
        this.paletteX0 = PickerPaints.text.measureText("Palettes") + margin;
        // The width left after the label, the right margin and getB() is split evenly among the
        // palettes. For example, a width of 1000, a label end at 200, a margin of 20 and getB() of
        // 80 leave 700, which gives 100 px each for 7 palettes.
        this.itemWidth = (getWidth() - this.paletteX0 - Prefs.margin - ColorPalette.drawing.getB()) / Prefs.palettes.size();
        int size = Prefs.palettes.size();
        for (int i = 0; i < size; i++) {
            float sq = ColorPalette.drawing.getSq();
            float width = this.itemWidth;
            // Each slot leaves a gap of 13% of its width plus getSq() on its left. With a 100 px
            // slot and getSq() of 5, the gap is 18 px and the swatches share the other 82 px.
            float gap = 0.13f * width + sq;
            float left = width * i + this.paletteX0 + gap;
            List<HslColor> colors = Prefs.palettes.get(i);
            float swatchWidth = (this.itemWidth - gap) / colors.size();
            int colorCount = colors.size();
            for (int j = 0; j < colorCount; j++) {
                float swatchLeft = j * swatchWidth + left;
                // Each swatch extends one pixel further right, so neighbouring fills overlap
                // instead of leaving a rounding seam.
                canvas.drawRect(swatchLeft, top, 1 + (swatchLeft + swatchWidth), this.yPos, CanvasDrawer.solidPaint(colors.get(j).toArgb()));
            }
            canvas.drawRect(left, top, this.itemWidth + left - gap, this.yPos, CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.lineColor()));
            // The active palette is found by reference, so a separate list with equal contents is
            // not marked.
            if (Prefs.palettes.get(i) == Prefs.swatches) {
                float markerX = (this.itemWidth - gap) / 2 + left;
                float bottom = this.yPos;
                float unit = Prefs.textSize;
                canvas.drawCircle(markerX, 0.4f * unit + bottom, unit * 0.15f, CanvasDrawer.solidPaint(ColorPalette.palette.textColor()));
            }
        }
        CanvasDrawer.drawMenuButton(canvas, getWidth() - Prefs.margin - ColorPalette.drawing.getBb(), (this.yPos - top) * 0.5f + top);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the screen width and the height ignores the measure specs. The height
        // grows by 0.19 per step of Prefs.scale, so at scale 0 it is dpToPx(2.7).
        setMeasuredDimension(Prefs.screenWidth, ColorPalette.dpToPx(this.preferredHeight + (0.19f * Prefs.scale)));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        j0.c0_2.d(motionEvent, "e");
        // Action 0 is ACTION_DOWN, so dragX keeps the x where the gesture began for the later
        // events of that gesture.
        if (motionEvent.getAction() == 0) {
            this.dragX = motionEvent.getX();
        }
        // Gestures that began left of the menu-button area mark the main panel as touched; those
        // that began on the button area do not.
        if (this.dragX < (getWidth() - Prefs.margin) - ColorPalette.drawing.getB()) {
            this.activity.getMainPanel().setTouched(true);
        }
        return super.onTouchEvent(motionEvent);
    }

    public final Ac getA() {
        return this.activity;
    }

    public final float getDx() {
        return this.dragX;
    }

    public final float getHi() {
        return this.preferredHeight;
    }

    public final float getW() {
        return this.itemWidth;
    }

    public final float getX0() {
        return this.paletteX0;
    }

    public final float getYy() {
        return this.yPos;
    }

    public final void setDx(float f) {
        this.dragX = f;
    }

    public final void setW(float f) {
        this.itemWidth = f;
    }

    public final void setX0(float f) {
        this.paletteX0 = f;
    }

    public final void setYy(float f) {
        this.yPos = f;
    }
}
