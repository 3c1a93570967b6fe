/*
 * Hosts a full-screen music picker dialog that loads category tabs from a request, previews the
 * chosen track with a TTVideoEngine and lets the user drag a fixed-length window over it. Three
 * MusicViewModel live data streams drive it: one starts or stops preview playback, one commits or
 * clears the choice and closes, and one opens the bottom preview panel for a new track. Each
 * startPlayback call first releases the previous engine and timer, so one engine and one 200 ms
 * polling timer run at a time. The window is kept in seconds in shared fields and converted to
 * milliseconds only when a MusicEntity is handed to the ChooserListener.
 */
package cn.com.jalvimex.music;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import com.selrovel.core.utils.MD5;
import cn.com.jalvimex.music.adapter.MusicItem;
import cn.com.jalvimex.music.api.task.MusicTabsRequest;
import cn.com.jalvimex.music.bean.DataMusicTab;
import cn.com.jalvimex.music.bean.MusicEntity;
import cn.com.jalvimex.music.bean.MusicTabBean;
import cn.com.jalvimex.music.callback.ChooserListener;
import cn.com.jalvimex.music.databinding.ModuleMusicChooserHomeLayoutBinding;
import cn.com.jalvimex.music.util.TimeFormatter;
import cn.com.jalvimex.music.widget.ScrollSoundTrackView;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.tab_layout.OnTabSelectListener;

public class MusicChooserDialog extends DialogFragment implements View.OnClickListener {

    /** Key used to pass the preselected track. */
    public static final String KEY_MUSIC = "key_music";

    /** Total track length in milliseconds. */
    private int totalDuration = 0;
    /** Selected window length in seconds. */
    private int selectedDuration = 0;
    /** Selected window [start, end] in seconds. */
    private int rangeStart = 0;
    /**
     * Written by the slider callback and by the load handler; the polling timer seeks back to
     * rangeStart once the rounded-up position reaches this value.
     */
    private int rangeEnd  = 0;
    /** Current playback position in seconds. */
    private int playbackPosition;

    /** True while the bottom preview panel is visible. */
    public boolean previewing = false;

    /**
     * Recreated for every track by startPlayback and set to null by releasePlayer; the lifecycle
     * callbacks and the polling timer check it for null before use.
     */
    private TTVideoEngine player;
    private MusicViewModel viewModel;
    private List<MusicTabBean> tabs;
    private MusicTabAdapter tabAdapter;
    /**
     * Polls the engine every 200 ms once a track has loaded; it is replaced on each load and
     * disposed by releasePlayer and onDismiss.
     */
    private Disposable progressTimer;
    /**
     * May stay null; every call on it is guarded, and the dialog still dismisses without it.
     */
    private ChooserListener listener;

    /** Previously chosen track. */
    private MusicItem selectedItem;
    /** Track currently driving the preview/slider. */
    private MusicItem playingItem;

    /** Range of the preselected track, in seconds. */
    private int initialStart = 0;
    /**
     * Both come from the passed MusicEntity's millisecond range divided by 1000 with truncation,
     * so 15500 ms becomes 15 s; they are applied only when the loading track has the same id as
     * selectedItem.
     */
    private int initialRangeEnd = 0;

    private ModuleMusicChooserHomeLayoutBinding viewBinding;

    /**
     * Must be called before the dialog is shown, since onViewCreated reads the entity from the
     * arguments to restore the earlier choice; it replaces any arguments already set.
     */
    public void setMusicEntity(MusicEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_MUSIC, entity);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_music_chooser_home_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bound first because initView and the observers reach the views through viewBinding.
        viewBinding = ModuleMusicChooserHomeLayoutBinding.bind(view);
        initView(view);
        // Sets the default window length before any track loads, since the load handler caps this
        // value against the track length.
        loadUploadLimit();
        // The view model must exist before the observers register and before the preselected
        // track's file is looked up through getOrCreateState.
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);

        // preview item changed -> play
        viewModel.getSelectLiveData().observe(this, new Observer<MusicItem>() {
            @Override
            public void onChanged(final MusicItem item) {
                // playingItem is what deliverSelection reports, so it is updated even when the
                // item is null and playback is only released.
                playingItem = item;
                if (item != null) startPlayback(item);
                else releasePlayer();
            }
        });
        // committed selection
        viewModel.getCancelLiveData().observe(this, new Observer<MusicItem>() {
            @Override
            public void onChanged(MusicItem item) {
                // A non-null item commits: deliverSelection builds the result from playingItem and
                // the current window. A null item clears the choice and reports null to the
                // listener; both paths dismiss the dialog.
                if (item != null) {
                    selectedItem = item;
                    deliverSelection();
                    if (listener != null) listener.onClose();
                    dismissAllowingStateLoss();
                } else {
                    selectedItem = null;
                    if (listener != null) {
                        listener.onMusicSelected(null);
                        listener.onClose();
                    }
                    dismissAllowingStateLoss();
                }
            }
        });
        // change track from preview bar -> start new preview
        viewModel.getChangeLiveData().observe(this, new Observer<MusicItem>() {
            @Override
            public void onChanged(MusicItem item) {
                // Marks the panel as open so the back key hides it first instead of closing the
                // dialog.
                previewing = true;
                startPlayback(item);
                viewBinding.bottomMusicLayout.setVisibility(View.VISIBLE);
            }
        });

        if (getArguments() != null) {
            MusicEntity entity = getArguments().getParcelable(KEY_MUSIC);
            if (entity != null) {
                // The preselected track becomes both the committed and the playing item, so
                // confirming without picking another track returns it.
                selectedItem = new MusicItem(entity, viewModel.getOrCreateState(entity).getFile());
                playingItem = selectedItem;
                initialStart = (int) (entity.rangeStart / 1000);
                initialRangeEnd = (int) (entity.rangeEnd / 1000);
                startPlayback(selectedItem);
            }
        }
        // Tabs load last so setupTabs can open the tab of the preselected track set above.
        loadMusicTabs();
    }

    private void initView(View view) {
        view.findViewById(R.id.ic_nav_back).setOnClickListener(this);
        view.findViewById(R.id.iv_edit_close).setOnClickListener(this);
        view.findViewById(R.id.iv_edit_select).setOnClickListener(this);
        viewBinding.chooserBackground.setOnClickListener(this);
        viewBinding.editCloseIcon.setOnClickListener(this);
        viewBinding.editSelectIcon.setOnClickListener(this);
        viewBinding.soundTrackView.setScrollSoundTrackCallback(new ScrollSoundTrackView.ScrollCallback() {
            @Override
            public void onProgressChanged(int second) {
                // The slider reports whole seconds while totalDuration is already in milliseconds,
                // so only the position is scaled by 1000.
                viewBinding.timeText.setText(String.format("%s/%s",
                        TimeFormatter.formatTime(second * 1000L), TimeFormatter.formatTime(totalDuration)));
            }

            @Override
            public void onProgressFinished(int start, int end) {
                // The dragged window is stored in seconds and the engine jumps to its start, e.g.
                // start 20 seeks to 20000 ms; the polling timer then loops inside it.
                rangeStart = start;
                rangeEnd  = end;
                if (player != null) player.seekTo(start * 1000, null);
            }
        });
    }

    // ---- Tabs ----

    private void loadMusicTabs() {
        MusicTabsRequest request = new MusicTabsRequest(new APIExpandCallBack<DataMusicTab>() {
            @Override
            public void onSuccess(DataMusicTab resultBean) {
                // A null result or list leaves the tab layout untouched.
                if (resultBean == null || resultBean.getMusic_class_list() == null) return;
                setupTabs(resultBean.getMusic_class_list());
            }
        });
        request.bindLoadViewHolder(new LoadViewHolder(viewBinding.viewPager))
                .setTag(getView())
                .exe();
    }

    private void setupTabs(List<MusicTabBean> tabs) {
        this.tabs = tabs;
        if (!tabs.isEmpty()) {
            viewBinding.tabLayout.setVisibility(View.VISIBLE);
            tabAdapter = new MusicTabAdapter(getChildFragmentManager(), this.tabs);
            // An offscreen limit equal to the tab count keeps every page's fragment in the pager
            // once created.
            viewBinding.viewPager.setOffscreenPageLimit(tabs.size());
            viewBinding.viewPager.setAdapter(tabAdapter);
            viewBinding.viewPager.setCurrentItem(0);
            viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
            // Runs after the adapter is set so the preselected track's tab can be opened and its
            // item marked.
            if (selectedItem != null) selectTabFor(selectedItem);
        }
        viewBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Reports the picked tab's name; the index is used directly into tabs, which lists
                // the same entries the adapter pages over.
                AnalyticsTracker.create("110055", "短视频上传录制页", false)
                        .setName(MusicChooserDialog.this.tabs.get(index).getName())
                        .build().send();
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    private void selectTabFor(MusicItem item) {
        int tabId = item.getMusic().tabId;
        int musicId = item.getMusic().id;
        // Linear search by tab id that stops at the first match; a tab id with no match leaves the
        // pager on its first page.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                viewBinding.viewPager.setCurrentItem(i);
                // getItem returns the cached fragment for this tab while its soft reference holds,
                // so the mark lands on the instance the pager shows.
                tabAdapter.getItem(i).setSelectedId(musicId);
                break;
            }
        }
    }

    // ---- Selection / deliver ----

    private void deliverSelection() {
        // Nothing is reported when no listener is set or no track is playing.
        if (listener != null && playingItem != null) {
            MusicEntity result = new MusicEntity(playingItem.getMusic());
            result.tabId = playingItem.getMusic().tabId;
            result.path = playingItem.getMusicFile().getPath();
            // Seconds become milliseconds here; e.g. a 60 s window from 20 to 80 s gives duration
            // 60000, rangeStart 20000 and rangeEnd 80000.
            result.duration = selectedDuration * 1000L;
            result.rangeStart = rangeStart * 1000L;
            result.rangeEnd = rangeEnd * 1000L;
            listener.onMusicSelected(result);
        }
    }

    private void loadUploadLimit() {
        int uploadLimit = PersonalConfigTaskManager.getInstance().getUploadLimitTime();
        // A configured limit of 30 gives 60, while a limit of 90 stays 90.
        selectedDuration = Math.max(uploadLimit, 60); // at least 60s
    }

    // ---- Player ----

    private void startPlayback(final MusicItem item) {
        // Releasing first keeps a single engine and timer alive; a null item therefore just stops
        // the preview.
        releasePlayer();
        if (item == null) return;
        player = new TTVideoEngine(DisplayUtils.getContext(), 0);
        // engine options, by numeric key
        player.setIntOption(480, 1);
        player.setIntOption(7, 0);
        if (UIUtils.isDebug())
            player.setIntOption(472, 1);
        player.setIntOption(160, 1);
        player.setLooping(false);
        player.setListener(new VideoEngineListener() {
            /** True once this engine's window has been set, so later loads keep the user's range. */
            private boolean rangeSet = false;

            @Override
            public void onPrepare(TTVideoEngine videoEngine) {
            }

            @Override
            public void onPrepared(TTVideoEngine videoEngine) {

            }

            @Override
            public void onLoadStateChanged(TTVideoEngine videoEngine, int state) {
                // The window is set up when the engine reports load state 1; other states are
                // ignored.
                if (state == 1) {
                    totalDuration = videoEngine.getDuration();
                    // The committed track gets its saved window back on every load, e.g. 15 to 45
                    // s gives a 30 s length.
                    if (selectedItem != null && selectedItem.getMusic().id == item.getMusic().id) {
                        selectedDuration = initialRangeEnd - initialStart;
                        rangeStart = initialStart;
                        rangeEnd = initialRangeEnd;
                    } else {
                        // Otherwise the length is capped at the track length in whole seconds:
                        // with 60 s, a 45000 ms track gives 45 and a 180000 ms track keeps 60. The
                        // capped value stays in the field and is the cap for the next track.
                        selectedDuration = totalDuration >= selectedDuration * 1000
                                ? selectedDuration : (totalDuration / 1000);
                        // Each engine gets a fresh listener, so each new track starts its window
                        // at 0, while a later load on the same engine keeps the dragged range.
                        if (!rangeSet) {
                            rangeStart = 0;
                            rangeEnd = selectedDuration;
                            rangeSet = true;
                        }
                    }
                    // The slider takes seconds: track length, window length and window start.
                    viewBinding.soundTrackView.setMusicInfo(totalDuration / 1000, selectedDuration, rangeStart);
                    viewBinding.usedNameText.setText(item.getMusic().name);
                    viewBinding.selectText.setText(String.format("已选取%s秒音频", selectedDuration));
                    viewBinding.timeText.setText(String.format("%s/%s",
                            TimeFormatter.formatTime(rangeStart * 1000L), TimeFormatter.formatTime(totalDuration)));
                    // Every load restarts polling. Any previous timer is disposed before the
                    // new one starts.
                    startProgressUpdates();
                }
            }

            @Override
            public void onPlaybackStateChanged(TTVideoEngine videoEngine, int state) {

            }

            @Override
            public void onStreamChanged(TTVideoEngine videoEngine, int type) {

            }

            @Override
            public void onError(com.ss.ttvideoengine.utils.Error error) {

            }

            @Override
            public void onCompletion(TTVideoEngine videoEngine) {

            }

            @Override
            public void onRenderStart(TTVideoEngine videoEngine) {

            }

            @Override
            public void onVideoSizeChanged(TTVideoEngine videoEngine, int width, int height) {
            }

            @Override
            public void onBufferingUpdate(TTVideoEngine videoEngine, int percent) {

            }

            @Override
            public void onVideoStatusException(int status) {

            }
        });
        // Only the committed track resumes at its saved start, and a start of 0 is skipped.
        if (selectedItem != null && selectedItem.getMusic().id == item.getMusic().id) {
            if (initialStart > 0) player.setStartTime(initialStart * 1000);
        }
        // The MD5 of the URL serves as the data loader key, so one URL always maps to the same
        // key.
        String key = MD5.md5(item.getMusic().url);
        player.setDirectUrlUseDataLoader(item.getMusic().url, key);
        player.play();
    }

    /**
     * Poll playback time at 200 ms and loop within the [rangeStart, rangeEnd]
     * window, driving the ScrollSoundTrackView progress.
     */
    private void startProgressUpdates() {
        // Disposing first keeps two timers from seeking the same engine.
        if (progressTimer != null) progressTimer.dispose();
        progressTimer = Observable.interval(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long val) throws Exception {
                        if (player == null) return;
                        playbackPosition = player.getCurrentPlaybackTime();
                        // Milliseconds are rounded up to whole seconds, so 12300 ms reads as 13;
                        // with rangeEnd 13 the engine is sent back to rangeStart before it
                        // actually reaches 13 s.
                        playbackPosition = (int) Math.ceil(playbackPosition / 1000.0F);
                        if (playbackPosition >= rangeEnd) {
                            player.seekTo(rangeStart * 1000, null);
                        }
                        viewBinding.soundTrackView.setPlayProgress(playbackPosition);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // An error ends the subscription after printing, so progress stops until
                        // the next load starts a new timer.
                        throwable.printStackTrace();
                    }
                });
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (progressTimer != null) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }

    /**
     * Hides the bottom panel only; playback continues.
     */
    public void hidePreview() {
        previewing = false;
        viewBinding.bottomMusicLayout.setVisibility(View.GONE);
    }

    public void resetTabFragments() {
        // Must run after the tabs have loaded, since tabAdapter is set only in setupTabs; each
        // tab's fragment from getItem has its selection cleared.
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            MusicTabFragment fragment = tabAdapter.getItem(i);
            fragment.clearSelection();
        }
    }

    public void setListener(ChooserListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses a fragment already added under the class-name tag by showing it, otherwise adds this
     * instance; allowing state loss lets the commit run after the host has saved its state.
     */
    public void showDialog(FragmentManager fragmentManager) {
        String tag = MusicChooserDialog.class.getName();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) ft.show(prev);
        else ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick flags are ignored.
        if (ClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ic_nav_back) {
            if (listener != null) listener.onClose();
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_edit_select) {
            hidePreview();
            deliverSelection();
            if (listener != null) listener.onClose();
            dismissAllowingStateLoss();
        } else if (id == R.id.iv_edit_close) {
            hidePreview();
        } else if (id == R.id.module_music_view_chooser_bg) {
            // hide preview when tapping background
            hidePreview();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or window nothing is set up, including the back key handler.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT size let the layout fill
        // the whole screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = window.getDecorView().getSystemUiVisibility();
            flags |= 0x00000100;
            window.getDecorView().setSystemUiVisibility(flags);
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.MusicAnimation;
        window.setAttributes(lp);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on key release first hides an open preview and consumes the event;
                // otherwise the listener hears onClose, and returning false leaves the dialog's
                // own back handling to close it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (previewing) {
                        hidePreview();
                        return true;
                    }
                    if (listener != null) listener.onClose();
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the preview while hidden; onResume restarts the same engine.
        if (player != null) player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) player.play();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The engine is paused and released here, and the progress timer is disposed.
        if (player != null) {
            player.pause();
            player.release();
        }
        if (progressTimer != null) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }
}
