/*
 * Renders an image-and-title feed ad row with a close button. bindView loads the first list
 * picture with the default rounded-corner options, shows or hides the business tag, and sets the
 * list title. Tapping close removes the item from the hosting RecyclerView's adapter and schedules
 * autoplay again in an auto-play video fragment. Unlike the single-image ad, it sends no close
 * event through AdsHelper. Attaching the row to the window fires the impression tracker request
 * only when the item has both a business tag and a tracker.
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
 * 广告（图文）
 */
public class FeedAdTextImageHolder extends SuperNewsHolder implements View.OnClickListener, View.OnAttachStateChangeListener {

    public TextView mTitle;
    public ImageView mIvPicture;
    public ImageView mClose;
    public TextView mTag;

    public FeedAdTextImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_business_ad_image_text_holder);

        initView();
    }

    /**
     * Listeners are attached once here and read mData at event time, so they stay valid as the
     * holder is rebound to other items.
     */
    private void initView() {
        mIvPicture = itemView.findViewById(R.id.iv_picture);
        mClose = itemView.findViewById(R.id.iv_ad_close);
        mTag = itemView.findViewById(R.id.tv_ad_tag);
        mTitle = itemView.findViewById(R.id.tv_title);

        mClose.setOnClickListener(this);
        itemView.addOnAttachStateChangeListener(this);

    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        GlideApp.with(mIvPicture).load(mData.getListPicUrl(0)).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext())).into(mIvPicture);
        // GONE removes the tag's space, so a recycled row bound to an untagged ad does not keep
        // the last ad's label.
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            mTag.setVisibility(View.VISIBLE);
            mTag.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), isCompact));
        } else {
            mTag.setVisibility(View.GONE);
        }
        // The title is set after the null check, so a holder bound with null data keeps the title
        // it showed last.
        mTitle.setText(mData.getList_title());
    }

    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) return;

        if (R.id.iv_ad_close == view.getId()) {
            // Removal only happens while the row's itemView is a direct child of a RecyclerView;
            // otherwise the tap is ignored.
            if (itemView.getParent() instanceof RecyclerView) {
                RecyclerView parent = (RecyclerView) itemView.getParent();
                BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
                if (adapter == null) return;

                int bindingAdapterPosition = getBindingAdapterPosition();
                // cleanPosition turns the binding position into the index used on the data list.
                // The notifications keep the binding position.
                int position = adapter.cleanPosition(bindingAdapterPosition);
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(bindingAdapterPosition);
                // Every row from the removed slot to the end is rebound. The count is the
                // post-removal data size minus the data index.
                adapter.notifyItemRangeChanged(bindingAdapterPosition, adapter.getDataSize() - position);

                Fragment fragment = UIExtKt.findFragment(parent);
                if (fragment instanceof AbsAutoPlayVideoFragment) {
                    // The 200 ms delay lets the click handler and removal notifications finish
                    // before the fragment schedules autoplay.
                    UIUtils.getHandler().postDelayed(() -> playFragmentVideo(fragment), 200);
                }

            }
        }
    }

    private static void playFragmentVideo(Fragment fragment) {
        ((AbsAutoPlayVideoFragment) fragment).scheduleAutoPlay();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // This fires on every attach, so a row that scrolls out and back in sends its impression
        // tracker again.
        if (null != mData && !TextUtils.isEmpty(mData.getBusinessTag()) && !TextUtils.isEmpty(mData.getImp_tracker())) {
            AdReportTask adReportTask = new AdReportTask(mData.getImp_tracker());
            adReportTask.exe();

        }

    }

    @Override
    public void onViewDetachedFromWindow(View view) {

    }
}
