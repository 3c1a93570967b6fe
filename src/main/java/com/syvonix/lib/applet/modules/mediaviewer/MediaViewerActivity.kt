package com.syvonix.lib.applet.modules.mediaviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * The media viewer: the items of the "mediaData" extra, one page each, opened at "index"; a tap
 * closes it. A picture is shown whole; a video shows its poster (or, for a local file, its first
 * frame) and its address: the SDK's video player is not in this build.
 */
class MediaViewerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_media_viewer)
        @Suppress("DEPRECATION")
        val items = intent.getParcelableArrayListExtra<MediaViewerData>("mediaData").orEmpty()
        val pager = findViewById<ViewPager2>(R.id.vp_media)
        val tvIndex = findViewById<TextView>(R.id.tv_index)
        // The launcher's shared-element transition lands on the pager.
        ViewCompat.setTransitionName(pager, getString(R.string.fin_applet_share_element))
        pager.adapter = MediaAdapter(items)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tvIndex.text = getString(R.string.fin_applet_media_viewer_index, position + 1, items.size)
            }
        })
        tvIndex.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        pager.setCurrentItem(intent.getIntExtra("index", 0).coerceIn(0, maxOf(0, items.size - 1)), false)
    }

    private inner class MediaAdapter(private val items: List<MediaViewerData>) :
        RecyclerView.Adapter<MediaAdapter.Holder>() {

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val ivMedia: ImageView = view.findViewById(R.id.iv_media)
            val tvVideo: TextView = view.findViewById(R.id.tv_video_url)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.fin_applet_item_media_viewer, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val isVideo = item.type == MediaViewerData.TYPE_VIDEO
            val picture = when {
                !isVideo -> item.url
                !item.poster.isNullOrBlank() -> item.poster
                URLUtil.isNetworkUrl(item.url) -> null
                else -> item.url
            }
            Glide.with(holder.ivMedia).load(picture).into(holder.ivMedia)
            holder.tvVideo.visibility = if (isVideo) View.VISIBLE else View.GONE
            holder.tvVideo.text = getString(R.string.fin_applet_media_viewer_video, item.url)
            holder.itemView.setOnClickListener { supportFinishAfterTransition() }
        }
    }
}
