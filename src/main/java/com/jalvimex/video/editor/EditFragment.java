/*
 * Drives the main video-edit screen, with the EditActivity draft as the state shared between this
 * fragment, the editor and EditorMainTab. onViewCreated runs the setup steps in a fixed order: it
 * binds the layout, creates EditorMainTab, restores a saved draft's filter, observes readiness and
 * then creates TextStickHelper. When the view model reports ready, applyBgm reconciles the draft's
 * background music and pushes both volumes into the editor. Back presses go through isBackHandled,
 * which offers the event to the main tab, then to an open text fragment, and finally exits.
 * onDestroyView detaches the text helper so it stops referencing the fragment.
 */
package com.jalvimex.video.editor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.ss.android.vesdk.filterparam.VEAmazingFilterParam;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.base.BGMArgs;
import com.jalvimex.video.base.UgcFilter;
import com.jalvimex.video.base.widget.dialog.TipsDialog;
import com.jalvimex.video.bean.StoreBean;
import com.jalvimex.video.bean.UGCTextWrapper;
import com.jalvimex.video.databinding.UgcFragmentEditorBinding;
import com.jalvimex.video.editor.dialog.TextDurationDialog;
import com.jalvimex.video.submit.widget.ScreenHelper;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import java.util.List;

public class EditFragment extends BaseEditorFragment implements View.OnClickListener {
    public UgcFragmentEditorBinding binding;
    EditActivity activity;
    boolean enabled = true;
    public EditorMainTab editorMainTab;
    public TextStickHelper textStickHelper;
    public boolean confirmed = false;
    public boolean needsConfirmExit = false;

    public BGMArgs bgmArgs;

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped so a second tap cannot open publish twice
        // or run the back logic again.
        if (ClickUtils.isFastDoubleClick()) return;
        if (v.getId() == R.id.iv_back) {
            // The return value is ignored because isBackHandled itself finishes the activity when
            // nothing else consumes the event.
            isBackHandled();
            AnalyticsTracker.create("", "", false).build().send();
        } else if (v.getId() == R.id.tv_next) {
            editActivity.goToPublish();
            AnalyticsTracker.create("", "", false).build().send();
        }
    }

    /**
     * Registers the filter with the editor, pushes the same parameters through the returned
     * handle, and redraws unless the play state is 1; it then records the matching entry and the
     * handle in EditorMainTab so the filter UI reflects the selection.
     */
    private void applyFilter(String path) {
        VEAmazingFilterParam filterParam = new VEAmazingFilterParam();
        filterParam.param = "";
        filterParam.path = AssetPathHelper.getResourcePath(getContext(), path);
        filterParam.filterDurationType = 0;
        int handle = editor.addTrackFilter(0, 0, filterParam, 0, -1);
        editor.updateTrackFilterParam(handle, filterParam);
        if (editActivity.getPlayState() != 1) {
            editor.refreshCurrentFrame();
        }
        // When the path matches no known filter, the filter stays applied but the selection state
        // is left unchanged.
        List<UgcFilter.Filter> filters = new UgcFilter().filters;
        if (filters == null || filters.size() == 0) {
            return;
        }
        for (int i = 0; i < filters.size(); i++) {
            if (TextUtils.equals(path, filters.get(i).getPath())) {
                editorMainTab.editState.selectedFilter = filters.get(i);
                editorMainTab.editState.selectedFilterIndex = i;
                editorMainTab.filterTrackIndex = handle;
                return;
            }
        }
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        // Refresh first so the music-enabled flag read next is current.
        AppContext.getInstance().refresh();
        binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled()?View.VISIBLE:View.GONE);
    }

    /**
     * Sizes the text layer to zoomy times the screen: with zoomy 0.8 on a 1080x2340 screen it
     * becomes 864x1872. In crop mode, a 1920x1080 video gives fixedH = 1080*1080/1920 = 607.5 and
     * edge = (2340-607.5)/4680 ≈ 0.37, so text is limited to the band from 0.37 to 0.63 of the
     * layer's height.
     */
    public void updatePreviewLayout(float zoomy, float toolbarHeight, int width, int height) {

        int editorW = (int) (zoomy * DisplayUtils.getScreenWidth());
        int editorH = (int) (zoomy * ScreenHelper.getInstance().getScreenHeight(getActivity()));

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.textLayer.getLayoutParams();

        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp.width = editorW;
        lp.height = editorH;
        if (binding.textLayer.needsCrop()) {
            // The negative margin pulls the layer up by the toolbar height.
            lp.topMargin = (int) -toolbarHeight;
            float fixedH = (float) (DisplayUtils.getScreenWidth() * editActivity.videoInfo.height) / editActivity.videoInfo.width;
            float edge = ((ScreenHelper.getInstance().getScreenHeight(getActivity()) - fixedH)) / (ScreenHelper.getInstance().getScreenHeight(getActivity()) * 2);
            binding.textLayer.setStartY(edge);
            binding.textLayer.setEndY(1f - edge);
        }
        binding.textLayer.setLayoutParams(lp);
    }

    private void observeViewModel() {
        // applyBgm runs on every emission, whatever Boolean value it carries.
        viewModel.ready.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                applyBgm();
            }
        });
    }

    /**
     * A draft without music gets a fresh BGMArgs whose end defaults to the video duration times
     * 1000 (duration 15 gives 15000). A brand-new draft (empty uuid) with usable music starts with
     * music at 1 and original audio at 0 for recorded videos or 1 otherwise. Both volumes are then
     * applied in every case.
     */
    private void applyBgm() {
        bgmArgs = editActivity.draft.bgmArgs;
        if (bgmArgs != null && bgmArgs.isUsable()) {
            // bgmRecord is set only when the draft already carried usable music before any
            // defaults were filled in.
            editActivity.draft.bgmRecord = true;
        }
        if (bgmArgs == null) {
            bgmArgs = new BGMArgs();
        }
        // This reads the activity field, so it depends on onViewCreated having assigned it first.
        if (bgmArgs.end == 0) bgmArgs.end = activity.videoInfo.duration * 1000L;
        editActivity.draft.bgmArgs = bgmArgs;
        if (bgmArgs.isUsable()) {
            editorMainTab.applyMusic(bgmArgs);
            if (TextUtils.isEmpty(editActivity.draft.uuid)) {
                editActivity.draft.musicVoice = 1;
                editActivity.draft.rawVoice = editActivity.draft.isRecordVideo ? 0 : 1;
            }
        }
        setMusicVolume(editActivity.draft.musicVoice);
        setRawVolume(editActivity.draft.rawVoice);
    }

    /**
     * Only saved drafts (non-empty uuid) are restored. This must run after EditorMainTab exists
     * because applyFilter writes into its editState.
     */
    private void restoreEditState() {
        StoreBean d = editActivity.draft;
        if (TextUtils.isEmpty(d.uuid)) return;
        bgmArgs = d.bgmArgs;
        if (!TextUtils.isEmpty(d.filterSubPath)) applyFilter(d.filterSubPath);
    }

    public void setMusicVolume(float voice) {
        // The draft is updated even without an editor, so a later applyBgm still applies the
        // stored value.
        editActivity.draft.musicVoice = voice;
        if (editor != null) {
            editor.setVolume(0, 1, voice);
        }
    }

    public void setRawVolume(float voice) {
        editActivity.draft.rawVoice = voice;
        if (editor != null) {
            editor.setVolume(0, 0, voice);
        }
    }

    public void refreshMainTab() {
        if (editorMainTab != null) editorMainTab.dismissPopup();
    }

    public void showTextDurationDialog() {
        // The dialog opens on the time range of the text currently selected in AppContext.
        // Playback pauses and the side controls hide until the dialog is dismissed.
        UGCTextWrapper wrapper = textStickHelper.wrappers.get(AppContext.getInstance().getCurrentTextId());
        TextDurationDialog dialog = new TextDurationDialog(wrapper.startTime, wrapper.endTime);
        dialog.showFragment(getChildFragmentManager());
        editorMainTab.seekTo(DisplayUtils.dp2px(260.0F));
        editActivity.pausePlayback();
        binding.ivBack.setVisibility(View.GONE);
        binding.llMusicSelect.setVisibility(View.GONE);
        binding.llRightControl.setVisibility(View.GONE);
        dialog.setListener(new TextDurationDialog.DismissListener() {
            @Override
            public void onDismiss() {
                editorMainTab.resumeEditorDelayed();
                binding.ivBack.setVisibility(View.VISIBLE);
                // This uses the same music-enabled rule as initView, so the selector does not
                // reappear when music is disabled.
                binding.llMusicSelect.setVisibility(AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE);
                binding.llRightControl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ugc_fragment_editor, container, false);
    }

    @Override
    public void onDestroyView() {
        // The back-references are cleared and the sticker controller is released before the helper
        // is dropped, so none of them keeps the destroyed view alive.
        if (textStickHelper != null) {
            textStickHelper.fragment = null;
            textStickHelper.activity = null;
            StickerController controller = textStickHelper.controller;
            if (controller != null) {
                controller.release();
                textStickHelper.controller = null;
            }
            textStickHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        binding = UgcFragmentEditorBinding.bind(view);
        activity = (EditActivity) getActivity();
        // Extract frames on a background thread when none are available yet
        if (editActivity.frames.isEmpty()) {
            // The thread is not joined, so the rest of the setup proceeds while frames are still
            // being extracted.
            new Thread() {
                @Override
                public void run() {
                    editActivity.extractFrames();
                }
            }.start();
        }
        initView();
        editorMainTab = new EditorMainTab(this);
        restoreEditState();
        observeViewModel();
        textStickHelper = new TextStickHelper(this);
        // This runs last, once the binding and both helpers exist.
        editActivity.refreshPreviewLayout();
    }

    /**
     * 改变音乐信息的显示
     */
    public void showBgmInfo(BGMArgs args) {
        if (args.isUsable()) {
            binding.tvSelectMusic.setText(args.name);
            binding.musicLine.setVisibility(View.VISIBLE);
            binding.ivMusicClose.setVisibility(View.VISIBLE);
        }else{
            // Unusable music clears the label and hides the divider line and the close icon.
            binding.musicLine.setVisibility(View.GONE);
            binding.ivMusicClose.setVisibility(View.GONE);
            binding.tvSelectMusic.setText("");
        }
        //跑马灯效果
        binding.tvSelectMusic.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.tvSelectMusic.setSingleLine(true);
        // The marquee only scrolls while the view is selected and focused, which is why
        // setSelected and requestFocus are called; a repeat limit of -1 repeats it indefinitely.
        binding.tvSelectMusic.setSelected(true);
        binding.tvSelectMusic.setFocusable(true);
        binding.tvSelectMusic.setFocusableInTouchMode(true);
        binding.tvSelectMusic.setMarqueeRepeatLimit(-1);
        binding.tvSelectMusic.requestFocus();


    }
    @Override
    public boolean isBackHandled() {
        // Every path returns true: the event is consumed by the tab, by closing the text fragment,
        // or by exiting directly or through the confirmation dialog.
        if (editorMainTab.handleBackPressed()) {
            return true;
        }
        Fragment fragment = textStickHelper.textFragment;
        if (fragment != null && fragment.isAdded()) {
            textStickHelper.textFragment.close(false);
            return true;
        }
        // With confirmation required, only the dialog's right button finishes the activity; its
        // left button listener does nothing.
        if (needsConfirmExit) {
            TipsDialog td = new TipsDialog(getActivity());
            td.setTips("")
                    .setCloseIconVisible(false)
                    .setLeftButton(new TipsDialog.ButtonConfig().setText("").setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }))
                    .setRightButton(new TipsDialog.ButtonConfig("", getResources().getColor(R.color.color_main), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editActivity.finish();
                        }
                    }));
            td.show();
        } else {
            editActivity.finish();
        }
        return true;
    }
}
