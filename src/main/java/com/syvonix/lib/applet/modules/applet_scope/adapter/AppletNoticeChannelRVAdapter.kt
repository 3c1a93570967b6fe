/*
 * Binds channel rows that show a title and a switch. When a switch is toggled, the item's
 * isChecked is updated first, and then onSwitchChanged receives the item and the new value.
 * updateItems replaces the whole list and rebinds every row.
 */
package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

class AppletNoticeChannelRVAdapter(
    private var items: List<TemplateChannelAuthInfo>,
    private val onSwitchChanged: (TemplateChannelAuthInfo, Boolean) -> Unit
) : RecyclerView.Adapter<AppletNoticeChannelRVAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.finTvChannelTitle)
        val switch: Switch = itemView.findViewById(R.id.channelSwitch)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fin_applet_item_notice_channel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.titleText.text = item.channelName
        // Removing the listener first stops the programmatic isChecked below from triggering a
        // listener left on the recycled holder by an earlier item.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = item.isChecked

        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            onSwitchChanged(item, isChecked)
        }
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newList: List<TemplateChannelAuthInfo>) {
        // Only the reference is swapped, with no diff, so no per-item change animations run.
        items = newList
        notifyDataSetChanged()
    }
}
