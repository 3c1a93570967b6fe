/*
 * Shows channel authorization rows, each with a title, an on/off switch and a last-update time.
 * onCreateViewHolder builds each row as an AppletNoticeTypeViewHolder, and onBindViewHolder fills
 * it from the item at that position. Flipping a switch writes the new state into that
 * TemplateChannelAuthInfo object, which changes the held list in place, and then passes the item
 * to the callback.
 */
package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletNoticeAuthTypeCheckCallback
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class AppletNoticeAuthRVAdapter(
    private val appId: String,
    var list: List<TemplateChannelAuthInfo>,
    val callback: AppletNoticeAuthTypeCheckCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Builds a new formatter on each call, using the default locale and time zone, and reads the
     * timestamp as epoch milliseconds. For example, 0 in UTC gives "1970-01-01 00:00:00". If
     * formatting throws, it prints the stack trace and returns an empty string.
     */
    fun formatTime(timestamp: Long): String {
        return try {
            val sdf = SimpleDateFormat(DEFAULT_FORMAT, Locale.getDefault())
            sdf.format(Date(timestamp))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * The type is 1 for a checked item and 0 otherwise, but onCreateViewHolder inflates the same
     * layout for either value.
     */
    override fun getItemViewType(position: Int): Int {
        val authTypeInfo = list[position]
        return if (authTypeInfo.isChecked) {
            VIEW_TYPE_ON
        } else {
            VIEW_TYPE_OFF
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val authTypeInfo = list[position]
        // This cast holds because onCreateViewHolder only ever creates AppletNoticeTypeViewHolder.
        val typeHolder: AppletNoticeTypeViewHolder = holder as AppletNoticeTypeViewHolder
        typeHolder.run {
            titleTv.text = authTypeInfo.channelName
            // The old listener must be removed before isChecked is set. Otherwise, on a recycled
            // row, the listener from the previous item would run and report a change that the user
            // never made.
            valueSwitch.setOnCheckedChangeListener(null)
            valueSwitch.isChecked = authTypeInfo.isChecked
            timeTV.text = formatTime(authTypeInfo.updateTime)
            // The lambda captures this binding's item, so a toggle updates and reports the row
            // that is shown now.
            valueSwitch.setOnCheckedChangeListener { _, isChecked ->
                authTypeInfo.isChecked = isChecked
                callback.onCheckChanged(authTypeInfo)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fin_applet_item_detail_switch, parent, false)
        return AppletNoticeTypeViewHolder(view)
    }

    companion object {
        private const val DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss"

        private const val VIEW_TYPE_ON = 1

        private const val VIEW_TYPE_OFF = 0
    }


}
