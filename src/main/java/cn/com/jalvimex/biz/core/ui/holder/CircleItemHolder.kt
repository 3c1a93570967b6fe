/*
 * Shows one circle in a recycler list: its logo, its name with optional search highlights, its
 * joined count, a pin marker and an action control, and it sends join, quit and pin requests from
 * that row. bindView fills the views and ends with updateJoin, which chooses between the edit icon
 * and the join/select button from is_publish and current_category_id. Taps pass through onClick to
 * edit, whose dialog answer leads to setCirclesTop or joinOrQuitCircle. Results are never written
 * back into mData; success is announced by local broadcasts that carry the inverse of the flag as
 * it was before the request.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemCircleBinding
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.network.task.SetCircleTopTask
import cn.com.jalvimex.biz.core.ui.dialog.EditCirclesDialogFragment
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive

/**
 * Inflates the row layout without attaching it to parent, because RecyclerView attaches item views
 * itself.
 */
class CircleItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CircleData>(
    ModuleBizItemCircleBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
), View.OnClickListener {
    /**
     * Binds over the itemView that the constructor already inflated, so it refers to the same
     * views as the root given to the superclass.
     */
    private var mBinding = ModuleBizItemCircleBinding.bind(itemView)
    override fun bindView() {
        if (mData == null)
            return
        GlideApp.with(mBinding.moduleBizCircleLogo)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedCornersDefaults(R.dimen.dp_4.getDimenPixelSize(itemView.context)))
            .into(mBinding.moduleBizCircleLogo)
        // Uses plain text with an end ellipsis when the name is empty, the highlight object is
        // null or its name list is empty; otherwise it colours each range that
        // NewsUtils.isHighLightValid accepts.
        if (TextUtils.isEmpty(mData.name) || mData.highlight_fields == null ||
            mData.highlight_fields?.name.isNullOrEmpty()
        ) {
            mBinding.moduleBizCircleName.ellipsize = TextUtils.TruncateAt.END
            mBinding.moduleBizCircleName.text = mData.name
        } else {
            // Holds the start of the first valid range in list order, not the smallest start, and
            // stays -1 when no range is valid.
            var index = -1
            val spannableString = SpannableString(mData.name)

            mData.highlight_fields!!.name.forEach {
                if (NewsUtils.isHighLightValid(it, mData.name)) {
                    if (index < 0) index = it.start
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                mBinding.root.context,
                                R.color.color_40a7ff
                            )
                        ),
                        it.start,
                        it.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Moves the ellipsis to the start when that range begins in the second half, so the
            // highlight stays visible. For example, a name of length 10 with first start 6 gives 6
            // >= 5 and START, while start 3 gives END. An index of -1 also gives END.
            mBinding.moduleBizCircleName.ellipsize =
                if (index >= mData.name!!.length / 2) {
                    TextUtils.TruncateAt.START
                } else {
                    TextUtils.TruncateAt.END
                }
            mBinding.moduleBizCircleName.text = spannableString
        }
        // A null count is treated as 0 and hides the line; the label is the formatted count, then
        // circle_fans_name or a default word when that name is empty, then a fixed suffix.
        if (mData.join_count ?: 0 > 0) {
            mBinding.moduleBizJoinCount.visibility = View.VISIBLE
            mBinding.moduleBizJoinCount.text = FormatUtils.getCountGeneral(
                itemView.context,
                mData.join_count!!
            ) + (if (mData.circle_fans_name.isNullOrEmpty()) "圈友" else mData.circle_fans_name) +
                    "已加入"
        } else {
            mBinding.moduleBizJoinCount.visibility = View.GONE
        }
        // All three conditions must hold: category -1, pinned and joined.
        mBinding.ivTop.visibility =
            if (mData.current_category_id == -1 && mData.circle_top == true && mData.circle_join == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        updateJoin()
    }

    /**
     * Listeners are set once per holder and read mData when tapped, so they act on whichever item
     * is bound at that moment.
     */
    init {
        mBinding.ivEdit.setOnClickListener(this)
        mBinding.clJoin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Drops rapid repeated taps so that one gesture cannot send two requests.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.ivEdit) {
            edit()
        } else if (v == mBinding.clJoin) {
            joinOrQuitCircle()
        }
    }

    private fun edit() {
        //编辑
        val activity = ContextUtils.getActivity(mBinding.root.context)
        // Nothing opens unless the context resolves to a FragmentActivity. A true answer goes to
        // pin/unpin and a false answer goes to the join-or-quit path.
        if (activity is FragmentActivity) {
            val callback: (Boolean) -> Unit = {
                if (it) {
                    setCirclesTop()
                } else {
                    joinOrQuitCircle()
                }
            }
            val dialog = EditCirclesDialogFragment(mData.circle_top ?: false, callback)
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, though the dialog is then not restored.
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, EditCirclesDialogFragment::class.simpleName)
                .commitAllowingStateLoss()
        }

    }

    private fun joinOrQuitCircle() {
        // In publish mode the button selects the circle instead of joining it, so the tap is
        // forwarded to the item view's own click listener.
        if (mData.is_publish == true) {
            //非加入入口
            itemView.callOnClick()
        } else {
            // Quitting waits for the dialog's confirm button; joining sends the request at once.
            if (mData.circle_join == true) {
                ContextUtils.getActivity(mBinding.root.context)?.run {
                    ZBDialog.Builder(this)
                        .setMessage("确定退出该圈？")
                        .setRightClickListener {
                            updateJoinStatus()
                        }
                        .create().show()
                }
            } else {
                updateJoinStatus()
            }
        }
    }

    /**
     * The circle is not changed here, so circle_join still holds the state from before the request.
     * false means the user just joined, and the broadcast sends the inverse as the new state.
     */
    private fun joinSuccessfully(scoreBean: BaseScoreBean?, circle: CircleData) {
        // Shows the fallback toast when there is no score data or showScoreToast reports that it
        // showed nothing; the fallback text depends on circle_join as it was before the request.
        if (scoreBean == null || !ScoreUtils.showScoreToast(
                mBinding.root.context,
                scoreBean.score_notify
            )
        ) {
            ZBToast.showShortTextToast(
                mBinding.root.context,
                if (circle.circle_join == false) "欢迎加入" + circle.name else "操作成功"
            )
        }
        LocalBroadcastManager.getInstance(mBinding.root.context)
            .sendBroadcast(
                Intent("action_join_circles").apply {
                    putExtra("circleId", circle.id)
                    // Null or false before the request broadcasts true, meaning the user is now
                    // joined.
                    putExtra("is_join", !(circle.circle_join ?: false))
                })
    }

    /**
     * 设置圈子置顶
     */
    private fun setCirclesTop() {
        // Captures the item so the broadcast names the circle that was bound when the request
        // began, even if the holder is rebound before the reply.
        val circle = mData
        // Sends 1 to pin when the circle is not pinned and 0 to unpin, reading mData at call time.
        SetCircleTopTask(object : APIExpandCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // Skips the toast once the row's view is no longer alive; onSuccess guards the
                // same way before its toast and broadcast.
                if (!mBinding.root.isViewAlive()) return
                ZBToast.showShortTextToast(
                    mBinding.root.context,
                    errMsg
                )
            }

            override fun onSuccess(data: Any?) {
                if (!mBinding.root.isViewAlive()) return
                ZBToast.showShortTextToast(mBinding.root.context, "操作成功")
                LocalBroadcastManager.getInstance(mBinding.root.context)
                    .sendBroadcast(
                        Intent("action_set_circles_top").apply {
                            putExtra("circleId", circle.id)
                            putExtra("is_top", !(circle.circle_top ?: false))
                        })
            }
        }).exe(mData.id, if (mData.circle_top == true) 0 else 1)
    }


    private fun updateJoinStatus() {
        val circle = mData
        // Sends 0 to quit when the circle is joined and 1 to join otherwise.
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(data: BaseScoreBean?) {
                if (!mBinding.root.isViewAlive()) return
                joinSuccessfully(data, circle)
            }

            override fun onError(
                errCode: Int, errMsg: String?
            ) {
                super.onError(errCode, errMsg)
                if (!mBinding.root.isViewAlive()) return
                // Error code 58107 takes the success path without score data, so the user gets the
                // plain toast and the broadcast.
                if (errCode == 58107) {
                    joinSuccessfully(null, circle)
                } else {
                    ZBToast.showShortTextToast(mBinding.root.context, errMsg)
                }
            }
        }).exe(mData.id, if (mData.circle_join == true) 0 else 1)
    }

    /**
     * Public, so the action control can be refreshed by itself without rebinding the rest of the
     * row.
     */
    fun updateJoin() {
        if (mData.is_publish == true) {
            mBinding.ivEdit.visibility = View.GONE
            mBinding.clJoin.visibility = View.VISIBLE
            if (mData.publish_selected == true) {
                mBinding.tvJoin.text = "已选择"
                mBinding.tvJoin.setTextColor(mBinding.root.context.getColor(R.color.color_999999))
            } else {
                mBinding.tvJoin.text = "选择"
                mBinding.tvJoin.setTextColor(mBinding.root.context.getColor(R.color.color_main))
            }
        } else {
            // Category -1 shows the edit icon instead of the join button; it is the same category
            // test that the pin marker uses.
            if (mData.current_category_id == -1) {//置顶
                mBinding.ivEdit.visibility = View.VISIBLE
                mBinding.clJoin.visibility = View.GONE
            } else {
                mBinding.ivEdit.visibility = View.GONE
                mBinding.clJoin.visibility = View.VISIBLE
                if (mData.circle_join == true) {
                    //已加入
                    mBinding.tvJoin.text = "已加入"
                    mBinding.tvJoin.setTextColor(mBinding.root.context.getColor(R.color.color_999999))
                } else {
                    mBinding.tvJoin.text = "加入"
                    mBinding.tvJoin.setTextColor(mBinding.root.context.getColor(R.color.color_main))
                }
            }
        }

    }


}
