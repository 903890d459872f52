/*
 * Runs onPreExecute, then doInBackground on the IO dispatcher, then onPostExecute back on the
 * scope's dispatcher. It returns the launched Job, so callers can cancel it.
 */
package com.velvavik.model.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <R> CoroutineScope.executeAsyncTask(
        onPreExecute: () -> Unit,
        doInBackground: () -> R,
        onPostExecute: (R) -> Unit
): Job = launch {
    onPreExecute()
    val result = withContext(Dispatchers.IO) {
        return@withContext doInBackground()
    }
    onPostExecute(result)
}
