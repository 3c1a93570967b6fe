/*
 * Holds the title, switch and time views of a switch row, found once when the holder is created so
 * AppletNoticeAuthRVAdapter can reuse them when binding. If the layout lacks any of these ids,
 * construction throws.
 */
package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R

internal class AppletNoticeTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleTv: TextView = itemView.findViewById(R.id.titleTv)!!
    val valueSwitch: Switch = itemView.findViewById(R.id.switchButton)!!
    val timeTV: TextView = itemView.findViewById(R.id.timeTv)!!

}
