/*
 * Wraps a database call's outcome as success with a value, failure, or not initialized.
 */
package com.selrovel.daily.db.utils

/**
 * 数据库返回结果
 */
sealed class DatabaseResult<out T> {
    data class Success<out T>(val value: T) : DatabaseResult<T>()

    object Failure : DatabaseResult<Nothing>()

    object NotInitialized : DatabaseResult<Nothing>()
}
