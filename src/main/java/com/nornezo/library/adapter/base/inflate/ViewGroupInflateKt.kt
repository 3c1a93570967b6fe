/*
 * Inflates a layout with this group's context and layout params but does not attach it, so the
 * caller decides where it is added.
 */
package com.nornezo.library.adapter.base.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflateLayout(@LayoutRes layoutResId:Int):View
{
    return LayoutInflater.from(this.context).inflate(layoutResId,this,false)
}
