/*
 * Shows the account's content-migration entries in a vertical list and lets the user submit a
 * migration for eligible ones. onCreate starts AccountMigrateListTask, whose success passes the
 * list to showMigrateList; that method stores it in migrateList and builds or refreshes the
 * adapter. A tap on an entry with status 0 or -1 opens AccountMigrateSubmitDialog. The status the
 * dialog reports is then written back into that entry, and its row is redrawn.
 */
package cn.com.jalvimex.me.activity.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.AccountMigrateAdapter;
import cn.com.jalvimex.me.bean.AccountMigrateBean;
import cn.com.jalvimex.me.task.AccountMigrateListTask;
import cn.com.jalvimex.me.widget.dialog.AccountMigrateSubmitDialog;
import cn.torvavel.android.statusbar.StatusBarManager;

import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class AccountMigrateListActivity extends DailyActivity implements OnItemClickListener {
    private AccountMigrateAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The list last shown; onItemClick maps the tapped position into it.
     */
    private List<AccountMigrateBean.ArticleMigrate> migrateList;

    private void showMigrateList(List<AccountMigrateBean.ArticleMigrate> migrateList1) {
        // A null or empty result leaves the current list and adapter untouched, so no empty state
        // is set here.
        if (migrateList1 == null || migrateList1.size() == 0) return;
        migrateList = migrateList1;
        // The adapter and vertical layout manager are built on the first non-empty result only;
        // later results just trigger a full refresh.
        if (adapter == null) {
            adapter = new AccountMigrateAdapter(migrateList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(this);
    }

    private void loadMigrateList() {
        new AccountMigrateListTask(new AbsCallback<AccountMigrateBean>() {
            @Override
            public void onSuccess(AccountMigrateBean accountMigrateBean) {
                if (accountMigrateBean == null) return;
                showMigrateList(accountMigrateBean.getMigrate_list());
            }
        }).setTag(this)
                .bindLoadViewHolder(new LoadViewHolder(recyclerView))
                .exe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_migrate_list);
        StatusBarManager.getInstance().apply(this);
        recyclerView = findViewById(R.id.module_me_account_migrate_list);
        loadMigrateList();
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        return BIZTopBarFactory.createDefaultWhite(container, this, DisplayUtils.getString(R.string.me_content_migrate)).getView();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) return;
        final AccountMigrateBean.ArticleMigrate migrate = migrateList.get(position);
        // Eligibility example: status 0 or -1 continues to the dialog, while any other value, such
        // as 1, returns with nothing shown.
        if (migrate.getStatus() != 0&&migrate.getStatus()!=-1) return;

        // The dialog is added through the support fragment manager, which needs the view's context
        // to be a FragmentActivity; otherwise the tap does nothing.
        if (view.getContext() instanceof FragmentActivity) {
            final AccountMigrateSubmitDialog accountMigrateSubmitDialog = AccountMigrateSubmitDialog.newInstance(migrate);
            accountMigrateSubmitDialog.setResultListener(new AccountMigrateSubmitDialog.ResultListener() {
                @Override
                public void onResult(int status) {
                    // Stores the returned status on the same entry object and redraws only that
                    // row, so an entry whose new status is outside 0 and -1 stops responding to
                    // taps.
                    accountMigrateSubmitDialog.dismiss();
                    migrate.setStatus(status);
                    adapter.notifyItemChanged(position);
                }
            });
            ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction().add(accountMigrateSubmitDialog, AccountMigrateSubmitDialog.class.getSimpleName()).commitAllowingStateLoss();
        }
    }
}
