/*
 * Shows one tab's music list inside a parent MusicChooserDialog: the tab id comes from the
 * fragment arguments, MusicListTask loads the list, and bindList wraps each bean in a MusicItem
 * whose MusicState comes from the parent-scoped MusicViewModel. Tapping a row first starts a
 * download, and tapping a downloaded row toggles its selection; selections, use/cancel and clip
 * actions are all posted to the shared view model. The root view is cached and reused, so the
 * setup in onViewCreated runs once per fragment instance. A selectedId set beforehand marks that
 * song and scrolls it to the top.
 */
package cn.com.jalvimex.music;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.music.adapter.MusicAdapter;
import cn.com.jalvimex.music.adapter.MusicItem;
import cn.com.jalvimex.music.adapter.MusicViewHolder;
import cn.com.jalvimex.music.bean.DataMusicList;
import cn.com.jalvimex.music.bean.MusicBean;
import cn.com.jalvimex.music.bean.MusicState;
import cn.com.jalvimex.music.bean.MusicTabBean;
import cn.com.jalvimex.music.network.task.MusicListTask;

import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicTabFragment extends Fragment {
    /**
     * Argument key holding the tab id, written by newInstance and read in onViewCreated.
     */
    private static final String KEY_ID = "id";
    private int tabId;
    private RecyclerView recyclerView;
    private MusicAdapter adapter;
    private MusicViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private View rootView;
    /**
     * Position of the last row whose download was started by a tap; stateListener reads it when a
     * download finishes.
     */
    private int clickedPosition;
    /**
     * -1 means nothing is preselected; any other value is compared with MusicBean.id in bindList
     * and scrollToSelected.
     */
    private int selectedId = -1;

    /**
     * Added to a row's state only when a tap starts its download. It selects whatever
     * clickedPosition holds when onDownloaded fires, so if rows 3 and then 5 are tapped and row 3
     * finishes first, row 5 is selected. Nothing is selected while the parent dialog is
     * previewing.
     */
    MusicState.MusicStateListener stateListener = new MusicState.MusicStateAdapter() {
        @Override
        public void onDownloaded() {
            if (getParentFragment() instanceof MusicChooserDialog && !((MusicChooserDialog) getParentFragment()).previewing) {
                selectItem(clickedPosition);
            }
        }
    };

    /**
     * Only the tab's id is kept, as an argument, so a recreated fragment can still find its tab.
     */
    public static MusicTabFragment newInstance(MusicTabBean tabBean) {
        MusicTabFragment fragment = new MusicTabFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, tabBean.getId());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new adapter is built on every call; a null list, a null music_list or an empty list gives
     * empty data, so the empty view is shown.
     */
    private void bindList(DataMusicList musicList) {
        List<MusicItem> data = new ArrayList<>();
        if (musicList != null && musicList.music_list != null && !musicList.music_list.isEmpty()) {
            for (MusicBean bean : musicList.music_list) {
                bean.tabId = tabId;
                // States are cached by song id in a view model scoped to the parent fragment, so
                // the same song in two tabs shares one download and play state.
                MusicItem item = new MusicItem(bean, viewModel.getOrCreateState(bean));
                // The preselected song is marked both selected and used, and its state is checked
                // before the first bind.
                if (bean.id == selectedId) {
                    bean.isSelected = true;
                    bean.isUsed = true;
                    item.getState().setChecked(true);
                }
                data.add(item);
            }
        }

        adapter = new MusicAdapter(data, new MusicViewHolder.ActionListener() {
            @Override
            public void onUse(MusicItem data) {
                // A used song posts null to both the cancel and select channels; an unused one
                // posts the item itself to the cancel channel.
                if (data.getBean().isUsed) {//取消音乐
                    viewModel.cancelMusic(null);
                    viewModel.selectMusic(null);
                } else {//使用音乐
                    viewModel.cancelMusic(data);
                }
            }

            @Override
            public void onClip(MusicItem data) {
                viewModel.changeMusic(data);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Repeated rapid taps are dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                MusicItem data = adapter.getData(pos);
                MusicState state = data.state;
                MusicBean bean = data.bean;
                if (state.isDownloading() && !state.isDownloaded()) {//下载中不处理
                    return;
                }
                // The listener and position are recorded only here, so the row is auto-selected
                // only when its download was started by this tap.
                if (!state.isDownloading() && !state.isDownloaded()) {//未下载点击下载
                    state.startDownload();
                    clickedPosition = pos;
                    state.addListener(stateListener);
                    return;
                }

                // A state that reports both downloading and downloaded matches none of these
                // branches, and the tap is ignored.
                if (!state.isDownloading() && state.isDownloaded()) {//已下载才能点击选中
                    if (!bean.isSelected) {//未选中
                        selectItem(pos);
                    } else {//选中
                        // Deselecting leaves isUsed unchanged and posts null as the current
                        // selection.
                        data.getBean().isSelected = false;
                        data.getState().setChecked(false);
                        adapter.notifyItemChanged(pos);
                        viewModel.selectMusic(null);
                    }
                }
            }
        });

        adapter.setEmptyView(new com.obribex.adapter.page.EmptyPageHolder(recyclerView, com.obribex.adapter.page.EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_biz_ic_empty_content).withContent("暂无音乐")).itemView);

        recyclerView.setAdapter(adapter);
        // Runs once, because it removes itself first; a child count above zero means rows are laid
        // out, so the scroll has a target. Returning true lets the frame draw.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (recyclerView.getChildCount() > 0 && selectedId != -1) {
                    scrollToSelected();
                }
                return true;

            }
        });
    }

    /**
     * Acts only when hosted in MusicChooserDialog. resetTabFragments is called before the bounds
     * check, so it runs even for an out-of-range position, which is then ignored.
     */
    private void selectItem(int pos) {
        if (getParentFragment() instanceof MusicChooserDialog) {
            ((MusicChooserDialog) getParentFragment()).resetTabFragments();
            if (adapter == null || pos < 0 || pos >= adapter.getDataSize()) {
                return;
            }
            MusicItem data = adapter.getData(pos);
            data.getBean().isSelected = true;
            data.getState().setChecked(true);
            adapter.notifyItemChanged(pos);
            viewModel.selectMusic(data);
        }
    }

    /**
     * On success the result goes to bindList, which uses viewModel; the LoadViewHolder is bound to
     * recyclerView and the task is tagged with the parent fragment.
     */
    private void loadList(int id) {
        new MusicListTask(new APIExpandCallBack<DataMusicList>() {
            @Override
            public void onSuccess(DataMusicList musicList) {
                bindList(musicList);
            }
        }).bindLoadViewHolder(new LoadViewHolder(recyclerView))
                .setTag(getParentFragment())
                .exe(id);
    }

    /**
     * Linear search for the first row whose bean id equals selectedId. For example, if id 42 sits
     * at index 7, a smooth scroll brings index 7 to the top.
     */
    private void scrollToSelected() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {
            if (selectedId == adapter.getData(i).getBean().id) {
                RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(getContext());
                smoothScroller.setTargetPosition(i);
                layoutManager.startSmoothScroll(smoothScroller);
                break;
            }
        }
    }

    /**
     * Clears only the selected flag and check mark of each marked row; isUsed and the view model's
     * channels are left as they are.
     */
    public void clearSelection() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {
            MusicItem data = adapter.getData(i);
            if (data.getBean().isSelected) {
                data.getBean().isSelected = false;
                data.getState().setChecked(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Has an effect only when bindList or scrollToSelected runs later; rows that are already bound
     * are not remarked.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    //已创建过视图时复用，先从原父布局移除
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached root is detached from its old container
        // before it is returned for reuse.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_music_chooser_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Skipped when the cached view is reused, so the list is not reloaded and the layout
        // manager is not replaced. A missing id defaults to 0.
        if (rootView == null) {
            rootView = view;
            recyclerView = view.findViewById(R.id.recycler);
            layoutManager = new LinearLayoutManager(view.getContext());
            recyclerView.setLayoutManager(layoutManager);

            Bundle arguments = getArguments();
            if (arguments != null) {
                tabId = arguments.getInt(KEY_ID, 0);
                loadList(tabId);
            }

            // Scoped to the parent fragment so that every tab shares the same state cache and
            // LiveData channels.
            viewModel = ViewModelProviders.of(getParentFragment()).get(MusicViewModel.class);
        }
    }

    //平滑滚动时将目标项对齐到顶部
    static class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target row's start edge with the start of the list instead of scrolling
            // it only until it is visible.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
