/*
 * Runs the recording screen's controls. It binds click and touch handlers to the activity's layout
 * binding, opens the beauty, filter, sticker and music panels, and pushes the chosen effects,
 * filter and background music into the activity's recorder. Recorded segments are tracked as a
 * stack of cumulative end times. That stack drives the duration label, the timeline progress
 * callback, the finish button and undo of the last segment. Touches on the mask go to a tap
 * detector for focus or a scale detector for zoom, unless a panel is open, in which case the touch
 * only closes it. The activity's recording, paused, hiddenMode, recordSpeed and bgmArgs fields are
 * shared state, read and written from both sides.
 */
package com.jalvimex.video.recorder;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.music.MusicChooserDialog;
import cn.com.jalvimex.music.bean.MusicEntity;
import cn.com.jalvimex.music.callback.ChooserListener;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.ss.android.vesdk.VECameraCapture;
import com.ss.android.vesdk.VERecorder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.base.BGMArgs;
import com.jalvimex.video.base.TimeFormat;
import com.jalvimex.video.base.UgcFilter;
import com.jalvimex.video.base.util.DensityUtils;
import com.jalvimex.video.base.widget.dialog.TipsDialog;
import com.jalvimex.video.databinding.UgcActivityRecordBinding;
import com.jalvimex.video.editor.EditorState;
import com.jalvimex.video.recorder.enums.EffectMode;
import com.jalvimex.video.recorder.enums.RecordRate;
import com.jalvimex.video.recorder.popup.BasePopup;
import com.jalvimex.video.recorder.popup.BeautyPopup;
import com.jalvimex.video.recorder.popup.FilterPopup;
import com.jalvimex.video.recorder.popup.StickerItem;
import com.jalvimex.video.recorder.popup.StickerPopup;
import com.jalvimex.video.recorder.widget.CountDownView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Stack;

/**
 * 视频录制页的 UI 控制器。
 */
public class ViewHolder implements View.OnClickListener, View.OnTouchListener {
    /**
     * Holds the choices this screen edits: the effect map keyed by EffectMode, the selected filter
     * and its list index. The beauty and sticker callbacks write into the effect map and then call
     * applyEffects, which turns the map into composer nodes for the recorder.
     */
    EditorState recordParams;

    // region [Activity 与 View 引用]
    RecordActivity activity;
    /**
     * Copied from the activity in the constructor, so activity.binding must already be inflated
     * before this holder is built.
     */
    UgcActivityRecordBinding binding;
    /**
     * Built in bindListeners with a callback that reports the progress of the segment being
     * recorded; see getProgress there.
     */
    TimeLineController timeLineController;
    // endregion

    // region [特效面板状态]
    private BasePopup popup;
    /**
     * This tracks the torch state that the button shows. It is toggled by the light button and
     * cleared when the camera is switched back.
     */
    boolean torchOn = false;
    // endregion

    // region [录制状态追踪]
    Stack<Long> frameTimes = new Stack<>();
    /**
     * frameTimes holds the recorder's end frame time after each finished segment, so its values
     * are cumulative, not segment lengths. lastFrameTime mirrors the top of that stack, or 0 when
     * it is empty. For example, segments of 3000 and 4000 leave [3000, 7000] with lastFrameTime
     * 7000.
     */
    long lastFrameTime;
    // endregion

    // region [手势处理器]
    GestureDetector tapDetector;
    /**
     * Both detectors are fed only from onTouch on the touch mask, which picks one by pointer
     * count.
     */
    ScaleGestureDetector scaleDetector;
    // endregion

    // region [辅助对话框]
    TipsDialog deleteDialog;
    /**
     * A new dialog is created on every showMusicChooser call, and this field keeps only the latest
     * one.
     */
    private MusicChooserDialog musicDialog;
    // endregion
    public ViewHolder(RecordActivity activity, EditorState recordParams) {
        this.recordParams = recordParams;
        this.activity = activity;
        this.binding = activity.binding;

        recordParams.attach(activity);

        // bindListeners reads binding and activity fields, so it must run after both are assigned
        // above.
        bindListeners();

        tapDetector = new GestureDetector(this.activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                binding.focusView.showFocus(e.getX(), e.getY());
                // A single tap shows the focus indicator at the tap point and sends the surface
                // size, screen density and the rounded tap coordinates to the camera's focus call.
                activity.cameraCapture.focusAtPoint(binding.surfaceView.getWidth(), binding.surfaceView.getHeight(), activity.getResources().getDisplayMetrics().density, Math.round(e.getX()), Math.round(e.getY()));
                return false;
            }
        });

        scaleDetector = new ScaleGestureDetector(this.activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            float lastScale;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Seeding lastScale here makes the first onScale delta start from the gesture's
                // opening factor.
                lastScale = detector.getScaleFactor();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                VECameraCapture cameraCapture = activity.cameraCapture;
                VERecorder recorder = activity.recorder;
                // Zoom uses the change in scale factor between callbacks, not the factor itself. A
                // previous factor of 1.02 and a current one of 1.05 give f = 0.03, so both the
                // camera zoom and the shader zoom get 1.03. A shrinking pinch gives a value below
                // 1.
                float f = detector.getScaleFactor() - lastScale;
                lastScale = detector.getScaleFactor();
                float zoomFactor = 1 + f;
                cameraCapture.zoomV2(zoomFactor);
                recorder.startShaderZoom(zoomFactor);
                return false;
            }
        });

    }

    /**
     * 显示美颜面板
     */
    private void showBeautyPopup() {
        // The panel starts from the current effect map. A bulk change replaces the map, and a
        // single change edits it in place; both reapply effects at once.
        popup = new BeautyPopup(recordParams.effects, new BeautyPopup.BeautyPopupListener() {
            @Override
            public void onEffectValuesChanged(HashMap<EffectMode, Object> map) {
                // A null or empty map is ignored, so the current effects stay in place instead of
                // being wiped.
                if (map != null && !map.isEmpty()) {
                    recordParams.effects = map;
                    applyEffects();
                }
            }

            @Override
            public void onEffectValueChanged(EffectMode effectMode, float value) {
                // A zero value removes the entry instead of storing 0, so the map only keeps modes
                // with a nonzero value.
                if (value == 0.0f) {
                    recordParams.effects.remove(effectMode);
                } else {
                    recordParams.effects.put(effectMode, value);
                }
                applyEffects();
            }
        });
        // Dismissing restores the bottom layout, the close button and the settings controls that
        // were hidden when the panel opened. The beauty button stays disabled until 50 ms after
        // close. Effects are persisted only when the app setting allows it.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setVisibility(View.VISIBLE,binding.controlBottomLayout, binding.closeImage);
                setControlsVisible(true);
                binding.beautyText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.beautyText.setEnabled(true);
                    }
                }, 50);

                if (AppContext.getInstance().isSaveEffectsEnabled()) {
                    AppContext.getInstance().saveEffects(recordParams.effects);
                }
            }
        });
        // While the panel is open, other control selections are cleared, the beauty button is
        // disabled and the bottom layout is gone; the dismiss listener undoes these.
        popup.showAtLocation(binding.timeLineView, Gravity.BOTTOM, 0, 0);
        binding.controlGroup.dispatchSetSelected(false);
        binding.beautyText.setEnabled(false);
        DensityUtils.setVisibility(View.GONE, binding.controlBottomLayout);

        AnalyticsTracker.create("110007", "短视频上传录制页", false).build().send();
    }

    /**
     * 显示滤镜面板
     */
    private void showFilterPopup() {
        FilterPopup filterPopup = new FilterPopup(activity, new FilterPopup.FilterSelectListener() {
            @Override
            public void onFilterSelected(UgcFilter.Filter filter, int position) {
                // The index is stored with the filter, so the next FilterPopup opens at the same
                // position. NonFilter clears the recorder filter, and any other filter is set from
                // its resolved asset path.
                recordParams.filter = filter;
                recordParams.filterIndex = position;

                if (filter instanceof UgcFilter.NonFilter) {
                    activity.recorder.setFilter(null);
                } else {
                    activity.recorder.setFilter(AssetPathHelper.resolvePath(activity, filter.getPath()), 1.0f);
                }
            }
        }, recordParams.filterIndex);
        // The popup field now points at the filter panel, so back presses and mask touches can
        // dismiss it.
        popup = filterPopup;
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setControlsVisible(true);
                DensityUtils.setVisibility(View.VISIBLE,binding.controlBottomLayout, binding.closeImage);
                binding.filterText.setSelected(false);
                binding.filterText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.filterText.setEnabled(true);
                    }
                }, 50);
            }
        });
        popup.showAtLocation(binding.timeLineView, Gravity.BOTTOM, 0, 0);
        binding.controlGroup.dispatchSetSelected(false);
        binding.filterText.setEnabled(false);
        binding.filterText.setSelected(true);
        DensityUtils.setVisibility(View.GONE, binding.controlBottomLayout);
        AnalyticsTracker.create("110008", "短视频上传录制页", false).build().send();
    }

    // region [面板可见性控制]

    /**
     * 切换变速选项列表的可见状态
     *
     * @param visible true 显示变速列表，false 隐藏
     */
    private void toggleSpeedPanel(boolean visible) {
        // Showing the list also clears other control selections and marks the speed button
        // selected; hiding only unselects the button. The timeline tap handler later reads that
        // selected state to decide whether to bring the list back after pausing.
        binding.changeSpeedList.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            binding.changeSpeedText.setSelected(false);
        } else {
            binding.controlGroup.dispatchSetSelected(false);
            binding.changeSpeedText.setSelected(true);

            AnalyticsTracker.create("110006", "短视频上传录制页", false).build().send();
        }
    }

    private void showStickerPopup() {

        // A fresh sticker panel is built on each open, and both listeners are attached before it
        // is shown.
        popup = new com.jalvimex.video.recorder.popup.StickerPopup(activity);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((StickerPopup)popup).activity = null;
                setControlsVisible(true);
                activity.refreshStickerIcon();
                DensityUtils.setVisibility(View.VISIBLE, binding.controlBottomLayout,binding.closeImage);
                binding.propsLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.propsLayout.setEnabled(true);
                    }
                }, 50);
            }
        });

        ((com.jalvimex.video.recorder.popup.StickerPopup) popup).setListener(new com.jalvimex.video.recorder.popup.StickerPopup.StickerSelectListener() {
            @Override
            public void onItemSelected(StickerItem stickerItem) {
                // Selections that arrive after the activity is destroyed are dropped, so no view
                // or recorder calls are made on a finished screen.
                if(activity.isDestroyed())return;
                // An empty path means no sticker. The TIE_ZHI entry is removed, the default icon
                // is restored and the stored sticker selection is set to -1. Otherwise the path
                // goes into the effect map, the sticker id is kept on the activity and its icon is
                // loaded with rounded corners.
                if (TextUtils.isEmpty(stickerItem.path)) {
                    recordParams.effects.remove(EffectMode.TIE_ZHI);
                    binding.propsImage.setScaleType(ImageView.ScaleType.CENTER);
                    binding.propsImage.setImageResource(R.mipmap.svideo_icon_sticker);
                    AppContext.getInstance().setStickerSelection(-1);
                } else {
                    recordParams.effects.put(EffectMode.TIE_ZHI, stickerItem.path);
                    activity.stickerId = String.valueOf(stickerItem.data.getId());
                    GlideApp.with(binding.propsImage)
                            .load(stickerItem.iconUrl).apply(AppGlideOptions.roundNoPlaceholderOptions(6.0f))
                            .into(binding.propsImage);
                }
                // Runs for both branches, so removing a sticker also updates the recorder.
                applyEffects();
            }
        });
        popup.showAtLocation(binding.timeLineView, Gravity.BOTTOM, 0, 0);
        binding.controlGroup.dispatchSetSelected(false);
        binding.propsLayout.setEnabled(false);
        // 收起底部布局
        DensityUtils.setVisibility(View.GONE, binding.controlBottomLayout);
        AnalyticsTracker.create("110033", "短视频上传录制页", false).setName("点击道具").build().send();
    }

    private void showMusicChooser() {
        musicDialog = new MusicChooserDialog();
        musicDialog.setListener(new ChooserListener() {
            @Override
            public void onMusicSelected(MusicEntity musicEntity) {
                applyMusic(musicEntity);
            }

            @Override
            public void onClose() {
                AnalyticsTracker.create("110010", "短视频上传录制页", false).build().send();
            }
        });
        // The chooser is pre-filled with the current background music built from activity.bgmArgs,
        // and a selection goes through applyMusic.
        BGMArgs args = activity.bgmArgs;
        MusicEntity musicEntity = args.createMusicEntity();
        musicDialog.setMusicEntity(musicEntity);
        musicDialog.showDialog(activity.getSupportFragmentManager());

        AnalyticsTracker.create("110009", "短视频上传录制页", false).build().send();
    }

    private void deleteLastSegment() {
        // Undo is refused while actively recording; it works only when paused or idle. An empty
        // stack is a no-op.
        if (activity.recording && !activity.paused) {
            return;
        }
        VERecorder recorder = activity.recorder;
        if (frameTimes.isEmpty()) {
            return;
        }
        // The timeline, the recorder's fragments and the stack each drop their last entry
        // together, which keeps the three in step.
        binding.timeLineView.undo();
        recorder.deleteLastFrag();
        frameTimes.pop();
        // Example: [3000, 7000] becomes [3000] with lastFrameTime 3000; popping the only entry
        // gives 0.
        if (frameTimes.isEmpty()) {
            lastFrameTime = 0;
        } else lastFrameTime = frameTimes.peek();
        updateTimeLabel(lastFrameTime);
        // With no recorded time left, the screen returns to its start state. The steps match
        // clearAllSegments, except that the recorder and timeline were already trimmed above.
        if (lastFrameTime == 0) {
            binding.recordDurationText.setText("");
            activity.setPaused(true);
            activity.binding.hintText.setText("拍视频");
            activity.setRecording(false);
            DensityUtils.setVisibility(View.VISIBLE, binding.selectMusicText, binding.albumLayout);
            binding.selectMusicText.setEnabled(true);
            binding.selectMusicText.requestFocus();
            DensityUtils.setVisibility(View.GONE, binding.videoFinLayout);
        }
    }

    /**
     * Returns whether something was closed, so callers can treat the event as handled.
     */
    private boolean dismissPopupIfShowing() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    // endregion

    private Bitmap createThumbnail(String path, long id) {
        // On API 29 and later the thumbnail is built from the file path; earlier versions query
        // the media store's thumbnail table by row id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ThumbnailUtils.createImageThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
        } else {
            return MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(),
                    id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        }
    }

    private void applyMusic(MusicEntity musicEntity) {
        VERecorder recorder = activity.recorder;
        // Without a recorder nothing changes, including bgmArgs and the labels.
        if (recorder == null) return;

        BGMArgs args = activity.bgmArgs;

        // A null entity means remove the music, so the args are cleared; otherwise they are copied
        // from the entity.
        if (musicEntity == null) {
            args.clear();
        } else {
            args.setValueByMusic(musicEntity);
        }

        // Usable music is set as the recording BGM, with start and end cast to int, and recorder
        // audio is turned off while music is on. Unusable args clear the BGM, turn audio back on
        // and turn music off.
        if (args.isUsable()) {
            recorder.setRecordBGM(args.path, (int) args.start, (int) args.end, 3);
            recorder.enableAudio(false);
            recorder.useMusic(true);
        } else {
            recorder.setRecordBGM(null, 0, 0, 0);
            recorder.enableAudio(true);
            recorder.useMusic(false);
        }

        // The label and close button follow args.name, not isUsable, so named music that is not
        // usable still shows its name.
        if (TextUtils.isEmpty(args.name)) {
            binding.musicLine.setVisibility(View.GONE);
            binding.musicCloseImage.setVisibility(View.GONE);
            binding.selectMusicText.setText("选择音乐");
        } else {
            binding.selectMusicText.setText(args.name);
            binding.selectMusicText.requestFocus();
            binding.musicLine.setVisibility(View.VISIBLE);
            binding.musicCloseImage.setVisibility(View.VISIBLE);
        }

        AnalyticsTracker.create("110011", "短视频上传录制页", false).build().send();
    }

    private void applyComposerMode() {
        // Called before the sticker and beauty panels open and from restoreEffects, always with
        // the same fixed arguments.
        activity.recorder.setComposerMode(1, 0);
    }

    private void bindListeners() {
        binding.touchMask.setOnTouchListener(this);
        binding.closeImage.setOnClickListener(this);
        binding.albumLayout.setOnClickListener(this);
        binding.musicSelectLayout.setOnClickListener(this);
        binding.musicCloseImage.setOnClickListener(this);
        binding.delayReadyText.setOnClickListener(this);
        binding.switchLightText.setOnClickListener(this);
        binding.completeWhenText.setOnClickListener(this);
        binding.reverseCameraText.setOnClickListener(this);
        binding.changeSpeedText.setOnClickListener(this);
        binding.filterText.setOnClickListener(this);
        binding.beautyText.setOnClickListener(this);  // 美颜按钮
        binding.propsLayout.setOnClickListener(this); // 道具
        binding.deleteText.setOnClickListener(this);
        binding.timeLineView.setOnClickListener(this);
        // The 1.0f factor makes the ratio of defaultEffect to frameLimit floating point. With
        // 10000 and 15000 the shortest point is about 0.667 of the timeline.
        binding.timeLineView.setShortestPointAngle(1.0f * activity.defaultEffect / activity.frameLimit);
        // When the countdown ends, the timeline becomes clickable again and is clicked. That runs
        // the time_line_view branch of onClick to start recording and brings back the controls the
        // delay button hid.
        binding.countDownView.setOnCountDownCallback(new CountDownView.CountDownCallback() {
            @Override
            public void onFinish() {
                binding.timeLineView.setClickable(true);
                binding.timeLineView.performClick();
                DensityUtils.setVisibility(View.VISIBLE, binding.controlLayout, binding.controlBottomLayout, binding.hintText);
            }
        });
        // Settings are loaded before the next line reads the music-enabled flag.
        AppContext.getInstance().loadSettings();
        binding.musicSelectLayout.setVisibility(AppContext.getInstance().isMusicEnabled() && !binding.timeLineView.hasSegments() ? View.VISIBLE : View.GONE);
        timeLineController = new TimeLineController(binding.timeLineView, new TimeLineController.ProgressCallback() {
            @Override
            public float getProgress() {
                // Progress covers the current segment only: end frame time minus lastFrameTime,
                // over frameLimit. With an end of 7000, lastFrameTime 4000 and frameLimit 15000 it
                // returns 0.2. Each poll also updates the duration label with the total, 7000.
                long time = activity.recorder.getEndFrameTime();
                updateTimeLabel(time);
                float pProgress = (time - lastFrameTime) * 1.0f / activity.frameLimit;
                return pProgress;
            }
        });
        setupSpeedList();
    }

    private boolean isPopupShowing() {
        return popup != null && popup.isShowing();
    }

    private void updateMusicButtonVisibility() {
        // The music button shows only when the music setting is on and the timeline has no
        // segments.
        binding.musicSelectLayout.setVisibility(binding.timeLineView.hasSegments() ? View.GONE : (AppContext.getInstance().isMusicEnabled() ? View.VISIBLE : View.GONE));
    }

    private void setControlsVisible(boolean visible) {
        // Only the settings buttons are covered here; the close button, props and bottom layout
        // are handled by callers. Showing keeps the torch button hidden while hiddenMode is true
        // and uses the same music rule as updateMusicButtonVisibility.
        if (!visible) {
            binding.changeSpeedText.setVisibility(View.GONE);
            binding.filterText.setVisibility(View.GONE);
            binding.beautyText.setVisibility(View.GONE);
            binding.delayReadyText.setVisibility(View.GONE);
            binding.switchLightText.setVisibility(View.GONE);
            binding.musicSelectLayout.setVisibility(View.GONE);
        } else {
            binding.changeSpeedText.setVisibility(View.VISIBLE);
            binding.filterText.setVisibility(View.VISIBLE);
            binding.beautyText.setVisibility(View.VISIBLE);
            binding.delayReadyText.setVisibility(View.VISIBLE);
            binding.switchLightText.setVisibility(activity.hiddenMode ? View.GONE : View.VISIBLE);
            binding.musicSelectLayout.setVisibility(AppContext.getInstance().isMusicEnabled() && !binding.timeLineView.hasSegments() ? View.VISIBLE : View.GONE);
        }
    }

    public void addSegment() {
        // Reads the cumulative end time when a segment ends, advances the timeline and pushes the
        // time onto the stack. A positive total shows delete, and the finish button becomes
        // selected once the total reaches defaultEffect, e.g. 10500 against 10000. A zero end time
        // hides both delete and finish.
        long lastTime = activity.recorder.getEndFrameTime();
        updateTimeLabel(lastTime);
        binding.timeLineView.advance();
        lastFrameTime = lastTime;
        frameTimes.push(lastTime);
        if (lastFrameTime > 0) {
            binding.deleteText.setVisibility(View.VISIBLE);
            binding.completeWhenText.setSelected(lastFrameTime >= activity.defaultEffect);
        } else {
            binding.deleteText.setVisibility(View.GONE);
            binding.completeWhenText.setVisibility(View.GONE);
        }
    }

    /**
     * 根据录制状态更新控件可见性
     * 1. 录制中且未暂停：隐藏设置项和删除按钮，显示完成按钮
     * 2. 暂停或未录制：显示设置项
     */
    public void updateRecordingState() {
        // 仅关注两个核心状态：录制中 / 未录制（包括暂停）
        boolean isRecordingActive = activity.recording && !activity.paused;

        // Active recording hides the settings and shows the finish layout. Props becomes
        // INVISIBLE, which keeps its layout space, and is disabled.
        if (isRecordingActive) {
            // 录制时：隐藏设置项，显示完成按钮
            binding.switchLightText.setVisibility(View.GONE);
            binding.delayReadyText.setVisibility(View.GONE);
            binding.closeImage.setVisibility(View.GONE);
            binding.changeSpeedText.setVisibility(View.GONE);
            binding.beautyText.setVisibility(View.GONE);
            binding.propsLayout.setVisibility(View.INVISIBLE);
            binding.propsLayout.setEnabled(false);
            binding.filterText.setVisibility(View.GONE);
            binding.musicSelectLayout.setVisibility(View.GONE);
            binding.videoFinLayout.setVisibility(View.VISIBLE);
            binding.deleteText.setVisibility(View.GONE);
        } else {
            // 未录制或暂停：显示设置项
            binding.switchLightText.setVisibility(activity.hiddenMode ? View.GONE : View.VISIBLE);
            binding.delayReadyText.setVisibility(View.VISIBLE);
            binding.closeImage.setVisibility(View.VISIBLE);
            binding.changeSpeedText.setVisibility(View.VISIBLE);
            binding.beautyText.setVisibility(View.VISIBLE);
            binding.filterText.setVisibility(View.VISIBLE);

            binding.propsLayout.setVisibility(View.VISIBLE);
            binding.propsLayout.setEnabled(true);
            binding.reverseCameraText.setVisibility(View.VISIBLE);
            // 恢复配乐按钮的显示逻辑
            binding.musicSelectLayout.setVisibility(AppContext.getInstance().isMusicEnabled() && !binding.timeLineView.hasSegments() ? View.VISIBLE : View.GONE);
        }
    }

    public void applyEffects() {
        if (activity.recorder == null) {
            return;
        }
        // Nodes come from recordParams and are passed with their count. The filter is reapplied
        // after them, and a null filter leaves the recorder's filter untouched.
        String[] effects = recordParams.getComposerNodes(true);
        activity.recorder.setComposerNodes(effects, effects.length);

        UgcFilter.Filter filter = recordParams.filter;
        if (filter != null) {
            if (filter instanceof UgcFilter.NonFilter) {
                activity.recorder.setFilter(null);
            } else {
                activity.recorder.setFilter(AssetPathHelper.resolvePath(activity, filter.getPath()), 1.0f);
            }
        }
    }

    public void updateTimeLabel(long duration) {
        // recordDurationText 始终显示当前总时长
        String timeText = TimeFormat.format(duration);
        binding.recordDurationText.setText(timeText);

        // 更新完成按钮选中状态
        binding.completeWhenText.setSelected(duration >= activity.defaultEffect);

        if (activity.recording && !activity.paused) {
            // 录制中：仅在达到最短时长后显示完成按钮
            binding.completeWhenText.setVisibility(!binding.completeWhenText.isSelected() ? View.GONE : View.VISIBLE);
        } else {
            // 暂停/未录制：始终显示完成按钮作为入口
            binding.completeWhenText.setVisibility(View.VISIBLE);
        }
    }

    public void clearAllSegments() {
        // The recorder fragments, the stack, lastFrameTime and the timeline are all reset
        // together. The activity then goes back to paused and not recording, and the music and
        // album entries are shown again.
        activity.recorder.clearAllFrags();
        frameTimes.clear();
        lastFrameTime = 0;
        binding.timeLineView.reset();
        binding.recordDurationText.setText("");
        activity.setPaused(true);
        activity.binding.hintText.setText("拍视频");
        activity.setRecording(false);
        DensityUtils.setVisibility(View.VISIBLE, binding.selectMusicText, binding.albumLayout);
        binding.selectMusicText.setEnabled(true);
        binding.selectMusicText.requestFocus();
        DensityUtils.setVisibility(View.GONE, binding.videoFinLayout);
    }

    public void loadLastThumbnail() {
        // The media query runs on this call. A null result keeps whatever album image is already
        // shown.
        Bitmap thumbnail = findLastVideoThumbnail();
        if (thumbnail != null) {
            GlideApp.with(binding.albumImage).load(thumbnail).apply(AppGlideOptions.roundNoPlaceholderOptions(6.0f)).into(binding.albumImage);
        }
    }

    public HashMap<EffectMode, Object> getEffectMap() {
        // Returns the live map used by applyEffects.
        return recordParams.effects;
    }

    public Bitmap findLastVideoThumbnail() {
        Bitmap thumbnail = null;
        String[] columns = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.MEDIA_TYPE, MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns.TITLE};
        Uri externalUri = MediaStore.Files.getContentUri("external");
        String order = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";
        // Selects image or video rows from the external files table, newest DATE_ADDED first, so
        // the first row is the most recent image or video.
        String selectionClause = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        CursorLoader cursorLoader = new CursorLoader(activity, externalUri, columns, selectionClause, null, order);
        // loadInBackground runs the query directly on the calling thread.
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor == null) return null;
        if (cursor.moveToFirst()) {
            String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            // The first row's path is tried as a video thumbnail. When that returns null, e.g.
            // when the newest item is an image, createThumbnail is tried with the same path and
            // id.
            thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            if (thumbnail == null) thumbnail = createThumbnail(videoPath, id);
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
        return thumbnail;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before dispatch for every button handled here, the
        // timeline included.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.close_back) {
            activity.onBackPressed();
        } else if (v.getId() == R.id.ll_album) {
            activity.openChooseVideo();
        } else if (v.getId() == R.id.ll_music_select) {
            showMusicChooser();
        } else if (v.getId() == R.id.iv_music_close) {
            applyMusic(null);
        } else if (v.getId() == R.id.delay_ready) {
            // The countdown starts, and the timeline is made unclickable so it cannot start
            // recording early. The listed controls go INVISIBLE until the countdown callback
            // restores them.
            binding.countDownView.start();
            binding.timeLineView.setClickable(false);
            DensityUtils.setVisibility(View.INVISIBLE, binding.controlLayout, binding.propsLayout, binding.albumLayout, binding.hintText, binding.deleteText, binding.completeWhenText, binding.changeSpeedList);

            AnalyticsTracker.create("110015", "短视频上传录制页", false).build().send();
        } else if (v.getId() == R.id.switch_light) {
            // The button's selected state mirrors torchOn and follows each toggle.
            torchOn = !torchOn;
            binding.switchLightText.setSelected(torchOn);
            activity.cameraCapture.switchTorch(torchOn);
            if (torchOn) {
                AnalyticsTracker.create("B0001", "短视频上传录制页", false).build().send();
            } else {
                AnalyticsTracker.create("B1001", "短视频上传录制页", false).build().send();
            }
        } else if (v.getId() == R.id.reverse_camera) {
            // hiddenMode is flipped and saved before the camera switches. The torch button shows
            // only when no panel is open, nothing is recording and hiddenMode is false. When
            // hiddenMode becomes false, torchOn is reset and the button unselected.
            activity.hiddenMode = !activity.hiddenMode;
            AppContext.getInstance().saveCameraFacing(activity.hiddenMode);
            activity.cameraCapture.switchCamera();
            if (!isPopupShowing() && !activity.recording) {
                binding.switchLightText.setVisibility(activity.hiddenMode ? View.GONE : View.VISIBLE);
            } else {
                binding.switchLightText.setVisibility(View.GONE);
            }

            if (!activity.hiddenMode) {
                torchOn = false;
                binding.switchLightText.setSelected(false);
                AnalyticsTracker.create("B1002", "短视频上传录制页", false).build().send();
            } else {
                AnalyticsTracker.create("B0002", "短视频上传录制页", false).build().send();
            }
        } else if (v.getId() == R.id.tv_complete_when) {
            // The selected state, set once the total reaches defaultEffect, gates finishing;
            // otherwise a toast is shown.
            if (binding.completeWhenText.isSelected()) {
                activity.finishRecording();
                AnalyticsTracker.create("110020", "短视频上传录制页", false).build().send();
            } else {
                ZBToast.showShort(activity,"未拍满10秒");
            }
        } else if (v.getId() == R.id.change_speed) {
            setControlsVisible(true);
            // True when the list is currently GONE, so a tap opens a hidden list and closes a
            // visible one.
            final boolean beforeToggleShow = binding.changeSpeedList.getVisibility() == View.GONE;
            toggleSpeedPanel(beforeToggleShow);
        } else if (v.getId() == R.id.filter) {
            // The close button and settings are hidden before the panel opens, and each panel's
            // dismiss listener restores them.
            binding.closeImage.setVisibility(View.GONE);
            setControlsVisible(false);
            showFilterPopup();
        } else if (v.getId() == R.id.ll_props) {
            binding.closeImage.setVisibility(View.GONE);
            setControlsVisible(false);
            applyComposerMode();
            showStickerPopup();
        } else if (v.getId() == R.id.beauty) {
            binding.closeImage.setVisibility(View.GONE);
            setControlsVisible(false);
            applyComposerMode();
            showBeautyPopup();
        } else if (v.getId() == R.id.tv_delete) {
            // The dialog is built once and reused. Delete runs deleteLastSegment and then
            // refreshes the music button, because an emptied timeline brings music back; cancel
            // only logs.
            if (deleteDialog == null) {
                deleteDialog = new TipsDialog(activity)
                        .setTips("确认删除最后一段视频？")
                        .setLeftButton(new TipsDialog.ButtonConfig()
                                .setText("取消")
                                .setListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AnalyticsTracker.create("110018", "短视频上传录制页", false).build().send();
                                    }
                                }))
                        .setRightButton(new TipsDialog.ButtonConfig()
                                .setText("删除")
                                .setListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteLastSegment();
                                        updateMusicButtonVisibility();
                                        AnalyticsTracker.create("110017", "短视频上传录制页", false).build().send();
                                    }
                                }));
            }
            deleteDialog.show();

            AnalyticsTracker.create("110016", "短视频上传录制页", false).build().send();
        } else if (v.getId() == R.id.time_line_view) {
            // Ignored without a recorder. A selected timeline means this tap pauses, and the speed
            // list returns if the speed button is still selected. Otherwise recording starts only
            // while the end frame time is below frameLimit: with both at 15000, a toast is shown
            // instead.
            if (activity.recorder == null) return;
            if (v.isSelected()) {
                activity.pauseIfRecording();
                binding.changeSpeedList.setVisibility(binding.changeSpeedText.isSelected() ? View.VISIBLE : View.GONE);
                updateMusicButtonVisibility();
            } else {
                final long duration = activity.recorder.getEndFrameTime();
                if (duration >= activity.frameLimit) {
                    ZBToast.showShort(activity,"拍满了，请删除一段视频后再拍");
                } else {
                    activity.startRecord();
                    binding.changeSpeedList.setVisibility(View.GONE);
                }

                AnalyticsTracker.create("B0010", "短视频上传录制页", false).build().send();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.touch_mask) {
            // While a panel is open, a touch only closes it and returns false.
            if (dismissPopupIfShowing()) return false;

            // Two or more pointers go to the scale detector and exactly one to the tap detector.
            // Every other case returns true.
            if (motionEvent.getPointerCount() >= 2) {
                scaleDetector.onTouchEvent(motionEvent);
            } else if (motionEvent.getPointerCount() == 1) {
                tapDetector.onTouchEvent(motionEvent);
            }
        }
        return true;
    }

    public void setupSpeedList() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activity.binding.changeSpeedList.setLayoutManager(linearLayoutManager);
        final RecordRateAdapter recordRateAdapter = new RecordRateAdapter();
        activity.binding.changeSpeedList.setAdapter(recordRateAdapter);
        recordRateAdapter.setOnItemClickListener(new com.obribex.adapter.e.e() {
            // Starts at STANDARD's position in the enum-ordered list. Tapping the same item leaves
            // the speed alone, and another item sets activity.recordSpeed from its rate.
            private int selectedIndex = recordRateAdapter.getData().indexOf(RecordRate.STANDARD);

            @Override
            public void onItemClick(View view, int index) {
                if (selectedIndex != index) {
                    final RecordRate rate = recordRateAdapter.getData(index);
                    activity.recordSpeed = rate.getSpeed();
                }
                selectedIndex = index;
            }
        });
    }

    public boolean handleBackPress() {
        // True only when a panel was open and got closed.
        return dismissPopupIfShowing();
    }

    class RecordRateAdapter extends BaseRecyclerAdapter<RecordRate> {

        public RecordRateAdapter() {
            // One item per RecordRate constant, in declaration order.
            super(Arrays.asList(RecordRate.values()));
        }

        @Override
        public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordRateViewHolder(parent);
        }

        class RecordRateViewHolder extends BaseRecyclerViewHolder<RecordRate> implements com.obribex.adapter.e.a {

            private TextView speedNameView;

            public RecordRateViewHolder(@NonNull ViewGroup parent) {
                super(parent, R.layout.svideo_item_select_speed);
                speedNameView = itemView.findViewById(R.id.tv_speed_name);
            }

            @Override
            public void bindView() {
                // STANDARD is marked selected on bind, so the default speed is highlighted; other
                // items change selection only through taps.
                if (mData == RecordRate.STANDARD) {
                    itemView.setSelected(true);
                }
                speedNameView.setText(mData.getName());
            }

            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ((ViewGroup) view.getParent()).dispatchSetSelected(false);
                view.setSelected(true);
            }
        }
    }

    public void reapplyFilter() {
        UgcFilter.Filter filter = recordParams.filter;
        // NonFilter clears the recorder filter, any other non-null filter is set, and null leaves
        // it. applyEffects then sends the composer nodes and the filter again.
        if (filter instanceof UgcFilter.NonFilter) {
            activity.recorder.setFilter(null);
        } else if (filter != null) {
            activity.recorder.setFilter(AssetPathHelper.resolvePath(activity, filter.getPath()), 1.0f);
        }
        applyEffects();
    }

    public void restoreEffects() {
        // Composer mode is always set, but effects are pushed only when the map has entries.
        applyComposerMode();
        if (!recordParams.effects.isEmpty()) applyEffects();
    }
}
