/*
 * Builds a vertical upgrade screen with a header, title texts and a status line, then starts
 * billing setup through LicenseManager. ini runs a ProductLoader through FontHolder.withContext.
 * The loader reads LicenseManager.inAppResults and subsResults and adds one ProductOptionView per
 * product that has details, followed by footer texts. The status view also acts as a flag: once it
 * is hidden, ini returns at once, so the options are not added a second time. The panel serves as
 * its own coroutine scope, and getCoroutineContext returns the context of scope.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Objects;

import r.e_2;
import garmetix.palette.Ac;
import util.FontHolder;

/** panel for upgrading license */
public final class UpgradePanel extends LinearLayout implements j0.y_2
{
    public UpgradePanel(Ac c)
    {
        super(c); host=c;
        final j0.k1 job=new j0.k1(null);
        final m0.c_2 dispatcher=j0.j0_2.a;
        // The scope's context, combined from job and l0.k_2.a, is the one getCoroutineContext
        // returns.
        scope=new l0.c_2(t.f_2.b_2.a_2.c(job, l0.k_2.a));
        setOrientation(LinearLayout.VERTICAL); setBackgroundColor(ColorPalette.palette.backgroundColor());
        // Lets the panel draw and lets children draw beyond their own bounds.
        setWillNotDraw(false); setClipChildren(false); setClipToPadding(false);
        final View o=new ColorHeaderView(this);
        new LinkTextView(c,            this, "Upgrade to Pro",              1.1f*Prefs.textSize,null, false,null,240).setPadding(Prefs.margin, ColorPalette.dpToPx(1.4f),Prefs.margin, ColorPalette.dpToPx(0.4f));
        new LinkTextView(c,            this, "Remove the limitation on swatches and palettes", 0.98f*Prefs.textSize,null, false,null,240).setPadding(Prefs.margin, ColorPalette.dpToPx(0.2f),Prefs.margin, ColorPalette.dpToPx(1f));
        // Shown only while LicenseManager.skuMismatch is set.
        if(LicenseManager.skuMismatch)new LinkTextView(c,  this, "Introductory price for a short time!",1.1f*Prefs.textSize,fonts.FontHolder.rbv46i, false,ColorPalette.palette.accentColor(),160).setPadding(Prefs.margin, ColorPalette.dpToPx(0f),Prefs.margin, ColorPalette.dpToPx(0.7f));
        // Kept in a field because the loader either replaces its text with an error or hides it.
        statusView=new LinkTextView(c, this, "connecting to Google Play ...", 0,null, true,null,216);
        statusView.setPadding(2*Prefs.margin,4*Prefs.margin,2*Prefs.margin,Prefs.margin);
        // Clears any earlier purchase flag before billing setup starts for this screen.
        LicenseManager.purchaseInProgress=false; LicenseManager.startBillingSetup(c);}

    /** shows the loaded products, unless they are already shown */
    public Object ini(kotlin.coroutines.Continuation<? super e_2> continuation)
    {
        // A hidden status view means the options were already added.
        if(statusView.getVisibility()==GONE) return e_2.a;
        final m0.c_2 dispatcher=j0.j0_2.a;
        final Object o=FontHolder.withContext(l0.k_2.a, new ProductLoader(null), continuation);
        // The suspended marker is passed up so the caller resumes later. Otherwise the work
        // finished synchronously.
        if(o==u.a_2.COROUTINE_SUSPENDED) return o;
        return e_2.a;
    }

    @SuppressWarnings("Convert2Lambda")
    public final class ColorHeaderView extends View
    {
        public static final int ZERO = 0;
        /**
         * Uses the outer panel's host as context, so an UpgradePanel instance must exist first.
         */
        public ColorHeaderView(ViewGroup p){super(getA());
            setBackgroundColor(ColorPalette.palette.headerColor()); p.addView(this);
            setOnClickListener(new SecondaryClickRouter(this, UpgradePanel.this, 2));}
        @Override public void onDraw(Canvas c){
            // The arrow sits 1.7 textSize from the left, slightly below mid-height.
            CanvasDrawer.drawArrow(c,          Prefs.textSize * 1.7f,getHeight()*0.525f, ColorPalette.palette.headerTextColor(),-1f,0.11f);
            c.drawText("Precision Color",Prefs.textSize * 4.5f, getHeight() / 2f + 0.42f * Prefs.textSize, CanvasDrawer.textPaint(0,1.1f * Prefs.textSize, ColorPalette.palette.headerTextColor(), null, 24));
            CanvasDrawer.drawGradientBackground(c,ColorUtils.toFloat(getHeight()));}

        @Override public void onMeasure(int w, int h){
            // The height comes from the title bar's getHi, so the header matches it.
            setMeasuredDimension(Prefs.screenWidth, ColorPalette.dpToPx(host.getTitleBar().getHi()));}

        public float dragX;

        @Override public boolean onTouchEvent(MotionEvent e){
            // Records x for every event, not only the press.
            dragX=e.getX(); return super.onTouchEvent(e);}

        public float getDx(){return dragX;}

        public void setDx(float dx){dragX=dx;}}

    @SuppressWarnings({"unchecked", "UnusedParameters", "ConstantConditions", "unused", "null", "UnnecessaryLabelOnContinueStatement", "UnnecessaryLabelOnBreakStatement"})
    @v.e_2(c="garmetix.prcl.Bv$ini$2", f="bv.kt", l={}, m="invokeSuspend")
    private final class ProductLoader extends v.h_2 implements a0.p_2
    {
        @Override public Object d(Object result)
        {
            // A failed result is rethrown before any view is touched.
            FontHolder.throwOnFailure(result);
            // After an error the status view stays visible, so a later ini call runs the loader
            // again.
            if(LicenseManager.inAppResults.isEmpty())
            {statusView.setText("Error loading products,\nplease try again later or contact developer.");return e_2.a;}
            statusView.setVisibility(GONE);
            // The names and day counts are parallel lists. A day count of 0 marks the perpetual
            // option.
            final List<String> ld=FontHolder.listOf(new String[]{"Week Pass", "Month Pass", "Year Pass", "Perpetual License"});
            final List<Integer> i=FontHolder.listOf(new Integer[]{7,31,365,0});
            // inAppResults and subsResults must each hold an entry at every index from 0 to 3.
            for(int j=0; j<i.size(); j++)
            {
                final List<SkuDetails> d=((e.n_2) LicenseManager.inAppResults.get(j)).b;
                // Options without details are skipped. The first detail gives the price, and the
                // matching subsResults list supplies the former price.
                if(!d.isEmpty()) addView(new ProductOptionView(ld.get(j), i.get(j), d.get(0),
                        ((e.n_2) LicenseManager.subsResults.get(j)).b));
            }
            // Unlike the header texts, the footer texts receive host.pendingScreen as their second
            // argument.
            final LinkTextView g=new LinkTextView(host,            host.pendingScreen, "For each option,"+
                    " the license is valid for all your devices*, and for future versions of the app.",
                    0.98f*Prefs.textSize,null, false,null,240);
            g.setPadding(Prefs.margin, ColorPalette.dpToPx(0.8f),Prefs.margin, ColorPalette.dpToPx(0f));
            final LinkTextView h=new LinkTextView(host,            host.pendingScreen, "*When you install /"+
                    " open the app on another device with the same Google account, the license is fetched "+
                    "automatically when you are connected to the internet.",
                    0.87f*Prefs.textSize,null, false,null,240);
            h.setPadding(Prefs.margin, ColorPalette.dpToPx(1f),Prefs.margin, ColorPalette.dpToPx(0f));
            // An empty text whose 5 dp top padding only adds space below the footer.
            final LinkTextView x=new LinkTextView(host,            host.pendingScreen, "",
                    0,null, false,null,248);
            x.setPadding(Prefs.margin, ColorPalette.dpToPx(5f),Prefs.margin, ColorPalette.dpToPx(0f));
            return e_2.a;}

        @Override public Object h(Object o, Object continuation){
            // Creates a fresh loader for the continuation and runs its body with e_2.a straight
            // away.
            return new ProductLoader((kotlin.coroutines.Continuation) continuation).d(e_2.a);}

        @Override public kotlin.coroutines.Continuation b(kotlin.coroutines.Continuation continuation){
            return new ProductLoader(continuation);}

        public ProductLoader(kotlin.coroutines.Continuation<? super ProductLoader> c) {super(c);}}

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return scope.c; }

    @SuppressWarnings("ConstantConditions")
    public final class ProductOptionView extends View
    {
        public static final int ZERO = 0;
        public ProductOptionView(String n, int d, SkuDetails sd, List<? extends SkuDetails> originals)
        {
            super(getA());
            // The unchecked cast lets the list be stored as List<SkuDetails>.
            name=n; days=d; details=sd; originalDetails=(List<SkuDetails>) originals;
            setOnClickListener(new SecondaryClickRouter(UpgradePanel.this, this,1));
        }

        @Override
        public void onMeasure(int w, int h){
            // Every option row has the same fixed 5.5 dp height across the full screen width.
            setMeasuredDimension(Prefs.screenWidth,ColorPalette.dpToPx(5.5f));}

        @Override
        public void onDraw(Canvas c){
            final int b=0;
            final int t=ColorPalette.palette.textColor();
            // The bordered box is inset by the margin on both sides, 0.7 textSize from the top and
            // 0.5 textSize from the bottom.
            CanvasDrawer.scratchRect.set(ColorUtils.toFloat(Prefs.margin),0.7f*Prefs.textSize,getWidth()-
                    ColorUtils.toFloat(Prefs.margin),getHeight()-0.5f*Prefs.textSize);
            c.drawRoundRect(CanvasDrawer.scratchRect, ColorPalette.drawing.getRr(),ColorPalette.drawing.getRr(),CanvasDrawer.linePaint(ColorPalette.drawing.getE(),ColorPalette.palette.lineColor()));
            final float i=2*ColorUtils.toFloat(Prefs.margin);
            c.drawText(name,i,2.45f*Prefs.textSize,CanvasDrawer.textPaint(b,1.08f*Prefs.textSize,t,fonts.FontHolder.rbv46,16));
            // 31 days gives "Valid for 31 days. No auto-renewal.", and 0 gives "Never expires.".
            c.drawText(days>0?"Valid for "+days+" days. No auto-renewal.":"Never expires.",i,4*Prefs.textSize,CanvasDrawer.textPaint(b,0.92f*Prefs.textSize,ColorPalette.palette.secondaryTextColor(),null,24));
            // the former price is shown only when it differs from the current one
            final boolean on=originalDetails!=null && !originalDetails.isEmpty() && !Objects.equals(originalDetails.get(0).a(), details.a());
            // Drawn at two margins from the right edge, on the same x as the price.
            if(on) c.drawText("Was "+originalDetails.get(0).a(),getWidth()-i,2.35f*Prefs.textSize,CanvasDrawer.textPaint(2,0.92f*Prefs.textSize,ColorUtils.rgbOpaque(0,0,ColorPalette.clipboardEnabled ? 55 : 59),fonts.FontHolder.rbv46,16));
            // The price moves down to 4 textSize when the "Was" line takes the upper slot, and
            // stays at 3.22 textSize otherwise.
            c.drawText(details.a(),getWidth()-i,on?4*Prefs.textSize:3.22f*Prefs.textSize,CanvasDrawer.textPaint(2,1.15f*Prefs.textSize,t,fonts.FontHolder.rbv46,16));}

        public int getD(){return days;}

        public String getN(){return name;}

        public SkuDetails getSd(){return details;}

        public List<SkuDetails> getXd(){return originalDetails;}

        public final String name;
        public final int days;
        public final SkuDetails details;
        public final List<SkuDetails> originalDetails;}

    /** reference to the base activity for accessing various stuff */
    public Ac getA() {return host;}
    public final Ac host;
    public final l0.c_2 scope;
    /** status text shown until the products are loaded */
    public TextView getFv() {return statusView;}
    public final LinkTextView statusView;}
