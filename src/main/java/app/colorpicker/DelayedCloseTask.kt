package app.colorpicker

import kotlinx.coroutines.delay

class DelayedCloseTask(
    private val owner: SwatchStripView
) {
     suspend fun run() {
        // Waits 100 ms first; applyTheme must run before refreshAll so the refresh uses the new
        // theme.
        delay(100L)
        owner.activity.applyTheme(false)
        owner.activity.refreshAll()
    }
}
