package app.colorpicker

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DelayedCloseTask(
    private val owner: SwatchStripView
) : suspend (CoroutineScope) -> Unit {
    /** Java launches the task as a coroutine block; the continuation argument is not used. */
    constructor(owner: SwatchStripView, continuation: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

     suspend fun run() {
        // Waits 100 ms first; applyTheme must run before refreshAll so the refresh uses the new
        // theme.
        delay(100L)
        owner.host.applyTheme(false)
        owner.host.refreshAll()
    }
}
