/*
 * Lets the user pick and reorder the links in the useful-services category for one area. A caller
 * must fill sharedCategories and sharedUsefulCategories before starting the activity. onCreate
 * takes both, clears them, flattens each category and its links into one adapter list, and records
 * the initial useful ids in selectedIds. Taps toggle a link through the adapter, and long presses
 * on checked links start a drag. complete rebuilds the id list from the adapter order. Only when
 * that list changed does it regroup the categories into sharedCategories, save the ids and set
 * RESULT_OK.
 */
package cn.torvavel.news.service.activity;

import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.utils.DefaultItemTouchCallback;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.service.R;
import cn.torvavel.news.service.adapter.ServiceManagerAdapter;
import cn.torvavel.news.service.task.ServiceSelectionSaver;
import cn.torvavel.news.service.model.CategoryBean;
import cn.torvavel.news.service.model.UsefulServiceBean;
import cn.torvavel.news.service.model.WebLinkBean;

import com.obribex.adapter.divider.GridDividerBuilder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.click.OnItemLongClickListener;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:常用服务管理
 */
public class ServiceManagerActivity extends DailyActivity implements View.OnClickListener, OnItemClickListener, OnItemLongClickListener {
    /**
     * Static handoff. onCreate finishes at once if either is null, and nulls both after reading
     * them. complete writes sharedCategories again with the edited grouping.
     */
    public static List<CategoryBean> sharedCategories;
    public static List<CategoryBean> sharedUsefulCategories;
    RecyclerView recyclerView;

    private ServiceManagerAdapter adapter;
    private ItemTouchHelper touchHelper;

    private int areaId;

    private List<CategoryBean> categories, usefulCategories;

    /**
     * Comma-separated link ids such as "3,7,12". It holds the initial useful selection, and
     * complete replaces it with the edited one.
     */
    StringBuilder selectedIds = new StringBuilder();

    /**
     * Saved state wins over the intent extra. Both getInt and getIntExtra yield 0 when the key is
     * absent.
     */
    private void restoreAreaId(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            areaId = savedInstanceState.getInt("service_area_id");
        } else {
            areaId = getIntent().getIntExtra("service_area_id", 0);
        }
    }

    private void complete() {
        // Snapshot of the ids taken before the builder is cleared, so the new order can be
        // compared with it.
        String selectedIds1 = this.selectedIds.toString();
        if (this.selectedIds.length() > 0) {
            this.selectedIds.delete(0, this.selectedIds.length());
        }
        // Collects WebLinkBean ids in adapter order and passes over UsefulServiceBean headers. It
        // stops at the first other item, such as an ordinary category header. So [Useful, link 5,
        // link 2, Category A, link 9] gives "5,2".
        for (Object data : adapter.getData()) {
            if (data instanceof WebLinkBean) {
                if (this.selectedIds.length() != 0) {
                    this.selectedIds.append(',');
                }
                this.selectedIds.append(((WebLinkBean) data).id);
            } else if (!(data instanceof UsefulServiceBean)) {
                break;
            }
        }

        // Same ids in the same order means no save and no result, only finish. A pure reorder
        // counts as a change.
        if (!TextUtils.equals(selectedIds1, this.selectedIds.toString())) {
            List<CategoryBean> categoryBeans = new ArrayList<>();
            for (Object data : adapter.getData()) {
                if (data instanceof CategoryBean) {
                    CategoryBean categoryBean = ((CategoryBean) data);
                    // Each header's list is replaced by a fresh one and refilled with the links
                    // that follow it in the adapter. This mutates the same bean objects, and links
                    // placed before any header are dropped.
                    categoryBean.web_link_list = new ArrayList<>();
                    categoryBeans.add(categoryBean);
                } else if (data instanceof WebLinkBean && categoryBeans.size() > 0) {
                    categoryBeans.get(categoryBeans.size() - 1).web_link_list.add(((WebLinkBean) data));
                }
            }
            sharedCategories = categoryBeans;
            // Saved with a null callback, so the outcome of the save is not observed here.
            new ServiceSelectionSaver(null).exe(areaId, this.selectedIds.toString());
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_complete) {
            complete();
            // Sent after complete, which has already called finish.
            AnalyticsTracker.create("", "", false).build().send();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the handed-off data there is nothing to show, so the activity closes before
        // setting a layout.
        if (sharedCategories == null || sharedUsefulCategories == null) {
            finish();
            return;
        }
        setContentView(R.layout.service_manager_activity);
        StatusBarManager.getInstance().applyTo(this);
        restoreAreaId(savedInstanceState);
        recyclerView = findViewById(R.id.recycler);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);

        // Types 1 and 2 span all 4 columns and every other type takes one cell. The lookup reads
        // adapter, which is assigned further down before setAdapter, so it is set before any
        // layout pass.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                int viewType = adapter.getAbsItemViewType(position);
                if (viewType == 1 || viewType == 2) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView
                .addItemDecoration(
                        new GridDividerBuilder(this)
                                .setSpace(1)
                                .setDrawBorder(true)
                                .setColorRes(R.color.color_f8f8f8)
                                .build());
        categories = sharedCategories;
        sharedCategories = null;
        usefulCategories = sharedUsefulCategories;
        sharedUsefulCategories = null;

        // Each header is followed by its links. Links under a UsefulServiceBean are checked and
        // their ids appended in order; all other links start unchecked.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean categoryBean = categories.get(i);
            list.add(categoryBean);

            if (categoryBean.web_link_list != null) {
                for (WebLinkBean webLinkBean : categoryBean.web_link_list) {
                    if (categoryBean instanceof UsefulServiceBean) {
                        webLinkBean.checked = true;
                        if (selectedIds.length() != 0) {
                            selectedIds.append(',');
                        }
                        selectedIds.append(webLinkBean.id);
                    } else {
                        webLinkBean.checked = false;
                    }
                }
                list.addAll(categoryBean.web_link_list);
            }

            // A useful category with no links gets an empty list, so its web_link_list is never
            // null afterwards.
            if (categoryBean instanceof UsefulServiceBean && categoryBean.web_link_list == null) {
                categoryBean.web_link_list = new ArrayList<>();
            }

        }

        adapter = new ServiceManagerAdapter(list, usefulCategories);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // 添加尾部分割线
        adapter.addFooterView(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.service_manager_footer_divider_layout, recyclerView, false));
        recyclerView.setAdapter(adapter);

        DefaultItemTouchCallback defaultItemTouchCallback = new DefaultItemTouchCallback(adapter);
        touchHelper = new ItemTouchHelper(defaultItemTouchCallback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Rapid repeat taps are ignored.
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        Object data = adapter.getData(position);
        if (data instanceof WebLinkBean) {
            adapter.toggleChecked(((WebLinkBean) data));
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, int position) {
        Object data = adapter.getData(position);
        // Only checked links can be dragged. Returning false leaves the long press unhandled.
        if (!(data instanceof WebLinkBean) || !((WebLinkBean) data).checked) {
            return false;
        }
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(itemView);
        touchHelper.startDrag(vh);
        // A 20 ms vibration marks the start of the drag.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(20);
        return true;
    }

}
