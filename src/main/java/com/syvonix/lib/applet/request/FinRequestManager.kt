/*
 * Merges concurrent requests that share a key into one real call. requestWithoutDuplicate queues
 * each FinRequest under its key and runs the given action only for the first one queued, while
 * later callers wait in the list. The caller then reports the outcome.
 * onRequestWithoutDuplicateSuccess gives the same data to every waiter and drops the key.
 * onRequestWithoutDuplicateFailure reports the error and passes on the next waiter. The cache is
 * guarded by synchronized on this object, and callbacks run outside the lock on the reporting
 * thread.
 */
package com.syvonix.lib.applet.request

import com.syvonix.lib.applet.modules.log.FLog

object FinRequestManager {

    private val finRequestCache by lazy { HashMap<String, MutableList<FinRequest<*>>>() }

    fun requestWithoutDuplicate(finRequest: FinRequest<*>, request: () -> Unit) {
        val finRequestKey = finRequest.key
        val isFirstRequest = synchronized(this) {
            val requests = finRequestCache[finRequestKey] ?: mutableListOf<FinRequest<*>>().also {
                finRequestCache[finRequestKey] = it
            }
            // A list that was just created is empty, so the caller that creates the entry for a
            // key is the one that triggers the request.
            val result = requests.isEmpty()
            requests.add(finRequest)

            FLog.d(
                "FinRequestManager",
                "requestWithoutDuplicate key:$finRequestKey, isFirstRequest:$result, requests:$requests"
            )

            result
        }

        if (isFirstRequest) {
            request()
        }
    }

    fun <T> onRequestWithoutDuplicateSuccess(finRequest: FinRequest<T>, data: T, intervals: Long = 0L) {
        FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequest:$finRequest")

        val finRequestKey = finRequest.key
        val finRequests = synchronized(this) {
            val requests = finRequestCache[finRequestKey]

            FLog.d("FinRequestManager", "onRequestWithoutDuplicateSuccess finRequests:$requests")

            if (!requests.isNullOrEmpty()) {
                requests.remove(finRequest)
            }

            // The key is dropped before callbacks run, so a new request for it made from inside a
            // callback starts a fresh call.
            finRequestCache.remove(finRequestKey)

            FLog.d(
                "FinRequestManager",
                "onRequestWithoutDuplicateSuccess finRequestCache:$finRequestCache"
            )

            requests
        }

        // The reporting request was removed from the list above, so it is notified here and the
        // loop below reaches only the other waiters.
        finRequest.callback?.onSuccess(data)

        finRequests?.forEach { req ->
            (req as FinRequest<T>).callback?.onSuccess(data)
            // A positive interval sleeps the current thread after each waiter's callback. For
            // example, 3 waiters with 100 ms spend about 300 ms here.
            if (intervals > 0L) {
                try {
                    Thread.sleep(intervals)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        finRequests?.clear()
    }

    fun <T> onRequestWithoutDuplicateFailure(
        errCode: Int,
        error: String,
        finRequest: FinRequest<T>,
        onFuzzyMatchFinRequestSuccess: ((finRequest: FinRequest<T>) -> Unit)? = null
    ) {
        FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure finRequest:$finRequest")

        val finRequestKey = finRequest.key
        val nextFinRequest = synchronized(this) {
            val finRequests = finRequestCache[finRequestKey]

            FLog.d("FinRequestManager", "onRequestWithoutDuplicateFailure finRequests:$finRequests")

            if (!finRequests.isNullOrEmpty()) {
                finRequests.remove(finRequest)
            }

            if (!finRequests.isNullOrEmpty()) {
                // The next waiter is read but left in the list, so it stays at the head of the
                // entry for the key.
                val nextFinRequest = finRequests[0] as? FinRequest<T>

                FLog.d(
                    "FinRequestManager",
                    "onRequestWithoutDuplicateFailure nextFinRequest:$nextFinRequest"
                )

                nextFinRequest
            } else {
                finRequestCache.remove(finRequestKey)
                null
            }
        }

        finRequest.callback?.onError(errCode, error)

        if (nextFinRequest != null) {
            if (onFuzzyMatchFinRequestSuccess == null) {
                // With no handler, the error passes down the list. Each recursive call notifies
                // and removes the next waiter until the list empties and the key is removed.
                onRequestWithoutDuplicateFailure(errCode, error, nextFinRequest)
            } else {
                // With a handler, the next waiter is given to it instead of failing, and the key's
                // entry stays, so later duplicates still queue behind it.
                onFuzzyMatchFinRequestSuccess.invoke(nextFinRequest)
            }
        }
    }
}
