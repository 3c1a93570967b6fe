/*
 * Shows at most one overlay row. Overlays are kept in a SparseArray keyed by int, and the value at
 * index 0 is the adapter's only item. addOverlay, removeOverlay and removeItemAt each rebuild the
 * list through syncDataFromOverlays. This adapter creates a holder only for PreloadApkBean items.
 * That holder removes its own overlay when clicked, then either installs the APK or records the
 * version to ignore.
 */
package zjol.com.cn.news.home.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrovel.core.prefs.PreferenceHelper;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;
import cn.com.jalvimex.biz.core.update.UpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.news.R;
import zjol.com.cn.news.home.bean.PreloadApkBean;

public class HomeOverlayAdapter extends BaseRecyclerAdapter {
    private static final int TYPE_NEW_VERSION = 1;
    private static final int TYPE_PLAIN = 2;
    /**
     * SparseArray keeps keys in ascending order, so the smallest key is shown. With keys 5 and 2,
     * the overlay stored under 2 is displayed.
     */
    private SparseArray<Object> overlays = new SparseArray<>();
    public HomeOverlayAdapter(int key, Object overlay) {
        // The adapter starts with null data; addOverlay fills it.
        super(null);
        addOverlay(key, overlay);
    }

    private void removeItemAt(int position) {
        // Out-of-range positions return early, for example -1 when a holder is no longer attached.
        if (this.datas == null || position < 0 || position >= this.datas.size()) {
            return;
        }
        Object overlay = this.datas.get(position);
        // SparseArray.indexOfValue compares by reference, so this finds the exact object that is
        // shown.
        int index = overlays.indexOfValue(overlay);
        int key = overlays.keyAt(index);
        overlays.remove(key);
        syncDataFromOverlays();
        notifyDataSetChanged();
    }

    // Only the first overlay is shown at a time
    private void syncDataFromOverlays() {
        List<Object> data;
        if (overlays.size() > 0) {
            data = new ArrayList<>();
            data.add(overlays.valueAt(0));
        } else {
            // An empty map sets null data, not an empty list.
            data = null;
        }
        setData(data);
    }

    public void addOverlay(int key, Object obj) {
        overlays.put(key, obj);
        syncDataFromOverlays();
    }

    @Override
    public int getAbsItemViewType(int position) {
        if (getData(position) instanceof PreloadApkBean) {
            return TYPE_NEW_VERSION;
        }
        return super.getAbsItemViewType(position);
    }

    public void removeOverlay(int key) {
        Object overlay = overlays.get(key);
        overlays.remove(key);
        // The list is rebuilt only when the removed overlay is the one on screen; removing a
        // hidden overlay just drops it from the map.
        if (datas != null && datas.contains(overlay)) {
            syncDataFromOverlays();
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NEW_VERSION) {
            return new NewVersionViewHolder(parent, this);
        }
        return null;
    }

    static class NewVersionViewHolder extends BaseRecyclerViewHolder<PreloadApkBean> implements View.OnClickListener {
        private HomeOverlayAdapter adapter;
        @BindView(R.id.tv_text) TextView mTvText;

        public NewVersionViewHolder(@NonNull ViewGroup parent, HomeOverlayAdapter adapter) {
            super(parent, R.layout.module_news_item_home_overlay);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            // A click on the whole row also goes to onClick, in addition to the close button bound
            // with @OnClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindView() {
            mTvText.setText(mData.getText());
        }

        @OnClick(R.id.iv_close)
        @Override
        public void onClick(View v) {
            // The overlay is removed first. A row click then installs the APK at the bean's path,
            // if a path is set. A close click stores the bean's version under
            // ignore_new_version_code.
            adapter.removeItemAt(getAdapterPosition());
            if (v == itemView) {
                if (mData != null && !TextUtils.isEmpty(mData.getPath())) {
                    // 点击条目，安装新版本
                    UpdateManager.installApk(v.getContext(), mData.getPath());
                }
            } else if (v.getId() == R.id.iv_close) {
                // 点击关闭按钮
                PreferenceHelper.getInstance().put("ignore_new_version_code", mData.getVersion()).commit();
            }
        }
    }
}
