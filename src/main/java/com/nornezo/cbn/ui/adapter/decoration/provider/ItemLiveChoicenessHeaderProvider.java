/*
 * Drives a header block that has an inline live player and a horizontal strip of entries from the
 * item's manual list, with the first entry's signed play URL as the initial stream. The provider
 * observes a Lifecycle, either passed to the constructor or taken from the view tree of the parent
 * RecyclerView. It stops the player on pause or destroy and prepares the current URL on resume.
 * The player is configured once and kept in a field, while the strip adapter is rebuilt on every
 * bind. mUrl is the state that the player, the strip clicks and the lifecycle callback share.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.nornezo.cbn.base.auth.Auth;
import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.TvChoicenessTvAdapter;
import com.nornezo.cbn.ui.adapter.decoration.SpacesItemDecoration;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cbn.video.WasuSimpleLivePlayer;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class ItemLiveChoicenessHeaderProvider extends BaseItemProviderLayout<ProviderMultiEntity> implements LifecycleEventObserver {
    /**
     * The Lifecycle this provider follows; it stays null until convert looks one up when the
     * constructor was given none.
     */
    Lifecycle mLifecycle;
    RecyclerView rvTvList;

    /**
     * Signed play URL of the currently selected entry, replayed by onStateChanged on ON_RESUME.
     */
    public String mUrl;
    /**
     * Bound from the first holder that reaches convert with a non-empty list, then reused on later
     * binds.
     */
    WasuSimpleLivePlayer mPlayer;
    TvChoicenessTvAdapter mTvStationAdapter;

    public ItemLiveChoicenessHeaderProvider(Lifecycle lifecycle, ProLayoutEntity layoutEntity) {
        super(layoutEntity);
        this.mLifecycle = lifecycle;
    }


    @Override
    public int getItemViewType() {
        return ProviderType.ItemLiveChoicenessHeaderProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_choiceness_header;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        // Returning here before the player is bound leaves mPlayer null, which turns
        // onStateChanged into a no-op.
        if (item.getManualList().size() == 0) {
            return;
        }
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        } else {
            // The fallback finds the LifecycleOwner on the root view of the parent RecyclerView;
            // both requireNonNull calls throw if the provider is detached or no owner is set on
            // that view tree.
            BaseQuickAdapter adapter = (BaseQuickAdapter) getAdapter();
            Objects.requireNonNull(adapter);
            LifecycleOwner owner = ViewTreeLifecycleOwner.get(adapter.getRecyclerView().getRootView());
            Objects.requireNonNull(owner);
            mLifecycle = owner.getLifecycle();
            mLifecycle.addObserver(this);
        }
        // Only the first bind sets up the player and its initial URL, so later binds keep
        // whichever entry was last chosen.
        if (mPlayer == null) {
            mPlayer = helper.getView(R.id.player);
            mPlayer.setGestureChangeLightEnable(false);
            mPlayer.setGestureChangeVolumeEnable(false);
            mPlayer.setGestureChangePositionEnable(false);
            mUrl = Auth.signPlayUrl(item.getManualList().get(0).getPlayUrl());
            // Reads mTvStationAdapter at click time, so it uses the strip adapter from the latest
            // bind.
            mPlayer.setSingleClickListener(() -> {
                ManualEntity entity = mTvStationAdapter.getSelectedItem();
                RouterActivityPath.navigationTypeStatisitics(getContext(), entity);
                BaseProviderMultiAdapter<ProviderMultiEntity> providerAdapter = getAdapter();
                Objects.requireNonNull(providerAdapter);
                BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) providerAdapter);
            });
        }
        // Playback starts at bind time only while the lifecycle is RESUMED; otherwise the
        // ON_RESUME callback starts it.
        if (mPlayer.isRightUrl(item.getManualList().get(0).getPlayUrl()) && mLifecycle.getCurrentState().equals(Lifecycle.State.RESUMED)) {
            mPlayer.preparingVideo(mUrl);
        }

        rvTvList = helper.getView(R.id.rv_choiceness_tv_list);
        SimpleItemAnimator animator = (SimpleItemAnimator) rvTvList.getItemAnimator();
        // Turning off change animations stops selection updates from cross-fading the items.
        animator.setSupportsChangeAnimations(false);
        mTvStationAdapter = new TvChoicenessTvAdapter(item.getManualList());
        mTvStationAdapter.setHasStableIds(true);
        rvTvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        if (rvTvList.getItemDecorationCount() == 0) {
            rvTvList.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(getContext(), 8.0F), ConvertUtils.dp2px(getContext(), 20.0F)));
        }
        rvTvList.setAdapter(mTvStationAdapter);

        mTvStationAdapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ManualEntity entity = (ManualEntity) adapter.getItem(position);
                // Tapping a different entry selects it, signs its play URL into mUrl and prepares
                // it when isRightUrl accepts it; tapping the already selected entry routes to it
                // instead.
                if (position != mTvStationAdapter.getSelectedPosition()) {
                    mTvStationAdapter.setSelectedPosition(position);
                    mUrl = Auth.signPlayUrl(entity.getPlayUrl());
                    if (mPlayer.isRightUrl(mUrl)) {
                        mPlayer.preparingVideo(mUrl);
                    }
                } else {
                    RouterActivityPath.navigationTypeStatisitics(getContext(), entity);
                }
                // Runs on both branches, after either switching or routing.
                BaseProviderMultiAdapter<ProviderMultiEntity> providerAdapter = getAdapter();
                Objects.requireNonNull(providerAdapter);
                BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) providerAdapter);
            }
        });
    }

    @Override
    public void finalize() throws Throwable {
        // finalize runs on the finalizer thread, so the observer removal is posted to the UI
        // thread through the inherited context; any exception, such as a context that is not an
        // Activity, is swallowed so that super.finalize still runs.
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mLifecycle != null) {
                        mLifecycle.removeObserver(ItemLiveChoicenessHeaderProvider.this);
                    }
                }
            });
        } catch (Exception e) {
        }
        super.finalize();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (mPlayer == null) {
            return;
        }
        // Other events, such as ON_START or ON_STOP, fall through unhandled.
        switch (event) {
            case ON_PAUSE:
            case ON_DESTROY:
                mPlayer.stopPlayback();
                break;

            case ON_RESUME:
                // Resumes with mUrl, the last selected entry, which is not necessarily the first
                // entry of the list.
                mPlayer.preparingVideo(mUrl);
                break;
        }
    }

}
