/*
 * Renders a single-image feed ad row and handles its close button and impression reporting.
 * bindView loads the first list picture with rounded corners and shows the business tag only when
 * the item has one. Tapping close removes the item from the hosting RecyclerView's adapter and
 * sends a close event for items with tracking data. It also schedules autoplay again when the list
 * sits in an auto-play video fragment. Impressions are reported from the attach-to-window callback
 * registered in initView, not from binding.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.network.task.AdReportTask;

import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsEvent;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.list.utils.SetAdBeanUtil;

/**
 * 信息流广告（单图）
 */
public class FeedAdImageHolder extends SuperNewsHolder implements View.OnClickListener, View.OnAttachStateChangeListener {

    // 中间图
    public ImageView mIvPicture;
    // 关闭
    public ImageView mClose;
    // 下方标签
    public TextView mTag;

    public FeedAdImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_business_ad_image_holder);
        initView();
    }

    /**
     * Both listeners are registered once per holder. Close taps and attach events read whichever
     * mData is bound at that moment, so the same listeners serve every item the holder is recycled
     * for.
     */
    private void initView() {
        mIvPicture = itemView.findViewById(R.id.iv_ad_pic);
        mClose = itemView.findViewById(R.id.iv_ad_close);
        mTag = itemView.findViewById(R.id.tv_ad_tag);
        mClose.setOnClickListener(this);
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        GlideApp.with(mIvPicture).load(mData.getFirstListPicUrl()).apply(AppGlideOptions.roundedDpCorners(itemView.getContext())).into(mIvPicture);
        // The tag uses GONE rather than INVISIBLE, so a recycled row bound to an untagged ad
        // neither keeps the previous ad's tag nor reserves its space.
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            mTag.setVisibility(View.VISIBLE);
            mTag.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), isCompact));
        } else {
            mTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) return;
        if (R.id.iv_ad_close == view.getId()) {
            // Only a row whose itemView sits directly in a RecyclerView can remove itself. In any
            // other parent the tap does nothing.
            if (itemView.getParent() instanceof RecyclerView) {
                RecyclerView parent = (RecyclerView) itemView.getParent();
                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
                if (adapter == null) return;
                int bindingAdapterPosition = getBindingAdapterPosition();
                // The binding position goes through cleanPosition to index the adapter's data
                // list. The notifications below still use the binding position itself.
                int position = adapter.cleanPosition(bindingAdapterPosition);
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(bindingAdapterPosition);
                // Rows from the removed slot onward are rebound so later holders pick up their new
                // positions. The count is the data size after removal minus the data index.
                adapter.notifyItemRangeChanged(bindingAdapterPosition, adapter.getDataSize() - position);

                // The close event goes out only for items flagged by isHzAd that carry a non-empty
                // tracking list.
                if (mData != null && mData.isHzAd() && mData.getTracking() != null && !mData.getTracking().isEmpty()) {
                    AdsHelper.getInstance().reportEvent(AdsEvent.CLOSE.name(), mData.getTracking());
                }

                Fragment fragment = UIExtKt.findFragment(parent);
                if (fragment instanceof AbsAutoPlayVideoFragment) {
                    // Autoplay is scheduled 200 ms later through the handler rather than inline,
                    // so it runs after this click handler and the removal notifications have
                    // finished.
                    UIUtils.getHandler().postDelayed(() -> playFragmentVideo(fragment), 200);
                }
            }
        }
    }


    public static void playFragmentVideo(Fragment fragment) {
        ((AbsAutoPlayVideoFragment) fragment).scheduleAutoPlay();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // This runs on every attach, so a row scrolled off and back on reports its impression
        // again. The business-tag check limits the tracker request to tagged items.
        if (null != mData && !TextUtils.isEmpty(mData.getBusinessTag()) && !TextUtils.isEmpty(mData.getImp_tracker())) {
            AdReportTask adReportTask = new AdReportTask(mData.getImp_tracker());
            adReportTask.exe();
        }

        // This is separate from the tracker request above and can fire alongside it for the same
        // attach.
        if (mData != null && mData.isHzAd() && mData.getTracking() != null && !mData.getTracking().isEmpty()) {
            AdsHelper.getInstance().reportEvent(AdsEvent.IMP.name(), mData.getTracking());
        }


    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
