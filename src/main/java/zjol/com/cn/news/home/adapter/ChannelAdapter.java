/*
 * Backs a drag-to-reorder channel list whose data holds one non-channel marker ahead of the
 * TabBean rows. When an item is dragged, onMove shifts the row by adjacent swaps and then compares
 * the list against originalTabs. If an ID or default flag differs, the rows after index 0 are
 * copied into lastSavedTabs and their IDs are sent through SaveChannelsTask as comma-separated
 * strings.
 */
package zjol.com.cn.news.home.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zjol.com.cn.news.home.holder.ChannelHolder;
import zjol.com.cn.news.home.holder.ChannelTabTopHolder;
import zjol.com.cn.news.home.task.SaveChannelsTask;

public class ChannelAdapter extends BaseRecyclerAdapter implements ItemTouchCallback {
    /**
     * Rebuilt from the current rows on every detected change, so it only ever holds the rows of
     * the latest save.
     */
    private List<TabBean> lastSavedTabs = new ArrayList<>(); //最后一次保存的tabs
    /**
     * The value 1 is both the view type of the top holder and the marker element in the data list
     * that receives that type.
     */
    public static final Integer tabTopViewType = 1;
    /**
     * Baseline for change detection; it is not updated after a save, so later moves are still
     * compared against the initial order.
     */
    private List<TabBean> originalTabs;

    public ChannelAdapter(List list, List<TabBean> originalTabs) {
        super(list);
        this.originalTabs = originalTabs;

    }

    @Override
    public void onSwiped(int position) {

    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == tabTopViewType.intValue()) {
            return new ChannelTabTopHolder(parent);
        }
        return new ChannelHolder(parent);
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object object = datas.get(position);
        // Only a data item equal to Integer 1 gets the top view type; anything else defers to the
        // base class.
        if (tabTopViewType.equals(object)) {
            return tabTopViewType;
        }
        return super.getAbsItemViewType(position);
    }


    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        // The move is applied only when the target slot holds a TabBean that is not collapsed;
        // otherwise the list is left as it is, but the change check below still runs and true is
        // still returned.
        Object object = datas.get(toPosition);
        if (object instanceof TabBean && !((TabBean) object).isCollapsed()) {
            // Adjacent swaps carry the item step by step; moving 2 to 4 swaps (2,3) then (3,4), so
            // the items that were at 3 and 4 each shift up one place.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(datas, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(datas, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
        // 本地频道是否有变化（仅在数量一致时比较顺序和默认状态）
        boolean changed = false;
        // The comparison runs only when the data holds exactly one more item than originalTabs; it
        // compares index i of both lists and skips non-TabBean entries, and any other size counts
        // as unchanged, so nothing is saved.
        if (datas != null && (datas.size() - 1) == originalTabs.size()) {
            for (int i = 0; i < originalTabs.size(); i++) {
                if (datas.get(i) instanceof TabBean) {
                    TabBean tabBean = (TabBean) datas.get(i);
                    if (!originalTabs.get(i).getId().equals(tabBean.getId())
                            || originalTabs.get(i).isDefaultable() != tabBean.isDefaultable()) {
                        changed = true;
                        break;
                    }
                }
            }
        }
        if (changed) {
            lastSavedTabs.clear();
            lastSavedTabs.addAll(datas.subList(1, datas.size()));
            // Each detected change sends a request, so a drag that changes the order on several
            // moves saves several times.
            submitChannels();
        }
        return true;
    }

    private void submitChannels() {
        List<Integer> tabs = new ArrayList<>();
        List<Integer> defaultTabs = new ArrayList<Integer>();
        for (TabBean tab : lastSavedTabs) {
            tabs.add(tab.getId().intValue());
            if (tab.isDefaultable()) {
                defaultTabs.add(tab.getId().intValue());
            }
        }

        // The success callback ignores the result, and the request is tagged with this adapter.
        new SaveChannelsTask(new AbsCallback<Void>() {
            @Override
            public void onSuccess(Void bean) {

            }
        }).setTag(this)
                .exe(joinIds(tabs), joinIds(defaultTabs));
    }

    /**
     * Joins the IDs with commas and no spaces, so [3, 7, 12] gives "3,7,12"; null or empty input
     * gives an empty string.
     */
    public String joinIds(List<Integer> ids) {
        if (ids == null || ids.size() == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i != 0) sb.append(",");
            sb.append(ids.get(i));
        }
        return sb.toString();
    }

}
