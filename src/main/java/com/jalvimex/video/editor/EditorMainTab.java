/*
 * Wires the editor's bottom controls (filter, effect, subtitle, beauty, volume, music pick and
 * music close) to one click handler. The handler hides any shown child fragment, dispatches on the
 * view id, commits the fragment transaction, and shows the frame layout only while a child
 * fragment stays current. Filter and beauty changes go from popups into EditorState and then onto
 * two track filters on the fragment's editor. The composer track is added once at construction,
 * and the filter track is added lazily on first selection. Music choices flow through BGMArgs into
 * applyMusic, which swaps the single background audio track and pushes the stored volumes.
 */
package com.jalvimex.video.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalvimex.music.MusicChooserDialog;
import cn.com.jalvimex.music.bean.MusicEntity;
import cn.com.jalvimex.music.callback.ChooserListener;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam;
import com.ss.android.vesdk.filterparam.VEMultiComposerFilterParam;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.base.BGMArgs;
import com.jalvimex.video.base.UgcFilter;
import com.jalvimex.video.base.util.DensityUtils;
import com.jalvimex.video.bean.StoreBean;
import com.jalvimex.video.databinding.UgcFragmentEditorBinding;
import com.jalvimex.video.editor.dialog.EditorVolume;
import com.jalvimex.video.recorder.enums.EffectMode;
import com.jalvimex.video.recorder.popup.BasePopup;
import com.jalvimex.video.recorder.popup.BeautyPopup;
import com.jalvimex.video.recorder.popup.FilterPopup;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.HashMap;

/**
 * Editor main tab ^^
 */
class EditorMainTab implements View.OnClickListener {

    /** empty placeholder tag ^^ */
    public static final String EMPTY = "";
    /** empty audio track index ^^ */
    public int audioTrackIndex = Integer.MIN_VALUE;
    /**
     * Composer param reused for every beauty update; it is created once in initComposerFilter and
     * re-sent with new node tags by applyComposerNodes.
     */
    private VEMultiComposerFilterParam composerFilterParam;
    /**
     * Index returned by addTrackFilter for the composer track; applyComposerNodes updates this
     * index, so it must be set before any beauty change.
     */
    private int composerTrackIndex;
    /**
     * Child fragment shown in frame_layout, or null when none is; onClick hides it first and then
     * uses it to decide the frame layout's visibility.
     */
    public Fragment currentFragment;
    EditFragment editFragment;
    public EditorState editState;
    UgcFragmentEditorBinding binding;
    /**
     * Created on the first effect click and afterwards only shown or hidden, since the assignment
     * is guarded by a null check, so its seek position is kept between openings.
     */
    EffectFragment effectFragment;
    /**
     * Last filter or beauty popup; it is replaced on each open and checked by dismissPopup and
     * handleBackPressed.
     */
    BasePopup popup;
    public MusicChooserDialog musicDialog;
    /**
     * Set on each volume click; the music chooser's close callback dismisses it if one was ever
     * created.
     */
    EditorVolume volumeDialog;
    /**
     * Bound to the main looper, so the delayed frame refreshes run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // filter track index
    public int filterTrackIndex = -1;

    /**
     * Order matters: editState and binding are set before the listeners are attached, and
     * initComposerFilter runs last because it needs editFragment.editor to exist.
     */
    public EditorMainTab(EditFragment editFragment) {
        this.editFragment = editFragment;
        editState = new EditorState();
        editState.init(editFragment.getActivity());
        binding = editFragment.binding;
        binding.filter.setOnClickListener(this);
        binding.effect.setOnClickListener(this);
        binding.subtitle.setOnClickListener(this);
        binding.beauty.setOnClickListener(this);
        binding.volume.setOnClickListener(this);
        binding.llMusicSelect.setOnClickListener(this);
        binding.ivMusicClose.setOnClickListener(this);
        initComposerFilter();
    }

    /**
     * Builds parallel arrays of composer node names and their values from editState (two nodes
     * give two tag/value pairs at matching indexes), sets them on the shared param and updates the
     * clip filter at composerTrackIndex. The frame is then redrawn at once several times, and
     * again 100 ms and 200 ms later through the main-thread handler.
     */
    private void applyComposerNodes() {
        String[] composerNodes = editState.getComposerNodes(false);
        String[] composerNodeValues = new String[composerNodes.length];
        for (int i = 0; i < composerNodes.length; i++) {
            composerNodeValues[i] = editState.getComposerNodeValue(composerNodes[i], false);
        }
        composerFilterParam.setComposerNodesWithTag(composerNodes, composerNodeValues);
        editFragment.editor.updateTrackClipFilter(0, composerTrackIndex, composerFilterParam);
        editFragment.editor.refreshCurrentFrame();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editFragment.editor.refreshCurrentFrame();
            }
        }, 100);
        editFragment.editor.refreshCurrentFrame();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editFragment.editor.refreshCurrentFrame();
            }
        }, 200);
        editFragment.editor.refreshCurrentFrame();
    }

    /**
     * Restores the main controls, opens a fresh chooser seeded with the current BGM as a music
     * entity, and pauses playback; the listener hands each result to applyMusic.
     */
    private void showMusicChooser() {
        DensityUtils.setVisibility(View.VISIBLE, binding.ivBack, binding.llRightControl, binding.clBottom);
        // The music entry is shown only when the app-wide music flag is on; the same rule is
        // repeated wherever the controls come back.
        binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
        musicDialog = new MusicChooserDialog();
        musicDialog.setListener(new ChooserListener() {
            @Override
            public void onMusicSelected(MusicEntity entity) {
                BGMArgs bgmArgs = editFragment.bgmArgs;
                // A null entity means no music: the BGM args are cleared and the music volume is
                // set to 0.
                if (entity == null) { // non music
                    bgmArgs.clear();
                    StoreBean storeBean = editFragment.editActivity.storeBean;
                    storeBean.musicVoice = 0;
                    // For recorded videos the raw volume is set to 0 in both branches.
                    if (storeBean.isRecordVideo) {
                        storeBean.rawVoice = 0;
                    }
                } else { // use music .
                    bgmArgs.setValueByMusic(entity);
                    StoreBean storeBean = editFragment.editActivity.storeBean;
                    // Picking a track sets the music volume to 1, which applyMusic then pushes to
                    // the fragment.
                    storeBean.musicVoice = 1;
                    if (storeBean.isRecordVideo) {
                        storeBean.rawVoice = 0;
                    }
                }
                applyMusic(bgmArgs);
                AnalyticsTracker.create(EMPTY, EMPTY, false).build().send();
            }

            @Override
            public void onClose() {
                // Closing resumes the playback paused on open and dismisses the volume dialog if
                // one exists, since onMusicClick can open the chooser from that dialog.
                editFragment.editActivity.resumePlayback();
                DialogFragment dialog;
                if ((dialog = volumeDialog) != null) {
                    dialog.dismissAllowingStateLoss();
                }
                AnalyticsTracker.create(EMPTY, EMPTY, false).build().send();
            }
        });
        musicDialog.setMusicEntity(editFragment.bgmArgs.createMusicEntity());
        musicDialog.showDialog(editFragment.getChildFragmentManager());
        editFragment.editActivity.pausePlayback();
    }

    private Context getHostContext() {
        return editFragment.getContext();
    }

    /**
     * Only the param creation is guarded by the null check; addTrackFilter runs on every call and
     * its result replaces composerTrackIndex. Composer mode (1, 0) is set and then pushed to the
     * track.
     */
    private void initComposerFilter() {
        if (composerFilterParam == null) {
            composerFilterParam = new VEMultiComposerFilterParam();
        }
        composerTrackIndex = editFragment.editor.addTrackFilter(0, 0, composerFilterParam);
        composerFilterParam.setComposerMode(1, 0);
        editFragment.editor.updateTrackFilterParam(composerTrackIndex, composerFilterParam);
    }

    /**
     * Only clears the text sticker selection; each branch of onClick pauses playback itself where
     * needed.
     */
    private void pauseEditor() {
        editFragment.textStickHelper.clearSelection();
    }

    public boolean isFragmentAbsent() {
        return currentFragment == null;
    }

    public void dismissPopup() {
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Returns true when back was consumed: a showing popup is dismissed first, otherwise an open
     * effect fragment is left by clicking its own back button so its exit logic runs. False lets
     * the caller handle back.
     */
    public boolean handleBackPressed() {
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        if (currentFragment instanceof EffectFragment) {
            // exit effect ^^
            ((EffectFragment) currentFragment).binding.btnBack.callOnClick();
            return true;
        }
        return false;
    }

    /**
     * Opens the beauty popup over the bottom bar, seeded with the current beauty values; each
     * change rewrites editState.beautyValues and reapplies the composer nodes.
     */
    private void showBeautyPopup() {
        popup = new BeautyPopup(editState.beautyValues, new BeautyPopup.BeautyPopupListener() {
            @Override
            public void onAllValuesChanged(HashMap<EffectMode, Object> effectValues) {
                // Null or empty bulk updates are ignored, so this path never clears the map.
                if (effectValues != null && !effectValues.isEmpty()) {
                    editState.beautyValues = effectValues;
                    applyComposerNodes();
                }
            }

            @Override
            public void onValueChanged(EffectMode mode, float value) {
                // A zero value removes the mode instead of storing 0, e.g. a slider at 0f drops
                // that key while 0.4f stores 0.4f.
                if (value == 0f) {
                    editState.beautyValues.remove(mode);
                } else {
                    editState.beautyValues.put(mode, value);
                }
                applyComposerNodes();
            }
        });
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setVisibility(View.VISIBLE, binding.clBottom, binding.llRightControl);
                binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
                // The beauty button, disabled while the popup shows, is enabled again 50 ms after
                // dismissal.
                binding.beauty.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.beauty.setEnabled(true);
                    }
                }, 50);
                // Beauty values are saved only when the app-wide cache flag is set.
                if (AppContext.getInstance().isBeautyCacheEnabled()) {
                    AppContext.getInstance().saveBeautyValues(editState.beautyValues);
                }
            }
        });
        popup.showAtLocation(binding.clBottom, Gravity.BOTTOM, 0, 0);
        // Disabling the button blocks reopening while the popup is showing; the dismiss listener
        // enables it again.
        binding.beauty.setEnabled(false);
        DensityUtils.setVisibility(View.GONE, binding.clBottom);
    }

    /**
     * Dismisses any showing popup, then opens the filter list at the last chosen position.
     */
    private void showFilterPopup() {
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
        popup = new FilterPopup(editFragment.getContext(), new FilterPopup.FilterSelectListener() {
            @Override
            public void onFilterSelected(UgcFilter.Filter filter, int position) {
                editState.filter = filter;
                editState.filterPosition = position;
                // The no-filter choice keeps the filter track but sends a param with param set to
                // EMPTY and no path. Other filters send the asset's resolved path with duration
                // type 0.
                if (editState.filter instanceof UgcFilter.NonFilter) {
                    VEAmazingFilterParam filterParam = new VEAmazingFilterParam();
                    filterParam.param = EMPTY;
                    // -1 marks that no filter track exists yet; the first selection adds it, and
                    // later selections update the same index, so this code adds at most one filter
                    // track.
                    if (filterTrackIndex == -1) {
                        filterTrackIndex = editFragment.editor.addTrackFilter(0, 0, filterParam, 0, -1);
                    }
                    editFragment.editor.updateTrackFilterParam(filterTrackIndex, filterParam);
                } else {
                    VEAmazingFilterParam filterParam = new VEAmazingFilterParam();
                    filterParam.path = AssetPathHelper.getResourcePath(getHostContext(), editState.filter.getPath());
                    filterParam.param = EMPTY;
                    filterParam.filterDurationType = 0;
                    if (filterTrackIndex == -1) {
                        filterTrackIndex = editFragment.editor.addTrackFilter(0, 0, filterParam, 0, -1);
                    }
                    editFragment.editor.updateTrackFilterParam(filterTrackIndex, filterParam);
                    editFragment.editor.refreshCurrentFrame();
                }
                // update store result ^^
                editFragment.editActivity.storeBean.filterSubPath = filter.getPath();
            }
        }, editState.filterPosition);
        // Restores the bottom and right controls, unselects the filter button and enables it again
        // after 50 ms.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setVisibility(View.VISIBLE, binding.clBottom, binding.llRightControl);
                binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
                binding.filter.setSelected(false);
                binding.filter.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.filter.setEnabled(true);
                    }
                }, 50);
            }
        });
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(binding.clBottom, Gravity.BOTTOM, 0, 0);
        // The button is disabled and selected while the popup shows; the dismiss listener reverses
        // both.
        binding.filter.setEnabled(false);
        binding.filter.setSelected(true);
        DensityUtils.setVisibility(View.GONE, binding.clBottom);
    }

    /**
     * Apply music ^^
     *
     * @param bgmArgs {@link BGMArgs} not null
     */
    public void applyMusic(BGMArgs bgmArgs) {
        // Stores the args on both the fragment and storeBean, and records in bgmRecord whether
        // they are usable.
        editFragment.bgmArgs = bgmArgs;
        StoreBean storeBean = editFragment.editActivity.storeBean;
        storeBean.bgmArgs = bgmArgs;
        storeBean.bgmRecord = bgmArgs.isUsable();

        // Usable args mark the choice confirmed and replace any existing audio track, so
        // audioTrackIndex holds at most one BGM track; start and end are narrowed to int.
        if (bgmArgs.isUsable()) {
            editFragment.confirmed = true;
            editFragment.showBgmInfo(bgmArgs);
            // delete old audio track ^^
            if (audioTrackIndex != Integer.MIN_VALUE) {
                editFragment.editor.deleteAudioTrack(audioTrackIndex);
                audioTrackIndex = Integer.MIN_VALUE;
            }
            audioTrackIndex = editFragment.editor.addAudioTrack(bgmArgs.path, (int) bgmArgs.start, (int) bgmArgs.end, true);
        } else {
            // Unusable args only drop the current track and clear confirmed.
            editFragment.showBgmInfo(bgmArgs);
            editFragment.confirmed = false;
            // delete old audio track ^^
            if (audioTrackIndex != Integer.MIN_VALUE) {
                editFragment.editor.deleteAudioTrack(audioTrackIndex);
                audioTrackIndex = Integer.MIN_VALUE;
            }
        }
        // Volumes are reapplied in both branches from storeBean; callers set musicVoice and
        // rawVoice before calling here.
        editFragment.setMusicVolume(storeBean.musicVoice);
        editFragment.setRawVolume(storeBean.rawVoice);
    }

    /**
     * Starts playback, then refreshes all text stickers one second later on a handler bound to the
     * calling thread's looper.
     */
    public void resumeEditorDelayed() {
        editFragment.editActivity.startPlayback();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editFragment.textStickHelper.refreshAll();
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        // Fast repeated clicks are dropped before any state changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A transaction is opened on every click and committed at the end, even when only a popup
        // or dialog is shown.
        FragmentManager manager = editFragment.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Any current child fragment is hidden first; the effect branch shows it again unless it
        // was the one already visible.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        pauseEditor();
        // Opening any tool marks the edit as needing confirmation on exit.
        editFragment.needsConfirmExit = true;
        boolean hideMainTab = false;
        if (view.getId() == R.id.ll_music_select) {
            editFragment.editActivity.pausePlayback();
            showMusicChooser();
        } else if (view.getId() == R.id.iv_music_close) {
            // Clearing music mirrors the chooser's null case: music volume 0, raw volume 0 for
            // recorded videos, and then applyMusic deletes the audio track.
            editFragment.bgmArgs.clear();
            StoreBean storeBean = editFragment.editActivity.storeBean;
            storeBean.musicVoice = 0;
            if (storeBean.isRecordVideo) {
                storeBean.rawVoice = 0;
            }
            applyMusic(editFragment.bgmArgs);
        } else if (view.getId() == R.id.effect) {
            // The first effect click pauses, seeks to 0, creates the fragment and adds it. Later
            // clicks toggle it: if it is the current fragment it is closed through hideMainTab,
            // otherwise it is shown again after the same pause and seek.
            if (effectFragment == null) {
                editFragment.editActivity.pausePlayback();
                editFragment.editor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                effectFragment = new EffectFragment();
                currentFragment = effectFragment;
                // Text layer items cannot be tapped while the effect panel is open.
                editFragment.binding.textLayer.setCanClickItem(false);
                transaction.add(R.id.frame_layout, currentFragment, EMPTY);
            } else {
                if (currentFragment == effectFragment) {
                    // visible
                    hideMainTab = true;
                    editFragment.binding.textLayer.setCanClickItem(true);
                } else {
                    editFragment.editActivity.pausePlayback();
                    editFragment.editor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                    currentFragment = effectFragment;
                    transaction.show(currentFragment);
                    editFragment.binding.textLayer.setCanClickItem(false);
                }
            }
            // Opening hides the main controls and seeks to the effect fragment's stored position;
            // closing restores the controls and resumes playback with a delayed sticker refresh.
            if (!hideMainTab) {
                DensityUtils.setVisibility(View.GONE, binding.ivBack, binding.llRightControl, binding.clBottom, binding.llMusicSelect);
                // analysis ~
                AnalyticsTracker.create(EMPTY, EMPTY, false).build().send();
                seekTo(effectFragment.getSeekPosition());
            } else {
                DensityUtils.setVisibility(View.VISIBLE, binding.ivBack, binding.llRightControl, binding.clBottom);
                binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
                resumeEditorDelayed();
            }
        } else if (view.getId() == R.id.subtitle) {
            // Subtitles pause, seek to 0 and open the text editor with null as its first argument;
            // the controls hidden below come back in onDone.
            editFragment.editActivity.pausePlayback();
            editFragment.editor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
            editFragment.textStickHelper.openEditor(null, new TextStickHelper.DoneCallback() {
                @Override
                public void onDone() {
                    binding.ivBack.setVisibility(View.VISIBLE);
                    binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
                    binding.llRightControl.setVisibility(View.VISIBLE);
                }
            });
            binding.ivBack.setVisibility(View.GONE);
            binding.llMusicSelect.setVisibility(View.GONE);
            binding.llRightControl.setVisibility(View.GONE);
        } else if (view.getId() == R.id.filter) {
            DensityUtils.setVisibility(View.INVISIBLE, binding.llRightControl, binding.llMusicSelect);
            showFilterPopup();
        } else if (view.getId() == R.id.beauty) {
            DensityUtils.setVisibility(View.INVISIBLE, binding.llRightControl, binding.llMusicSelect);
            showBeautyPopup();
        } else if (view.getId() == R.id.volume) {
            DensityUtils.setVisibility(View.INVISIBLE, binding.llRightControl, binding.llMusicSelect);
            // Volume uses a dialog rather than a child fragment, so currentFragment is cleared and
            // the frame layout ends up hidden.
            currentFragment = null;
            volumeDialog = new EditorVolume();
            volumeDialog.setSuppressed(editFragment.enabled);
            volumeDialog.setDefaultVolumes(editFragment.editActivity.storeBean.rawVoice, editFragment.editActivity.storeBean.musicVoice);
            volumeDialog.setListener(new EditorVolume.VolumeListener() {
                @Override
                public void onRawVolumeChanged(float value) {
                    /// setRawVoice ^^
                    editFragment.setRawVolume(value);
                }

                @Override
                public void onMusicVolumeChanged(float value) {
                    // setMusicVoice ^^
                    editFragment.setMusicVolume(value);
                }

                @Override
                public void onMusicClick(View view) {
                    // click music ^^
                    showMusicChooser();
                }

                @Override
                public void onDismiss() {
                    DensityUtils.setVisibility(View.VISIBLE, binding.llRightControl);
                    binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
                }
            });
            // The music slider is enabled only when the BGM args are usable; in both branches the
            // raw slider is enabled only for videos that were not recorded.
            if (editFragment.bgmArgs.isUsable()) {
                volumeDialog.setMusicEnabled(true);
                volumeDialog.setRawEnabled(!editFragment.editActivity.storeBean.isRecordVideo);
            } else {
                volumeDialog.setMusicEnabled(false);
                volumeDialog.setRawEnabled(!editFragment.editActivity.storeBean.isRecordVideo);
            }
            volumeDialog.showFragment(editFragment.getChildFragmentManager());
            AnalyticsTracker.create(EMPTY, EMPTY, false).build().send();
        }
        transaction.commitAllowingStateLoss();
        // Closing the effect panel finishes after the commit: the current fragment is cleared and
        // playback resumes.
        if (hideMainTab) {
            currentFragment = null;
            editFragment.editActivity.resumePlayback();
        }
        // The frame layout is visible only while a child fragment is current, e.g. after opening
        // effects but not after the volume dialog or after closing effects.
        binding.frameLayout.setVisibility(currentFragment != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Delegates to the activity with 0 as the second argument.
     */
    public void seekTo(int position) {
        editFragment.editActivity.seekTo(position, 0);
    }
}
