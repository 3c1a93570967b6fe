/*
 * Shows the user's home channels in a four-column grid where they can be reordered by dragging,
 * marked as the default home channel, or opened, plus a pager of column categories with a
 * follow-management mode. onCreate reads the current nav type, wires the grid and drag helper,
 * then zips two network requests and binds both results once both succeed; any failure shows a
 * retry placeholder. A long press starts a drag, onMove swaps entries in the adapter's list, and
 * onDragFinished sends the new order to the server; channelList holds the last order the server
 * accepted and is used to roll back on failure. finish() returns the adapter's current list and
 * any clicked nav type to the caller.
 */
package zjol.com.cn.news.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.location.OnLineLocationManager;
import cn.com.jalvimex.biz.core.location.utils.CityCache;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.DataHomeChannelList;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ChannelTask;
import cn.com.jalvimex.biz.core.utils.DefaultItemTouchCallback;
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.click.OnItemLongClickListener;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.VibratorUtil;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zjol.com.cn.news.R;
import zjol.com.cn.news.databinding.ModuleNewsActivityManageChannelBinding;
import zjol.com.cn.news.home.adapter.ColumnManagePagerAdapter;
import zjol.com.cn.news.home.adapter.ManageChannelAdapter;
import zjol.com.cn.news.home.bean.ColumnCategoryListBean;
import zjol.com.cn.news.home.task.ColumnCategoryTask;
import zjol.com.cn.news.home.task.ResetNavTask;
import zjol.com.cn.news.home.task.SaveChannelNavTask;
import zjol.com.cn.news.home.viewmodel.ColumnManageStatusViewModel;

public class ManageChannelActivity extends LifecycleActivity implements OnItemClickListener,
        OnItemLongClickListener, OnItemChildClickListener,
        ItemTouchCallback, View.OnClickListener {
    /**
     * Last channel order the server confirmed (or loaded); saveChannelNav replaces it on success
     * and restores the adapter from it on failure.
     */
    public List<TabBean> channelList = new ArrayList<>();
    /**
     * Set only by onItemClick just before finish(), so the caller can switch to that channel.
     */
    public String clickedNavType;
    public ManageChannelAdapter channelAdapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Nav type passed in by the caller; bindChannelList marks the channel with this nav type as
     * selected.
     */
    public @Nullable
    String navType;
    public ModuleNewsActivityManageChannelBinding binding;
    public ColumnManageStatusViewModel statusViewModel;

    private void initArgs() {
        Bundle bundle = getIntent().getExtras();
        // finish() runs here before channelAdapter exists, so the overridden finish() sets no
        // result.
        if (bundle == null) {
            finish();
            return;
        }
        navType = bundle.getString("nav_type");
    }

    @SuppressLint("CheckResult")
    private void initData() {
        binding.loadPlaceholder.showLoading();
        // zip emits once, and only after both sources have each emitted one item; an error from
        // either ends the stream in onDataLoadError. The retry button re-runs this whole method.
        Flowable.zip(
                createChannelListFlowable(), createColumnCategoryFlowable(), Pair::new
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onDataLoadError);
    }

    private void initView() {
        statusViewModel = new ViewModelProvider(this).get(ColumnManageStatusViewModel.class);
        binding.loadPlaceholder.setOnRetryClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                initData();
                return Unit.INSTANCE;
            }
        });
        // Four columns. Vertical scrolling is turned off for the grid itself, and an
        // IndexOutOfBoundsException thrown during layout is printed and swallowed instead of
        // crashing.
        binding.rvChannel.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override public boolean canScrollVertically() {
                return false;
            }

            @Override
            public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // Starts with no data; bindChannelList fills it after loading.
        channelAdapter = new ManageChannelAdapter(null);
        itemTouchHelper = new ItemTouchHelper(new DefaultItemTouchCallback(this));
        itemTouchHelper.attachToRecyclerView(binding.rvChannel);
        // Registers the default-channel icon so its taps reach onItemChildClick instead of
        // onItemClick.
        channelAdapter.addItemChildClickViewIds(R.id.iv_default_channel);
        channelAdapter.setOnItemClickListener(this);
        channelAdapter.setOnItemChildClickListener(this);
        channelAdapter.setOnItemLongClickListener(this);
        binding.rvChannel.setAdapter(channelAdapter);

        binding.moduleNewsIvClose.setOnClickListener(this);
        binding.moduleNewsTvReset.setOnClickListener(this);
        // Follow mode starts off; toggleFollowMode flips this selected flag and derives its text
        // from it.
        binding.moduleNewsTvFollow.setSelected(false);
        binding.moduleNewsTvFollow.setOnClickListener(this);
    }

    public final void bindChannelList(DataHomeChannelList channelListData) {
        // The reset button is hidden when the server reports nav version 0.
        binding.moduleNewsTvReset.setVisibility(channelListData.getNav_version() == 0 ? View.GONE : View.VISIBLE);
        channelList.clear();
        boolean navEmpty = channelListData.getNav() == null || channelListData.getNav().isEmpty();
        if (!navEmpty) {
            channelList.addAll(channelListData.getNav());
        }
        // The stored default channel only counts if it is still in the list and marked as settable
        String defaultChannel = SPHelper.getInstance().getString("sp_key_select_default_channel", "");
        boolean defaultFound = false;
        // Example: if the stored value is "news" but no channel with nav type "news" has
        // account_set_default_status 1, defaultFound stays false and the stored value is ignored.
        if (!TextUtils.isEmpty(defaultChannel) && !navEmpty) {
            for (TabBean channel : channelListData.getNav()) {
                if (TextUtils.equals(channel.getNav_type(), defaultChannel) && channel.getAccount_set_default_status() == 1) {
                    defaultFound = true;
                    break;
                }
            }
        }
        // With no valid stored default, setDefaultable is not called below, so each channel keeps
        // the default flag it arrived with.
        if (!defaultFound) {
            defaultChannel = null;
        }
        if (!navEmpty) {
            for (TabBean channel : channelListData.getNav()) {
                if (!TextUtils.isEmpty(defaultChannel)) {
                    channel.setDefaultable(TextUtils.equals(defaultChannel, channel.getNav_type()));
                }
                channel.setSelected(TextUtils.equals(navType, channel.getNav_type()));
            }
        }
        // The adapter gets the server's list, while channelList is a separate list holding the
        // same channel objects.
        channelAdapter.setData(channelListData.getNav(), true);
    }

    public final void bindColumnCategories(ColumnCategoryListBean categoryList) {
        // With no categories, every follow-related control and the column pager are hidden, so
        // follow mode cannot be entered.
        if (categoryList == null ||
                categoryList.getClass_list() == null ||
                categoryList.getClass_list().isEmpty()) {
            binding.moduleNewsTvFollow.setVisibility(View.GONE);
            binding.moduleNewsTvFollowTip.setVisibility(View.GONE);
            binding.moduleNewsTvColumnTitle.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.GONE);
            binding.vpColumn.setVisibility(View.GONE);
            return;
        }
        ColumnManagePagerAdapter adapter = new ColumnManagePagerAdapter(getSupportFragmentManager(), categoryList.getClass_list());
        binding.vpColumn.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.vpColumn);
    }

    public final Flowable<DataHomeChannelList> createChannelListFlowable() {
        return Flowable.create(new FlowableOnSubscribe<DataHomeChannelList>() {
            @Override
            public void subscribe(FlowableEmitter<DataHomeChannelList> emitter) {
                // Uses a cache age of Integer.MAX_VALUE and passes both the located city and the
                // user-selected city to the request.
                new ChannelTask(new APIExpandCallBack<DataHomeChannelList>() {
                    @Override
                    public void onSuccess(DataHomeChannelList channelListData) {
                        // If the activity is gone, nothing is emitted. Each emit is also skipped
                        // once the subscriber has cancelled.
                        if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                            return;
                        }
                        if (!emitter.isCancelled()) {
                            if (channelListData != null) {
                                emitter.onNext(channelListData);
                                emitter.onComplete();
                            } else {
                                // A null response is turned into an error so that zip reports a
                                // failure instead of binding null.
                                emitter.onError(new Throwable());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, @Nullable String msg) {
                        super.onError(code, msg);
                        if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                            return;
                        }
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Throwable(msg));
                        }
                    }
                }).cacheAge(Integer.MAX_VALUE).exe(OnLineLocationManager.getInstance().getCity(), CityCache.get().getUserSelectCity());
            }
        }, BackpressureStrategy.BUFFER);
    }

    public final Flowable<ColumnCategoryListBean> createColumnCategoryFlowable() {
        return Flowable.create(new FlowableOnSubscribe<ColumnCategoryListBean>() {
            @Override
            public void subscribe(FlowableEmitter<ColumnCategoryListBean> emitter) {
                new ColumnCategoryTask(new APIExpandCallBack<ColumnCategoryListBean>() {
                    @Override
                    public void onSuccess(ColumnCategoryListBean beans) {
                        if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                            return;
                        }
                        if (!emitter.isCancelled()) {
                            emitter.onNext(beans);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int code, @Nullable String msg) {
                        super.onError(code, msg);
                        if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                            return;
                        }
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Throwable(msg));
                        }
                    }
                }).exe();
            }
        }, BackpressureStrategy.BUFFER);
    }

    public final void onDataLoaded(Pair<DataHomeChannelList, ColumnCategoryListBean>
                                      listPair) throws Exception {
        // The placeholder is hidden before binding, so the grid is visible even if the category
        // list turns out to be empty.
        binding.loadPlaceholder.hide();
        bindChannelList(listPair.first);
        bindColumnCategories(listPair.second);
    }

    public final void onDataLoadError(Throwable e) throws Exception {
        binding.loadPlaceholder.showError();
    }

    /**
     * Runs as the login callback; it checks the login state again, so follow mode only toggles
     * once the user is actually logged in.
     */
    public final void onFollowLoginSuccess() {
        if (UserBiz.get().isLoginUser()) {
            toggleFollowMode();
        }
    }

    public final void resetChannelNav() {
        // The loading dialog is dismissed on every outcome: after the refetch succeeds or fails,
        // or when the reset call errors. The one case left out is an activity that has already
        // gone.
        LoadingDialogUtils.newInstance().showLoading(this);
        new ResetNavTask(new APIExpandCallBack<Void>() {

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(Void data) {
                if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                    return;
                }
                // After the server resets the order, the channel list is fetched again and
                // rebound. No schedulers are applied here, so the callbacks run on whatever thread
                // the task delivers to.
                createChannelListFlowable().subscribe(this::dismissLoadingAndApply, this::dismissLoadingOnError);
            }

            private void dismissLoadingOnError(Throwable e) throws Exception {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
            }

            private void dismissLoadingAndApply(DataHomeChannelList channelListData) throws Exception {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                bindChannelList(channelListData);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(ManageChannelActivity.this, msg);
            }
        }).exe();
        // Reported as soon as reset is tapped, whether or not the reset succeeds.
        Analytics.createBuilderWithPageAndTrack("620003", "频道模块页面", false)
                .eventName("点击恢复默认排序")
                .build().report();
    }

    public final void saveChannelNav() {
        // Joins the adapter's ids in display order with commas, with none after the last; for
        // example ids 3, 7, 9 give "3,7,9", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        // This is the adapter's own list reference. The success callback copies it into
        // channelList after the server accepts the order.
        List<TabBean> channels = channelAdapter.getData();
        int channelsSize = channels.size();
        for (int i = 0; i < channelsSize; i++) {
            sb.append(channels.get(i).getId());
            if (i < channelsSize - 1) {
                sb.append(",");
            }
        }
        new SaveChannelNavTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                    return;
                }
                channelList.clear();
                channelList.addAll(channels);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (!UIExtKt.isActivityAlive(ManageChannelActivity.this)) {
                    return;
                }
                ZBToast.showShortTextToast(ManageChannelActivity.this, msg);
                // Rolls the grid back to the last accepted order. It passes a copy, so the adapter
                // is not given channelList itself.
                channelAdapter.setData(new ArrayList<>(channelList), true);
            }
        }).exe(sb.toString(), "");
    }

    public final void toggleFollowMode() {
        binding.moduleNewsTvFollow.setSelected(!binding.moduleNewsTvFollow.isSelected());
        binding.moduleNewsTvFollow.setText(binding.moduleNewsTvFollow.isSelected() ? "完成" : "关注管理");
        binding.moduleNewsTvFollowTip.setText(binding.moduleNewsTvFollow.isSelected() ? "点击+关注栏目" : "可在关注频道查看");
        // Publishes the new follow-mode state through the activity-scoped view model, where other
        // components can observe it.
        statusViewModel.getStatusLiveData().postValue(binding.moduleNewsTvFollow.isSelected());
    }

    @Override
    public void finish() {
        // A result is set only once initView has created the adapter. It carries the adapter's
        // current order (including unsaved drags) as a binder wrapper rather than as a parcelled
        // list.
        if (channelAdapter != null) {
            Intent intent = new Intent();
            Bundle data = new Bundle();
            // The clicked nav type is added only when an item was tapped; closing with the X
            // leaves it out.
            if (!TextUtils.isEmpty(clickedNavType)) {
                data.putString("channel_click_nav_type", clickedNavType);
            }
            List<TabBean> dataSource = channelAdapter.getData();
            data.putBinder("data", new BigDataWrapper<>(dataSource));
            intent.putExtras(data);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override public void onClick(View view) {
        // Rapid repeat taps are dropped before any action is taken.
        if (ClickTracker.isFastClick()) return;
        if (view == binding.moduleNewsIvClose) {
            finish();
        } else if (view == binding.moduleNewsTvReset) {
            resetChannelNav();
        } else if (view == binding.moduleNewsTvFollow) {
            // Follow management requires login; onFollowLoginSuccess performs the toggle when
            // login completes.
            LoginHelper.get().loginForResult(this, this::onFollowLoginSuccess);
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, and initView must create channelAdapter and the
        // placeholder listeners before initData can bind results into them.
        binding = ModuleNewsActivityManageChannelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initArgs();
        initView();
        initData();
    }

    /**
     * Saves the whole order after every drag, even when from equals to.
     */
    @Override public void onDragFinished(int from, int to) {
        saveChannelNav();
    }

    @Override public void onItemChildClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        int viewId = view.getId();
        if (viewId == R.id.iv_default_channel) {
            TabBean tab = channelAdapter.getData(position);
            // Tapping the current default does nothing, so the stored value, the toast and
            // analytics are not repeated.
            if (tab.isDefaultable()) {
                return;
            }
            List<TabBean> tabs = channelAdapter.getData();
            // Clears only the first channel already marked default, keeping a single default.
            // Adapter positions add the header count; for example data index 2 with one header
            // notifies position 3.
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).isDefaultable()) {
                    tabs.get(i).setDefaultable(false);
                    channelAdapter.notifyItemChanged(i + channelAdapter.getHeaderCount());
                    break;
                }
            }
            // Persists the choice under the same key that bindChannelList reads, then UserBiz is
            // told the default changed.
            SPHelper.getInstance().put("sp_key_select_default_channel", tab.getNav_type());
            tab.setDefaultable(true);
            channelAdapter.notifyItemChanged(position + channelAdapter.getHeaderCount());
            String text = "已设置“" + tab.getName() + "”频道为首页";
            String name = tab.getName();
            Analytics.createBuilderWithPageAndTrack("3940004", "频道模块页面", false)
                    .eventName("设置默认频道")
                    .eventAction(name)
                    .build().report();
            ZBToast.showShortTextToast(this, text);
            UserBiz.updateDefaultSelectChannel();
        }
    }

    @Override public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        // Records the tapped channel so finish() returns it to the caller.
        clickedNavType = channelAdapter.getData(position).getNav_type();
        finish();
    }

    @Override
    public boolean onItemLongClick(@NonNull View view, int position) {
        TabBean channel = channelAdapter.getData(position);
        if (channel == null) return true;
        // Collapsed channels are fixed and cannot start a drag; the user is told that fixed
        // channels cannot be sorted.
        if (!channel.isCollapsed()) {
            RecyclerView.ViewHolder holder = binding.rvChannel.getChildViewHolder(view);
            itemTouchHelper.startDrag(holder);
            VibratorUtil.vibrateFor(this, 200L);
        } else {
            ZBToast.showShortTextToast(ManageChannelActivity.this, "固定频道不支持排序");
        }
        // Always returns true, so the long press is consumed in both cases.
        return true;
    }

    @Override public void onMove(int fromAdapterPosition, int targetAdapterPosition) {
        // Converts adapter positions to data indexes by removing the header count. A negative
        // result means a header is involved, and the move is ignored.
        int from = fromAdapterPosition - channelAdapter.getHeaderCount();
        int to = targetAdapterPosition - channelAdapter.getHeaderCount();
        if (from < 0 || to < 0) return;
        TabBean targetChannelItem = channelAdapter.getData(to);
        // Dropping onto a fixed (collapsed) channel is refused, so fixed channels keep their
        // places.
        if (targetChannelItem == null || targetChannelItem.isCollapsed()) {
            return;
        }

        // Adjacent swaps shift the items in between by one. Example: [A,B,C,D] moving 1 to 3 swaps
        // 1-2 then 2-3, giving [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++)
                Collections.swap(channelAdapter.getData(), i, i + 1);
        } else {
            for (int i = from; i > to; i--)
                Collections.swap(channelAdapter.getData(), i, i - 1);
        }
        // Notified with the raw adapter positions, since the RecyclerView counts the headers.
        channelAdapter.notifyItemMoved(fromAdapterPosition, targetAdapterPosition);
    }

    /**
     * The listener a not-yet-selected channel row (ChannelUnSelectHolder) is given; the row calls none of its members.
     */
    public interface ChannelItemListener {
    }
}
