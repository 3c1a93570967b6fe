/*
 * Parcelable page of reporter search results: the list plus a has_more flag, both nullable.
 */
package com.selrovel.daily.search.result.model

import android.os.Parcelable

import cn.com.jalvimex.biz.core.model.UserInfoBean

import kotlinx.parcelize.Parcelize

@Parcelize @Suppress("unused")
class ReporterListBean(
    var reporter_list: List<UserInfoBean>? = null,
    var has_more: Boolean? = false
) : Parcelable
