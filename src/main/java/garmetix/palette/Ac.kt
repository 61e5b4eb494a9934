/*
 * Hosts the colour picker screen. onCreate loads preferences and shared statics into
 * PickerSettings, ColorPalette and FontHolder, then sets an empty RootLayout as content.
 * RootLayout's first dispatchDraw, once the real size is known, builds every view, applies the
 * theme and sets initialized; until then the lateinit view fields are unset, so onPause, onResume
 * and onMeasure check that flag first. Colour state lives in PickerSettings.palettes, swatches and
 * currentColor, and saveState and loadState round-trip it through preferences. applyTheme records
 * undo snapshots in PickerSettings.history and recolours the views from indexed element colours
 * resolved by pickColor, defaultColor and themeColor.
 */
package garmetix.palette

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import app.colorpicker.AboutOverlay
import app.colorpicker.BillingListener
import app.colorpicker.CanvasDrawer
import app.colorpicker.ColorDialog
import app.colorpicker.ColorPalette
import app.colorpicker.ColorPreviewView
import app.colorpicker.ColorSnapshot
import app.colorpicker.ColorUtils
import app.colorpicker.ControlView
import app.colorpicker.DocumentStorage
import app.colorpicker.HslColor
import app.colorpicker.HslColorPicker
import app.colorpicker.LicenseManager
import app.colorpicker.ListPopupView
import app.colorpicker.PaddedLabel
import app.colorpicker.PaletteView
import app.colorpicker.PickerSettings
import app.colorpicker.PickerState
import app.colorpicker.SetModeAction
import app.colorpicker.SettingsMenuFactory
import app.colorpicker.SwatchStripView
import app.colorpicker.TestToggleView
import app.colorpicker.TitleTapHandler
import app.colorpicker.TitleView
import app.colorpicker.TutorialView
import app.colorpicker.UpgradePanel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import common.ResourceStore
import fonts.FontHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import layout.LayoutFactory
import kotlin.math.min

class Ac : Activity(), CoroutineScope by MainScope() {

    /**
     * Becomes true only at the end of RootLayout's first dispatchDraw, after every lateinit view
     * below is assigned; code that can run earlier checks it before touching views.
     */
    var initialized = false
    lateinit var colorPanel: HslColorPicker

    lateinit var colorPanelBar: ColorPreviewView
    lateinit var verticalPlacer: PaletteView
    lateinit var titleBar: TitleView
    lateinit var highlightList: TutorialView
    lateinit var textSwitch: ControlView
    lateinit var verticalSwitch: SwatchStripView

    lateinit var scrollLayout: LinearLayout

    lateinit var scrollView: ScrollView
    lateinit var rootFrame: RootLayout
    lateinit var bottomBar: DividerBar

    /**
     * Last colour written to the status bar; applyTheme compares against it so the window flags
     * and systemUiVisibility are only touched when the colour changes.
     */
    var statusBarColor: Int = 0
    lateinit var updateManager: AppUpdateManager

    lateinit var mainChoice: ListPopupView
    lateinit var mainPanel: ListPopupView
    lateinit var headerView: PaddedLabel
    lateinit var mainMenu: ListPopupView

    lateinit var titleView: PaddedLabel
    lateinit var actionBarView: AboutOverlay
    lateinit var drawerLayout: ColorDialog
    /**
     * When non-null, this panel has replaced rootFrame as content; onBackPressed puts rootFrame
     * back and disposes it, while onPause disposes it without clearing the field.
     */
    @JvmField
    var pendingScreen: UpgradePanel? = null

    lateinit var toolbarSide: TestToggleView
    /**
     * Forwards purchase updates to LicenseManager together with this activity; onCreate passes it
     * to each new BillingClient.
     */
    val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        LicenseManager.onPurchasesUpdated(this, billingResult, purchases)
    }

    /**
     * Request code 0 goes to DocumentStorage's save handler and 1 to its open handler, each with
     * the result code and data; the checks are separate ifs, so an unknown code does nothing.
     */
    public override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (i == 0) {
            DocumentStorage.onSaveDialogResult(this, i2, intent)
        }
        if (i == 1) {
            DocumentStorage.onOpenDialogResult(this, i2, intent)
        }
        // For request 2, a result code of 0 (Activity.RESULT_CANCELED) stores the current time
        // under dut, which keeps onResume from registering BillingListener with code 2 for the
        // next 24 hours.
        if (i == 2 && i2 == 0) {
            val edit = PickerSettings.prefs.edit()
            edit.putLong("dut", System.currentTimeMillis())
            edit.commit()
        }
    }

    /**
     * Each press closes one layer only, checked in this order: the first visible overlay, then
     * drawerLayout, then actionBarView, then the pending screen; the default back handling runs
     * only when none of them is showing.
     */
    public override fun onBackPressed() {
        for (next in overlays) {
            if (next.visibility == View.VISIBLE) {
                next.visibility = View.GONE
                return
            }
        }
        if (drawerLayout.visibility == View.VISIBLE) {
            drawerLayout.visibility = View.GONE
        } else if (actionBarView.visibility == View.VISIBLE) {
            actionBarView.visibility = View.GONE
        } else if (pendingScreen != null) {
            // Content is switched back to rootFrame before the panel is disposed, and clearing the
            // field makes later presses and onPause skip it.
            setContentView(rootFrame)
            ResourceStore.dispose(pendingScreen!!)
            pendingScreen = null
        } else {
            super.onBackPressed()
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Stored globally so other code can reach the live activity; onDestroy sets it back to
        // null.
        PickerSettings.currentActivity = this
        updateManager = AppUpdateManagerFactory.create(this)
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        PickerSettings.clipboard = clipboardManager
        requestWindowFeature(1)
        val preferences = getPreferences(0)
        PickerSettings.prefs = preferences
        // PickerSettings.initialized survives activity recreation within the process, so
        // preference flags, the input manager, fonts and logo bitmaps load once, while prefs and
        // clipboard above are reassigned on every create.
        if (!PickerSettings.initialized) {
            ColorPalette.hsvMode = PickerSettings.prefs.getBoolean("hsv", false)
            ColorPalette.showAlpha = PickerSettings.prefs.getBoolean("rv", false)
            ColorPalette.locked = PickerSettings.prefs.getBoolean("rw", false)
            ColorPalette.dynamicWheel = PickerSettings.prefs.getBoolean("dyn", true)
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            PickerState.inputManager = inputMethodManager
            FontHolder.regular = Typeface.createFromAsset(assets, "font/Roboto-Regular.ttf")
            FontHolder.medium = Typeface.createFromAsset(assets, "font/Roboto-Medium.ttf")
            Typeface.createFromAsset(assets, "font/Roboto-MediumItalic.ttf")
            FontHolder.bold = Typeface.createFromAsset(assets, "font/Roboto-Bold.ttf")
            FontHolder.italic = Typeface.createFromAsset(assets, "font/Roboto-Italic.ttf")
            FontHolder.rbv46 = Typeface.createFromAsset(assets, "font/rbv-46.ttf")
            FontHolder.rbv46i = Typeface.createFromAsset(assets, "font/rbv-46i.ttf")
            Typeface.createFromAsset(assets, "font/rbv-46ii.ttf")
            ResourceStore.logo = BitmapFactory.decodeResource(resources, R.drawable.logo)
            ResourceStore.logoAlt = BitmapFactory.decodeResource(resources, R.drawable.logo_)
        }
        val i = PickerSettings.prefs.getInt("lim", 0)
        // Light mode unless forced dark, or left on default while the system is in night mode
        val z2 =
            !(i < 0 || (if (i > 0) false else (resources.configuration.uiMode and 48) == 32))
        // clipboardEnabled is the flag themeColor uses to pick between its two RGB sets; lim -1
        // makes it false, lim 2 makes it true, and lim 0 leaves it to the uiMode test.
        ColorPalette.clipboardEnabled = z2
        // Saved colours are read only on the first create in the process; later recreations keep
        // the palettes already in memory.
        if (!PickerSettings.initialized) {
            loadState()
        }
        // The frame starts empty; its first draw builds all the views, because their sizes depend
        // on the frame's measured width and height.
        rootFrame = RootLayout()
        setContentView(rootFrame, LayoutFactory.defaultParams())
        LicenseManager.licensed = PickerSettings.prefs.getBoolean("UL", false)
        // A new billing client is built on every create with the listener above, and licensed
        // starts from the UL preference.
        LicenseManager.billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        // Set after the one-time loads above, so a recreated activity skips them.
        PickerSettings.initialized = true
    }

    public override fun onDestroy() {
        super.onDestroy()
        PickerSettings.currentActivity = null
    }

    public override fun onPause() {
        super.onPause()
        // Before the first draw the lateinit views do not exist, so nothing is saved.
        if (!initialized) {
            return
        }
        if (pendingScreen != null) {
            ResourceStore.dispose(pendingScreen!!)
        }
        // With the tutorial hidden (selectedIndex -1), colours and flags are saved and hl is
        // cleared; while it is visible, only hl and the current step hli are written and saveState
        // is not called, and the next first draw restarts the tutorial from hli.
        if (selectedIndex() < 0) {
            saveState()
            val edit = PickerSettings.prefs.edit()
            edit.putBoolean("hl", false)
            edit.commit()
        } else {
            val edit2 = PickerSettings.prefs.edit()
            edit2.putBoolean("hl", true)
            edit2.putInt("hli", highlightList.i.indexOf(highlightList.n))
            edit2.commit()
        }
        // Runs in both cases, dropping focus, hiding the keyboard and clearing the picker input
        // before the activity leaves the screen.
        clearEditor()
    }

    public override fun onResume() {
        super.onResume()
        // ren counts resumes, one more per call.
        val i = PickerSettings.prefs.getInt("ren", 0)
        val edit = PickerSettings.prefs.edit()
        edit.putInt("ren", i + 1)
        edit.commit()
        // Before initialization this licence check runs instead at the end of the first
        // dispatchDraw.
        if (initialized) {
            LicenseManager.onResume(this)
        }
        // Lets the next size change seen in dispatchDraw recreate the activity.
        PickerState.ignoreResize = false
        // The code-2 registration happens only when more than 3 minutes have passed since the time
        // under cut, more than 4 hours since iut and more than 24 hours since dut; missing times
        // read as 0, so a fresh install passes all three.
        if (System.currentTimeMillis() - PickerSettings.prefs.getLong("cut", 0) > 180000) {
            if (System.currentTimeMillis() - PickerSettings.prefs.getLong("iut", 0) > 14400000) {
                if (System.currentTimeMillis() - PickerSettings.prefs.getLong("dut", 0) > 86400000) {
                    updateManager.appUpdateInfo.addOnSuccessListener(BillingListener(this, 2))
                }
            }
        }
        // The code-1 listener is registered on every resume, whatever the time checks decided.
        updateManager.appUpdateInfo.addOnSuccessListener(BillingListener(this, 1))
    }

    /**
     * Returns -1 when the tutorial is hidden, else the position of highlightList.n in
     * highlightList.i, which indexOf also reports as -1 when n is absent.
     */
    fun selectedIndex(): Int {
        return if (highlightList.visibility == View.GONE) -1 else highlightList.i.indexOf(
            highlightList.n
        )
    }

    /**
     * True only while the tutorial is visible and its position is below 12, including -1;
     * computeLayoutHeight, applyTheme and DividerBar read it to change title height, title colour
     * and the divider.
     */
    fun isCompact(): Boolean {
        return highlightList.visibility == View.VISIBLE && highlightList.i.indexOf(highlightList.n) < 12
    }

    /**
     * Empty while the tutorial is hidden, else the id of its current item n.
     */
    fun currentText(): String {
        return if (highlightList.visibility == View.GONE) "" else highlightList.n.id
    }

    /**
     * Called from onPause and from any down touch that no child consumed.
     */
    fun clearEditor() {
        bottomBar.requestFocus()
        PickerState.inputManager.hideSoftInputFromWindow(colorPanel.input.windowToken, 0)
        // Moving focus away and hiding the keyboard changes the window size; with ignoreResize
        // set, the next draw skips its recreate check, and dispatchDraw clears the flag once the
        // input has no focus.
        PickerState.ignoreResize = true
        if (colorPanel.input.text.length > 0) {
            colorPanel.input.setText("")
        }
        colorPanel.editIndex = -1
    }

    /**
     * The scroll view holding the sample elements is shown only in test mode; computeLayoutHeight
     * and applyTheme read the same flag.
     */
    fun setEditMode(z: Boolean) {
        ColorPalette.inTestMode = z
        scrollView.visibility = if (ColorPalette.inTestMode) View.VISIBLE else View.GONE
    }

    fun loadState() {
        // LL holds the exported colours; after import, lli selects the palette and li the colour
        // within it, both defaulting to 0. With no saved string, theme colours are written
        // instead.
        val str = PickerSettings.prefs.getString("LL", "")!!
        if (str.length > 0) {
            ColorPalette.importColors(str)
            PickerSettings.setSwatches(PickerSettings.palettes.get(PickerSettings.prefs.getInt("lli", 0)))
            PickerSettings.setCurrentColor(PickerSettings.swatches.get(PickerSettings.prefs.getInt("li", 0)))
        } else {
            resetColors()
        }
    }

    /**
     * Fills the first ten swatches of the active palette with themeColor for the current mode,
     * flips clipboardEnabled so themeColor returns the other set, fills palette 1 with those, then
     * flips it back, leaving the flag unchanged. Needs at least ten swatches and two palettes.
     */
    fun resetColors() {
        for (i in 0..9) {
            PickerSettings.swatches.get(i).setOpaqueColor(themeColor(i))
        }
        ColorPalette.clipboardEnabled = !ColorPalette.clipboardEnabled
        for (i in 0..9) {
            PickerSettings.palettes.get(1).get(i).setOpaqueColor(themeColor(i))
        }
        ColorPalette.clipboardEnabled = !ColorPalette.clipboardEnabled
    }

    fun refreshViews(viewGroup: ViewGroup) {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childAt = viewGroup.getChildAt(i)
            childAt.invalidate()
            childAt.requestLayout()
            if (childAt is ViewGroup) {
                refreshViews(childAt)
            }
        }
    }

    fun refreshAll() {
        refreshViews(rootFrame)
    }

    /**
     * Resets the mode flags and replaces all palettes with three fresh lists of ten HslColor,
     * selects palette 0 and its first colour, then resetColors gives palette 0 the current set,
     * palette 1 the other and leaves palette 2 at defaults. colorPanel must already exist, since
     * its handles are updated last.
     */
    fun initData() {
        ColorPalette.hsvMode = false
        ColorPalette.showAlpha = false
        ColorPalette.locked = false
        val colors = ArrayList<ArrayList<HslColor>>(3)
        for (i in 0..2) {
            val arrayList = ArrayList<HslColor>(10)
            for (i2 in 0..9) {
                arrayList.add(HslColor())
            }
            colors.add(arrayList)
        }
        PickerSettings.palettes = colors
        PickerSettings.setSwatches(colors.get(0))
        PickerSettings.setCurrentColor(PickerSettings.swatches.get(0))
        resetColors()
        colorPanel.updateHandles()
    }

    /**
     * Writes the same keys that loadState and onCreate read back: LL, li and lli for colours and
     * selection, plus the four mode flags; commit writes synchronously.
     */
    fun saveState() {
        val edit = PickerSettings.prefs.edit()
        edit.putString("LL", ColorPalette.exportColors())
        // Both indices come from indexOf, so -1 is stored when no element matches.
        edit.putInt("li", PickerSettings.swatches.indexOf(PickerSettings.currentColor))
        edit.putInt("lli", PickerSettings.palettes.indexOf(PickerSettings.swatches))
        edit.putBoolean("hsv", ColorPalette.hsvMode)
        edit.putBoolean("rv", ColorPalette.showAlpha)
        edit.putBoolean("rw", ColorPalette.locked)
        edit.putBoolean("dyn", ColorPalette.dynamicWheel)
        edit.commit()
    }

    /**
     * Decodes the drawable named str once and keeps it in PickerState.cache, so later calls with
     * the same name return the same Bitmap.
     */
    fun loadBitmap(str: String): Bitmap {
        val map = PickerState.cache
        if (!map.containsKey(str)) {
            val identifier = resources.getIdentifier(str, "drawable", packageName)
            val decodeResource = BitmapFactory.decodeResource(resources, identifier)
            map.put(str, decodeResource)
        }
        return map.get(str) as Bitmap
    }

    /**
     * Grows the active swatch list with new HslColor entries until index i exists; with size 10
     * and i 12 it adds three, at 10, 11 and 12. That entry then becomes the picker's colour and
     * all views refresh.
     */
    fun addColorSlot(i: Int) {
        while (i >= PickerSettings.swatches.size) {
            PickerSettings.swatches.add(HslColor())
        }
        colorPanel.setCurrentColor(PickerSettings.swatches.get(i))
        refreshAll()
    }

    // For the highlighted element the colour is shifted in brightness so it stands out
    fun pickColor(i: Int, i2: Int): Int {
        // Elements other than the highlighted index i2 keep their defaultColor; with i2 -1 nothing
        // matches, so no colour is shifted.
        if (i != i2) {
            return defaultColor(i)
        }
        val hslColor = PickerSettings.workColor
        hslColor.setColor(defaultColor(i))
        // Shift in brightness units: 40 by default, 15 for element 0, 25 for 3 and 7, 80 for 5 and
        // 6.
        var i3 = 40
        when (i) {
            0 -> i3 = 15
            3 -> i3 = 25
            5 -> i3 = 80
            6 -> i3 = 80
            7 -> i3 = 25
        }
        // Bright colours get darker and dark ones lighter: element 3 at brightness 70 becomes 45,
        // at 30 becomes 55. The work is done in the shared PickerSettings.workColor, so the value
        // is read out at once.
        if (hslColor.getBrightness() > 50.0f) {
            hslColor.setBrightness(hslColor.getBrightness() - i3.toFloat())
        } else {
            hslColor.setBrightness(hslColor.getBrightness() + i3.toFloat())
        }
        return hslColor.toArgb()
    }

    /**
     * Outside test mode every element takes its themeColor. In test mode a swatch at the same
     * index wins if it exists and has alpha above 0; otherwise 0, 3, 4, 5, 7 and 8 fall back to
     * the text colour, 1, 2, 6 and 9 to the background, and 10 and up to 0, fully transparent.
     */
    fun defaultColor(i: Int): Int {
        if (!ColorPalette.inTestMode) {
            return themeColor(i)
        }
        if (PickerSettings.swatches.size > i && PickerSettings.swatches.get(i).alpha > 0) {
            return PickerSettings.swatches.get(i).toArgb()
        }
        return if (listOf(0, 3, 4, 5, 7, 8).contains(i)) {
            ColorPalette.palette.text()
        } else if (i <= 9) {
            ColorPalette.palette.background()
        } else {
            0
        }
    }

    /**
     * Returns the height left for the scalable part in textSize units; the fixed part heights are
     * summed, with the compact, tutorial and test flags choosing between alternative sizes.
     */
    fun computeLayoutHeight(): Float {
        var f = PickerSettings.screenHeight.toFloat()
        val f2 = if (isCompact()) titleBar.expandedHeight else titleBar.hi
        val f3 = if (ColorPalette.inTestMode) headerView.hi + titleView.hi + textSwitch.hi else 0.0f
        val f4 = f2 + f3 + (if (ColorPalette.inTestMode) toolbarSide.hii else toolbarSide.hi)
        val f5 = verticalPlacer.hi + f4 +
                (if (!ColorPalette.inTestMode && !isCompact()) verticalSwitch.hi else verticalSwitch.hii) +
                (if (ColorPalette.inTestMode && PickerSettings.compact) colorPanel.smallScale else colorPanel.bigScale)
        // For example, screen height 2000, textSize 40, heightScale plus f5 of 30 and radius 300
        // give (2000 - 1200 - 600) / 40 = 5.
        f = (f - (colorPanel.heightScale + f5) * PickerSettings.textSize - PickerSettings.radius * 2) / PickerSettings.textSize
        return f
    }

    /**
     * Popup lists that close on back and on any down touch outside them; onBackPressed and
     * RootLayout walk it in order.
     */
    val overlays = ArrayList<ListPopupView>()

    /**
     * The first pass assumes compact, so in test mode the smaller colorPanel size is counted; a
     * result under 4 keeps compact, otherwise test mode recomputes with the big size. The result
     * is capped at 8.2 but has no lower bound.
     */
    fun updateScale() {
        PickerSettings.compact = true
        PickerSettings.scale = computeLayoutHeight()
        PickerSettings.compact = PickerSettings.scale < 4.0f
        if (ColorPalette.inTestMode && !PickerSettings.compact) {
            PickerSettings.scale = computeLayoutHeight()
        }
        PickerSettings.scale = min(8.2f, PickerSettings.scale)
    }

    /**
     * Fixed colours for elements 0 to 11; any other index throws IndexOutOfBoundsException.
     * Entries 5, 6 and 9 choose between two RGB triples by clipboardEnabled, and the rest come
     * from the current ColorPalette.palette.
     */
    fun themeColor(i: Int): Int {
        return listOf(
            ColorPalette.palette.titleBackground(),
            ColorPalette.palette.titleText(),
            ColorPalette.palette.background(),
            ColorPalette.palette.text(),
            ColorPalette.palette.secondaryText(),
            ColorUtils.rgbOpaque(
                if (ColorPalette.clipboardEnabled) 156 else 162,
                100,
                if (ColorPalette.clipboardEnabled) 31 else 24
            ),
            ColorUtils.rgbOpaque(0, 0, if (ColorPalette.clipboardEnabled) 92 else 79),
            ColorPalette.palette.lineColor(),
            ColorPalette.palette.secondaryText(),
            ColorUtils.rgbOpaque(
                if (ColorPalette.clipboardEnabled) 185 else 0,
                if (ColorPalette.clipboardEnabled) 8 else 0,
                if (ColorPalette.clipboardEnabled) 35 else 0
            ),
            ColorPalette.palette.lineColor(),
            ColorPalette.palette.lineColor()
        )[i]
    }

    // Optionally records an undo snapshot, then recolours the views; index marks the highlighted element
    fun applyTheme(addSnapshot: Boolean = true, force: Boolean = false, index: Int = -1) {
        // The snapshot copies the palettes and keeps the selected palette and colour indices; with
        // history size 5 and historyFloor 2 it is inserted at index 3 and historyIndex becomes 2.
        if (addSnapshot) {
            // The snapshot goes in historyFloor entries before the end, so entries above the
            // current undo position stay after it; historyIndex is then reset to historyFloor.
            PickerSettings.history.add(
                PickerSettings.history.size - PickerSettings.historyFloor,
                ColorSnapshot(
                    ResourceStore.copyGroups(PickerSettings.palettes),
                    PickerSettings.palettes.indexOf(PickerSettings.swatches),
                    PickerSettings.swatches.indexOf(PickerSettings.currentColor)
                )
            )
            titleBar.invalidate()
            PickerSettings.historyIndex = PickerSettings.historyFloor
        }
        // Views are recoloured only in test mode or when forced; otherwise only the snapshot step
        // above can have run.
        if (ColorPalette.inTestMode || force) {
            // The isInitialized check lets this run before highlightList is assigned, where
            // isCompact would throw; while compact, the title bar takes the plain background.
            titleBar.setBackgroundColor(
                if (this::highlightList.isInitialized && isCompact()) {
                    ColorPalette.palette.background()
                } else {
                    pickColor(0, index)
                }
            )
            titleBar.color = pickColor(1, index)
            bottomBar.dividerColor = pickColor(10, index)
            titleBar.invalidate()
            bottomBar.invalidate()
            // Element 9 sets the status bar colour, and a colour with alpha 0 falls back to the
            // background.
            val statusColor = if (Color.alpha(pickColor(9, index)) > 0) {
                pickColor(9, index)
            } else {
                ColorPalette.palette.background()
            }
            if (statusBarColor != statusColor) {
                statusBarColor = statusColor
                // statusBarColor exists only from Android 5.0, and translucent status must be
                // cleared and system bar backgrounds drawn for it to show.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = statusColor
                    val baseColor = PickerSettings.workColor
                    baseColor.setColor(statusColor)
                    // Status bar icons turn dark when the bar's luminance is above 0.65, so they
                    // stay readable; workColor serves as scratch for the measure.
                    window.decorView.systemUiVisibility =
                        if (ColorUtils.luminance(baseColor) > 0.65f) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
                }
            }
            // Only test mode shows the sample elements, so only then are element colours 2 to 8
            // and 11 pushed to the scroll area, both labels and textSwitch.
            if (ColorPalette.inTestMode) {
                scrollLayout.setBackgroundColor(pickColor(2, index))
                titleView.setTextColor(pickColor(3, index))
                headerView.setTextColor(pickColor(4, index))
                titleView.invalidate()
                headerView.invalidate()
                textSwitch.c0 = pickColor(6, index)
                textSwitch.cb = pickColor(5, index)
                textSwitch.ce = pickColor(7, index)
                textSwitch.cf = pickColor(11, index)
                textSwitch.ct = pickColor(3, index)
                textSwitch.cs = pickColor(8, index)
                textSwitch.css = pickColor(2, index)
                textSwitch.invalidate()
            }
        }
    }

    /**
     * Content root that builds the UI on its first draw, recreates the activity on later size
     * changes, and filters touches at the edges and for overlays.
     */
    inner class RootLayout : FrameLayout(this@Ac) {

        init {
            clipChildren = false
            clipToPadding = false
        }

        /**
         * updateScale reads views that exist only after initialization, so earlier measures skip
         * it.
         */
        public override fun onMeasure(i: Int, i2: Int) {
            if (initialized) {
                updateScale()
            }
            super.onMeasure(i, i2)
        }

        public override fun dispatchDraw(canvas: Canvas) {
            if (!initialized) {
                // The views are built on the first draw, once the real size is known
                PickerSettings.screenWidth = width
                PickerSettings.screenHeight = height
                PickerSettings.displayMetrics = this@Ac.resources.displayMetrics
                // baseSize is the width capped at 55% of the height: 1080 by 2000 gives min(1080,
                // 1100) = 1080, so textSize is 45.36, radius 0.38 × 1080 = 410.4 before
                // conversion, and margin 54.
                PickerSettings.baseSize = min(
                    PickerSettings.screenWidth,
                    ColorUtils.toInt(PickerSettings.screenHeight * 0.55f)
                )
                PickerSettings.margin = ColorUtils.toInt(PickerSettings.screenWidth * 0.05f)
                PickerSettings.textSize = PickerSettings.baseSize * 0.042f
                PickerSettings.radius = ColorUtils.toInt(PickerSettings.baseSize * 0.380f)
                ColorPalette.drawing = DD()
                PickerSettings.textScale = PickerSettings.displayMetrics.scaledDensity * 17.0f
                // bottomBar adds itself to rootFrame in its init block and is the container most
                // views below are given, so it has to exist first.
                bottomBar = DividerBar(rootFrame)
                bottomBar.setBackgroundColor(ColorPalette.palette.background())
                titleBar = TitleView(this@Ac, bottomBar)
                scrollView = ScrollView(this@Ac)
                scrollView.visibility = if (ColorPalette.inTestMode) View.VISIBLE else View.GONE
                bottomBar.addView(scrollView)
                scrollView.isScrollbarFadingEnabled = false
                scrollLayout = LinearLayout(this@Ac)
                scrollLayout.orientation = LinearLayout.VERTICAL
                scrollView.addView(scrollLayout)
                headerView = PaddedLabel(
                    this@Ac, scrollLayout, "Test Elements",
                    PickerSettings.textSize * 1.100f, FontHolder.rbv46, true, 2.25f, 0.075f, 0.5f, 0.080f,
                    TitleTapHandler(this@Ac)
                )
                titleView = PaddedLabel(
                    this@Ac, scrollLayout, null,
                    PickerSettings.textSize, FontHolder.regular, true, 1.9f, 0.03f, -0.1f, 0.0f,
                    SetModeAction(this@Ac)
                )
                titleView.text = Html.fromHtml(
                    "Tap any element to activate the assigned color."
                        .replace(
                            "<>",
                            "<small><small><small><small><br/><br/></small></small></small></small>"
                        )
                        .replace("< >", "<br/><br/>")
                )
                titleView.setPadding(
                    PickerSettings.margin,
                    ColorPalette.dpToPx(0.0f),
                    PickerSettings.margin,
                    ColorPalette.dpToPx(0.5f)
                )
                textSwitch = ControlView(this@Ac, scrollLayout)
                toolbarSide = TestToggleView(this@Ac, bottomBar)
                toolbarSide.setPadding(0, ColorPalette.dpToPx(0.7f), 0, ColorPalette.dpToPx(0.0f))
                mainPanel = ListPopupView(this@Ac, false)
                verticalPlacer = PaletteView(this@Ac, bottomBar)
                mainChoice = ListPopupView(this@Ac, false)
                verticalSwitch = SwatchStripView(this@Ac, bottomBar)
                val frameLayout = FrameLayout(this@Ac)
                bottomBar.addView(frameLayout)
                colorPanelBar = ColorPreviewView(this@Ac, frameLayout)
                colorPanel = HslColorPicker(this@Ac, frameLayout)
                mainMenu = ListPopupView(this@Ac, true)
                mainMenu.setRowCallback(SettingsMenuFactory(this@Ac))
                // highlightList is assigned before applyTheme and updateScale, which call
                // isCompact; the tutorial restarts at the stored step hli unless hl was saved as
                // false.
                highlightList = TutorialView(this@Ac)
                if (PickerSettings.prefs.getBoolean("hl", true)) {
                    highlightList.start(
                        PickerSettings.prefs.getBoolean("wel", true),
                        PickerSettings.prefs.getInt("hli", 0)
                    )
                }
                actionBarView = AboutOverlay(this@Ac)
                drawerLayout = ColorDialog(this@Ac)

                // Forced so the initial colours apply even outside test mode; an undo snapshot is
                // recorded as well.
                applyTheme(force = true)
                refreshAll()
                updateScale()
                // The return skips drawing children on this pass; the requestLayout calls from
                // refreshAll bring a new measure and draw.
                initialized = true
                LicenseManager.onResume(this@Ac)
                return
            }
            // After setup, a changed frame size recreates the activity so every view is rebuilt
            // for it, unless ignoreResize is set.
            if (!PickerState.ignoreResize) {
                if (PickerSettings.screenWidth != width || PickerSettings.screenHeight != height) {
                    recreate()
                }
            }
            // The flag outlives only the draws during which the picker input keeps focus; after
            // that the next size change recreates.
            if (!colorPanel.input.hasFocus()) {
                PickerState.ignoreResize = false
            }
            super.dispatchDraw(canvas)
        }

        public override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
            // Touches within 0.7 textSize of the left or right edge are reported as handled
            // without reaching any child.
            if (motionEvent.x < PickerSettings.textSize * 0.7f || motionEvent.x > PickerSettings.screenWidth - PickerSettings.textSize * 0.7f) {
                return true
            }
            // Touched flags are cleared for each event; on a down event overlay visibility is
            // recorded and touchConsumed reset before the children see it.
            for (next in overlays) {
                next.touched = false
            }
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                PickerSettings.touchConsumed = false
            }
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                for (next in overlays) {
                    next.visible = next.visibility == View.VISIBLE
                }
            }
            val wasHandled = super.dispatchTouchEvent(motionEvent)
            // After a down event, every overlay whose touched flag is still false after dispatch
            // is hidden, so a tap outside an open popup closes it.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                for (next in overlays) {
                    if (!next.touched) {
                        next.visibility = View.GONE
                    }
                }
            }
            // A down touch that no child marked as consumed also ends text editing.
            if (motionEvent.action == MotionEvent.ACTION_DOWN && !PickerSettings.touchConsumed) {
                clearEditor()
            }
            return wasHandled
        }
    }

    /**
     * Vertical container that adds itself to the given parent and, outside the compact state,
     * draws a gradient and a divider line after its children, so they lie on top.
     */
    inner class DividerBar(viewGroup: ViewGroup) : LinearLayout(this@Ac) {

        var dividerColor: Int = 0

        public override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)
            // The y position is dpToPx(titleBar.hi) plus 0.3 of drawing.getE(), and both the
            // gradient and the line are placed at it.
            val f = ColorPalette.dpToPx(titleBar.hi) + ColorPalette.drawing.getE() * 0.3f
            if (!isCompact()) {
                CanvasDrawer.drawGradientBackground(canvas, f)
            }
            if (!isCompact()) {
                canvas.drawLine(
                    0.0f,
                    f,
                    ColorUtils.toFloat(PickerSettings.screenWidth),
                    f,
                    CanvasDrawer.linePaint(ColorPalette.drawing.getE(), dividerColor)
                )
            }
        }

        init {
            setWillNotDraw(false)
            viewGroup.addView(this)
            orientation = VERTICAL
            clipChildren = false
            clipToPadding = false
        }
    }

    companion object {

        const val DEFAULT_CODE = 0

        /**
         * The Java form of applyTheme with default arguments: bits 1, 2 and 4 of defaults leave out
         * addSnapshot, force and index. The one boolean given stands for the boolean not left out;
         * with both left in (mask 4: undo, redo, tutorial steps, theme and mode switches) it is
         * force, and no snapshot is recorded, or each undo would record one and undo it again.
         */
        @JvmStatic
        fun applyTheme(activity: Ac, given: Boolean, index: Int, defaults: Int) {
            // Further cases: defaults 1 gives addSnapshot true and force = given; defaults 3 gives
            // addSnapshot true and force false, ignoring given; defaults 0 gives addSnapshot false
            // and force = given.
            activity.applyTheme(
                if (defaults and 1 != 0) true else if (defaults and 2 != 0) given else false,
                if (defaults and 2 != 0) false else given,
                if (defaults and 4 != 0) -1 else index
            )
        }

        /**
         * Alias under the $default name that forwards its arguments unchanged to applyTheme above.
         */
        @JvmStatic
        fun `applyTheme$default`(activity: Ac, given: Boolean, index: Int, defaults: Int) =
            applyTheme(activity, given, index, defaults)
    }
}
