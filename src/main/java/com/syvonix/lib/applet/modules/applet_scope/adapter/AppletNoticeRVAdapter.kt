/*
 * Lists message templates. Each row shows the template title and a comma-joined list of its
 * enabled channels, and a click hands the template to itemClick.
 */
package com.syvonix.lib.applet.modules.applet_scope.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.rest.model.TemplateInfo

/**
 * 订阅消息列表适配器
 * <p>
 * 内部实现使用notifyDataSetChanged方法更新，无动画效果
 */
internal class AppletNoticeRVAdapter(
    private val appId: String,
    private var list: List<TemplateInfo>, private val itemClick: (TemplateInfo) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val templateInfo = list[position]
        val itemView = holder.itemView
        itemView.run {
            findViewById<TextView>(R.id.titleTv).text = templateInfo.title

            // Collects the names of enabled channels. For example, channels A(1), B(0) and C(1)
            // produce "A,C". If no channel is enabled, the row shows the not-received string
            // instead.
            val tips = arrayListOf<String>()
            templateInfo.channels.forEach { cInfo ->
                // 1: channel is enabled
                if (cInfo.channelStatus == 1) {
                    tips.add(cInfo.channelName)
                }
            }
            if (tips.size == 0) {
                findViewById<TextView>(R.id.detailTv).text = context.getString(R.string.fat_message_not_receive)
            } else {
                findViewById<TextView>(R.id.detailTv).text = tips.joinToString(separator = ",")

            }
            setOnClickListener {
                itemClick.invoke(templateInfo)
            }
            // Caps the detail text at half the row width minus 30 px, so a width of 600 gives 270.
            // A width of 0 means the row has not been laid out yet, so the cap is set in a posted
            // task that runs after layout.
            if (holder.itemView.width > 0) {
                holder.itemView.findViewById<TextView>(R.id.detailTv).maxWidth = holder.itemView.width / 2 - 30
            } else {
                holder.itemView.post {
                    holder.itemView.findViewById<TextView>(R.id.detailTv).maxWidth = holder.itemView.width / 2 - 30
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fin_applet_item_detail, parent, false)
        // This holder has no fields, so onBindViewHolder finds its views by id on every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newList: List<TemplateInfo>) {
        list = newList
        notifyDataSetChanged()
    }
}
