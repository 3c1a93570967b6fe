/*
 * Lets the user pick hobbies from a three-column grid and save them. onCreateTopBar builds the top
 * bar and stores its save button, and initView then attaches the click handler, so the top bar
 * must exist before initView runs. initData loads the list and showHobbies fills the grid. Each
 * tap flips an item's selected flag and recomputes selectedItems. The save button posts the chosen
 * ids, returns their names as the activity result and finishes.
 */
package cn.com.jalvimex.me.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.SelectHobbyAdapter;
import cn.com.jalvimex.me.bean.HobbyItemBean;
import cn.com.jalvimex.me.bean.HobbyResponse;
import cn.com.jalvimex.me.bean.score.ScoreBaseBean;
import cn.com.jalvimex.me.task.HobbyListTask;
import cn.com.jalvimex.me.task.HobbySaveTask;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.obribex.adapter.divider.GridSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HobbyActivity extends DailyActivity implements View.OnClickListener, OnItemClickListener {

    private TextView saveView;
    private RecyclerView recyclerView;
    SelectHobbyAdapter adapter;
    /**
     * Rebuilt from the adapter data by updateSelection, which runs right before each read.
     */
    private List<HobbyItemBean> selectedItems = new ArrayList<>();


    private void showHobbies(HobbyResponse hobbyResponse) {
        // A null list becomes an empty one, so the adapter gets a list and the empty page can
        // show.
        if (hobbyResponse.getList() == null) hobbyResponse.setList(new ArrayList<HobbyItemBean>());
        // The first response sets up the grid, spacing, adapter, empty page and item clicks; later
        // responses only swap the data.
        if (adapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
            recyclerView.addItemDecoration(new GridSpaceDivider(10f, 0, false, false));
            adapter = new SelectHobbyAdapter(hobbyResponse.getList());
            recyclerView.setAdapter(adapter);
            adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_biz_ic_empty_content).withContent("暂无内容")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.setData(hobbyResponse.getList());
            adapter.notifyDataSetChanged();
        }
    }


    private void updateSelection() {
        selectedItems.clear();
        for (HobbyItemBean itemBean : adapter.getData()) {
            if (itemBean.isSelected()) {
                selectedItems.add(itemBean);
            }
        }
        // Save is enabled only while at least one hobby is selected.
        saveView.setEnabled(selectedItems != null && selectedItems.size() > 0);
    }

    private void setHobbyResult(String text) {
        Intent intent = new Intent();
        intent.putExtra("save_hobby_result", text);
        setResult(RESULT_OK, intent);
    }

    private void initData() {
        // Requests the list with the argument "1"; the request is tagged with this activity, and
        // the loading view from replaceLoad is bound to the recycler.
        new HobbyListTask(new AbsProCallback<HobbyResponse>() {
            @Override
            public void onSuccess(HobbyResponse hobbyResponse) {
                showHobbies(hobbyResponse);
            }

            @Override
            public void onError(String s, int i) {
                super.onError(s, i);
            }
        }).bindLoadViewHolder(replaceLoad(recyclerView)).setTag(this).exe("1");
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        // saveView comes from onCreateTopBar; if the top bar had not been created yet, this line
        // would fail.
        saveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        if (v.getId() == R.id.tv_menu) {
            // Nothing is saved when the list is missing or empty.
            if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            final List<String> ids = new ArrayList<>();
            final List<String> names = new ArrayList<>();
            // Recomputes the selection from the adapter so the ids and names match what is shown.
            updateSelection();
            for (HobbyItemBean bean : selectedItems) {
                ids.add(bean.getId() + "");
                names.add(bean.getContent());
            }
            // Ids are joined with commas, so selected ids 3 and 7 are sent as "3,7"; no selection
            // gives an empty string.
            final String idsString = ids.isEmpty() ? "" : TextUtils.join(",", ids);
            final String namesString = names.isEmpty() ? "" : TextUtils.join(",", names);

            new HobbySaveTask(new AbsProCallback<ScoreBaseBean>() {
                @Override
                public void onSuccess(ScoreBaseBean scoreBaseBean) {
                    // Show at most three names, followed by "等" when there are more
                    if (!names.isEmpty() && names.size() > 3) {
                        // Example: with names A, B, C, D the result text is "A,B,C 等"; with A, B
                        // it is namesString, "A,B".
                        String migrateName = TextUtils.join(",", names.subList(0, 3));
                        setHobbyResult(migrateName + " 等");
                    } else {
                        setHobbyResult(namesString);
                    }
                    finish();
                }

                @Override
                public void onError(String s, int i) {
                    // On failure the server message is shown and the screen closes without setting
                    // a result.
                    ZBToast.showShort(getBaseContext(), s);
                    finish();
                }

            }).setTag(this).exe("1", idsString);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hobby);
        StatusBarManager.getInstance().apply(this);
        initView();
        initData();
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        View topBar = BIZTopBarFactory.createTextWithSaveWhiteTopBar(container, this, DisplayUtils.getString(R.string.me_hobby_title), "保存").getView();
        saveView = topBar.findViewById(R.id.tv_menu);
        return topBar;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Flips the tapped item's flag, redraws just that cell, then refreshes selectedItems and
        // the save button.
        boolean isSelect = adapter.getData(position).isSelected();
        adapter.getData(position).setSelected(!isSelect);
        adapter.notifyItemChanged(position);
        updateSelection();
    }
}
