/*
 * Returns the scope's coroutine context, making sure it contains a Job.
 */
package androidx.datastore.core.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun getContextFromScope(scope: CoroutineScope): CoroutineContext =
    if (scope.coroutineContext[Job] == null) {
        // With no Job present, a new Job with no parent is added to the context.
        scope.coroutineContext + Job()
    } else {
        scope.coroutineContext
    }
