package cn.com.jalvimex.me.activity.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.TopBarViewHolder;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.score.MedalAdapter;
import cn.com.jalvimex.me.bean.score.MedalResponse;
import cn.com.jalvimex.me.bean.score.MedalSaveResponse;
import cn.com.jalvimex.me.widget.MedalTopBarViewHolder;
import cn.torvavel.android.statusbar.StatusBarManager;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * Shows the medal list in a grid and saves the chosen medal to the server before marking it
 * selected locally.
 */
public class ScoreMedalActivity extends DailyActivity implements MedalAdapter.OnMedalSelectListener {

    private RecyclerView recyclerView;
    private MedalAdapter adapter;

    private void showMedals(MedalResponse medalResponse) {
        // Runs on every successful load, so each load replaces the layout manager and the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MedalAdapter(recyclerView, medalResponse.getMedal_list());
        recyclerView.setAdapter(adapter);
    }

    private void loadMedals() {
        new APIGetTask<MedalResponse>(new APICallBack<MedalResponse>() {
            @Override
            public void onSuccess(MedalResponse medalResponse) {
                showMedals(medalResponse);
            }
        }) {

            @Override
            public String getApi() {
                return "/api/account/medal_list";
            }

            @Override
            public void onSetupParams(Object... o) {

            }
        }.setTag(this).bindLoadViewHolder(replaceLoad(recyclerView)).exe();
    }

    @Override
    public void onMedalSelected(final MedalResponse.MedalListBean medal) {
        // Both callbacks below dismiss this dialog, so it never stays open after the request ends.
        LoadingDialogUtils.newInstance().showLoading(this);
        new APIPostTask<MedalSaveResponse>(new APICallBack<MedalSaveResponse>() {
            @Override
            public void onSuccess(MedalSaveResponse medalSaveResponse) {
                // Only one medal is expected to be selected, so the loop stops at the first one it
                // clears.
                for (MedalResponse.MedalListBean listBean : adapter.getData()) {
                    if (listBean.isSelected()) {
                        listBean.setSelected(false);
                        break;
                    }
                }
                // Local selection changes only after the server accepts the save; on error the old
                // selection stays.
                medal.setSelected(true);
                // Keeps the account's achievement name in step with the saved medal.
                UserBiz.get().getAccount().setAchievement_name(medal.getName());
                Intent intent = new Intent();
                // The caller reads the saved medal name from "save_medal_result".
                intent.putExtra("save_medal_result", medal.getName());
                setResult(RESULT_OK, intent);
                adapter.notifyDataSetChanged();
                LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "保存成功");
            }

            @Override
            public void onError(String s, int i) {
                super.onError(s, i);
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
            }
        }) {
            @Override
            public void onSetupParams(Object... o) {
                // o[0] is the medal id passed to exe() below.
                put("id", o[0]);
            }

            @Override
            public String getApi() {
                return "/api/account/medal_save";
            }
        }.setTag(this).exe(medal.getId());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_medal);
        recyclerView = findViewById(R.id.recycler);
        StatusBarManager.getInstance().apply(this);
        loadMedals();
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        TopBarViewHolder holder = new MedalTopBarViewHolder(container, this);
        holder.findViewById(R.id.iv_top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so back is handled once.
                if (ClickUtils.isFastClick()) return;
                onBackPressed();
            }
        });
        return holder.getView();
    }
}
