/*
 * Draws the swatches in Prefs.swatches as a horizontal strip, marks the current one, and builds
 * the menu of swatch actions for the host's main choice. The constructor attaches the view to its
 * parent and registers a SwatchListener, so the main choice calls populateMenu with the list of
 * menu rows to fill. Each action changes Prefs.currentColor or Prefs.swatches in place, then hands
 * the current color to the host's color panel and calls Ac.applyTheme to refresh. onDraw stores
 * the computed swatchWidth and stripBottom in fields that the getters expose.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import r.e_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import garmetix.palette.Ac;

/** strip for selecting a color swatch */
public final class SwatchStripView extends View
{
    public static final int ZERO=0;

    /** create a new view */
    public SwatchStripView(Ac h, ViewGroup p){super(h);host=h;p.addView(this);
        // The main choice reaches populateMenu only through this listener, so the menu of this
        // view depends on this registration.
        host.getMainChoice().setRowCallback(new SwatchListener(this));
        setOnClickListener(new ClickRouter(this, 7));}

    /** adds menu items for this view */
    public void populateMenu(List<List<MenuItem>> l)
    {
        // Each call appends four rows to l: copy and paste, new and duplicate, clear and delete,
        // and the two move arrows. The enabled flags are computed once, when the menu is built.
        final List<MenuItem> a=new ArrayList<MenuItem>(); l.add(a);
        // A cleared swatch has alpha zero, so Copy is disabled for it.
        a.add(new MenuItem("Copy", Prefs.currentColor.alpha>ZERO, null,CopyAction.INSTANCE,4));
        class PasteAction extends b0.i_2 implements a0.a_2 {PasteAction(){super(0);}
            /**
             * Paste changes the current swatch object in place, so it keeps its position in
             * Prefs.swatches.
             */
            @Override public Object f(){Prefs.currentColor.copyFrom(Prefs.swatchClipboard);
            host.getColorPanel().setCurrentColor(Prefs.currentColor); Ac.applyTheme(host, false,ZERO,7);
            return e_2.a;}}
        // Paste is enabled only when the clipboard holds a set color whose ARGB differs from the
        // current one, so pasting an identical color is not offered.
        a.add(new MenuItem("Paste", Prefs.swatchClipboard.alpha>ZERO && Prefs.swatchClipboard.toArgb()!=Prefs.currentColor.toArgb(),
                null,new PasteAction(),4));
        final List<MenuItem> b=new ArrayList<MenuItem>(); l.add(b);
        class NewSwatchAction extends b0.i_2 implements a0.a_2 {NewSwatchAction(){super(0);}
            @Override public Object f(){final HslColor c=new HslColor();
            // In test mode the new swatch is appended. Otherwise it goes right after the current
            // one, so with the current swatch at index 2 of 5 it lands at index 3. If the current
            // color is not in the list, indexOf gives -1 and it lands at index 0.
            Prefs.swatches.add(ColorPalette.inTestMode ? Prefs.swatches.size() : Prefs.swatches.indexOf(Prefs.currentColor)+1, c);
            // The new swatch becomes the selection, so the panel and the theme refresh show it.
            Prefs.currentColor=c;
            if (ColorPalette.inTestMode) {Prefs.currentColor.setOpaqueColor(ColorPalette.palette.textColor());}
            host.getColorPanel().setCurrentColor(Prefs.currentColor); Ac.applyTheme(host, false,ZERO,7);
            return e_2.a;}}
        b.add(new MenuItem("New",false, null,new NewSwatchAction(), 6));
        class DuplicateAction extends b0.i_2 implements a0.a_2 {DuplicateAction(){super(0);}
            @Override public Object f(){final HslColor c=Prefs.currentColor.copy();
            Prefs.swatches.add(ColorPalette.inTestMode ? Prefs.swatches.size() : Prefs.swatches.indexOf(Prefs.currentColor)+1, c);
            Prefs.currentColor=c;
            host.getColorPanel().setCurrentColor(Prefs.currentColor); Ac.applyTheme(host, false,ZERO,7);
            return e_2.a;}}
        b.add(new MenuItem("Duplic.",Prefs.currentColor.alpha>ZERO, null,new DuplicateAction(), 4));
        final List<MenuItem> c=new ArrayList<MenuItem>(); l.add(c);
        class ClearAction extends b0.i_2 implements a0.a_2 {ClearAction(){super(0);}
            @Override public Object f(){
            // Clear keeps the swatch in the list but gives it the empty color and alpha zero,
            // which isSwatchEmpty and onDraw treat as unset.
            Prefs.currentColor.setColor(ColorPalette.palette.emptyColor()); Prefs.currentColor.alpha=ZERO;
            host.getColorPanel().setCurrentColor(Prefs.currentColor);
            Ac.applyTheme(host, false, ZERO,7); return e_2.a;}}
        c.add(new MenuItem("Clear",Prefs.currentColor.alpha>ZERO, null,new ClearAction(),4));
        class DeleteAction extends b0.i_2 implements a0.a_2 {DeleteAction(){super(0);}
            /**
             * The last remaining swatch is never removed, which matches the menu condition and
             * keeps the width division in onDraw non-empty.
             */
            @Override public Object f(){if(Prefs.swatches.size()>1){final int i=Prefs.swatches.indexOf(Prefs.currentColor);
            // Selects the left neighbour. Deleting index 3 selects the new index 2, which is the
            // old index 2. Deleting index 0 or 1 selects index 0.
            Prefs.swatches.remove(Prefs.currentColor); Prefs.setCurrentColor(Prefs.swatches.get(i>1 ? i-1 : ZERO));
            host.getColorPanel().setCurrentColor(Prefs.currentColor);
            Ac.applyTheme(host, false, ZERO,7);}return e_2.a;}}
        c.add(new MenuItem("Delete",Prefs.swatches.size()>1, null,new DeleteAction(),4));
        final List<MenuItem> d=new ArrayList<MenuItem>(); l.add(d);
        class MoveLeftAction extends b0.i_2 implements a0.a_2 {MoveLeftAction(){super(0);}
            @Override public Object f(){moveSwatch(-1);return e_2.a;}}
        // The move items use the other MenuItem constructor, with an empty label and an arrow
        // glyph.
        d.add(new MenuItem("",Prefs.swatches.size()>1,"<",new MoveLeftAction()));
        class MoveRightAction extends b0.i_2 implements a0.a_2 {MoveRightAction(){super(0);}
            @Override public Object f(){moveSwatch(1);return e_2.a;}}
        d.add(new MenuItem("",Prefs.swatches.size()>1,">",new MoveRightAction()));}


    /** moves the selected swatch in one direction */
    public void moveSwatch(int direction)
    {
        // Moves by one place, so callers pass -1 or 1. Removing first and then inserting at
        // i+direction places the swatch on the far side of its neighbour. With four swatches and
        // the current one at index 3, +1 fails the bounds check and nothing changes.
        final int i=Prefs.swatches.indexOf(Prefs.currentColor);
        if((direction<ZERO && i>ZERO) || (direction>ZERO && i<Prefs.swatches.size()-1))
        {
            Prefs.swatches.remove(Prefs.currentColor); Prefs.swatches.add(i+direction, Prefs.currentColor); host.getColorPanel().setCurrentColor(Prefs.currentColor);
            Ac.applyTheme(host, false, ZERO,7);}
    }


    /** true when the swatch is unset or holds the empty color */
    public boolean isSwatchEmpty(HslColor c)
    {
        return c.alpha==ZERO || c.toArgb()==ColorPalette.palette.emptyColor();
    }


    @Override public void onDraw(Canvas c)
    {
        // Test or compact mode uses smaller factors. With scale 1 and textSize 40, top is
        // 40*(0.02+0.5)=20.8 when compact and 40*(0.04+0.7)=29.6 otherwise.
        final float top=Prefs.textSize*(ColorPalette.inTestMode || host.isCompact() ? Prefs.scale*0.02f+0.5f
                : Prefs.scale*0.04f+0.7f);
        // The strip height is added to top. Continuing the compact example, stripBottom is
        // (0.05+1.5)*40+20.8=82.8.
        stripBottom=(ColorPalette.inTestMode || host.isCompact() ? Prefs.scale*0.05f+1.5f : Prefs.scale*0.1f+2.1f)*Prefs.textSize+top;
        // The getB() span at the right end is kept out of the swatches. With width 1000, margin
        // 20, getB() 100 and 4 swatches, each swatch is (1000-40-100)/4=215 wide.
        swatchWidth=(getWidth()-2*Prefs.margin- ColorPalette.drawing.getB())/Prefs.swatches.size();
        for(int i=Prefs.swatches.size(), j=ZERO; j<i; j++)
        {
            // Each fill reaches one pixel past its right edge, so neighbouring fills overlap and
            // rounding leaves no gap.
            CanvasDrawer.scratchRect.set(Prefs.margin +j*swatchWidth, top,Prefs.margin +(j+1)*swatchWidth+1, stripBottom);
            c.drawRect(CanvasDrawer.scratchRect, CanvasDrawer.solidPaint(Prefs.swatches.get(j).toArgb()));
            // An unset swatch gets a diagonal line from its top-left to its bottom-right corner.
            if(Prefs.swatches.get(j).alpha==ZERO) {c.drawLine(Prefs.margin +j*swatchWidth, top,
                    Prefs.margin +(j+1)*swatchWidth, stripBottom,
                    CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorUtils.rgbOpaque(ZERO,
                            ZERO,
                            ColorPalette.clipboardEnabled ? 75 : 35)));}
            // Compares by identity. The dot sits 0.4 textSize below the strip, centred under the
            // current swatch.
            if(Prefs.swatches.get(j)==Prefs.currentColor) {c.drawCircle(Prefs.margin  +j*swatchWidth+swatchWidth/2, stripBottom+0.4f*Prefs.textSize, 0.15f*Prefs.textSize, CanvasDrawer.solidPaint(ColorPalette.palette.markerColor()));}}
        // Separators are drawn in a second pass because each fill starts exactly at the previous
        // separator's x and would paint over it.
        for(int i=Prefs.swatches.size(), j=ZERO; j<i; j++)
        {
            // separators only after the last swatch and between two empty swatches
            if(j!=Prefs.swatches.size()-1 && !(isSwatchEmpty(Prefs.swatches.get(j)) && isSwatchEmpty(Prefs.swatches.get(j+1))))
                continue;
            c.drawLine(Prefs.margin  +(j+1)*swatchWidth, top, Prefs.margin  +(j+1)*swatchWidth, stripBottom,
                    CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.lineColor()));}
        // Outlines the whole swatch area, stopping before the reserved right span.
        CanvasDrawer.scratchRect.set(ColorUtils.toFloat(Prefs.margin),top,getWidth()- ColorUtils.toFloat(Prefs.margin)- ColorPalette.drawing.getB(),stripBottom);
        c.drawRect(CanvasDrawer.scratchRect, CanvasDrawer.linePaint(ColorPalette.drawing.getE(), ColorPalette.palette.lineColor()));
        final float i=stripBottom-top;
        // The menu button is centred vertically on the strip, inside the reserved right span.
        CanvasDrawer.drawMenuButton(c,getWidth()- Prefs.margin - ColorPalette.drawing.getBb(),top+0.5f*i);}


    @Override public void onMeasure(int w, int h)
    {
        // Ignores the measure specs and takes the full screen width. The height follows the same
        // compact rule as onDraw, for example scale 1 gives 3.02 compact against 4.13 otherwise
        // before dpToPx.
        setMeasuredDimension(Prefs.screenWidth, ColorPalette.dpToPx(ColorPalette.inTestMode || host.isCompact() ? Prefs.scale*0.12f+shortHeight : Prefs.scale*0.23f+tallHeight));
    }

    public float dragX;
    public final float tallHeight=3.9f, shortHeight=2.9f;
    public float swatchWidth,stripBottom;
    public final Ac host;

    @Override public boolean onTouchEvent(MotionEvent e)
    {
        // Action 0 is ACTION_DOWN, so dragX keeps the down position for the whole gesture.
        if (e.getAction()==ZERO) dragX=e.getX();
        // Checked on every event of the gesture. A press left of the reserved right span marks the
        // main choice as touched.
        if (dragX < getWidth() - Prefs.margin - ColorPalette.drawing.getB()){host.getMainChoice().setTouched(true);}
        return super.onTouchEvent(e);}

    public Ac getA() {return host;}

    public float getDx() {return dragX;}

    public float getHi() {return tallHeight;}

    public float getHii() {return shortHeight;}

    public float getW() {return swatchWidth;}

    public float getYy() {return stripBottom;}

    public void setDx(float dx) {dragX=dx;}

    public void setW(float w) {swatchWidth=w;}

    public void setYy(float yy) {stripBottom=yy;}

    /** forwards menu requests of the main choice to {@link #populateMenu} */
    public static final class SwatchListener extends FunctionReferenceImpl implements Function1
    {
        @Override public Object invoke(Object o){
            ((SwatchStripView) receiver).populateMenu((List) o);
            return e_2.a;}

        /**
         * A bound reference of arity 1 with this view as receiver, so invoke can cast receiver
         * back to SwatchStripView.
         */
        public SwatchListener(Object o){super(1, o, SwatchStripView.class, "populateMenu", "populateMenu(Ljava/util/List;)V", 0);}
    }

    /** copies the selected swatch to the clipboard */
    public static final class CopyAction extends b0.i_2 implements a0.a_2
    {
        /**
         * The action has no state, so one shared instance serves every menu build.
         */
        public static final CopyAction INSTANCE=new CopyAction();

        @Override public Object f(){
            // Fills the clipboard swatch that Paste reads back and that the Paste enabled check
            // compares.
            Prefs.swatchClipboard.copyFrom(Prefs.currentColor);
            return e_2.a;}

        public CopyAction(){super(0);}
    }
}
