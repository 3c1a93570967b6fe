/*
 * Binds a search result to a list row, coloring each nickname character that appears in the
 * current keyword, and shares to that account when the share button is tapped. setKeyword has to
 * be called before bindView for the highlighting to apply. An empty or null keyword shows the
 * plain name. A tap on an unshared row shows a loading dialog and calls shareIM with the row's
 * account id. Both callbacks dismiss the dialog; success marks the bean shared, appends the id to
 * the caller's list and redraws the button.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.SearchFollowListBean;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class SearchFriendsListViewHolder extends BaseRecyclerViewHolder<SearchFollowListBean.ElementsBean> implements View.OnClickListener {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvShare;
    private UmengShareBean mUmengShareBean;
    /**
     * Caller-owned list. Each successful share appends the account id with no duplicate check.
     */
    private List<String> mShardAccountIds;
    /**
     * Resolved once in the constructor from itemView's context and reused for every highlighted
     * character.
     */
    private int mHighLightColor;
    /**
     * Set only through setKeyword and read only in bindView.
     */
    private String mKeyword;

    public SearchFriendsListViewHolder(@NonNull ViewGroup parent, UmengShareBean umengShareBean, List<String> shardAccountIds) {
        super(parent, R.layout.module_biz_layout_search_friend_list_item);
        this.mUmengShareBean = umengShareBean;
        this.mShardAccountIds = shardAccountIds;
        this.mHighLightColor = ContextCompat.getColor(itemView.getContext(), R.color.color_main);
        initView();
    }

    /**
     * Only two states here; this holder has no follow step, unlike the recommend holder.
     */
    private void initShareStatus() {
        if (mData.isShared()) {
            mTvShare.setSelected(true);
            mTvShare.setText(DisplayUtils.getString(R.string.module_biz_shared));
        } else {
            // Reset explicitly because a recycled holder keeps the selected state from its last
            // bind.
            mTvShare.setSelected(false);
            mTvShare.setText(DisplayUtils.getString(R.string.module_biz_share));
        }
    }

    private void initView() {
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_user_name);
        mTvShare = itemView.findViewById(R.id.module_biz_tv_share_friend);
        mTvShare.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        GlideApp.with(mIvAvatar)
                .load(mData.getImage_url())
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(mIvAvatar);

        String name = mData.getNick_name();
        // TextUtils.isEmpty also covers null, so a missing name or keyword falls back to plain
        // text.
        if (TextUtils.isEmpty(mKeyword) || TextUtils.isEmpty(name)) {
            mTvName.setText(name);
        } else {
            SpannableString ss = new SpannableString(name);
            // Matching is per character, case-sensitive, in any order. Example: name "Anna" with
            // keyword "na" colors indexes 1, 2 and 3, but not the capital A at index 0.
            for (int i = 0; i < name.length(); i++) {
                if (mKeyword.contains(String.valueOf(name.charAt(i)))) {
                    // Each span covers one character, i to i+1; adjacent matches get separate
                    // spans.
                    ss.setSpan(new ForegroundColorSpan(mHighLightColor), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTvName.setText(ss);
        }

        initShareStatus();
    }

    @Override
    public void onClick(View v) {
        if (mData.isShared()) {
            return;
        }
        if (ClickUtils.isDoubleClick()) return;

        LoadingDialogUtils.newInstance().showLoading();

        // Held in a final local so the callbacks update the tapped bean even if the holder is
        // rebound meanwhile.
        final SearchFollowListBean.ElementsBean data = mData;
        UmengShareUtils.getInstance().shareIM(mUmengShareBean, false, data.getAccount_id(), new cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback<TUIMessageBean>() {

            @Override
            public void onError(String s, int i, String s1) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getContext(), s1);
            }

            @Override
            public void onSuccess(TUIMessageBean tuiMessageBean) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getContext(), DisplayUtils.getString(R.string.module_biz_share_success));
                data.setShared(true);
                // Lets the caller track shared accounts beyond this holder's lifetime.
                mShardAccountIds.add(data.getAccount_id());
                // initShareStatus reads mData, so it redraws whatever item the holder is showing
                // at reply time.
                initShareStatus();

                // Reports the success with a fixed event code and label after the row is updated.
                UmengShareUtils.getInstance().shareIMAnalytics(mUmengShareBean, "A0022", "分享给私信好友成功");
            }
        });
    }

    /**
     * Only stores the keyword. The name is recolored on the next bindView.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }
}
