/*
 * Lets the user choose the time span during which a text sticker is shown over a video. It reads
 * the sticker and edit info from the intent, builds a clip timeline, sets up a VEEditor preview
 * with the recorded effects and the sticker, and fills a cover strip with frames produced by
 * background clip and cover tasks. Dragging the range slider over that strip turns pixel positions
 * into milliseconds, updates the time labels and the sticker's show time live, and confirm stores
 * the range in the current edit session. Playback state lives in playState, is sent to the editor
 * and is published through the CutterViewModel so the play button follows it.
 */
package com.jalvimex.video.editor.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ss.android.vesdk.VECommonCallback;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEUtils;
import com.ss.android.vesdk.filterparam.VEAmazingFilterParam;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;
import com.jalvimex.video.CutterBaseActivity;
import com.jalvimex.video.PathResolver;
import com.jalvimex.video.PublishHelper;
import com.jalvimex.video.R;
import com.jalvimex.video.StatusBarHelper;
import com.jalvimex.video.base.EditInfo;
import com.jalvimex.video.base.EditSessionManager;
import com.jalvimex.video.base.EffectInfo;
import com.jalvimex.video.base.PlaybackHelper;
import com.jalvimex.video.bean.UGCTextWrapper;
import com.jalvimex.video.cutter.ClipCoverTask;
import com.jalvimex.video.cutter.CutterViewModel;
import com.jalvimex.video.cutter.ImageClipTask;
import com.jalvimex.video.cutter.VideoClipTask;
import com.jalvimex.video.cutter.widget.time.TimeLineController;
import com.jalvimex.video.databinding.UgcTextDurationBinding;
import com.jalvimex.video.editor.EffectTrackConfig;
import com.jalvimex.video.editor.clip.ClipItem;
import com.jalvimex.video.editor.clip.ClipTimeline;
import com.jalvimex.video.editor.widget.subtitle.RangeSliderView;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TextDurationActivity extends CutterBaseActivity implements View.OnClickListener {
    UgcTextDurationBinding binding;

    public static final int MS_PER_SECOND = 1000;
    PlaybackHelper playbackHelper;

    /**
     * Created in onCreate only after initEditor, so callbacks that touch it must not fire before
     * then.
     */
    private CutterViewModel viewModel;
    public ClipTimeline clipTimeline;
    public boolean isUserSeeking;
    public int seekPosition;
    // 0 idle, 1 playing, 3 paused, 4 stopped, 6 after a seek
    int playState = 0;
    public boolean isFromEditorRouter;

    private VECanvasFilterParam[] canvasFilterParams;
    private VEUtils.VEVideoFileInfo videoFileInfo;

    private UGCTextWrapper textWrapper;
    private EditInfo editInfo;

    /**
     * Selected range in milliseconds of the video, written by the slider listener and handed to
     * the edit session on confirm.
     */
    private int rangeStartMs = 0;
    private int rangeEndMs;
    /**
     * JSON form of the sticker's text parameters, kept from the last applyTextSticker call.
     */
    private String textParamJson;
    public static int requestCode = 8111;

    /**
     * Closes the screen when the video file info cannot be read, the clip list is null, or any
     * clip file is missing on disk; the loop stops at the first missing file.
     */
    private void checkVideoValid() {
        String ugcVideoPath = editInfo.videoPath;
        // The file info is kept because its duration is the base for every pixel-to-millisecond
        // conversion below.
        videoFileInfo = VEUtils.getVideoFileInfo(ugcVideoPath);
        if (videoFileInfo == null) {
            finish();
            return;
        }
        List<ClipItem> clips = clipTimeline.clipList;
        if (clips != null) {
            for (ClipItem clip : clips) {
                File file = new File(clip.path);
                if (!file.exists()) {
                    finish();
                    break;
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Picks frameCount evenly spaced bitmaps from the list.
     */
    private ArrayList<Bitmap> sampleBitmaps(List<Bitmap> bitmaps, int frameCount) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        if (bitmaps != null) {
            int step = (int) (bitmaps.size() / (float) frameCount);
            for (int i = 0; i < frameCount; i++) {
                int index = i * step;
                if (index < bitmaps.size())
                    bitmapList.add(bitmaps.get(index));
            }
        }
        return bitmapList;
    }

    /**
     * Builds the preview editor on the surface view from the clip timeline, registers its
     * listeners, prepares it for looping playback and then applies the stored effects.
     */
    private void initEditor() {
        editor = new VEEditor(Environment.getExternalStorageDirectory().getAbsolutePath(), binding.surfaceView);
        editor.setDestroyVersion(false);
        editor.enableEffectAmazing(true);
        VEEditor.setEnableEffectCanvas(true);

        // One slot per clip for path, start point, end point and rotation, filled in clip order by
        // the timeline.
        String[] videoPathList = new String[clipTimeline.clipList.size()];
        int[] videoPathStartPointList = new int[clipTimeline.clipList.size()];
        int[] videoPathEndPointList = new int[clipTimeline.clipList.size()];
        float[] videoRotateList = new float[clipTimeline.clipList.size()];

        clipTimeline.fillVideoParams(videoPathList, videoPathStartPointList, videoPathEndPointList, videoRotateList);

        editor.setFirstFrameListener(new VEListener.VEFirstFrameListener() {
            @Override
            public void onRendered() {

                // postValue is used because the first-frame callback may arrive off the main
                // thread.
                viewModel.firstFrameData.postValue(true);
            }
        });

        editor.setOnInfoListener(new VECommonCallback() {
            @Override
            public void onCallback(int i, int i1, float v, String s) {

            }
        });

        editor.setVideoOutputListener(new VEListener.VEVideoOutputListener() {
            @Override
            public void onRefresh(int old, int cur) {

            }
        });
        // Canvas parameters are filled per clip and passed with the clip arrays, so both arrays
        // must have the same length as the clip list.
        canvasFilterParams = new VECanvasFilterParam[clipTimeline.clipList.size()];
        clipTimeline.fillCanvasParams(this, canvasFilterParams);
        editor.initWithCanvas(videoPathList,
                videoPathStartPointList, videoPathEndPointList,
                null, null, null, null,
                videoRotateList, canvasFilterParams,
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
                VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
                VEEditor.VIDEO_SCALETYPE.FIT_CENTER);

        editor.prepare();
        editor.setLoopPlay(true);

        //初始化宽度
        binding.coverView.post(new Runnable() {
            @Override
            public void run() {
                // Set only while still 0. Example: a 1000 px cover view and a 20000 ms video give
                // 1000 * 1000 / 20000 = 50 px per second; the integer division drops any fraction.
                if (binding.rangeSlider.pixelsPerSecond == 0) {
                    //总像素乘以1000然后除以视频毫秒
                    binding.rangeSlider.pixelsPerSecond = binding.coverView.getWidth() * 1000 / videoFileInfo.duration;
                }
            }
        });

        // Effects are added last because they need the prepared editor.
        applyEffects();
    }

    /**
     * Global editor settings; onCreate calls this before initEditor so they are in place when the
     * editor is constructed.
     */
    private void setEditorOptions() {
        VEEditor.setMaxImageBufferCount(10);
        VEEditor.setOptConfig(1 << 18);
        VEEditor.setEnableEffectTransition(true);
        VEEditor.setEnableEffectCanvas(true);
        VEEditor.enableHighSpeed(true);
    }


    /**
     * The clip timeline comes from the single video path in the edit info when it has one,
     * otherwise from the multi-video list; with neither, the screen closes.
     */
    private void readIntent() {
        textWrapper = (UGCTextWrapper) getIntent().getSerializableExtra("video_text_stick");
        editInfo = (EditInfo) getIntent().getSerializableExtra("video_effect_info");
        if (!TextUtils.isEmpty(editInfo != null ? editInfo.videoPath : null)) {
            clipTimeline = new ClipTimeline(editInfo.videoPath, 1);
        } else if (getIntent().getSerializableExtra("video_multi_videos") != null) {
            List<String> video =
                    (List<String>) getIntent().getSerializableExtra("video_multi_videos");
            clipTimeline = new ClipTimeline(video);
        } else {
            finish();
        }
    }

    /**
     * The sticker is applied in a posted runnable because applyTextSticker converts times with the
     * cover view's width.
     */
    private void initView() {
        binding.coverView.post(new Runnable() {
            @Override
            public void run() {
                applyTextSticker();
            }
        });


        binding.rangeSlider.setSelected(true);
        binding.coverView.setCanTouch(false);

        binding.surfaceView.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);

        // The root stays disabled until clip timeline or cover data arrives through the view
        // model.
        binding.getRoot().setEnabled(false);
        binding.playButton.setOnClickListener(this);

        isFromEditorRouter = false;
        Uri uri = getIntent().getData();
        if (uri != null) {
            String path = getIntent().getData().getPath();
            // Marks the screen as opened through the editor route when the intent's data path
            // equals that route string.
            boolean isFrom = TextUtils.equals(getString(R.string.ugc_router_path_editor), path);
            isFromEditorRouter = isFrom;
        }
    }

    /**
     * Creates and registers the playback helper once, then maps slider changes to sticker times.
     */
    private void initRangeSlider() {
        if (playbackHelper == null) {
            playbackHelper = new PlaybackHelper(playbackListener);
            playbackHelper.register(this);
        }
        binding.rangeSlider.setRangeSliderListener(new RangeSliderView.RangeSliderListener() {
            @Override
            public void onRangeChanged(RangeSliderView slider) {
                // Example: cover width 1000 px, range left 200 px and width 300 px on a 20000 ms
                // video give 0.2 and 0.5, so 4000 ms to 10000 ms, labels "4.0s" and "10.0s", and a
                // selected length of 6.0 s.
                float startPercent = (float) (slider.getRangeLeft())
                        / (float) binding.coverView.getWidth();
                float endPercent = (float) (slider.getRangeLeft() + slider.getRangeWidth()) / (float) binding.coverView.getWidth();
                // The int cast truncates before Math.round, so fractional milliseconds are
                // dropped.
                rangeStartMs = Math.round((int) (videoFileInfo.duration * startPercent));
                rangeEndMs = Math.round((int) (videoFileInfo.duration * endPercent));
                DecimalFormat df = new DecimalFormat("#0.0");
                String start = df.format(rangeStartMs / 1000.0);
                String end = df.format(rangeEndMs / 1000.0);

                binding.endTimeText.setText(end + "s");
                // Space from the range's right edge to the strip's end; in the example above 1000
                // - 500 = 500 px becomes the end label's right margin, keeping it aligned with the
                // handle.
                float rightSpace = (float) binding.coverView
                        .getWidth() -
                        (slider.getRangeLeft() + slider.getRangeWidth());

                ConstraintLayout.LayoutParams lp =
                        (ConstraintLayout.LayoutParams)
                                binding.endTimeText.getLayoutParams();
                lp.rightMargin = (int) rightSpace + AppUtils.dp2px(0.0F);

                binding.endTimeText.setLayoutParams(lp);
                binding.startTimeText.setText(start + "s");
                updateDurationText(rangeEndMs - rangeStartMs);
                // Writing the times into the wrapper and refreshing moves the sticker's visibility
                // in the preview while dragging.
                textWrapper.startTime = rangeStartMs;
                textWrapper.endTime = rangeEndMs;
                refreshTextSticker();
            }

            @Override
            public void onRangeFinished(RangeSliderView slider) {

            }
        });
    }

    private void observeViewModel() {
        viewModel.clipTimelineData.observe(this, new Observer<ClipTimeline>() {
            @Override
            public void onChanged(@Nullable ClipTimeline clipTimeline) {
                binding.getRoot().setEnabled(true);
            }
        });

        viewModel.playStateData.observe(this, new Observer<Integer>() {
            // Built with the editor when the observer is created, so observeViewModel must run
            // after initEditor.
            TimeLineController timeLineController;

            {
                timeLineController = new TimeLineController(null, editor);
            }

            @Override
            public void onChanged(@Nullable Integer playState) {
                // Only state 1 counts as playing; every other state, including 6 after a seek,
                // deselects timeline playback and selects the play button.
                if (playState == 1) {
                    binding.playButton.setSelected(false);
                    timeLineController.setPlaying(true);
                } else {
                    binding.playButton.setSelected(true);
                    timeLineController.setPlaying(false);
                }
            }
        });

        viewModel.coverData.observe(this, new Observer<ClipTimeline>() {
            @Override
            public void onChanged(ClipTimeline clipTimeline) {
                binding.getRoot().setEnabled(true);
                // The number of square cells that fit in the cover view decides how many bitmaps
                // are sampled from the timeline.
                int totalCount = binding.coverView.getFrameCount(SelectCoverView.ITEM_SIZE
                        , SelectCoverView.ITEM_SIZE);
                ArrayList<Bitmap> bitmapList = sampleBitmaps(clipTimeline.getBitmaps(), totalCount);
                binding.coverView.setArrayBitmaps(bitmapList);

            }
        });

        viewModel.clipsReadyData.observe(this, new Observer<ClipTimeline>() {
            @Override
            public void onChanged(ClipTimeline clipTimeline) {

            }
        });
    }

    /**
     * Adds the sticker to the editor, stores its returned index for later refreshes, applies time,
     * position, rotation and scale, then places the slider to match. Example: times 4000 to 10000
     * ms on a 20000 ms video with a 1000 px strip give left 200 px and width 300 px, the reverse
     * of the slider listener's conversion.
     */
    private void applyTextSticker() {
        if (textWrapper == null) {
            return;
        }
        textParamJson = JsonUtils.toJson(textWrapper.mTextParam);
        int index =
                editor.addTextSticker(textParamJson);
        textWrapper.effectIndex = index;
        editor.setInfoStickerTime(index, textWrapper.startTime, textWrapper.endTime);
        editor.setInfoStickerPosition(index, textWrapper.pos_x, textWrapper.pos_y);
        editor.setInfoStickerRotation(index, textWrapper.rotate);
        editor.setInfoStickerScale(index, textWrapper.currentScale);
        editor.refreshCurrentFrame();
        float start = (float) textWrapper.startTime / (float) videoFileInfo.duration * binding.coverView.getWidth();
        binding.rangeSlider.setRangeLeft((int) start);
        float end = textWrapper.endTime / (float) videoFileInfo.duration * binding.coverView.getWidth() - start;
        binding.rangeSlider.setRangeWidth((int) end);
    }

    @Deprecated
    public static Intent createIntent(Context context, String path,
                                      UGCTextWrapper oldInfo, EditInfo editInfo) {
        Intent intent = new Intent(context, TextDurationActivity.class);
        intent.putExtra("video_effect_info", editInfo);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return playState;
    }

    /**
     * Pauses when the state is 1 or 2 and leaves any other state unchanged.
     */
    @Override
    public void initView2() {
        if (playState == 2
                || playState == 1) {
            setPlayState(3);

        }
    }

    /**
     * Pauses, then seeks to the chosen position clamped to the video length; for example 25000 on
     * a 20000 ms video seeks to 20000. The state ends as 6.
     */
    @Override
    public void onStepSelected(int lastSeekStep) {
        initView2();
        isUserSeeking = false;
        int seekPos = Math.min(lastSeekStep, videoFileInfo.duration);

        editor.seek(seekPos, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        seekPosition = seekPos;
        setPlayState(6);
    }

    /**
     * Shows the length in seconds with one decimal; 6000 ms becomes "6.0".
     */
    private void updateDurationText(long duration) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        String t = String.format("已选取字幕时长为%1$ss", decimalFormat.format((double) duration / 1000));
        binding.durationText.setText(t);
    }

    /**
     * Uses the index stored by applyTextSticker, so it only updates the sticker after that call
     * has added it.
     */
    private void refreshTextSticker() {
        if (textWrapper == null) {
            return;
        }
        editor.setInfoStickerTime(textWrapper.effectIndex, textWrapper.startTime, textWrapper.endTime);
        editor.refreshCurrentFrame();
    }

    /**
     * Removes the clip from the timeline list and from the editor track by its own index, then
     * lets the timeline recompute.
     */
    public void removeClip(ClipItem bean) {
        editor.getAllClips(0, 0);
        clipTimeline.clipList.remove(bean);
        editor.deleteClip(0, bean.index);
        clipTimeline.refresh();
    }

    /**
     * Runs a video task for type 1 clips and an image task for all other clips; when the combined
     * stream completes it publishes the ready timeline and starts cover generation.
     */
    public void prepareClips() {
        List<Observable> taskList = new ArrayList<>();
        for (ClipItem clipBean : clipTimeline.clipList) {
            if (clipBean.type == 1) {
                Observable observable = Observable.S0(new VideoClipTask(clipBean));
                taskList.add(observable);
            } else {
                Observable observable = Observable.S0(new ImageClipTask(clipBean));
                taskList.add(observable);
            }
        }

        Observable.h3(taskList).g5(Schedulers.d())
                .y3(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        viewModel.clipsReadyData.setValue(clipTimeline);
                        generateCovers();
                    }
                });
    }

    /**
     * Runs cover tasks only for type 1 clips, and republishes the timeline after each result and
     * on completion so the cover strip redraws as covers arrive.
     */
    public void generateCovers() {

        List<Observable> taskList = new ArrayList<>();
        for (ClipItem clipBean : clipTimeline.clipList) {
            if (clipBean.type == 1) {
                Observable observable = Observable.S0(new ClipCoverTask(clipBean));
                taskList.add(observable);
            }
        }
        Observable.h3(taskList).g5(Schedulers.d())
                .y3(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        viewModel.coverData.setValue(clipTimeline);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        viewModel.coverData.setValue(clipTimeline);
                    }
                });
    }


    /**
     * Adds one track filter for each effect that has a path, with its own start and end, then
     * recording the filter index and color on the created config; effects with an empty path are
     * skipped.
     */
    public void applyEffects() {

        List<EffectInfo> effectInfoList = editInfo.effects;
        if (effectInfoList != null && !effectInfoList.isEmpty()) {
            for (EffectInfo effectInfo : editInfo.effects) {
                if (TextUtils.isEmpty(effectInfo.effectPath)) continue;
                EffectTrackConfig config = EffectTrackConfig.create(this, effectInfo.effectPath, effectInfo.startMs,
                        effectInfo.endMs);
                int trackIndex = editor.addTrackFilter(0, 0, config.filterParam, config.startTime, config.endTime);
                editor.updateTrackFilterParam(trackIndex, config.filterParam);
                config.filterIndex = trackIndex;
                config.color = effectInfo.color;
            }
        }
        // The whole-video filter from filterSubPath is added only when the effects list is
        // non-null, even if that list is empty.
        if (editInfo.effects != null && !TextUtils.isEmpty(editInfo.filterSubPath)) {

            VEAmazingFilterParam mCurrentFilterEffect = new VEAmazingFilterParam();
            mCurrentFilterEffect.param = "{\"intensity\":1.0}";
            mCurrentFilterEffect.path = PathResolver.resolve(this,editInfo.filterSubPath);
            mCurrentFilterEffect.filterDurationType = 0;
            int trackIndex = editor.addTrackFilter(0, 0, mCurrentFilterEffect,
                    0, -1);
            editor.updateTrackFilterParam(trackIndex, mCurrentFilterEffect);
            editor.refreshCurrentFrame();
        }
    }


    /**
     * Maps the helper's playing flag to state 1 or state 3.
     */
    PlaybackHelper.PlaybackListener playbackListener = new PlaybackHelper.PlaybackListener() {
        @Override
        public void onPlaying(boolean playing) {
            if (!playing) {
                setPlayState(3);
            } else {
                setPlayState(1);
            }
        }
    };

    /**
     * With no editor the call returns without recording the state. States 1, 3 and 4 drive the
     * editor; any other value, such as 6, is only stored and published.
     */
    public void setPlayState(int playState) {
        if (editor == null) {
            return;
        }
        this.playState = playState;
        switch (playState) {
            case 1:
                editor.play();
                break;
            case 3:
                editor.pause();
                break;
            case 4:
                editor.stop();
                break;
        }
        viewModel.playStateData.setValue(playState);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive too quickly after the previous one are ignored.
        if (ClickUtils.isFastClick()) return;
        if (v == binding.surfaceView) {
            togglePlayState();
        } else if (v == binding.cancelButton) {
            finish();
        } else if (v == binding.confirmButton) {
            // Confirm saves the current millisecond range into the active edit session before
            // closing.
            EditSessionManager.getInstance().getCurrentEdit().setTextDuration(rangeStartMs, rangeEndMs);
            finish();
        } else if (v == binding.playButton) {
            togglePlayState();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Bar colors are set before the base onCreate runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarHelper.setStatusBarColor(this, Color.parseColor("#1A191E"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.svideo_activity_background));
        }

        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of being rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        binding = UgcTextDurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The order matters: the intent must be read before the clips are checked and prepared,
        // editor options must precede initEditor, and the editor must exist before the view model
        // receives it and observers are attached.
        readIntent();
        checkVideoValid();
        prepareClips();
        initView();
        initRangeSlider();
        setEditorOptions();
        initEditor();

        viewModel =
                new ViewModelProvider(this,
                        ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                        .get(CutterViewModel.class);
        viewModel.editorData.setValue(editor);

        observeViewModel();
        // Starts from the first frame in the paused state.
        editor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);

        setPlayState(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The editor is destroyed only when this check passes.
        if (PublishHelper.isEditorUnused(editor)) {
            editor.destroy();
        }
        if (playbackHelper != null) {
            playbackHelper.unregister(this);
            playbackHelper = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        setPlayState(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * States 0, 4, 6 and 3 start playback; because 6 matches the first branch, a tap after a seek
     * plays. States 1 and 2 pause.
     */
    public void togglePlayState() {
        if (playState == 0 || playState
                == 4
                || playState == 6
                || playState == 3) {
            setPlayState(1);
        } else if (playState == 1
                || playState == 6
                || playState == 2) {
            setPlayState(3);
        }
    }
}
