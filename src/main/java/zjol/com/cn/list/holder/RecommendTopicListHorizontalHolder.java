/*
 * Binds a recommendation card made of a title view and a horizontal list of topic labels, and
 * decides whether that list runs as an endless auto-scrolling carousel. bindView sets the divider
 * and background by style and estimates the total row width with computeContentFits, then
 * bindColumns picks a looping adapter or a plain one. Auto-scroll is allowed only while
 * canAutoScroll holds: the row overflows the screen, the round-carousel flag is on, and the holder
 * is both user-visible and attached. The attach, detach and visibility hooks and an activity
 * pause/resume listener update those flags and re-apply canAutoScroll to the recycler.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Layout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.LoopRecommendTopicListAdapter;
import zjol.com.cn.list.adapter.RecommendTopicListAdapter;
import zjol.com.cn.list.widget.AutoScrollRecyclerView;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * 水平滚动列表
 */

public class RecommendTopicListHorizontalHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> {
    private RecommendTitleView titleView;
    private AutoScrollRecyclerView columnRecycler;
    /**
     * True when the estimated width of all labels fits within the screen width; a row that fits
     * never auto-scrolls.
     */
    private boolean contentFits;
    /**
     * userVisible and attached are both set true on bind and afterwards follow setUserVisibleHint
     * and the window attach/detach hooks; canAutoScroll needs both.
     */
    private boolean userVisible;
    private boolean attached;
    /**
     * Activity listener that exists only while the looping adapter is in use; bindColumns removes
     * it before each rebind so a recycled holder never stacks listeners.
     */
    private LifecycleActivity.ActivityCallbacks activityCallback;

    public RecommendTopicListHorizontalHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_common_holder);
        columnRecycler = itemView.findViewById(R.id.recycler_column);
        titleView = itemView.findViewById(R.id.recommendTitle);
        // The layout manager is set once here, while the adapter and divider are replaced on every
        // bind.
        columnRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    }


    private void registerLifecycleCallback(@NonNull Context context) {
        if (context instanceof LifecycleActivity) {
            // Pausing the activity stops the carousel; resuming restarts it only if the holder is
            // still attached and visible, and on destroy the listener unregisters itself.
            activityCallback = new LifecycleActivity.ActivityCallbacks() {
                @Override
                public void onActivityDestroyed(LifecycleActivity activity) {
                    super.onActivityDestroyed(activity);
                    activity.unregisterActivityCallbacks(this);
                }

                @Override
                public void onActivityPaused(LifecycleActivity activity) {
                    super.onActivityPaused(activity);
                    if (columnRecycler != null) {
                        columnRecycler.setAutoCarouselEnable(false);
                    }
                }

                @Override
                public void onActivityResumed(LifecycleActivity activity) {
                    super.onActivityResumed(activity);
                    if (attached && userVisible) {
                        // The restart waits until the main queue goes idle after the resume work;
                        // returning false removes the idle handler after this one run, and
                        // canAutoScroll is checked again at that moment.
                        Looper.myQueue().addIdleHandler(() -> {
                            if (columnRecycler != null) {
                                columnRecycler.setAutoCarouselEnable(canAutoScroll());
                            }
                            return false;
                        });
                    }
                }
            };
            ((LifecycleActivity) context).registerActivityCallbacks(activityCallback);
        }
    }


    private void bindColumns(List<TopicLabelBean> itemDataList) {
        if (itemDataList == null) {
            itemDataList = new ArrayList<>();
        }
        // Drop the listener from a previous bind first; it is registered again below only when the
        // new data loops.
        if (activityCallback != null && itemView.getContext() instanceof LifecycleActivity) {
            ((LifecycleActivity) itemView.getContext()).unregisterActivityCallbacks(activityCallback);
            activityCallback = null;
        }
        // An empty or null column list always counts as fitting (its estimated width is at most
        // 15dp), so canAutoScroll is false for it and the looping branch always has at least one
        // item to divide by.
        if (canAutoScroll()) {
            LoopRecommendTopicListAdapter adapter = new LoopRecommendTopicListAdapter<>(itemDataList, mData.getStyle());
            columnRecycler.setAdapter(adapter);
            columnRecycler.setAutoCarouselEnable(true);
            //支持条目无限'循环', 滚动默认从中间位置开始
            int itemCount = itemDataList.size();
            // The start is a multiple of itemCount so the first item shows first, with room to
            // scroll both ways. With 5 items: times = 2147483647 / 5 = 429496729, times / 2 =
            // 214748364, position = 5 * 214748364 = 1073741820, and 1073741820 % 5 = 0.
            int times = Integer.MAX_VALUE / itemCount;
            int position = itemCount * (times / 2);
            columnRecycler.scrollToPosition(position);
            registerLifecycleCallback(itemView.getContext());
        } else {
            RecommendTopicListAdapter adapter = new RecommendTopicListAdapter(itemDataList, mData.getStyle());
            columnRecycler.setAdapter(adapter);
            columnRecycler.setAutoCarouselEnable(false);
        }
    }

    private boolean canAutoScroll() {
        // Every condition is read fresh on each call, so callers can re-apply it after any flag
        // change; a null mData or null column list disables scrolling.
        return mData != null && mData.getColumns() != null && !contentFits && mData.getRound_carousel() && userVisible && attached;
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        titleView.setData(mData);
        // A freshly bound holder counts as visible and attached until the hooks report otherwise.
        userVisible = true;
        attached = true;
        // Remove the divider added by the previous bind so repeated binds keep one spacing
        // decoration; only index 0 is removed.
        int itemDecorationCount = columnRecycler.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            columnRecycler.removeItemDecorationAt(0);
        }
        contentFits = false;
        // Spacing between labels: 20 for style 32, 8 for style 33, 10 otherwise;
        // computeContentFits uses the same gaps in dp.
        int space = 10;
        if (mData.getStyle() == 32) {
            space = 20;
            columnRecycler.setBackgroundColor(Color.WHITE);
        } else if (mData.getStyle() == 33) {
            space = 8;
            columnRecycler.setBackgroundColor(ContextCompat.getColor(columnRecycler.getContext(), R.color.color_f8f8f8));
        } else {
            columnRecycler.setBackgroundColor(Color.WHITE);
        }
        // Must run before bindColumns, which reads contentFits through canAutoScroll.
        contentFits = computeContentFits();
        columnRecycler.addItemDecoration(new ListSpaceDivider(space, 0, 0.0F, 0.0F, false, false, false));
        bindColumns(mData.getColumns());
    }

    /**
     * Compares an estimated row width with DisplayUtils.getScreenWidth. Styles 32 and 33 use fixed
     * card widths (78dp and 154dp) plus their gaps and 15dp; other styles measure each label with
     * the item layout's text paint and add 28dp per label. Example, style 32 with 4 items: 4*78 +
     * 3*20 + 15 = 387dp, which overflows a 360dp-wide screen, so the row may loop.
     */
    private boolean computeContentFits() {
        int style = mData.getStyle();
        List<TopicLabelBean> itemBeanList = mData.getColumns() != null ? mData.getColumns() : new ArrayList<>();
        float totalWidth = (float) 0;
        if (style == 32) {
            totalWidth = DisplayUtils.dp(78) * itemBeanList.size() + DisplayUtils.dp(20) * (itemBeanList.size() - 1) + DisplayUtils.dp(15);
        } else if (style == 33) {
            totalWidth = DisplayUtils.dp(154) * itemBeanList.size() + DisplayUtils.dp(8) * (itemBeanList.size() - 1) + DisplayUtils.dp(15);
        } else {
            // The item layout is inflated only to borrow its TextView paint, so measured widths
            // use the real label font.
            View textItem = LayoutInflater.from(itemView.getContext()).inflate(R.layout.module_list_recommend_common_text_item, null, false);
            TextView nameTv = textItem.findViewById(R.id.module_list_tv_topic_name);
            TextPaint textPaint = nameTv.getPaint();
            for (TopicLabelBean itemBean : itemBeanList) {
                nameTv.setText(itemBean.getName());
                float labelWidth = Layout.getDesiredWidth(itemBean.getName(), 0, itemBean.getName().length(), textPaint);
                totalWidth += (DisplayUtils.dp(28) + labelWidth);
            }
            totalWidth += (DisplayUtils.dp(10) * (itemBeanList.size() - 1) + DisplayUtils.dp(15));
        }
        // A width exactly equal to the screen counts as fitting.
        return totalWidth <= DisplayUtils.getScreenWidth() ? true : false;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Re-apply the carousel state, since attaching may make canAutoScroll true again.
        attached = true;
        if (columnRecycler != null) {
            columnRecycler.setAutoCarouselEnable(canAutoScroll());
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Detaching stops the carousel whatever the other flags are.
        attached = false;
        if (columnRecycler != null) {
            columnRecycler.setAutoCarouselEnable(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (columnRecycler != null) {
            columnRecycler.setAutoCarouselEnable(canAutoScroll());
        }
    }
}
