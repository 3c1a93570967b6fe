@file:JvmName("ViewExtKt")

package com.nornezo.cbn.base.ktx

import android.view.View

/**
 * Click of an action that needs the user (collect): the module keeps no login of its own, so the
 * action runs on the click; the host's login is checked by the screen the action opens.
 */
fun View.checkLoginClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
