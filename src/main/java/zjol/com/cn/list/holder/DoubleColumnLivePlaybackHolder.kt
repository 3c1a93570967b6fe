/*
 * Binds a live-stream article card in a double-column list. It loads the first list picture with
 * rounded corners, marks the title selected when ReadNewsHelper has the id as read, and shows a
 * formatted read count when the setting allows it and the count is positive. For doc_type 8 it
 * also fills a status overlay. That overlay comes from a ViewStub inflated on first use, and the
 * seven nullable fields cache its child views so later binds on the same holder reuse them;
 * setTitle, isCompact and mainColor come from SuperNewsHolder.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.daily.db.utils.ReadNewsHelper
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListDoubleColumnLivePlaybackHolderBinding

class DoubleColumnLivePlaybackHolder(parent: ViewGroup) :
	SuperNewsHolder(parent, R.layout.module_list_double_column_live_playback_holder) {

	/**
	 * Stays null until the stub is inflated, so a non-null value means the overlay views below are
	 * available.
	 */
	private var liveStatusLayout: RelativeLayout? = null
	private var livePreviewLayout: LinearLayout? = null
	private var livingLayout: LinearLayout? = null
	private var livePlaybackText: TextView? = null
	private var livingText: TextView? = null
	private var livePreviewText: TextView? = null
	private var livingIcon: ImageView? = null

	var binding = ModuleListDoubleColumnLivePlaybackHolderBinding.bind(itemView)

	override fun bindView() {
		with(binding.moduleListIvPic) {
			GlideApp.with(this)
				.load(mData.getListPicUrl(0))
				.apply(AppGlideOptions.roundedDpCorners(itemView.context))
				.into(this)
		}
		binding.moduleListTvTitle.isSelected = ReadNewsHelper.getInstance().isRead(mData.id)
		setTitle(binding.moduleListTvTitle)
		// A null read_total counts as 0, which hides the counter.
		if (SettingBiz.get().isListReadCountEnable() && (mData.read_total ?: 0L) > 0) {
			binding.moduleListTvViewCount.isVisible = true
			// The text is the unit prefix from getViewUnits for this doc_type followed by the
			// count formatted by getCountGeneral.
			binding.moduleListTvViewCount.text = FormatUtils.getViewUnits(
				false,
				mData.doc_type
			) + FormatUtils.getCountGeneral(false, mData.read_total)
		} else {
			binding.moduleListTvViewCount.isVisible = false
		}
		//是否显示直播状态view  8为直播页
		if (mData.doc_type != 8) {
			// The safe call is a no-op when this holder has never inflated the stub.
			liveStatusLayout?.isVisible = false
		} else {
			//目前只有直播页面用到这个stub，初始为空，等显示时加载
			if (liveStatusLayout == null) {
				// A ViewStub can only be inflated once, and a second inflate throws; the null
				// check on liveStatusLayout keeps this to the first doc_type 8 bind.
				val statusView = binding.moduleListViewStubLiveStatus.inflate()
				liveStatusLayout = statusView.findViewById(R.id.module_player_rl_live_status)
				livePreviewLayout = statusView.findViewById(R.id.module_player_ll_live_preview)
				livingLayout = statusView.findViewById(R.id.module_player_ll_living)
				livePlaybackText = statusView.findViewById(R.id.module_player_tv_live_playback)
				livingText = statusView.findViewById(R.id.module_player_tv_living)
				livePreviewText = statusView.findViewById(R.id.module_player_tv_live_preview)
				livingIcon = statusView.findViewById(R.id.module_player_iv_living)
			} else {
				//从复用池里拿到了这个view 就要一切从头开始
				liveStatusLayout?.isVisible = true
			}
			// Each state sets one sub-view VISIBLE and the others GONE explicitly, because a
			// reused holder keeps whatever the previous state showed.
			val liveState = mData.live_status
			// live_status 1 shows the live layout, 0 shows replay text, and any other value shows
			// the preview layout.
			if (liveState == 1) {
				//正在直播
				livePreviewLayout!!.visibility = View.GONE
				livePlaybackText!!.visibility = View.GONE
				livingIcon!!.visibility = View.GONE
				livingLayout!!.visibility = View.VISIBLE
				livingText!!.text = if (isCompact) "Live Now" else "直播中"
			} else if (liveState == 0) {
				//回放
				livePreviewLayout!!.visibility = View.GONE
				livingLayout!!.visibility = View.GONE
				livePlaybackText!!.visibility = View.VISIBLE
				livePlaybackText!!.text = if (isCompact) "Replay" else "回放"
			} else {
				//预告中
				livingLayout!!.visibility = View.GONE
				livePlaybackText!!.visibility = View.GONE
				livePreviewLayout!!.visibility = View.VISIBLE
				livePreviewText!!.text = if (isCompact) "Upcoming Events" else "预告"
				//预告背景色跟随主题色
				if (mainColor != Int.MIN_VALUE) livePreviewText!!.setBackgroundColor(mainColor)
			}
		}
	}
}
