// Stand-in for the Anko commons helpers (org.jetbrains.anko), which the registry does not serve:
// doAsync runs a block on a background thread (NetworkController's file download), and
// Context.runOnUiThread runs a block on the main thread (LocationActivity).
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "anko-async").apply { isDaemon = true }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs task on a background thread and returns at once. An exception thrown by the task ends the
 * task and is kept in the returned Future; it does not reach the caller.
 */
fun <T> T.doAsync(task: () -> Unit): Future<Unit> {
    return backgroundExecutor.submit<Unit> { task() }
}

/**
 * Runs f at once when called on the main thread, otherwise posts it to the main thread.
 */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f()
    } else {
        mainHandler.post { f() }
    }
}
