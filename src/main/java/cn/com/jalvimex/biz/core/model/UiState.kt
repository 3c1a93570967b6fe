/*
 * Models a UI state as Idle, Success or Error; Success and Error each take a new number from one
 * shared atomic counter when built, so two states with equal payloads still compare unequal.
 */
package cn.com.jalvimex.biz.core.model

import cn.com.jalvimex.biz.core.model.type.LoadType

import com.selrovel.core.model.CustomException

import java.util.concurrent.atomic.AtomicLong

/**
 * 事件触发时标识递增序号
 */
private val mUiStateSequence = AtomicLong()

/**
 * Idle is a single object, so repeated Idle states are always equal.
 */
sealed interface UiState<out T> {

    /**
     * - 默认状态
     */
    data object Idle : UiState<Nothing>

    /**
     * - 成功状态；
     * - 忽略对象内属性的改变，即哪怕数据未发生变化，每次仍会执行后续逻辑
     */
    data class Success<out T>(
        val data: T,
        val loadType: LoadType? = LoadType.Init,
        private val sequence: Long = mUiStateSequence.incrementAndGet()
    ) : UiState<T>

    /**
     * - 失败状态
     */
    data class Error(
        val exception: CustomException,
        val loadType: LoadType? = LoadType.Init,
        private val sequence: Long = mUiStateSequence.incrementAndGet()
    ) : UiState<Nothing>

}
