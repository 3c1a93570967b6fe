/*
 * Runs the video editing screen. On creation it checks that the screen may open, builds or
 * restores a StoreBean draft from the intent and probes the source video. It then creates a
 * VEEditor that draws over a black full-screen canvas and adds the draft's saved effects and text
 * stickers back into it. The edit and publish fragments share state through this activity's public
 * fields and through EditorViewModel, and setPlayState is the path through which play, pause and
 * stop reach the engine. onCreate must keep its order: parseIntentData fills draft and the video
 * size, which initEditor, layoutPreview and applyEditorData then read. updateVideoLayout and
 * updateCutRect turn paddings into scale, offset and displayRect and pass them to
 * editor.setDisplayState, while extractFrames makes cover thumbnails on a worker thread.
 */
package com.jalvimex.video.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper;

import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEFrameAvailableListener;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEUtils;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.EditorValidator;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.base.BGMArgs;
import com.jalvimex.video.base.EffectInfo;
import com.jalvimex.video.base.MediaFocusObserver;
import com.jalvimex.video.base.Subtitle;
import com.jalvimex.video.bean.StoreBean;
import com.jalvimex.video.bean.UGCTextParam;
import com.jalvimex.video.bean.UGCTextWrapper;
import com.jalvimex.video.callback.FrameCallback;
import com.jalvimex.video.databinding.UgcActivityEditorBinding;
import com.jalvimex.video.editor.widget.CustomScrollLayout;
import com.jalvimex.video.editor.widget.SelectCoverView;
import com.jalvimex.video.editor.widget.subtitle.TextFragment;
import com.jalvimex.video.submit.widget.ScreenHelper;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.JsonUtils;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

public class EditActivity extends BaseActivity {
    /**
     * Number of thumbnails extractFrames samples; setFrameCallback treats a frame list of exactly
     * this size as complete.
     */
    public static final int FRAME_COUNT = 30;
    UgcActivityEditorBinding binding;

    public VEEditor editor;
    MediaFocusObserver focusObserver;

    /**
     * Built from the probed file info in parseIntentData; applyEditorData copies its duration,
     * width and height into the draft.
     */
    public EditorUiState videoInfo;
    public boolean isReady;

    public List<EffectClip> effectTracks;//编辑模式作用效果的轨道数据列表
    public List<UGCTextWrapper> textWrappers;//文字列表

    public StoreBean draft;

    /**
     * Preview rectangle at scale 1, fitted and centered on the screen by layoutPreview;
     * displayRect and scale are both measured against it.
     */
    public RectF originalRect;
    /**
     * On-screen video rectangle after scaling, replaced by updateDisplayRect or updateCutRect.
     */
    public RectF displayRect;
    /**
     * Width and height in display orientation: parseIntentData swaps the file's values for 90 and
     * 270 degree rotation.
     */
    public int videoWidth;
    public int videoHeight;
    //播放状态：1 播放，3 暂停，4 停止
    public int playState = 0;
    /**
     * Fragment shown in frame_layout, kept in step by switchFragment; onBackPressed and onResume
     * dereference it without a null check.
     */
    private BaseEditorFragment currentFragment;


    /**
     * Scales originalRect by scale, then centers it horizontally on the screen width and
     * vertically within y; e.g. a 1080x1920 originalRect, scale 0.8, screen width 1080 and y 1600
     * give 864x1536 at left 108, top 32.
     */
    public void updateDisplayRect(float y) {
        float width = originalRect.width() * scale;
        float height = originalRect.height() * scale;
        int l = (int) ((DisplayUtils.getScreenWidth(this) - (width)) / 2);
        int t = (int) ((y - (height)) / 2);
        displayRect = new RectF(l, t, l + width, t + height);
    }


    private EditorViewModel viewModel;

    /**
     * Preview scale relative to originalRect, written by updateVideoLayout and updateCutRect and
     * passed to editor.setDisplayState.
     */
    public float scale = 1f;
    /**
     * Half of paddingTop minus paddingBottom, used as the vertical translation of the preview.
     */
    public float offsetY = 0f;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Only layoutPreview sets this, and only to false, for videos wider than 3:4; it picks which
     * cover hint view is used and whether updateCutRect recomputes the crop.
     */
    public boolean isPortraitMode = true;//当前是否是竖屏模式

    /**
     * Hides only the hint view for the current orientation; called on scroll and when returning
     * from the publish fragment.
     */
    public void hideCoverView() {

        if (isPortraitMode) {
            if (binding.ivGif.getVisibility() == View.VISIBLE) {
                binding.ivGif.setVisibility(View.GONE);
            }
        } else if (binding.ivGifHorizontal.getVisibility() == View.VISIBLE) {
            binding.ivGifHorizontal.setVisibility(View.GONE);
        }
    }

    /**
     * Turns media focus loss into pause (3) and regained focus into play (1), both through
     * setPlayState.
     */
    MediaFocusObserver.MediaFocusCallback focusCallback = new MediaFocusObserver.MediaFocusCallback() {
        @Override
        public void onFocusChanged(boolean focus) {
            if (!focus) {
                setPlayState(3);
            } else {
                setPlayState(1);
            }
        }
    };

    //region 初始化

    //注册媒体焦点监听
    private void registerFocusObserver() {
        // Registers at most once per activity; onDestroy unregisters it and clears the field.
        if (focusObserver == null) {
            focusObserver = new MediaFocusObserver(focusCallback);
            focusObserver.register(this);
        }
    }

    //处理音频焦点
    private void releaseAudioFocus() {
        // Any exception while abandoning focus is swallowed so onDestroy can still finish its
        // cleanup.
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
        }
    }

    //计算预览窗布局位置（在背景黑色区域的居中位置）
    private void layoutPreview(VECanvasFilterParam param) {
        // Fits the video aspect into the canvas size: a 1920x1080 video on a 1080x2340 canvas is
        // wider, so height becomes 1080*1080/1920 = 607.5 and, with screen width 1080, the rect
        // starts at left 0, top (2340-607.5)/2 = 866.
        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;
        int w = param.width;
        int h = param.height;
        float width = w;
        float height = h;
        // A higher width/height ratio than the canvas means width is the limiting side, so height
        // is derived; otherwise width is derived from height.
        if (videoWidth * 1.0f / videoHeight > width * 1.0f / height) {
            height = videoHeight * width * 1.0f / videoWidth;
        } else {
            width = videoWidth * height * 1.0f / videoHeight;
        }
        int l = (int) ((DisplayUtils.getScreenWidth(this) - (width)) / 2);
        int t = (int) ((ScreenHelper.getInstance().getScreenHeight(this) - (height)) / 2);
        originalRect = new RectF((l), t, (l + width), (t + height));
        // Any video wider than 3:4 counts as landscape, which turns off vertical scrolling in the
        // scroll layout and the cut-ratio view.
        if (videoWidth * 1f / videoHeight > 0.75f) { //横屏视频
            isPortraitMode = false;
            binding.customScroll.setScrollVertical(false);
            binding.cutRatio.scrollVertical = false;
        }
    }

    //region check focus/keyboard

    private boolean isTouchOutside(View v, MotionEvent event) {
        // Only a focused EditText can count as touched outside; the comparison is strict, so a
        // touch exactly on its edge counts as outside, and a null or other view gives false.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //endregion


    private void configureEditor(boolean enableAudio) {
        // Calls instance methods on editor, so it must run after the VEEditor is constructed in
        // initEditor.
        VEEditor.setOptConfig(Integer.MIN_VALUE);
        editor.setMultiComposer(true);
        editor.setForceDetectForFirstFrameByClip(true);
    }

    private void initEditor() {
        // The engine's working directory is the app's external "ugc_editor" folder, and it renders
        // into the preview TextureView.
        editor = new VEEditor(getExternalFilesDir("ugc_editor").getAbsolutePath(), binding.preview);
        editor.setDestroyVersion(false);
        editor.enableEffectAmazing(true);
        VEEditor.setEnableEffectCanvas(true);
        configureEditor(true);

        // The timeline is one clip: the draft's source video starting at 0 at speed 1.
        String[] videoSourceList = new String[]{draft.sourceVideoPath};
        int[] startTimeList = new int[]{0};
        int[] endTimeList = new int[]{-1};
        float[] speedList = new float[]{1f};

        // postValue lets the first-frame callback publish readiness from whatever thread the
        // engine calls it on.
        editor.setFirstFrameListener(new VEListener.VEFirstFrameListener() {
            @Override
            public void onRendered() {
                viewModel.ready.postValue(true);
            }
        });
        //黑色背景
        final VECanvasFilterParam[] canvasFilterParams = new VECanvasFilterParam[1];
        // A solid black canvas the size of the screen; the same param is passed to layoutPreview,
        // so the preview rect is computed against this size.
        VECanvasFilterParam param = new VECanvasFilterParam();
        param.sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal();
        param.color = ContextCompat.getColor(this, R.color.color_000000);
        param.width = DisplayUtils.getScreenWidth(this);
        param.height = ScreenHelper.getInstance().getScreenHeight(this);
        canvasFilterParams[0] = param;
        //初始化编辑器
        editor.initWithCanvas(videoSourceList, startTimeList, endTimeList, null,
                null, null, null, speedList, canvasFilterParams,
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL,
                VEEditor.VIDEO_GRAVITY.CENTER_IN_PARENT,
                VEEditor.VIDEO_SCALETYPE.FIT_CENTER); // 效果预览时编辑界面的填充模式
        // prepare follows initWithCanvas; looping is switched on here and again by every
        // setPlayState call.
        editor.prepare();
        editor.setLoopPlay(true);
        editor.setBackgroundColor(ContextCompat.getColor(this, R.color.color_000000));
        // Needs videoWidth and videoHeight, which parseIntentData set before initEditor runs.
        layoutPreview(param);
    }


    private void configureEngine() {
        // Static engine switches; onCreate calls this before initEditor creates the editor
        // instance.
        VEEditor.setMaxImageBufferCount(10);

        // configureEditor, which runs later from initEditor, calls setOptConfig again with another
        // value.
        VEEditor.setOptConfig(262144);
        //设置支持转场特效
        VEEditor.setEnableEffectTransition(true);
        VEEditor.setEnableEffectCanvas(true);
        VEEditor.enableHighSpeed(true);
    }

    //endregion

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setNavigationBarColor(Color.BLACK);//导航栏颜色
        // Stops before any layout is inflated when the certificate check has failed, showing a
        // short toast.
        if (!AssetPathHelper.isCertificateValid) {
            ZBToast.showShort("证书校验失败");
            finish();
            return;
        }
        // Finishes the activity when the helper reports invalid; Unit.INSTANCE satisfies the
        // Kotlin function type the helper expects.
        new CommunityPublishValidHelper(this, valid -> {
            if (!valid) {
                finish();
            }
            return Unit.INSTANCE;
        });
        //当页面被异常销毁的时候，直接关闭页面，不要重新恢复。
        if (savedInstanceState != null) {
            // Returning here leaves binding, editor and viewModel unset; onDestroy checks editor
            // and focusObserver before using them.
            finish();
            return;
        }

        binding = UgcActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // parseIntentData has already called finish when it returns false, so setup just stops.
        if (!parseIntentData()) {
            return;
        }
        initView();
        registerFocusObserver();
        configureEngine();
        initEditor();


        // The ViewModel is created after initEditor so the live editor can be published to the
        // fragments, and before applyEditorData, which posts to viewModel.state.
        viewModel = new ViewModelProvider(this).get(EditorViewModel.class);
        viewModel.editor.setValue(editor);
        applyEditorData();

        requestAudioFocus();
    }

    private void requestAudioFocus() {
        // The manager and listener are created once; the listener ignores focus changes, since
        // playback follows MediaFocusObserver instead.
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        try {
            // Requests gain for the music stream, and any exception is swallowed so onCreate
            // carries on.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC
                    , AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
        }
    }


    /**
     * Copies probed metadata into the draft and posts the UI state, then adds saved effects and
     * subtitle stickers to the engine, keeping each returned engine id so later edits can address
     * them.
     */
    private void applyEditorData() {
        draft.duration = videoInfo.duration;
        draft.width = videoInfo.width;
        draft.height = videoInfo.height;

        viewModel.state.postValue(videoInfo);

//编辑效果
        if (draft.effects != null && !draft.effects.isEmpty()) {
            // effectTracks stays null when the draft has no effects; entries with an empty
            // effectPath are skipped.
            effectTracks = new ArrayList<>();
            for (EffectInfo info : draft.effects) {
                if (!TextUtils.isEmpty(info.effectPath)) {
                    EffectClip effectClip = EffectClip.create(this,
                            info.effectPath, info.startMs, info.endMs);
                    // The id from addTrackFilter is both used to push the filter params and stored
                    // as trackId on the clip.
                    int id = editor.addTrackFilter(0,
                            0, effectClip.filterParam, effectClip.startMs, effectClip.endMs);
                    editor.updateTrackFilterParam(id, effectClip.filterParam);

                    effectClip.trackId = id;
                    effectClip.color = info.color;
                    effectTracks.add(effectClip);
                }
            }
        }
        // Clears the shared wrapper registry before refilling it, so wrappers from an earlier
        // editor session are not kept.
        AppContext.getInstance().clearTextWrappers();
        //文字贴纸
        if (draft.subtitles != null && !draft.subtitles.isEmpty()) {
            textWrappers = new ArrayList<>();
            for (int i = 0; i < draft.subtitles.size(); i++) {
                Subtitle subtitle = draft.subtitles.get(i);
                UGCTextWrapper wrapper = new UGCTextWrapper();
                wrapper.mTextParam = subtitle.textParam;
                if (wrapper.mTextParam == null) {
                    wrapper.mTextParam = new UGCTextParam();
                }
                // Every subtitle gets the same font size, replacing the saved one: at density 3,
                // dp2px(20) = 60 and (int)(60/300*72) = 14.
                int curWidth = DisplayUtils.dp2px(20f);
                int fontSize = (int) (curWidth / 300f * 72f);

                wrapper.mTextParam.fontSize = fontSize;

                // Must run before pos_x and pos_y are copied into the wrapper.
                normalizeSubtitlePosition(subtitle);
                wrapper.pos_x = subtitle.pos_x;
                wrapper.pos_y = subtitle.pos_y;
                wrapper.mTextParam.text = subtitle.text;
                wrapper.mTextParam.backgroundColor = subtitle.bgColorNew;
                wrapper.mTextParam.background = false;
                // background turns true if any entry of bgColorNew is above 0; e.g. [0,0,0,1] sets
                // it, while [0,0,0,0] leaves it false.
                if (subtitle.bgColorNew != null && !subtitle.bgColorNew.isEmpty()) {
                    for (int j = 0; j < wrapper.mTextParam.backgroundColor.size(); j++) {
                        float color = wrapper.mTextParam.backgroundColor.get(j);
                        if (color > 0) {
                            wrapper.mTextParam.background = true;
                        }
                    }
                }

                wrapper.mTextParam.textColor = subtitle.textColorNew;

                wrapper.rotate = subtitle.degrees;
                wrapper.startTime = subtitle.startTime;
                wrapper.endTime = subtitle.endTime;
                wrapper.currentScale = subtitle.scale;
                wrapper.scale = 1f;//scale重置为1，currentScale才是真实的
                // With scale fixed at 1 this always gives 0.9.
                wrapper.mTextParam.lineMaxWidth = wrapper.scale * 1f * 0.9f;// 设置文字最大宽度

                textWrappers.add(wrapper);

                // The text params go to the engine as JSON; the returned id is stored in
                // effectIndex before the wrapper is registered and its time, position, rotation
                // and scale are applied.
                String text = JsonUtils.toJson(wrapper.mTextParam);
                int id = editor.addTextSticker(text);
                wrapper.effectIndex = id;
                AppContext.getInstance().addTextWrapper(wrapper);
                editor.setInfoStickerTime(id, wrapper.startTime, wrapper.endTime);
                editor.setInfoStickerPosition(id, wrapper.pos_x, wrapper.pos_y);
                editor.setInfoStickerRotation(id, wrapper.rotate);
                editor.setInfoStickerScale(id, wrapper.currentScale);
            }
        }

    }

    /**
     * Turns pixel x/y into screen fractions only when both fractions are 0 and both pixel values
     * are nonzero; e.g. x 540 on a 1080-wide display gives pos_x 0.5.
     */
    private void normalizeSubtitlePosition(Subtitle subtitle) {
        if (subtitle.pos_x == 0 && subtitle.pos_y == 0 && subtitle.x != 0 && subtitle.y != 0) {
            subtitle.pos_x = (float) subtitle.x / DisplayUtils.getDisplayWidth();
            subtitle.pos_y = (float) subtitle.y / ScreenHelper.getInstance().getScreenHeight(this);
        }
    }

    private boolean parseIntentData() {
        // A draft passed as "draft_info" is used as is; otherwise a new draft is built from the
        // extras, which needs an existing video file at "cutter_video_path".
        Intent data = getIntent();

        draft = (StoreBean) data.getSerializableExtra("draft_info");
        if (draft == null) {
            String videoPath = data.getStringExtra("cutter_video_path");
            String md5 = data.getStringExtra("file_md5");
            if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
                finish();
                return false;
            }
            boolean recordVideo = data.getBooleanExtra("is_record_video_with_music", false);
            String title = data.getStringExtra("title");
            draft = new StoreBean();
            draft.md5 = md5;
            // A non-empty title also becomes the draft's only topic tag.
            if (!TextUtils.isEmpty(title)) {
                draft.title = title;
                //自动添加一个标签
                List<String> tagList = new ArrayList<>();
                tagList.add(title);
                draft.topicList = tagList;
            }
            String circles = data.getStringExtra("from_circles");
            if (!TextUtils.isEmpty(circles)) {
                List<String> groupIds = new ArrayList<>();
                groupIds.add(circles);
                draft.groupIds = groupIds;
            }
            draft.bgmArgs = (BGMArgs) data.getSerializableExtra("bgm_args");
            draft.sourceVideoPath = videoPath;
            draft.stickerId = data.getStringExtra("sticker_id");
            draft.isRecordVideo = recordVideo;
        }
        // A file the engine cannot probe closes the screen.
        VEUtils.VEVideoFileInfo videoFileInfo = VEUtils.getVideoFileInfo(draft.sourceVideoPath);
        if (videoFileInfo == null) {
            finish();
            return false;
        }
        // Rotated files swap sides: a 1920x1080 file with rotation 90 becomes videoWidth 1080,
        // videoHeight 1920.
        if (videoFileInfo.rotation == 90 || videoFileInfo.rotation == 270) {
            videoWidth = videoFileInfo.height;
            videoHeight = videoFileInfo.width;
        } else {
            videoWidth = videoFileInfo.width;
            videoHeight = videoFileInfo.height;
        }
        // Rejecting zero or negative sizes keeps the later width/height ratios free of division by
        // zero.
        if (videoWidth <= 0 || videoHeight <= 0) {
            finish();
            return false;
        }
        draft.fps = videoFileInfo.fps;
        videoInfo = new EditorUiState(videoFileInfo);
        return true;
    }

    private void initView() {

        // Scrolling hides the cover hint, the scroll layout gets the preview and crop views, and
        // the edit fragment is shown first.
        binding.customScroll.setOnTouchScrollCallback(new CustomScrollLayout.OnTouchScrollCallback() {

            @Override
            public void onScrolled(int scrollY) {
                hideCoverView();
            }

        });


        binding.customScroll.setTextureView(binding.preview);
        binding.customScroll.setCutRatioView(binding.cutRatio);

        switchFragment(EditFragment.class);
    }

    public void setFrameCallback(FrameCallback callback) {
        // If all frames are already present the callback is served at once; otherwise it is stored
        // for extractFrames to call.
        if (frames.size() == FRAME_COUNT) {
            callback.onFramesReady(frames);
        } else {
            frameCallback = callback;
        }
    }

    private FrameCallback frameCallback;
    /**
     * Copy-on-write because the worker thread adds frames while UI-thread callbacks read the same
     * list.
     */
    public List<Bitmap> frames = new CopyOnWriteArrayList<>();

    @WorkerThread
    public void extractFrames() {
        // Clears earlier frames, so a second run starts again from an empty list.
        frames.clear();

        int[] timestamps = new int[FRAME_COUNT];
        // Timestamps are i*step: a duration of 9000 gives step 300 and timestamps 0, 300, … 8700;
        // a duration under 30 gives step 0 and all timestamps 0.
        int step = videoInfo.duration / FRAME_COUNT;
        int time = 0;
        for (int i = 0; i < FRAME_COUNT; i++) {
            time += step;
            timestamps[i] = time - step;
        }

        // Frames are requested at SelectCoverView.DEFAULT_HEIGHT, and each one comes back through
        // processFrame.
        VEUtils.getVideoFrames2(draft.sourceVideoPath, timestamps, SelectCoverView.DEFAULT_HEIGHT, 0, false, new VEFrameAvailableListener() {
            @Override
            public boolean processFrame(ByteBuffer buffer, int width, int height, int timestamp) {
                // The buffer is read as ARGB_8888 pixels; its position is reset to 0 before
                // copying so the whole buffer is read.
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bmp.copyPixelsFromBuffer(((Buffer) buffer).position(0));
                frames.add(bmp);

                // The frame whose timestamp equals the last one triggers onFramesReady and earlier
                // frames trigger onFrameUpdated, both on the UI thread; with no callback, frames
                // are only collected.
                if (timestamp == timestamps[timestamps.length - 1] && frameCallback != null) {
                    runOnUiThread(() -> {
                        frameCallback.onFramesReady(frames);
                    });
                } else if (frameCallback != null) {
                    runOnUiThread(() -> {
                        frameCallback.onFrameUpdated(frames);
                    });
                }
                return true;
            }
        });
    }

    /**
     * EditFragment is hidden so its state survives, while any other fragment is removed; a
     * fragment already tagged with the class's simple name is shown again, otherwise a new one is
     * added.
     */
    private void switchFragment(Class<? extends BaseEditorFragment> clazz) {
        String name = clazz.getSimpleName();
        FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction tran = mgr.beginTransaction();
        if (currentFragment instanceof EditFragment) {
            tran.hide(currentFragment);
        } else if (currentFragment != null) {
            tran.remove(currentFragment);
        }
        Fragment fragment = mgr.findFragmentByTag(name);
        if (fragment != null) {
            currentFragment = (BaseEditorFragment) fragment;
            tran.show(currentFragment);
        } else {
            fragment = Fragment.instantiate(this, clazz.getName());
            tran.add(R.id.frame_layout, fragment, name);
            currentFragment = (BaseEditorFragment) fragment;
        }
        // commit is asynchronous, but currentFragment is already updated at this point.
        tran.commit();
    }

    public int getPlayState() {
        return playState;
    }

    public float getScaleRatio() {
        return binding.customScroll.getScaleRatio();
    }

    public TextureView getTextureView() {
        return binding.preview;
    }

    /**
     * Saves subtitles from the edit fragment's text helper, pauses, and seeks to the cover time (0
     * when it is 0 or less) before showing the publish fragment.
     */
    public void goToPublish() {
        if (currentFragment instanceof EditFragment) {
            TextStickHelper helper = ((EditFragment) currentFragment).textStickHelper;
            if (helper != null) {
                helper.saveSubtitles();
            }
        }
        setPlayState(3);
        if (draft.coverAtTime <= 0) {
            editor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        } else {
            editor.seek(draft.coverAtTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
        }
        switchFragment(PublishFragment.class);
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        if (listener != null) {
            binding.preview.setSurfaceTextureListener(listener);
        }
    }

    public boolean isPublishShowing() {
        return currentFragment instanceof PublishFragment;
    }

    public void pausePlayback() {
        setPlayState(3);
    }

    /**
     * Resets the engine to scale 1 with no translation and restores the overlay to full size; for
     * a horizontal video on a 1080x2340 screen, a 1920x1080 video gives height 607.5 and rate
     * (2340-607.5)/4680 ≈ 0.37, so the overlay spans 0.37 to 0.63.
     */
    public void refreshPreviewLayout() {
        editor.setDisplayState(1f, 1f, 0, 0, 0);
        if (currentFragment instanceof EditFragment) {
            EditFragment fragment = (EditFragment) currentFragment;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fragment.binding.videoOverlay.getLayoutParams();
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.topMargin = 0;
            if (fragment.binding.videoOverlay.isHorizontalVideo()) {
                int screenWidth = DisplayUtils.getDisplayWidth();
                float height = (float) (screenWidth * videoInfo.height) / videoInfo.width;
                float rate = (ScreenHelper.getInstance().getScreenHeight(this) - height) / (ScreenHelper.getInstance().getScreenHeight(this) * 2);
                fragment.binding.videoOverlay.setStartY(rate);
                fragment.binding.videoOverlay.setEndY(1 - rate);
            }
        }
        editor.refreshCurrentFrame();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; the keyboard is hidden when the touch lands outside the
        // focused EditText, and the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 动态更新裁剪区域
     *
     * @param panelHeight 图层高度
     * @param paddingTop  总顶部间距
     */
    public void updateCutRect(float panelHeight, float paddingTop) {
        // Landscape videos keep the current displayRect and no crop box is computed.
        if (!isPortraitMode) {
            binding.customScroll.setOriginalVideoRectF(displayRect);
            return;
        }

        // Example: a cut rect 1080 wide at density 3 gives a 990x1320 box; with screen height
        // 2340, panel 600 and paddingTop 100, the space is 1640, so the box top moves to 260.
        float previewHeight = ScreenHelper.getInstance().getScreenHeight(this);
        float heightSpace = previewHeight - panelHeight - paddingTop;
        // scale is reset before the portrait calculation so the scroll layout first sees
        // originalRect at scale 1.
        scale = 1f;
        binding.customScroll.setOriginalVideoRectF(originalRect);

        // Holds the screen width, which is used to center the rect horizontally.
        float padding = DisplayUtils.getScreenWidth(this);

        float videoRatio = videoWidth / (videoHeight * 1f);

        RectF cutRect = binding.customScroll.getCutRatioRectF();
        int cutPadding = DisplayUtils.dp2px(15f);
        float left = cutRect.width() - cutPadding * 2;

        float height = (left) / 0.75f;

        float top = paddingTop;
        float l = originalRect.left + cutPadding;
        float r = l + left;

        // A 3:4 box that fits is centered vertically in the free space; otherwise its width is
        // taken from the available height and it is centered horizontally.
        if (height < heightSpace) {
            float h = heightSpace - height;
            top += h / 2;
            heightSpace = height;
        } else {
            left = heightSpace * 0.75f;
            l = (padding - left) / 2;
            r = l + left;
        }


        // The video height follows from the box width at the video's ratio and is centered on the
        // box: a 1080x1920 video gives 1760, so top 260 - 220 = 40.
        height = left / videoRatio;
        float space = (height - heightSpace) / 2;
        top = top - space;
        RectF f = new RectF(l, top, r, top + height);
        // If the rect would start above the screen, it shrinks by 2*|top|/height and is pinned at
        // top 0; e.g. top -100 with height 2000 gives factor 0.9.
        if (f.top < 0) {

            float space2 = Math.abs(top);
            space2 *= 2;
            float scale = 1 - space2 / f.height();
            left = scale * f.width();
            l = (padding - left) / 2;
            r = l + left;
            height = left / videoRatio;
            f = new RectF(l, 0, r, height);
        }
        displayRect = f;
        binding.customScroll.setOriginalVideoRectF(f);
        // Translation is half the gap below the new rect minus the gap above it, both measured
        // against originalRect.
        scale = f.width() / originalRect.width();
        float t1 = originalRect.height() + originalRect.top - f.bottom - (f.top - originalRect.top);

        int tranY = (int) (t1 / 2f);
        editor.setDisplayState(scale, scale, 0, 0, tranY);
    }

    public void setPreviewScale(float scale) {
        binding.customScroll.setScaleRatio(scale);
    }

    @Override
    protected void onDestroy() {
        // The engine is destroyed only when EditorValidator accepts it; the shared text wrappers
        // and callback are cleared so they do not outlive this activity.
        if (EditorValidator.isValid(editor)) {
            editor.destroy();
        }
        if (focusObserver != null) {
            focusObserver.unregister(this);
            focusObserver = null;
        }
        AppContext.getInstance().clearTextWrappers();
        AppContext.getInstance().setCallback(null);

        releaseAudioFocus();

        super.onDestroy();
    }

    public void setPlayState(int playState) {
        // Without an editor the call does nothing and playState is not recorded, which covers the
        // early returns in onCreate.
        if (editor == null) {
            return;
        }
        this.playState = playState;
        // 1 plays, 3 pauses and 4 stops; other values are only stored. viewModel.position gets the
        // state through setValue, so callers must be on the main thread.
        switch (playState) {
            case 3:
                editor.pause();
                break;
            case 4:
                editor.stop();
                break;
            case 1:
                editor.play();
                break;
        }
        editor.setLoopPlay(true);
        viewModel.position.setValue(playState);
    }

    //根据上下间距刷新视频位置
    public void updateVideoLayout(int paddingTop, int paddingBottom) {
        // Available height is the screen minus both paddings; e.g. a 1080x2340 screen with top 200
        // and bottom 400 gives 1740 and offsetY -100, and a 1080x1920 video (0.5625 < 0.62) gets
        // scale 1740/2340 ≈ 0.744.
        int screenWidth = DisplayUtils.getScreenWidth(this);
        int screenHeight = ScreenHelper.getInstance().getScreenHeight(this) - paddingBottom - paddingTop;

        offsetY = (paddingTop - paddingBottom) * 1f / 2;

        // Videos wider than the available area keep scale 1 and mark the overlay as horizontal.
        if (videoInfo.width / (videoInfo.height * 1f) > screenWidth / (screenHeight * 1f)) {
            scale = 1f;
            if (currentFragment instanceof EditFragment) {
                ((EditFragment) currentFragment).binding.videoOverlay.setIsHorizontalVideo(true);
            }
        } else {
            scale = screenHeight / (ScreenHelper.getInstance().getScreenHeight(this) * 1f);
        }

        // displayRect is centered within the available height; the offset is applied separately
        // through setDisplayState.
        updateDisplayRect(screenHeight);
        editor.setDisplayState(scale, scale, 0, 0, (int) offsetY);
        editor.refreshCurrentFrame();
        if (currentFragment instanceof EditFragment) {
            ((EditFragment) currentFragment).updatePreviewLayout(scale, offsetY, paddingTop, paddingBottom);
        }
    }

    public void setCoverVisible(boolean visible) {
        binding.customScroll.setShowCover(visible);
        // The orientation hint appears only while the "tag_show_selelctCover" preference is true
        // (its default), and the flag is then written false, so it shows once.
        if (PreferenceHelper.getInstance().getBoolean("tag_show_selelctCover", true)) {
            if (isPortraitMode) {
                binding.ivGif.setVisibility(View.VISIBLE);
                binding.ivGifHorizontal.setVisibility(View.GONE);
            } else {
                binding.ivGifHorizontal.setVisibility(View.VISIBLE);
                binding.ivGif.setVisibility(View.GONE);
            }
            PreferenceHelper.getInstance().put("tag_show_selelctCover", false).commit();
        }
    }

    public void resumePlayback() {
        setPlayState(1);
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets the first chance to handle back; from publish, back returns to
        // editing, restores the layout, hides the hints and resumes playback.
        if (currentFragment.isBackHandled()) {
            //空实现以拦截back处理
            return;
        }
        if (currentFragment instanceof PublishFragment) {
            switchFragment(EditFragment.class);
            refreshPreviewLayout();
            setCoverVisible(false);
            hideCoverView();
            resumePlayback();
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While publish is showing, playback is left paused on the cover frame and not touched
        // here.
        if (!isPublishShowing()) {
            setPlayState(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the text fragment is not the selected tab, onResume reapplies the draft's music
        // volume (0,1) and raw volume (0,0), seeks to 0 and plays; the cast assumes a non-publish
        // fragment is EditFragment.
        if (!isPublishShowing() && editor != null) {
            //出现字幕面板时暂不恢复
            if (((EditFragment) currentFragment).editorMainTab == null || !(((EditFragment) currentFragment).editorMainTab.selectedFragment instanceof TextFragment)) {
                if (draft != null) {
                    editor.setVolume(0, 1, draft.musicVoice);
                    editor.setVolume(0, 0, draft.rawVoice);
                }
                editor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                setPlayState(1);
            }
        }
        // After resuming, the text helper recomputes the bounds of the selected sticker.
        if (currentFragment != null && currentFragment instanceof EditFragment) {
            TextStickHelper helper = ((EditFragment) currentFragment).textStickHelper;
            if (helper != null)
                helper.getSelectedBounds();
        }
    }

}
