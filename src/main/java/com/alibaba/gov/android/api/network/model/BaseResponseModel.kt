/*
 * Generic envelope for server replies with a success flag, error code, error message and payload,
 * exposed only through getters; isTokenFailure checks whether the code equals "401".
 */
package com.alibaba.gov.android.api.network.model

open class BaseResponseModel<T>{
    private var success:Boolean =false
    private val errorCode:String="0"
    private var data: T?= null
    private var errorMsg: String? = null

    fun getSuccess(): Boolean {
        return success
    }


    fun getErrorCode(): String {
        return errorCode
    }


    fun getData(): T? {
        return data
    }


    fun getErrorMsg(): String? {
        return errorMsg
    }

    fun isTokenFailure():Boolean{
        return errorCode == "401"
    }

}
