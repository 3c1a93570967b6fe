/*
 * A grid of reading preferences that are fetched from the network and toggled by tapping.
 * initReadPrefer stores the listener and starts the request. A non-empty response reaches
 * bindData, which records the items that arrive selected, reports them through onInit, and sets up
 * a four-column grid. Each click flips an item's flag and reports the new selection through
 * onChange. The selection lives both in the beans' own flags and in mSelectedPrefers, and the two
 * getters turn ids into comma-separated strings.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.OnSelectChangeListener;
import cn.com.jalvimex.biz.core.model.user.ReadPreferListBean;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.network.task.user.ReadPreferListTask;
import cn.com.jalvimex.biz.core.ui.adapter.ReadPreferListAdapter;

import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ReadPreferLayout extends RecyclerView {

    //记录初始状态选中preferIds
    private List<Integer> mInitSelectedPreferIds = new ArrayList<>();
    //记录选中preferItem
    private List<ReadPreferListBean.ReadPreferBean> mSelectedPrefers = new ArrayList<>();
    private OnSelectChangeListener mListener;
    private ReadPreferListAdapter mAdapter;

    public ReadPreferLayout(@NonNull Context context) {
        super(context);
    }

    public ReadPreferLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadPreferLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener must already be stored when this runs, because onInit fires here, before the
     * adapter is attached.
     */
    private void bindData(final List<ReadPreferListBean.ReadPreferBean> list) {
        for (ReadPreferListBean.ReadPreferBean readPreferBean : list) {
            if (readPreferBean.isSelected()) {
                mInitSelectedPreferIds.add(readPreferBean.getId());
                mSelectedPrefers.add(readPreferBean);
            }
        }
        if (mListener != null) {
            mListener.onInit(getInitSelectedPreferIds());
        }
        mAdapter = new ReadPreferListAdapter(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        addItemDecoration(new GridSpaceDivider(20.0F));
        setLayoutManager(gridLayoutManager);
        setAdapter(mAdapter);
        // The lambda indexes the same list the adapter was built from, so the click position maps
        // straight to the bean shown in that cell.
        mAdapter.setOnItemClickListener((v, p) -> {
            // Rapid repeated taps are dropped, so a quick double tap does not select an item and
            // then unselect it.
            if (ClickUtils.isDoubleClick()) {
                return;
            }
            ReadPreferListBean.ReadPreferBean readPreferBean = list.get(p);
            // The bean is changed in place and only its cell is rebound, so the grid and
            // mSelectedPrefers stay in step with the flag.
            readPreferBean.setSelected(!readPreferBean.isSelected());
            mAdapter.notifyItemChanged(p);
            //记录选中取消选中点击
            if (readPreferBean.isSelected()) {
                // The contains check stops the same bean from being added twice.
                if (!mSelectedPrefers.contains(readPreferBean))
                    mSelectedPrefers.add(readPreferBean);
            } else {
                mSelectedPrefers.remove(readPreferBean);
            }
            //回调其余页面状态
            if (mListener != null) {
                // onChange always receives the whole current selection, not just the item that was
                // toggled.
                mListener.onChange(getSelectedPreferIds());
            }
        });
    }

    /**
     * 获取初始选中传参格式
     */
    public String getInitSelectedPreferIds() {
        // Ids join in the order they were recorded; for example, initial ids 3 and 7 give "3,7".
        return StringUtil.join(mInitSelectedPreferIds, ",");
    }

    /**
     * 获取当前选中传参格式
     */
    public String getSelectedPreferIds() {
        if (mSelectedPrefers.size() == 0) {
            return "";
        }
        List<Integer> readPrefers = new ArrayList<>();
        // The order follows mSelectedPrefers: server-selected items first, then taps in click
        // order. For example, tapping id 7 and then id 3 adds "7,3" after any initial ids.
        for (ReadPreferListBean.ReadPreferBean readPreferBean : mSelectedPrefers) {
            readPrefers.add(readPreferBean.getId());
        }
        return StringUtil.join(readPrefers, ",");
    }

    public void initReadPrefer(OnSelectChangeListener listener) {
        mListener = listener;
        new ReadPreferListTask(new AbsCallback<ReadPreferListBean>() {
            @Override
            public void onSuccess(ReadPreferListBean response) {
                // A null or empty response leaves the grid without an adapter and never calls
                // onInit.
                if (response == null || response.getList() == null || response.getList().size() == 0) {
                    return;
                }
                bindData(response.getList());
            }

        }).bindLoadViewHolder(new LoadViewHolder(ReadPreferLayout.this)).setTag(this).exe();
    }


}
