/*
 * Represents a load outcome as Success with data or Error with a code and nullable message, each
 * tagged with a LoadType that the shorter factories set to Init.
 */
package cn.com.jalvimex.biz.core.model

import cn.com.jalvimex.biz.core.model.type.LoadType

sealed class LoadResult<out T> {
    companion object {
        fun <T> success(data: T): Success<T> = Success(LoadType.Init, data)

        fun <T> success(loadType: LoadType, data: T): Success<T> = Success(loadType, data)

        fun error(errorCode: Int, errorMessage: String?): Error =
            Error(LoadType.Init, errorCode, errorMessage)

        fun error(loadType: LoadType, errorCode: Int, errorMessage: String?): Error =
            Error(loadType, errorCode, errorMessage)
    }

    data class Success<T>(val loadType: LoadType, val data: T) : LoadResult<T>()
    /**
     * As LoadResult<Nothing>, one Error fits any LoadResult<T>.
     */
    data class Error(val loadType:LoadType,val errorCode: Int, val errorMessage: String?) : LoadResult<Nothing>()
}
