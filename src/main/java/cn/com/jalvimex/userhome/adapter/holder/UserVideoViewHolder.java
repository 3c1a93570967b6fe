/*
 * Binds one work tile in a user's works grid: the cover image, the duration, the review status for
 * the owner's own works, a recently-viewed mask with an exposure event for others' works, and a
 * pinned tag. A tap hands the adapter's article list to FeedCache, sets a preference flag, and
 * opens the short-video player at the tapped item's index in that list. The list comes from the
 * parent RecyclerView's UserWorksAdapter, so the player step is skipped when the holder is not
 * attached to one.
 */
package cn.com.jalvimex.userhome.adapter.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ExposurePosition;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.R2;
import cn.com.jalvimex.userhome.adapter.UserWorksAdapter;
import cn.com.jalvimex.userhome.utils.DateFormatUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.glide.GlideApp;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.utils.FeedCache;

public class UserVideoViewHolder extends BaseRecyclerViewHolder<ArticleBean>  {
    private static final String TAG="UserVideoViewHolder";

    @BindView(R2.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_top)
    TextView mTvTop;
    @BindView(R2.id.ll_time)
    LinearLayout mLLTime;
    @BindView(R2.id.ll_just_see_mask)
    LinearLayout mLLJustSeeMask;
    @BindView(R2.id.tv_status)
    TextView mTvStatus;
    @BindView(R2.id.tv_reject_reason)
    TextView mTvRejectReason;

    public UserVideoViewHolder(@NonNull ViewGroup parent) {
        super(parent,R.layout.user_item_video_holder);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the adapter's own list instance only when the holder sits in a RecyclerView that
     * uses UserWorksAdapter and its data is an ArrayList; otherwise it returns null.
     */
    private ArrayList<ArticleBean> getAdapterArticles() {
        if (itemView.getParent() instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) itemView.getParent()).getAdapter();
            if (adapter instanceof UserWorksAdapter) {
                List<ArticleBean> data = ((UserWorksAdapter) adapter).getData();
                if (data instanceof ArrayList) {
                    return (ArrayList<ArticleBean>) data;
                }
            }
        }
        return null;
    }

    /**
     * Statuses 0 and 2 show a colored label and hide the duration and the pinned tag; any other
     * status hides the label and shows the duration. The reject reason shows only for status 2
     * with non-empty text.
     */
    private void bindAuditStatus() {
        int audit_status = mData.getAudit_status();
        switch (audit_status) {
            case 0:
                mTvStatus.setVisibility(View.VISIBLE);

                mTvStatus.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_wait_check));
                mTvStatus.setText("待审核");
                mLLTime.setVisibility(View.GONE);
                mTvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_1ab1c9));
                mTvTop.setVisibility(View.GONE);
                break;

            case 2:
                mTvStatus.setVisibility(View.VISIBLE);

                mTvStatus.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_video_returned));
                mTvStatus.setText("已退回");
                mLLTime.setVisibility(View.GONE);
                mTvStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_e02020));
                mTvTop.setVisibility(View.GONE);
                break;

            default:
                mTvStatus.setVisibility(View.GONE);
                mLLTime.setVisibility(View.VISIBLE);
                break;
        }


        if (audit_status == 2 && !TextUtils.isEmpty(mData.getReject_reason()))
        {
            mTvRejectReason.setVisibility(View.VISIBLE);
            mTvRejectReason.setText(mData.getReject_reason());
        }else {
            mTvRejectReason.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindView() {
        String item_img = "";
        // Uses the first list picture, or an empty string when there is none.
        if (getData().getList_pics() != null && !getData().getList_pics().isEmpty()) {
            item_img = getData().getList_pics().get(0);
        }
        GlideApp.with(itemView.getContext())
                .load(item_img)
                .apply(AppGlideOptions.newsNoRoundBigOptions())
                .into(mIvPicture);
        // The duration is scaled by 1000 before formatting, so 30 is passed as 30000.
        mTvTime.setText(DateFormatUtils.formatDuration(mData.getVideo_duration() * 1000));
        if (mData.isOwn()) {
            bindAuditStatus();
        }else {
            // Works by other users never show review state or reject reason.
            mTvStatus.setVisibility(View.GONE);
            mTvRejectReason.setVisibility(View.GONE);
            mLLTime.setVisibility(View.VISIBLE);
            if (mData.isJust_see()) {
                mLLJustSeeMask.setVisibility(View.VISIBLE);
                // The exposure extra is the adapter position and mlf id as JSON. It is sent on
                // every bind while the mask shows, so a rebind sends it again.
                ExposurePosition position = new ExposurePosition(String.valueOf(getAdapterPosition()), mData.getMlf_id());
                String extra = new com.google.gson.Gson().toJson(position);
                DebugLog.log(TAG,"extra = " + extra);
                Analytics.create(AppUtils.getContext(), "A0100", "个人主页", false)
                    .eventDetail("刚刚看过的视频位次")
                    .accountId(mData.getAccount_id())
                    .accountNickName(mData.getAccount_nick_name())
                    .typeCode("C71")
                    .extra(extra)
                    .build()
                    .send();
            } else {
                mLLJustSeeMask.setVisibility(View.GONE);
            }
        }

        // Runs after bindAuditStatus, so isTopped decides the pinned tag even for statuses 0 and
        // 2.
        if (mData.isTopped()) {
            mTvTop.setVisibility(View.VISIBLE);
        }else {
            mTvTop.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.ratio_container)
    public void onItemClick(View view) {

        List<ArticleBean> lists = getAdapterArticles();
        if (lists != null) {
            int offset = 0;
            int videoIndex = 0;
            if (lists.size() > 0) {
                ArticleBean bean = lists.get(0);
                if (bean.isDraft()) {
                    // A leading draft entry is dropped with subList, which is a view over the
                    // adapter's own list.
                    lists = lists.subList(1, lists.size());
                    offset = 1;
                }
            }

            // The index is the adapter position minus one, or minus two when a draft was dropped.
            // For example, position 4 with a leading draft gives index 2 in the trimmed list.
            videoIndex = offset == 0 ? getAdapterPosition() - 1 : getAdapterPosition() - 2;

            Bundle bundle = new Bundle();
            bundle.putInt("position", videoIndex);
            bundle.putString("account_id", mData.getAccount_id());
            FeedCache.getInstance().setArticles(lists); //传递作品数据
            PreferenceHelper.get().put("is_from_user_home",true).commit();
            Nav.with(itemView.getContext()).setExtras(bundle).toPath("/player/MineShortVideoPlayActivity");
        }

        // Sent on every tap, including when no adapter list was found and the player was not
        // opened.
        Analytics.create(itemView.getContext(), "200007", "个人主页", false)
                .mlfId(mData.getMlf_id())
                .articleId(mData.getId())
                .articleTitle(mData.getList_title())
                .url(mData.getUrl())
                .accountId(mData.getAccount_id())
                .accountNickName(mData.getAccount_nick_name())
                .typeCode("C01")
                .build().send();
    }
}
