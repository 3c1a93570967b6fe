/*
 * List header holder for upcoming live broadcasts. The constructor inflates the item, binds the
 * count label and the flipper through Butter Knife, and makes a tap on the item open the live
 * preview list and send an analytics event. showForecasts collapses the item to zero height when
 * data is null or empty. Otherwise it sizes the item to 107 dp, shows the count, rebuilds one
 * flipper page per article and flips only when there are two or more pages.
 */
package zjol.com.cn.news.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.bean.RecommendLiveForecastBean;
import zjol.com.cn.list.utils.VideoTagUtils;
import zjol.com.cn.news.R;

/**
 * 推荐列表直播预告
 */

public class LiveAppointmentHeader extends BaseRecyclerViewHolder {
    public static final long HOUR_MILLIS = 3600000L;
    @BindView(R.id.live_forecast_num_tv)
    TextView mTvNum;
    @BindView(R.id.view_flipper)
    protected ViewFlipper mViewFlipper;
    /**
     * Built once from the item's context and reused for every flipper page.
     */
    LayoutInflater inflater;

    public LiveAppointmentHeader(final ViewGroup parent) {
        super(parent, R.layout.module_list_item_live_forecast);
        ButterKnife.bind(this, itemView);
        inflater = LayoutInflater.from(itemView.getContext());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nav.with(v.getContext()).toPath("/news/LivePreviewActivity");
                new Analytics.AnalyticsBuilder(parent.getContext(), "400021", "", false).
                        eventName("点击直播预告区域进入预约列表页面").pageType("视频页面").build().send();
            }
        });
    }

    private void setContainerHeight(boolean isShow) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Without layout params the height is left unchanged.
        if (layoutParams != null) {
            layoutParams.height = isShow ? AppUtils.dpToPx(107f) : 0;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public void showForecasts(RecommendLiveForecastBean bean) {
        if (bean == null || bean.getElements() == null || bean.getElements().isEmpty()) {
            setContainerHeight(false);
            return;
        } else {
            setContainerHeight(true);
        }


        // Example: three articles give the text "3场即将开始".
        mTvNum.setText(bean.getElements().size() + "场即将开始");

        VideoTagUtils.applyStyle(mTvNum);
        // Old pages are removed first, so repeated calls do not stack pages.
        mViewFlipper.removeAllViews();

        for (ArticleBean mElement : bean.getElements()) {
            // Inflated with no parent, so the root's XML layout attributes are not applied; the
            // page gets the flipper's default params when added.
            View view = inflater.inflate(zjol.com.cn.list.R.layout.module_list_item_flipper_live_forecast, null);
            //标题
            TextView mTitle = view.findViewById(zjol.com.cn.list.R.id.live_forecast_title_tv);
            mTitle.setText(mElement.getList_title());
            //日期
            TextView mDate = view.findViewById(zjol.com.cn.list.R.id.live_forecast_date_tv);
            mDate.setText(mElement.getLive_notice());
            mViewFlipper.addView(view);
        }
        // A single page stays still; two or more pages cycle.
        if (bean.getElements().size() > 1) {
            mViewFlipper.startFlipping();
        } else {
            mViewFlipper.stopFlipping();
        }
    }
}
