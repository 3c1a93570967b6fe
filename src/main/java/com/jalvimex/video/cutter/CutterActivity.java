/*
 * Runs a trimming screen for one recorded video or a list of picked media, previewed through a
 * VEEditor that draws onto a SurfaceView. onCreate reads the intent into a ClipList and prepares
 * each clip on a background thread. It then builds the editor from the clips, and the view model's
 * rightSegment and leftSegment values fill and refresh the segment panel. playState holds the play
 * state and is mirrored to viewModel.currentPosition, which drives the play button, the panel and
 * the TimeController. Submitting checks the duration, writes rotations into the editor, grabs a
 * cover frame, compiles to a cache file and routes to the editor screen.
 */
package com.jalvimex.video.cutter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import com.selrovel.core.utils.MD5;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.bumptech.glide.request.RequestOptions;
import com.ss.android.vesdk.ROTATE_DEGREE;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;
import com.jalvimex.video.R;
import com.jalvimex.video.StatusBarUtil;
import com.jalvimex.video.base.CacheUtils;
import com.jalvimex.video.base.MediaFocusObserver;
import com.jalvimex.video.base.widget.dialog.TipsDialog;
import com.jalvimex.video.cutter.widget.SegmentView;
import com.jalvimex.video.cutter.widget.time.TimeController;
import com.jalvimex.video.databinding.UgcCutterBinding;
import com.jalvimex.video.editor.model.Clip;
import com.jalvimex.video.editor.model.ClipList;
import com.jalvimex.video.editor.widget.RotateTransformation;
import com.jalvimex.video.listener.FocusChangeListener;
import com.jalvimex.video.listener.SegmentChangeListener;
import com.selrovel.core.glide.GlideRequest;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.prefs.PreferenceHelper;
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

/**
 * 视频裁剪页面
 */
public class CutterActivity extends CutterBaseActivity implements View.OnClickListener {
    /**
     * View binding inflated in onCreate. It stays null when a recreated instance finishes early,
     * so teardown code must not depend on it. The editor field itself is inherited from
     * CutterBaseActivity.
     */
    UgcCutterBinding binding;
    /**
     * The clips being cut, built by readIntentData. removeClip deletes from this list and from the
     * editor's track 0 together, so the list and the track stay in step.
     */
    public ClipList clipList;

    private SurfaceView surfaceView;
    private TimeController timeController;
    private CutterViewModel viewModel;

    private TipsDialog exitDialog;
    /**
     * Projected timeline length in milliseconds, written only while a trim handle is dragged and
     * exposed through getCurrentTime.
     */
    private int currentTime;
    /**
     * True when the intent carried record_video_path. Submitting can then hand the original file
     * onward without compiling if nothing was changed.
     */
    private boolean fromRecord;

    /**
     * Frame grabbed from the editor before compiling and shown over the preview while the progress
     * dialog is up.
     */
    private Bitmap coverBitmap;
    private ImageView coverView;
    /**
     * One canvas filter per clip, filled by ClipList.fillFilters and passed to initWithCanvas in
     * clip order.
     */
    private VECanvasFilterParam[] filterParams;
    VideoWorkProgressFragment progressFragment;
    MediaFocusObserver orientationHelper;
    /**
     * Blocks a second compile while one is running. It is reset when the compile finishes, fails
     * or is stopped from the progress dialog.
     */
    private boolean compiling;
    /**
     * Longest allowed output in whole seconds. initUploadLimit raises it to at least 60.
     */
    private int uploadLimit = 0;
    /**
     * Shortest allowed output in whole seconds, checked in checkDurationLimit.
     */
    private int minDuration = 5;
    // 0: idle, 1: playing, 3: paused, 4: stopped
    int playState = 0;
    /**
     * Set when a segment is deleted. Together with hasChanges and hasRotatedClip it decides
     * whether leaving shows the exit dialog and whether a recording can skip compiling.
     */
    private boolean edited = false;
    /**
     * Set by updateClipTimeline whenever a trim is pushed to the editor.
     */
    private boolean hasChanges = false;


    /**
     * Pauses the preview when media focus is lost and resumes it when focus returns. Resuming
     * happens even if the user had paused before losing focus.
     */
    MediaFocusObserver.MediaFocusCallback orientationListener = new MediaFocusObserver.MediaFocusCallback() {
        @Override
        public void onFocusChanged(boolean isFocussed) {
            if (!isFocussed) {
                setPlayState(3);
            } else {
                setPlayState(1);
            }
        }
    };


    /**
     * Passed to the panel with the segments. It keeps the clip trims and the preview position in
     * step with handle drags.
     */
    private SegmentChangeListener segmentChangeListener = new SegmentChangeListener() {
        // Panel scroll distance captured when a drag starts, used as the baseline for rescaling
        // the timeline during the drag.
        int scrollRange;

        @Override
        public void onRangeDragEnd(SegmentView segmentView, float start, float end) {
            Clip clip = segmentView.segmentData;
            clip.trimStart = start;
            clip.trimEnd = end;
            updateClipTimeline(clip);
            binding.panelView.layoutSegments();
        }

        @Override
        public void onRangeDragStart(SegmentView segmentView) {
            setPlayState(3);
            scrollRange = binding.panelView.getMaxScrollDistance();
        }

        @Override
        public void onRangeDragging(SegmentView segmentView, float x, float y) {
            int maxDis = binding.panelView.getMaxScrollDistance();
            float scrollPct = maxDis * 1.0f / scrollRange;
            currentTime = (int) (scrollPct * editor.getDuration());
            int scrollX = binding.panelView.scrollView.getScrollX();
            float scrollXpct = scrollX * 1.0f / maxDis;
            int currentValue = (int) (scrollXpct * currentTime);
            setEditMode(currentValue);
        }
    };


    /**
     * Builds a fresh confirmation dialog on each call. The right button deletes the segment and
     * marks the session edited, and the left button only dismisses the dialog.
     */
    private void showDeleteDialog(SegmentView segmentView) {
        TipsDialog tip = new TipsDialog(this);
        tip.setTips("")
                .setCloseIconVisible(false)
                .setCloseListener(new TipsDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                    }
                })
                .setRightButton(new TipsDialog.ButtonConfig()
                        .setText("")
                        .setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteSegment(segmentView);
                                edited = true;
                            }
                        }))
                .setLeftButton(new TipsDialog.ButtonConfig()
                        .setText("")
                        .setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tip.dismiss();
                            }
                        }));
        tip.show();
    }


    /**
     * Finishes the activity when there is no clip list or ClipList.checkValid rejects it. The
     * return value tells onCreate whether to continue.
     */
    private boolean validateClips() {
        if (clipList != null && clipList.clips != null) {
            if (!clipList.checkValid()) {
                finish();
                return false;
            }
            return true;
        }
        finish();
        return false;
    }


    /**
     * A deletion needs a focused segment, and at least two segments must exist. Otherwise a toast
     * is shown and nothing is removed.
     */
    private void onDeleteClicked() {
        AnalyticsTracker.event("", "", false)
                .setLabel("").commit().build().send();
        SegmentView focusedSegment = binding.panelView.getFocusedSegment();
        if (focusedSegment != null) {
            if (binding.panelView.hasSingleSegment()) {
                ZBToast.showShort(this, "\u81f3\u5c11\u4fdd\u7559\u4e00\u4e2a\u7d20\u6750");
            } else {
                showDeleteDialog(focusedSegment);

            }
        } else {
            ZBToast.showShort(this, "\u8bf7\u9009\u4e2d\u4e00\u4e2a\u7d20\u6750");
        }
    }


    /**
     * Output size comes from the first clip: width and height are swapped for a quarter-turn
     * rotation, then scaled down to a width of 1080 at the same aspect ratio. For example,
     * 1920x1080 at rotation 0 becomes 1080x607, because 1080*1080/1920 is 607 in integer division.
     * The frame rate comes from the first clip of type 1 when it is above 0 and below 60, and is
     * 30 otherwise. Without clips the defaults stay at 720x1280 and 30.
     */
    private void startCompile() {
        showProgress();
        int width = 720;
        int height = 1280;
        int fps = 30;
        if (clipList != null && clipList.clips != null && clipList.clips.size() > 0) {
            for (int i = 0; i < clipList.clips.size(); i++) {
                Clip clip = clipList.clips.get(i);
                if (i == 0) {
                    if (clip.rotation % 180 == 0) {
                        width = clip.width;
                        height = clip.height;
                    } else {
                        width = clip.height;
                        height = clip.width;
                    }
                    if (width > 1080) {
                        height = height * 1080 / width;
                        width = 1080;
                    }
                }
                // The loop stops at the first clip of type 1. Clips after it never affect the
                // frame rate.
                if (clip.type == 1) {
                    if (clip.frameRate > 0 && clip.frameRate < 60) {
                        fps = clip.frameRate;
                    }
                    break;
                }
            }
        }
        // The JSON string is handed to the encoder verbatim as external settings. Only the
        // resolution, frame rate and bitrate mode are set through the builder.
        VEVideoEncodeSettings encodeSettings = new VEVideoEncodeSettings.Builder(2)
                .setResizeMode(4).setFps(fps).setSupportHwEnc(false).setVideoRes(width, height).setExternalSettings("{\"compile\": {\"encode_mode\": \"unknown\",\"hw\": {\"bitrate\": 15000000,\"profile\": \"unknown\",\"hp_bitrate_ratio\": \"0.8\",\"full_hd_bitrate_ratio\":1.6,\"sd_bitrate_ratio\": \"0.4\",\"h_fps_bitrate_ratio\": \"1.428\",\"2k_bitrate_ratio\":\"4.666\",\"4k_bitrate_ratio\":\"4.866\",\"gop\": 120,\"transition_bitrate_ratio\":1.2},\"sw\": {\"crf\": 17,\"preset\": 0,\"profile\": \"unknown\",\"maxrate\": 30000000,\"gop\": 35,\"qpoffset\":0.0}},\"watermark_compile\": {\"encode_mode\": \"unknown\",\"hw\": {\"bitrate\": 15000000,\"profile\": \"unknown\",\"hp_bitrate_ratio\": \"0.8\",\"full_hd_bitrate_ratio\":1.6,\"sd_bitrate_ratio\": \"0.4\",\"h_fps_bitrate_ratio\": \"1.428\",\"2k_bitrate_ratio\":\"4.666\",\"4k_bitrate_ratio\":\"4.866\",\"gop\": 120,\"transition_bitrate_ratio\":1.2},\"sw\": {\"crf\": 17,\"preset\": 0,\"profile\": \"unknown\",\"maxrate\": 30000000,\"gop\": 35,\"qpoffset\":0.0}},\"transition_keyframe_enable\":true }")
                .setVideoBitrateMode(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR).build();
        VEAudioEncodeSettings audioEncodeSettings = new VEAudioEncodeSettings.Builder().setCodec(VEAudioEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_AAC).Build();
        String outPath = CacheUtils.getCachePath();
        try {
            // Compiles the whole track to outPath asynchronously. On success the cover and
            // progress dialog are removed and openEditor hands the file onward and closes this
            // screen. On error only the compiling flag is cleared.
            editor.compile(outPath, null, encodeSettings, audioEncodeSettings, new VEListener.VEEditorCompileListener() {
                @Override
                public void onCompileDone() {
                    compiling = false;
                    clearCoverImage();
                    if (progressFragment != null) {
                        progressFragment.dismissAllowingStateLoss();
                    }
                    openEditor(outPath);
                }

                @Override
                public void onCompileError(int retCode, int errCode, float progress, String extra) {
                    compiling = false;
                }

                @Override
                public void onCompileProgress(float progress) {
                    if (progressFragment != null) {
                        // progress arrives as a fraction from 0 to 1 and is shown as a percentage,
                        // so 0.42 shows as 42.
                        progressFragment.setProgress2((int) (progress * 100));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void prepareCoverThenCompile() {
        if (binding.panelView.focusedSegment != null) {
            Clip clip = binding.panelView.focusedSegment.segmentData;
            if (clip != null) {
                final int width = clip.width;
                final int height = clip.height;
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) {
                        Bitmap bitmap = editor.getCurrProcessedImage(width, height);
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                        } else {
                            emitter.onError(new Throwable());
                        }
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        coverBitmap = bitmap;
                        showCoverImage();
                        startCompile();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        startCompile();
                    }
                });
                return;
            }
        }
        startCompile();
    }


    /**
     * Digests the concatenation of all clip paths as file_md5. It adds the output path to the
     * incoming extras, so extras the caller passed in travel on to the editor route, then closes
     * this screen.
     */
    private void openEditor(String videoPath) {
        StringBuilder sb = new StringBuilder();
        for (Clip clip : clipList.clips) {
            sb.append(clip.path);
        }
        String md5 = MD5.md5(sb.toString());
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("file_md5", md5);
        bundle.putString("cutter_video_path", videoPath);
        Nav.with(getBaseContext())
                .setExtras(bundle)
                .toPath(getString(R.string.router_path_video_editor));
        finish();
    }


    /**
     * Returns true if any clip's rotation is not a multiple of 360. rotateSegment keeps rotations
     * in 0..270, so this means any nonzero rotation.
     */
    private boolean hasRotatedClip() {
        for (Clip clip : clipList.clips) {
            if (clip.rotation % 360 != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * The SurfaceView fills ratioFl. The delete button is shown only for two or more clips. The
     * root view stays disabled until the first rightSegment value arrives.
     */
    private void initView() {
        surfaceView = new SurfaceView(this);
        binding.ratioFl.addView(surfaceView);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setOnClickListener(this);
        binding.bottomLine.setOnClickListener(this);
        binding.ivCancel.setOnClickListener(this);
        binding.ivConfirm.setOnClickListener(this);
        if (clipList.clips.size() < 2) {
            binding.ivDelete.setVisibility(View.GONE);
        } else {
            binding.ivDelete.setVisibility(View.VISIBLE);
            binding.ivDelete.setOnClickListener(this);
        }
        binding.getRoot().setEnabled(false);
        binding.ivPlaySwitch.setOnClickListener(this);
        // first-run guide overlay, hidden on tap or after 3 seconds
        if (!PreferenceHelper.getInstance().getBoolean("cutter_guide", false)) {
            final FrameLayout guideLayout = findViewById(R.id.fl_guide);
            guideLayout.setVisibility(View.VISIBLE);
            PreferenceHelper.getInstance().put("cutter_guide", Boolean.TRUE).commit();
            guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayout.setVisibility(View.GONE);
                }
            });
            guideLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideLayout.setVisibility(View.GONE);
                }
            }, 3000L);
        }
    }


    @Override
    public void onClick(View v) {

        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == surfaceView) {
            togglePlayback();
        } else if (v == binding.bottomLine) {
            if (hasChanges || edited || hasRotatedClip()) {
                showExitDialog();
            } else {
                finish();
            }
        } else if (v == binding.ivCancel) {
            // checkDurationLimit returns true and shows a toast when the timeline is too short or
            // too long.
            if (checkDurationLimit())
                return;
            setPlayState(3);
            // An untouched recording is passed on by its original path with no compile step.
            if (fromRecord && !edited && !hasChanges && !hasRotatedClip()) {
                openEditor(clipList.clips.get(0).path);
            } else if (!compiling) {
                compiling = true;
                // Rotations are only previewed through setDisplayState until this point. Writing
                // them into the editor first makes the compiled file include them.
                applyRotations();
                prepareCoverThenCompile();
            }
        } else if (v == binding.ivConfirm) {
            rotateSegment();
        } else if (v == binding.ivDelete) {
            onDeleteClicked();
        } else if (v == binding.ivPlaySwitch) {
            togglePlayback();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_19191e));
        getWindow().setNavigationBarColor(Color.BLACK);

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        binding = UgcCutterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!readIntentData()) return;
        if (!validateClips()) return;
        // prepareClips starts before viewModel is assigned. Its results are posted to the main
        // thread and so arrive after onCreate returns, when viewModel is already set.
        prepareClips();
        initView();
        initSegmentListener();
        configEditorGlobals();
        initEditor();
        viewModel = ViewModelProviders.of(this).get(CutterViewModel.class);
        observeViewModel();
        initUploadLimit();
        setPlayState(1);
    }

    /**
     * Raises the configured limit to at least 60 seconds: a configured 30 becomes 60, while 180
     * stays 180.
     */
    private void initUploadLimit() {
        this.uploadLimit = PersonalConfigTaskManager.getInstance().getUploadLimitTime();
        this.uploadLimit = Math.max(this.uploadLimit, 60);
    }

    /**
     * Builds track 0 from per-clip arrays filled by ClipList, in clip order, with one canvas
     * filter per clip, and loops playback. The stop handler in showProgress also calls this method
     * to rebuild the editor after it is destroyed.
     */
    private void initEditor() {
        editor = new VEEditor(getExternalFilesDir("ugc_cutter").getAbsolutePath(), surfaceView);
        editor.setDestroyVersion(false);
        editor.enableEffectAmazing(true);
        VEEditor.setEnableEffectCanvas(true);
        String[] paths = new String[clipList.clips.size()];
        int[] start = new int[clipList.clips.size()];
        int[] duration = new int[clipList.clips.size()];
        float[] speed = new float[clipList.clips.size()];
        clipList.fillSources(paths, start, duration, speed);


        filterParams = new VECanvasFilterParam[clipList.clips.size()];
        clipList.fillFilters(filterParams);
        editor.initWithCanvas(paths, start, duration, null, null, null, null, speed,
                filterParams, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
                VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
                VEEditor.VIDEO_SCALETYPE.FIT_CENTER);
        editor.prepare();
        editor.setLoopPlay(true);
    }


    /**
     * Static editor settings, applied before initEditor constructs the editor.
     */
    private void configEditorGlobals() {
        VEEditor.setMaxImageBufferCount(10);
        VEEditor.setOptConfig(262144);
        VEEditor.setEnableEffectTransition(true);
        VEEditor.setEnableEffectCanvas(true);
        VEEditor.enableHighSpeed(true);
    }


    /**
     * A non-empty record_video_path takes precedence. Otherwise a non-empty serialized list under
     * video_multi_videos is required. Any failure finishes the activity and returns false.
     */
    private boolean readIntentData() {
        Intent intent = getIntent();
        String recordPath = intent.getStringExtra("record_video_path");
        if (!TextUtils.isEmpty(recordPath)) {
            fromRecord = true;
            clipList = new ClipList(recordPath);
        } else {
            if (intent.getSerializableExtra("video_multi_videos") == null) {
                finish();
                return false;
            }
            List list = (List) intent.getSerializableExtra("video_multi_videos");
            if (list == null || list.size() <= 0) {
                finish();
                return false;
            }
            clipList = new ClipList(list);
        }
        return true;
    }


    /**
     * The null check registers the focus observer only once. A focus change updates the panel and
     * re-applies the newly focused clip's preview rotation and scale.
     */
    private void initSegmentListener() {
        if (orientationHelper == null) {
            orientationHelper = new MediaFocusObserver(orientationListener);
            orientationHelper.register(this);
        }


        binding.panelView.setOnFocusSegmentChangedListener(new FocusChangeListener() {
            @Override
            public void onFocusSegmentChanged(SegmentView focusedSegmentc) {
                binding.panelView.setFocusedSegment(focusedSegmentc);
                applyDisplayState(focusedSegmentc.segmentData);
            }
        });
    }


    private void observeViewModel() {
        // currentPosition carries the play state, not a time. A value of 1 shows the playing UI,
        // and every other value shows the paused UI.
        timeController = new TimeController(binding.tvDuration, editor);
        viewModel.currentPosition.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == 1) {
                    binding.ivPlaySwitch.setSelected(false);
                    binding.panelView.setIsPlayNow(true);
                    timeController.setPlaying(true);
                } else {
                    binding.ivPlaySwitch.setSelected(true);
                    binding.panelView.setIsPlayNow(false);
                    timeController.setPlaying(false);
                }
            }
        });
        // Refreshes the panel adapters after audio clips are prepared, without rebuilding the
        // segments.
        viewModel.leftSegment.observe(this, new Observer<ClipList>() {
            @Override
            public void onChanged(ClipList bb) {
                binding.panelView.notifyAdaptersChanged();
            }
        });
        // Enables the root view and builds the segment views from the prepared clips, attaching
        // the trim listener.
        viewModel.rightSegment.observe(this, new Observer<ClipList>() {
            @Override
            public void onChanged(ClipList bb) {
                binding.getRoot().setEnabled(true);
                binding.panelView.setSegments(bb.clips, segmentChangeListener);
            }
        });
    }


    /**
     * The stop button cancels the compile and destroys the editor and its surface. It then
     * rebuilds both, re-applies trims for clips with trimStart above 0 or trimEnd below 1, and
     * restores the focused clip's display state.
     */
    private void showProgress() {
        progressFragment = VideoWorkProgressFragment.newInstance("\u89c6\u9891\u9884\u5904\u7406\u4e2d...");
        progressFragment.setStopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearCoverImage();
                VEEditor.cancelCompileProbe();
                editor.destroy();
                binding.ratioFl.removeAllViews();
                surfaceView = new SurfaceView(CutterActivity.this);
                binding.ratioFl.addView(surfaceView);
                initEditor();
                timeController = new TimeController(binding.tvDuration, editor);
                for (Clip clip : clipList.clips) {
                    if (clip.trimStart > 0 || clip.trimEnd < 1) {
                        updateClipTimeline(clip);
                    }
                }
                applyDisplayState(binding.panelView.focusedSegment.segmentData);
                binding.panelView.getCurrentTimeStamp();
                progressFragment.dismissAllowingStateLoss();
                compiling = false;
            }
        });
        progressFragment.setProgress2(0);
        getSupportFragmentManager().beginTransaction()
                .add(progressFragment, "work_progress")
                .commitAllowingStateLoss();
    }

    /**
     * Duration is whole seconds, truncated from milliseconds. For example, 4999 ms gives 4 and is
     * rejected against a minimum of 5. With a limit of 60, 60999 ms gives 60 and passes, while
     * 61000 ms gives 61 and is rejected.
     */
    private boolean checkDurationLimit() {
        int duration = editor.getDuration() / 1000;
        if (duration < minDuration) {
            ZBToast.showShort(getBaseContext(), "\u89c6\u9891\u5e94\u5927\u4e8e5\u79d2\uff0c\u8bf7\u91cd\u65b0\u88c1\u526a\u63d0\u4ea4");
            return true;
        } else if (duration > uploadLimit) {
            ZBToast.showShort(getBaseContext(), "\u89c6\u9891\u5e94\u4e0d\u8d85\u8fc7" + uploadLimit + "\u79d2\uff0c\u8bf7\u88c1\u526a\u540e\u63d0\u4ea4");
            return true;
        }
        return false;
    }

    /**
     * Writes every clip's rotation into the editor before compiling.
     */
    private void applyRotations() {
        for (Clip clip : clipList.clips) {
            applyFileRotate(clip);
        }
    }

    /**
     * Removes the view first, then the clip from the list and the editor track. It restarts the
     * preview from 0 and hides the delete button once one clip remains.
     */
    private void deleteSegment(SegmentView segmentView) {
        AnalyticsTracker.event("", "", false)
                .setLabel("").commit().build().send();
        binding.panelView.removeSegment(segmentView);
        removeClip(segmentView.segmentData);
        editor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        setPlayState(1);
        if (clipList.clips.size() < 2) {
            binding.ivDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the cover view and drops the bitmap reference without recycling the bitmap.
     */
    private void clearCoverImage() {
        try {
            if (coverView != null) {
                binding.ratioFl.removeView(coverView);
                coverView = null;
            }
            if (coverBitmap != null) {
                coverBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the focused clip by 90 degrees, wrapping 270 back to 0. The change is shown through
     * the preview display state only, until applyRotations runs on submit.
     */
    private void rotateSegment() {
        SegmentView view = binding.panelView.focusedSegment;
        if (view != null) {
            Clip clip = view.segmentData;
            clip.rotation = (90 + clip.rotation) % 360;
            applyDisplayState(clip);
        } else {
            ZBToast.showShort(this, "\u8bf7\u9009\u4e2d\u4e00\u4e2a\u7d20\u6750");
        }
        AnalyticsTracker.event("", "", false).commit().build().send();
    }

    /**
     * clip.id is used as the clip index on track 0. Any rotation other than 90, 180 or 270 maps to
     * ROTATE_NONE.
     */
    private void applyFileRotate(Clip clip) {
        int index = clip.id;
        ROTATE_DEGREE degree = ROTATE_DEGREE.ROTATE_NONE;
        if (clip.rotation == 90) {
            degree = ROTATE_DEGREE.ROTATE_90;
        } else if (clip.rotation == 180) {
            degree = ROTATE_DEGREE.ROTATE_180;
        } else if (clip.rotation == 270) {
            degree = ROTATE_DEGREE.ROTATE_270;
        }
        editor.setFileRotate(0, index, degree);
    }

    /**
     * Adds a full-size ImageView above the surface only if no cover exists yet. It loads the
     * bitmap through Glide, rotated by the focused clip's rotation when that is nonzero.
     */
    private void showCoverImage() {
        if (coverView == null) {
            coverView = new ImageView(this);
            binding.ratioFl.addView(coverView, -1, -1);
            coverView.bringToFront();
            if (coverBitmap != null && !coverBitmap.isRecycled()) {
                GlideRequest<Bitmap> builder = GlideApp.with(coverView).asBitmap()
                        .load(coverBitmap);
                int rotation = 0;
                SegmentView segmentView = binding.panelView.focusedSegment;
                if (segmentView != null) {
                    Clip clip = segmentView.segmentData;
                    if (clip != null) {
                        rotation = clip.rotation;
                    }
                }
                if (rotation != 0) {
                    builder.apply(RequestOptions.bitmapTransform(new RotateTransformation(rotation)));
                }
                builder.into(coverView);
            }
        }
    }


    /**
     * Idle, stopped or paused switches to playing, and playing or 2 switches to paused. The
     * analytics event is chosen by the resulting state.
     */
    public void togglePlayback() {
        if (playState == 0 || playState == 4 || playState == 3) {
            setPlayState(1);
        } else if (playState == 2 || playState == 1) {
            setPlayState(3);
        }

        if (playState == 1 || playState == 2) {
            AnalyticsTracker.event("", "", false)
                    .setAction("").commit().build().send();
        } else {
            AnalyticsTracker.event("", "", false)
                    .setAction("").commit().build().send();
        }
    }


    @Override
    public int getEditMode() {
        return playState;
    }


    @Override
    public void setEditMode(int position) {
        position = Math.min(position, editor.getDuration());
        editor.seek(position, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        setPlayState(3);
    }


    /**
     * Trims are fractions of the clip's duration. For example, a duration of 10000 ms with
     * trimStart 0.2 and trimEnd 0.9 gives trimIn 2000 and trimOut 9000 on track 0 at index
     * clip.id. The method also marks the session changed.
     */
    public void updateClipTimeline(Clip clip) {
        int duration = (int) clip.duration;
        int trimIn = (int) (clip.trimStart * duration);
        int trimOut = (int) (clip.trimEnd * duration);
        int[] indices = {clip.id};
        VEClipTimelineParam[] timelineParems = new VEClipTimelineParam[1];
        VEClipTimelineParam tp = new VEClipTimelineParam();
        tp.trimIn = trimIn;
        tp.trimOut = trimOut;
        timelineParems[0] = tp;
        editor.updateClipsTimelineParam(0, indices, timelineParems);
        binding.panelView.getCurrentTimeStamp();
        hasChanges = true;
    }


    /**
     * Keeps the list, the editor track and the list's observers in step for a deletion.
     */
    public void removeClip(Clip clip) {
        clipList.clips.remove(clip);
        editor.deleteClip(0, clip.id);
        clipList.notifyChanged();
    }


    /**
     * Creates one task per clip: VideoClipTask for type 1 and MediaClipTask for every other type.
     * The tasks are merged and run on an io thread. Only completion publishes rightSegment and
     * starts the audio pass, so if any task errors, nothing is published and the root view stays
     * disabled.
     */
    public void prepareClips() {
        List<Observable<String>> flows = new ArrayList<>();
        for (Clip clip : clipList.clips) {
            if (clip.type == 1) {
                flows.add(Observable.create(new VideoClipTask(clip)));
            } else {
                flows.add(Observable.create(new MediaClipTask(clip)));
            }
        }
        Observable.merge(flows).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String path) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                viewModel.rightSegment.setValue(clipList);
                processAudioClips();
            }
        });
    }


    /**
     * Only type 1 clips get an AudioClipTask. Each emitted path and the final completion refresh
     * leftSegment. With no video clips the merge completes at once and triggers a single refresh.
     */
    public void processAudioClips() {
        List<Observable<String>> flows = new ArrayList<>();
        for (Clip clip : clipList.clips) {
            if ( clip.type == 1) {
                flows.add(Observable.create(new AudioClipTask(clip)));
            }
        }
        Observable.merge(flows).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String path) {
                viewModel.leftSegment.setValue(clipList);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                viewModel.leftSegment.setValue(clipList);
            }
        });
    }


    public int getCurrentTime() {
        return currentTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editor != null) {
            editor.destroy();
        }
        if (orientationHelper != null) {
            orientationHelper.unregister(CutterActivity.this);
            orientationHelper = null;
        }
        clearCoverImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setPlayState(3);
    }

    /**
     * The dialog is built once and reused. Its right button closes the screen and its left button
     * only dismisses the dialog.
     */
    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new TipsDialog(this);
            exitDialog.setTips("\u9000\u51fa\u526a\u8f91\u5c06\u4e22\u5931\u5f53\u524d\u6548\u679c\uff0c\n\u786e\u8ba4\u9000\u51fa\uff1f")
                    .setCloseIconVisible(false)
                    .setCloseListener(new TipsDialog.OnCloseListener() {
                        @Override
                        public void onClose() {

                        }
                    })
                    .setRightButton(new TipsDialog.ButtonConfig()
                            .setText("")
                            .setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }))
                    .setLeftButton(new TipsDialog.ButtonConfig()
                            .setText("")
                            .setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exitDialog.dismiss();
                                }
                            }));
        }
        exitDialog.show();
    }


    /**
     * Does nothing while the editor is null. Value 1 plays, 3 pauses and 4 stops the editor. Every
     * other value is only stored and published to currentPosition for the UI.
     */
    public void setPlayState(int state) {
        VEEditor currentEditor = editor;
        if (currentEditor == null) {
            return;
        }
        playState = state;
        if (playState == 1) {
            currentEditor.play();
        } else if (playState == 3) {
            currentEditor.pause();
        } else if (playState == 4) {
            currentEditor.stop();
        }
        viewModel.currentPosition.setValue(state);
    }


    /**
     * Previews rotation through setDisplayState. For a 90 or 270 rotation, clips with a ratio of 1
     * or less are scaled by 0.5625 and wider clips by 1.7777778. Other rotations keep a scale of
     * 1. For example, a 1080x1920 clip at 90 has a ratio of 0.5625 and is scaled by 0.5625.
     */
    public void applyDisplayState(Clip clip) {
        int rotation = clip.rotation;
        int width = clip.width;
        int height = clip.height;
        float ratio = width * 1.0f / height;
        float scale = 1.0f;
        if (ratio <= 1) {
            if (rotation == 90 || rotation == 270) {
                scale = 0.5625f;
            }
        } else if (ratio > 1) {
            if (rotation == 90 || rotation == 270) {
                scale = 1.7777778f;
            }
        }
        editor.setDisplayState(scale, scale, rotation, 0, 0);
    }


}
