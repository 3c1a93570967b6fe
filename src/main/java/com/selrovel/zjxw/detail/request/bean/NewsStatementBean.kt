/*
 * Carries one required statement string; as a data class it gets value equality, copy and
 * toString, and it travels through a Parcel or Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @describe 修改声明
 */
@Parcelize
data class NewsStatementBean(var statement: String) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -5618371459230997451L
    }

    override fun describeContents(): Int {
        return 0
    }
}
