/*
 * Lets a new user pick interests from a server-loaded grid of three columns. Tapping a cell flips
 * its selected flag, and refreshSelection rebuilds selectedHobbies and the enter button from the
 * flags. Three or more picks enable enter, which sends the ids and goes to the main screen on
 * success. Skip marks the choice as done and goes straight to main, and a failed or empty load
 * does the same.
 */
package zjol.com.cn.launcher;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.launcher.adapter.SelectHobbyAdapter;
import zjol.com.cn.launcher.bean.HobbyItemBean;
import zjol.com.cn.launcher.bean.HobbyResponse;
import zjol.com.cn.launcher.task.LoadHobbyApi;
import cn.com.jalvimex.biz.core.network.task.user.ReadPreferSaveTask;

public class HobbySelectActivity
        extends DailyActivity
        implements View.OnClickListener {

    TextView enterButton;

    TextView skipButton;

    FrameLayout enterContainer;

    RecyclerView hobbyList;

    View hobbyListTopMask;

    View hobbyMask;

    private SelectHobbyAdapter hobbyAdapter;

    /**
     * The same list instance is given to the adapter, so it is changed in place with clear and
     * addAll, never reassigned.
     */
    private List<HobbyItemBean> hobbyItems = new ArrayList<>();

    /**
     * Derived state, rebuilt from the item flags on every refreshSelection; submitHobbies reads
     * it.
     */
    private List<HobbyItemBean> selectedHobbies = new ArrayList<>();

    // <editor-fold defaultstate="collapsed" desc="Link It with Layout">
    private void initView() {

        enterButton = ((TextView) findViewById(R.id.module_launcher_enter_app));
        skipButton = ((TextView) findViewById(R.id.module_launcher_tv_hobby_skip));
        enterContainer = (FrameLayout) findViewById(R.id.module_launcher_fl_enter_app);
        hobbyList = (RecyclerView) findViewById(R.id.module_launcher_rv_select_hobby);
        hobbyListTopMask = findViewById(R.id.module_launcher_view_hobby_mask);
        hobbyMask = findViewById(R.id.module_launcher_view_mask);

        skipButton.setOnClickListener(this);
        enterContainer.setOnClickListener(this);

        hobbyList.setLayoutManager(new GridLayoutManager(this, 3));
        hobbyList.addItemDecoration(new GridSpaceDivider(14, 0, false, false));
        hobbyAdapter = new SelectHobbyAdapter(hobbyItems);
        hobbyList.setAdapter(hobbyAdapter);

        hobbyAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Flips the flag on the shared item, redraws only that cell, then recomputes the
                // selection and the button.
                HobbyItemBean hobbyItem = hobbyItems.get(position);
                hobbyItem.setSelected(!hobbyItem.isSelected());
                hobbyAdapter.notifyItemChanged(position);

                refreshSelection();
            }

        });

        hobbyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is false at the bottom of the list, so both masks hide
                // there and show again once more content lies below. This only runs on scroll
                // events.
                if (!hobbyList.canScrollVertically(1)) {
                    hobbyListTopMask.setVisibility(View.GONE);
                    hobbyMask.setVisibility(View.GONE);
                } else {
                    hobbyListTopMask.setVisibility(View.VISIBLE);
                    hobbyMask.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    // </editor-fold>

    public void refreshSelection() {
        selectedHobbies.clear();
        for (HobbyItemBean hobbyItem : hobbyItems) {
            if (hobbyItem.isSelected()) {
                selectedHobbies.add(hobbyItem);
            }
        }

        if (selectedHobbies.size() > 2) {
            enterContainer.setEnabled(true);
            enterButton.setText(getString(R.string.module_launcher_enter_app));

            Drawable entryDrawable = getResources().getDrawable(R.mipmap.module_launcher_ic_next);
            entryDrawable.setBounds(0, 0, entryDrawable.getMinimumWidth(), entryDrawable.getMinimumHeight());
            enterButton.setCompoundDrawablePadding(AppUtils.dp2px(6));
            enterButton.setCompoundDrawables(null, null, entryDrawable, null);
        } else {
            enterContainer.setEnabled(false);
            if (selectedHobbies.size() == 0) {
                enterButton.setText(getString(R.string.module_launcher_unselect_interest));
            } else {
                enterButton.setText(String.format(getString(R.string.module_launcher_select_interest), selectedHobbies.size()));
            }
            enterButton.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.module_launcher_tv_hobby_skip) {
            // Marks hobby selection as done even though nothing is submitted.
            SettingManager.getInstance().setHobbySelected(true);
            jumpToMain();
        } else if (id == R.id.module_launcher_fl_enter_app) {
            submitHobbies();
        }
    }

    /**
     * Passes this activity's intent extras on to the main route, uses no enter animation and a
     * fade-out exit, and finishes so this screen leaves the back stack.
     */
    private void jumpToMain() {
        Nav.with(getBaseContext())
                .setExtras(getIntent().getExtras())
                .toPath("/launcher/main");
        overridePendingTransition(0, R.anim.alpha_out);
        finish();
    }

    // <editor-fold defaultstate="collapsed" desc="Lifecycle">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity_hobby);
        initView();
        StatusBarManager.getInstance().apply(this);

        // The button starts disabled with the zero-pick label while the list loads.
        enterContainer.setEnabled(false);
        refreshSelection();

        loadHobbies();
    }

    // </editor-fold>

    private void loadHobbies() {
        new LoadHobbyApi(new APIExpandCallBack<HobbyResponse>() {
            @Override
            public void onSuccess(HobbyResponse response) {
                onHobbiesLoaded(response);
            }

            @Override
            public void onError(String error, int responseCode) {
                // After the default error handling, a failed load goes straight on to main.
                super.onError(error, responseCode);
                jumpToMain();
            }
        }).bindLoadViewHolder(replaceLoad(hobbyList)).exe();
    }

    private void onHobbiesLoaded(HobbyResponse response) {
        // A null or empty list skips this screen entirely.
        if (response.getList() == null || response.getList().size() == 0) {
            jumpToMain();
        } else {
            for (HobbyItemBean item : response.getList()) {
                // Every item starts unselected, whatever the server sent.
                item.setSelected(false);
            }
            hobbyItems.clear();
            hobbyItems.addAll(response.getList());
            hobbyAdapter.notifyDataSetChanged();
        }
    }

    private void submitHobbies() {
        ArrayList<Integer> idList = new ArrayList<>();
        for (HobbyItemBean item : selectedHobbies) {
            idList.add(item.getId());
        }
        // Normally not empty, because enter is enabled only at three or more picks.
        if (idList.isEmpty()) return;

        // Ids [3,7,12] become "3,7,12" here and "3;7;12" in the analytics object id.
        String ids = TextUtils.join(",", idList);
        new ReadPreferSaveTask(new APIExpandCallBack<Void>() {
            @Override
            public void onError(String error, int responseCode) {
                super.onError(error, responseCode);
                ZBToast.showShort(getBaseContext(), "");
            }

            @Override
            public void onSuccess(Void response) {
                // Only success records the choice and leaves; on error the user stays on this
                // screen.
                SettingManager.getInstance().setHobbySelected(true);
                ZBToast.showShort(getBaseContext(), "");
                jumpToMain();
            }
        }).exe(ids);

        // Sent right after the save request starts, whatever its outcome.
        AnalyticsTracker.create("", "", false)
                .setEventName("\u70b9\u51fb\u786e\u5b9a\u5b8c\u6210\u504f\u597d\u9009\u62e9")
                .setPageType("")
                .setObjectId(TextUtils.join(";", idList))
                .build()
                .send();
    }

}
