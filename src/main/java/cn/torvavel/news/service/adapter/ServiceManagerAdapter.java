/*
 * Drives an editable service list as one flat RecyclerView list: a header item at index 0, then
 * the checked WebLinkBean items, then category headers each followed by their unchecked links.
 * toggleChecked moves a link between the checked block and its category section. Along the way it
 * adds a category header back when the section gains a link, and drops the header when its last
 * link leaves. Item 0 is rebound whenever the checked block may have become empty or non-empty, so
 * its UsefulHolder can show or hide its empty frame. Dragging through onMove is allowed only onto
 * checked links.
 */
package cn.torvavel.news.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback;
import cn.torvavel.news.service.R;
import cn.torvavel.news.service.model.CategoryBean;
import cn.torvavel.news.service.model.UsefulServiceBean;
import cn.torvavel.news.service.model.WebLinkBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * 服务管理适配器
 */
public class ServiceManagerAdapter extends BaseRecyclerAdapter implements ItemTouchCallback {
    /**
     * View types picked by item class; TYPE_LINK is also the fallback for any item that is neither
     * a UsefulServiceBean nor a CategoryBean.
     */
    public static final int TYPE_LINK = 0;
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_USEFUL = 2;

    /**
     * Full ordered category list; the headers present in datas are a subset of it. Its order
     * decides where a removed header goes back.
     */
    private List<CategoryBean> categories;

    public ServiceManagerAdapter(List data, List<CategoryBean> categories) {
        super(data);
        this.categories = categories;
    }

    /**
     * Linear scan by category_id; the first match wins, and null comes back when no category
     * matches.
     */
    private CategoryBean findCategory(WebLinkBean wb) {
        for (CategoryBean categoryBean : categories) {
            if (categoryBean.category_id == wb.category_id) {
                return categoryBean;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first non-link after index 0, which is the end of the checked
     * block. For example, [header, linkA, linkB, cat1, ...] gives 3. It falls back to 1 when
     * everything after index 0 is a link.
     */
    private int findSelectedInsertPosition() {
        for (int i = 1; i < datas.size(); i++) {
            //第一个数据不是 WebLinkBean 的位置为选中数据插入的位置
            if (!(datas.get(i) instanceof WebLinkBean)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Once the link's own category header is seen, returns the first later link with a larger
     * sort_number, or else the next header. Example: [header, cat1, link sort 2, link sort 5,
     * cat2] with a cat1 link of sort 3 gives 3. Links before the header, such as the checked
     * block, are skipped. If no later stop is found, the result is datas.size().
     */
    private int findLinkInsertPosition(WebLinkBean wb) {
        boolean findCategory = false;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof CategoryBean) {
                if (findCategory) {
                    return i;
                }
                if (((CategoryBean) datas.get(i)).category_id == wb.category_id) {
                    findCategory = true;
                }
            } else {
                if (findCategory && (datas.get(i) instanceof WebLinkBean)) {
                    WebLinkBean target = (WebLinkBean) datas.get(i);
                    if (target.sort_number > wb.sort_number) {
                        return i;
                    }
                }
            }
        }
        return datas.size();
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object data = getData(position);
        if (data instanceof UsefulServiceBean) {
            return TYPE_USEFUL;
        } else if (data instanceof CategoryBean) {
            return TYPE_CATEGORY;
        }
        return TYPE_LINK;
    }

    /**
     * Moves a link into or out of the checked block and fires the matching notify calls. Its
     * holder rebinds and shows the new checked state.
     */
    public void toggleChecked(WebLinkBean wb) {
        int position = datas.indexOf(wb);
        if (wb.checked) { //取消选中
            wb.checked = false;
            // Before the link is placed back, its category header must be present, because
            // findLinkInsertPosition only places links after their header.
            CategoryBean category = findCategory(wb);
            if (!datas.contains(category)) {
                // The header goes in front of the first later category, in categories order, that
                // is still shown; otherwise it is appended at the end.
                for (int i = categories.indexOf(category) + 1; i < categories.size(); i++) {
                    CategoryBean curCategory = categories.get(i);
                    if (datas.contains(curCategory)) {
                        int insert = datas.indexOf(curCategory);
                        datas.add(insert, category);
                        notifyItemInserted(insert);
                        notifyItemRangeChanged(insert, datas.size() - insert);
                        break;
                    }
                }
                if (!datas.contains(category)) {
                    datas.add(category);
                    notifyItemInserted(datas.size() - 1);
                    notifyItemChanged(datas.size() - 1);
                }
            }
            datas.remove(position);
            int insert = findLinkInsertPosition(wb);
            datas.add(insert, wb);
            notifyItemMoved(position, insert);
            notifyItemRangeChanged(position, datas.size() - position);
            // A category at index 1 means the checked block is now empty, so item 0 rebinds to
            // show its empty frame.
            if (getData(1) instanceof CategoryBean) {
                notifyItemChanged(0);
            }
        } else { //选中
            wb.checked = true;
            // Records whether this link is the only one in its category section, meaning a header
            // sits before it and a header or the list end sits after it.
            boolean preIsCategory = datas.get(position - 1) instanceof CategoryBean;
            boolean nextIsCategory = false;
            if (position + 1 == datas.size()) {
                nextIsCategory = true;
            } else {
                nextIsCategory = datas.get(position + 1) instanceof CategoryBean;
            }

            datas.remove(position);
            int insert = findSelectedInsertPosition();
            datas.add(insert, wb);
            notifyItemMoved(position, insert);
            notifyItemRangeChanged(insert, datas.size() - insert);
            // The now-empty header moved from position - 1 to position, because the link was
            // reinserted before it. Trace: [header, s1, c1, L, c2] with L at 3 becomes [header,
            // s1, L, c1, c2], and removing index 3 drops c1.
            if (preIsCategory && nextIsCategory) {
                datas.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
            }

            // When index 2 holds no link, this link is the only checked one, so item 0 rebinds to
            // hide its empty frame.
            if (getData(2) == null || getData(2) instanceof CategoryBean) {
                notifyItemChanged(0);
            }
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType) {
            case TYPE_LINK:
            default:
                holder = new GridItemHolder(parent);
                break;
            case TYPE_CATEGORY:
                holder = new ServiceCategoryHolder(parent);
                break;
            case TYPE_USEFUL:
                holder = new UsefulHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Returning false refuses the move unless the target is a checked link, which keeps drags
     * inside the checked block. Adjacent swaps shift the items in between by one place. For
     * example, moving index 1 to 3 turns [a, b, c] into [b, c, a].
     */
    @Override
    public boolean onMove(int fromPosition, int toPosition) {
        Object toData = datas.get(toPosition);
        if (!(toData instanceof WebLinkBean) || !((WebLinkBean) toData).checked) {
            return false;
        }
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
        return true;
    }

    @Override
    public void onSwiped(int adapterPosition) {

    }

    /**
     * One link cell: icon loaded through Glide with the small options, the name, and a state icon
     * selected from checked.
     */
    static class GridItemHolder extends BaseRecyclerViewHolder<WebLinkBean> implements com.obribex.adapter.e.a {

        ImageView stateView;
        ImageView iconView;
        TextView nameView;

        public GridItemHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.service_manager_item_service_grid);
            stateView = itemView.findViewById(R.id.iv_state);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindView() {
            if (mData == null) {
                return;
            }
            Glide.with(iconView).load(mData.pic_url).apply(AppGlideOptions.smallOptions()).into(iconView);
            nameView.setText(mData.name);
            // The state icon reflects checked only at bind time, so a change to checked shows only
            // after the item is notified.
            stateView.setSelected(mData.checked);
        }

        @Override
        public void onItemClick(View v, int position) {

        }
    }

    /**
     * Category header row; it is not clickable and shows category_name.
     */
    static class ServiceCategoryHolder extends BaseRecyclerViewHolder<CategoryBean> {
        TextView nameView;

        public ServiceCategoryHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.service_manager_item_service_category);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindView() {
            itemView.setClickable(false);
            nameView.setText(mData.category_name);
        }
    }

    /**
     * A non-static inner class so it can read the adapter's data to look at its neighbour.
     */
    class UsefulHolder extends BaseRecyclerViewHolder<UsefulServiceBean> {

        View emptyView;

        public UsefulHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.service_manager_item_useful_category);
            emptyView = itemView.findViewById(R.id.frame_empty);
        }

        /**
         * True when the next item is a category header, meaning no checked links follow. A
         * negative adapter position, for a holder not placed in the list, gives false.
         */
        private boolean isFollowedByCategory() {
            int position = getAdapterPosition();
            if (position < 0) {
                return false;
            }
            Object target = ServiceManagerAdapter.this.getData(position + 1);
            if (target instanceof CategoryBean) {
                return true;
            }
            return false;
        }

        @Override
        public void bindView() {
            itemView.setClickable(false);
            if (isFollowedByCategory()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
