/*
 * Shows a recommend bean's column list in a horizontal AutoScrollRecyclerView, with item spacing
 * chosen by style. Auto carousel is on only when round carousel is requested, the list is
 * non-empty, the items do not all fit on screen, and the holder is visible, attached and resumed.
 * The attach callbacks, setUserVisibleHint and the lifecycle observer update those flags and
 * re-apply the result to the RecyclerView. bindView estimates the total content width by style to
 * set fitsScreen, builds the adapter with the carousel flag, and registers for lifecycle events
 * only when the carousel is on. A click wraps the position into the data range, navigates to the
 * column URL and reports analytics.
 */
package zjol.com.cn.list.holder;

import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

import kotlin.Pair;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendColumnAdapter;
import zjol.com.cn.list.listeners.SyncDataParent;
import zjol.com.cn.list.utils.AnalyticsExtKt;
import zjol.com.cn.list.widget.AutoScrollRecyclerView;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendColumnHorizontalHolder extends BaseRecyclerViewHolder<ProposalRecommendBean>
        implements DefaultLifecycleObserver, OnItemClickListener, View.OnAttachStateChangeListener, SyncDataParent {

    public AutoScrollRecyclerView recyclerView;

    public RecommendColumnAdapter adapter;

    public ViewGroup parent;

    public RecommendTitleView titleView;

    public boolean resumed = false;

    public boolean attached = false;

    public boolean visibleToUser = false;

    /**
     * Set by bindView. When it is true the content fits on screen, and canAutoCarousel returns
     * false whatever the other flags are.
     */
    public boolean fitsScreen;

    public RecommendColumnHorizontalHolder(@NonNull ViewGroup parent, int style) {
        super(parent, R.layout.module_list_recommend_common_holder);
        this.parent = parent;
        recyclerView = itemView.findViewById(R.id.recycler_column);
        titleView = itemView.findViewById(R.id.recommendTitle);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Spacing between items is dp_10 by default, dp_20 for style 32 and dp_8 for style 33.
        int left = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10);

        if (style == 32) {
            left = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_20);
        } else if (style == 33) {
            left = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_8);
        }
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(left).build());
        itemView.addOnAttachStateChangeListener(this);
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        if (lifecycle != null) lifecycle.removeObserver(this);
    }

    private void registerLifecycle() {
        unregisterLifecycle();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parent);
        if (lifecycle != null) lifecycle.addObserver(this);
    }

    private boolean canAutoCarousel() {
        return mData != null
                && mData.getColumns() != null
                && !mData.getColumns().isEmpty()
                && !fitsScreen
                && mData.getRound_carousel() && visibleToUser && attached && resumed;
    }


    /**
     * Requires mData and its columns to be non-null, which bindView checks first. Style 32 fits
     * with up to four items whatever their width. Styles 33 and 34 use fixed item widths plus gaps
     * plus 15dp, so two style-33 items give 154+154+8+15 = 331dp, converted to pixels. Other
     * styles measure each name's text. The total is compared with the activity's screen width.
     */
    private boolean checkFitsScreen() {
        int style = mData.getStyle();
        List<TopicLabelBean> items = mData.getColumns();
        float itemWidth = 0;
        if (style == 32) {
            return items.size() <= 4;
        } else if (style == 33) {
            itemWidth = (UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_154) * items.size() +
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_8) * (items.size() - 1) +
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15));
        } else if (style == 34) {
            itemWidth = (UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_116) * items.size() +
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_10) * (items.size() - 1) +
                    UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15));
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
            // Inflates a throwaway text item only to borrow its TextPaint, so the measurement uses
            // that layout's text size and typeface.
            TextView tvItem = layoutInflater.inflate(R.layout.module_list_recommend_common_text_item, null, false).findViewById(R.id.module_list_tv_topic_name);
            TextPaint paint = tvItem.getPaint();
            for (TopicLabelBean item : items) {
                tvItem.setText(item.getName());
                // Each text item's width is its measured name plus 14dp of padding on each side.
                itemWidth += (Layout.getDesiredWidth(item.getName(), 0, item.getName().length(), paint)) + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_14) * 2;
            }
            itemWidth += UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_10) * (items.size() - 1) + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15);
        }
        return itemWidth <= UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()));
    }


    @Override
    public void bindView() {
        if (mData == null) return;
        titleView.setData(mData);
        // The flags are forced true so that canAutoCarousel depends only on the data. They are not
        // reset afterwards; later attach, visibility or lifecycle callbacks turn them off.
        visibleToUser = true;
        attached = true;
        resumed = true;
        // A null column list counts as fitting, which keeps the carousel off.
        fitsScreen = mData.getColumns() == null || checkFitsScreen();
        boolean canAutoCarousel = canAutoCarousel();
        // The adapter also gets the carousel flag. onItemClick maps positions back with a modulo,
        // so position 7 with 5 columns selects index 2.
        adapter = new RecommendColumnAdapter(mData.getColumns(), mData.getStyle(), canAutoCarousel);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        if (canAutoCarousel) {
            recyclerView.setAutoCarouselEnable(true);
            registerLifecycle();
        } else {
            recyclerView.setAutoCarouselEnable(false);
            unregisterLifecycle();
        }
    }

    @Override
    public void syncData() {
        // Lets a parent refresh the current adapter's rows without a rebind; it does nothing
        // before the first bind.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        position = position % adapter.getDataSize();
        TopicLabelBean item = adapter.getData(position);
        Nav.with(view.getContext()).to(item.getUrl());
        // Channel info is taken from this holder, with first used as the name and second as the
        // id.
        Pair<String, String> channel = AnalyticsExtKt.getChannelInfoFromHolder(this);
        // The extension carries both the bean id and its style, which separates click data across
        // the column styles.
        String extJsonString = new Analytics.AnalyticsExtBuilder().operationId(mData.getId()).style(mData.getStyle()).build();
        Analytics.createBuilderWithPageAndTrack("7000011", "首页", false)
                .eventName("点击进入栏目")
                .eventLinkUrl(item.getUrl())
                .eventChannelClassId(channel.getSecond())
                .eventChannelClassName(channel.getFirst())
                .eventObjectClassId(item.getId())
                .eventObjectClassName(item.getName())
                .ext(extJsonString) //埋点数需要添加此字段用于区分不同样式下的数据
                .build()
                .report();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        resumed = false;
        // A pause always disables the carousel. Only onResume re-enables it, through
        // canAutoCarousel.
        if (recyclerView != null) recyclerView.setAutoCarouselEnable(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        if (recyclerView != null) recyclerView.setAutoCarouselEnable(canAutoCarousel());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        if (recyclerView != null) recyclerView.setAutoCarouselEnable(canAutoCarousel());

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        if (recyclerView != null) recyclerView.setAutoCarouselEnable(false);

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        visibleToUser = visible;
        if (recyclerView != null) recyclerView.setAutoCarouselEnable(canAutoCarousel());
    }
}
