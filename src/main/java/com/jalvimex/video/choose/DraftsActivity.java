/*
 * Lists saved video drafts in a three-column grid and lets the user open one in the editor or
 * delete several. Drafts are read from DraftStore on an IO thread and handed to showDrafts on the
 * main thread, which builds a DraftsAdapter with this activity as its listener. In normal mode a
 * tap opens that draft in the editor and closes this screen. After the manage button switches the
 * adapter to edit mode, selection changes enable the delete button, and a confirming TipsDialog
 * removes the chosen drafts.
 */
package com.jalvimex.video.choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.jalvimex.video.base.DraftStore;
import com.jalvimex.video.base.utils.DensityUtils;
import com.jalvimex.video.base.widget.dialog.TipsDialog;
import com.jalvimex.video.bean.StoreBean;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseActivity implements View.OnClickListener, DraftsAdapter.OnDraftActionListener {

    ImageView backButton;
    RecyclerView recyclerView;
    TextView manageButton;
    TextView hintView;
    TextView cancelButton;
    TextView deleteButton;

    private DraftsAdapter adapter;
    /**
     * Kept so onDestroy can cancel the load.
     */
    private Disposable loadDisposable;
    /**
     * Built on the first delete tap and reused afterwards.
     */
    private TipsDialog deleteDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarManager.getInstance().apply(this);
        setContentView(R.layout.svideo_activity_drafts);
        backButton = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycler);
        manageButton = findViewById(R.id.tv_manage);
        hintView = findViewById(R.id.tv_hint);
        cancelButton = findViewById(R.id.tv_cancel);
        deleteButton = findViewById(R.id.tv_delete);

        backButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Runs after the views are bound, since showDrafts writes to recyclerView and hintView.
        loadDrafts();
    }

    private void deleteSelectedDrafts() {
        // Snapshot taken first, because removeSelected clears the adapter's selectedItems list.
        final ArrayList<StoreBean> selections = new ArrayList<>(adapter.selectedItems);
        final DraftDeleter service = new DraftDeleter();
        service.delete(selections);
        adapter.removeSelected();
        // The hint hides once the last draft is gone, and delete is disabled because no selection
        // remains.
        hintView.setVisibility(adapter.getDataSize() == 0 ? View.GONE : View.VISIBLE);
        deleteButton.setEnabled(false);
        Intent intent = new Intent("");
        LocalBroadcastManager.getInstance(DraftsActivity.this).sendBroadcast(intent);
    }

    private void loadDrafts() {
        // getDrafts runs on an IO thread, and the result or error comes back on the main thread.
        loadDisposable = Observable.create(new ObservableOnSubscribe<List<StoreBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<StoreBean>> emitter) {
                emitter.onNext(DraftStore.getDrafts());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<StoreBean>>() {
                    @Override
                    public void accept(List<StoreBean> beans) {
                        showDrafts(beans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed load shows an empty list, so the screen still gets an adapter
                        // and its empty view.
                        showDrafts(new ArrayList<StoreBean>());
                    }
                });
    }

    /**
     * Returns before building anything when PermissionChecker.check fails. Each call replaces the
     * adapter, so a new list starts in normal mode with nothing selected.
     */
    protected void showDrafts(List<StoreBean> drafts) {
        if (PermissionChecker.check(this) == false)
            return;
        adapter = new DraftsAdapter(drafts, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AnalyticsTracker.create("", "", false).build().send();
            }
        });
        adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_biz_ic_empty_content).withContent("")).itemView);
        recyclerView.setAdapter(adapter);
        // With no drafts, both the hint and the manage button are hidden, so edit mode cannot be
        // entered from an empty list.
        DensityUtils.setVisibility(drafts.isEmpty() ? View.GONE : View.VISIBLE, hintView, manageButton);
    }


    /**
     * The adapter passes null when a tap deselected the draft, and fast repeated taps are ignored.
     * Otherwise the draft goes to the editor route as a serializable extra and this screen closes.
     */
    @Override
    public void onDraftSelected(StoreBean bean) {
        if (bean != null && !ClickUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("", bean);
            Nav.with(this)
                    .setExtras(bundle)
                    .toPath(getString(R.string.router_path_video_editor));
            AnalyticsTracker.create("", "", false).build().send();
            finish();
        }
    }

    @Override
    public void finish() {
        // Every finish plays the exit animation, including the one after opening the editor and
        // the one from a back press.
        super.finish();
        overridePendingTransition(0, R.anim.shoose_media_activity_exit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsTracker.create("", "", false).build().send();
    }

    @Override
    public void onClick(View view) {
        // Manage and cancel swap the back and manage buttons for cancel and delete. setEditMode
        // also clears the selection whenever the mode actually changes.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_manage) {
            // manage mode
            adapter.setEditMode(true);
            backButton.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            AnalyticsTracker.create("", "", false).build().send();
        } else if (view.getId() == R.id.tv_cancel) {
            // select mode
            adapter.setEditMode(false);
            backButton.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_delete) {
            // The left button has no listener, so it only dismisses. The right one deletes, and
            // TipsDialog then dismisses itself after the callback.
            if(deleteDialog ==null){
                deleteDialog =   new TipsDialog(this)
                        .setTips("")
                        .setLeftButton(new TipsDialog.ButtonConfig().setText(""))
                        .setRightButton(new TipsDialog.ButtonConfig().setText("").setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteSelectedDrafts();
                            }
                        }));
            }
            deleteDialog.show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending result from reaching showDrafts after the activity is
        // destroyed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onSelectionChanged(List<StoreBean> items) {
        deleteButton.setEnabled(items != null && !items.isEmpty());
    }
}
