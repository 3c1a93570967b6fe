/*
 * Extension helpers that let a ViewModel publish ResultStatus values through LiveData; launch and
 * loadingAsync publish LOADING first and then the block's result, while loading emits only the
 * result.
 */
package com.nornezo.cbn.base.ktx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.nornezo.cbn.network.base.entity.RequestStatus
import com.nornezo.cbn.network.base.entity.ResultStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

inline fun <T> ViewModel.launch(liveData: MutableLiveData<ResultStatus<T>>, crossinline block: suspend CoroutineScope.() -> LiveData<ResultStatus<T>>) {
    liveData.postValue(ResultStatus(RequestStatus.LOADING, null, null))
    viewModelScope.launch {
        // Only the value the returned LiveData holds at this moment is forwarded; if it holds none
        // yet, null is posted.
        liveData.postValue(block().value)
    }
}

inline fun <T> ViewModel.loading(crossinline block: () -> LiveData<ResultStatus<T>>) = liveData<ResultStatus<T>> {
    // Throws if the block's LiveData holds no value yet.
    emit(block().value!!)
}

/**
 * Runs on the IO dispatcher, so a blocking block stays off the main thread.
 */
inline fun <T> ViewModel.loadingAsync(crossinline block: () -> ResultStatus<T>) = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
    emit(ResultStatus(RequestStatus.LOADING, null, null))
    emit(block())
}
