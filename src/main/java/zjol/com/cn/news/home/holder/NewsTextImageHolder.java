/*
 * Shows a news item with one small picture beside a title and a secondary text line. bindView
 * loads the picture, fills the text views and then places mTvOther according to how many lines the
 * title wraps to. The line count is known only after layout, so the placement step reschedules
 * itself through lineCountChecker until it can read a real count.
 */
package zjol.com.cn.news.home.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.obribex.view.ratio.RatioRelativeLayout;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.OtherTextView;
import zjol.com.cn.news.R;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;

/**
 * 小图模式
 */
public class NewsTextImageHolder extends SuperNewsHolder {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_other)
    OtherTextView mTvOther;
    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.tv_ad_tag)
    TextView tvAdTag;
    @BindView(R.id.ratio_container)
    RatioRelativeLayout ratioContainer;

    public NewsTextImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_general);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        GlideApp.with(mIvPicture)
                .load(mData.urlByIndex(0))
                .apply(AppGlideOptions.smallOptions())
                .into(mIvPicture);

        r(mTvTitle, mIvTag);
        o(mTvOther);

        adjustOtherTextLayout();
    }

    private void adjustOtherTextLayout() {
        int lineCount = mTvTitle.getLineCount();
        // Zero means the title has no layout yet. Any pending check is removed first, so repeated
        // binds of a recycled holder keep at most one retry queued, and retries repeat every 30 ms
        // while the count stays zero.
        if (lineCount == 0) {
            // title not laid out yet, try again shortly
            mTvTitle.removeCallbacks(lineCountChecker);
            mTvTitle.postDelayed(lineCountChecker, 30L);
            return;
        }

        // For example, a title of three or more lines with non-empty other text moves mTvOther
        // below the title with a 6 dp top margin. A title of two lines, or empty other text,
        // aligns mTvOther with the bottom of rl_pic.
        if (lineCount >= 3 && !TextUtils.isEmpty(mTvOther.getText())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvOther.getLayoutParams();
            // Both rules are removed before one is added, so the result does not depend on the
            // placement a recycled holder had before.
            layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
            layoutParams.setMargins(0, ConvertUtils.dp2px(mTvOther.getContext(), 6.0F), 0, 0);
            mTvOther.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvOther.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_pic);
            mTvOther.setLayoutParams(layoutParams);
        }
    }

    /**
     * The same instance lives as long as the holder, which lets removeCallbacks cancel the retry
     * it posted earlier.
     */
    private Runnable lineCountChecker = new Runnable() {
        @Override
        public void run() {
            adjustOtherTextLayout();
        }
    };
}
