/*
 * Drives a camera recording screen built on the VE SDK recorder. Startup goes onCreate
 * (certificate and publish checks) → initViews → permission grant → initRecorder, which opens the
 * camera and binds the recorder to the surface view. startRecord and stopRecord toggle segments
 * and share the recording/paused flags with the UI, the audio focus listener and progressRunnable,
 * which polls the remaining time against frameLimit. When the limit is reached, finishRecording
 * joins all segments into one file and opens the cutter screen, whose OK result closes this
 * activity. Stickers are fetched page by page into stickerData, optionally until a requested id
 * appears.
 */
package com.jalvimex.video.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.ApiDownloadTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.CertificationTipView;
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.core.network.api.ApiState;
import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VECameraCapture;
import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEPreviewSettings;
import com.ss.android.vesdk.VERecorder;
import com.ss.android.vesdk.VESDK;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.VEUtils;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.R;
import com.jalvimex.video.base.AppContext;
import com.jalvimex.video.base.BGMArgs;
import com.jalvimex.video.base.CacheUtils;
import com.jalvimex.video.base.ZipUtils;
import com.jalvimex.video.base.util.DensityUtils;
import com.jalvimex.video.base.widget.dialog.TipsDialog;
import com.jalvimex.video.databinding.UgcActivityRecordBinding;
import com.jalvimex.video.editor.EditorState;
import com.jalvimex.video.recorder.enums.EffectMode;
import com.jalvimex.video.recorder.popup.StickerPopup;
import com.jalvimex.video.recorder.popup.bean.DataStickerList;
import com.jalvimex.video.recorder.popup.StickerItem;
import com.jalvimex.video.recorder.popup.StickerListTask;
import com.jalvimex.video.submit.callback.DownloadCallback;
import com.jalvimex.video.submit.widget.ScreenHelper;
import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class RecordActivity extends BaseActivity implements MakeLogin {
    /**
     * Request code for the cutter screen; onActivityResult finishes this activity when that screen
     * returns RESULT_OK.
     */
    public static final int REQUEST_CODE_CUTTER = 102;
    public UgcActivityRecordBinding binding;

    /**
     * Id of the sticker currently applied to the recorder, forwarded to the cutter as
     * "sticker_id".
     */
    public String stickerId;

    /**
     * Target id that loadStickers keeps paging for; set by loadSticker before the first request.
     */
    private String requestedStickerId;

    public VECameraCapture cameraCapture;
    public VERecorder recorder;

    ViewHolder viewHolder;
    PermissionViewHolder permissionViewHolder;
    public List<StickerItem> stickerList; //特效贴纸
    /**
     * Every sticker page fetched so far: the first response is stored as is and later pages are
     * appended to its list.
     */
    private DataStickerList stickerData;
    private EditorState pageHelper;
    private CertificationTipView certificationTipView;

    TipsDialog tipsDialog;

    boolean recording = false;

    boolean paused = false;

    boolean destroyed = false;

    boolean hiddenMode = AppContext.getInstance().isHiddenMode();

    int defaultEffect = AssetPathHelper.Defaults.effect;

    /**
     * Recording limit in the same unit as recorder.getEndFrameTime(); set by updateUploadLimit.
     */
    int frameLimit = 0;

    /**
     * Passed to startRecordAsync and also scales the remaining time in calcProgressDelay.
     */
    float recordSpeed = 1.0f;

    /**
     * Background music arguments handed to both the video chooser and the cutter.
     */
    final BGMArgs bgmArgs = new BGMArgs();

    public boolean ready = false;
    /**
     * Polls the remaining record time: it re-posts itself while time is left and calls
     * finishRecording once calcProgressDelay returns 0.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            long delay = calcProgressDelay();
            if (delay > 0L) {
                DisplayUtils.getMainHandler().postDelayed(progressRunnable, delay);
            } else {
                finishRecording();
            }
        }
    };
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Computes the next poll delay from the time left before frameLimit, scaled by recordSpeed,
     * tightening as the limit nears. Example with speed 1 and frameLimit 15000: at 10000 recorded,
     * 5000 is left, above 200, so 4900; with 120 left it is 120 >> 2 = 30; 1 to 3 are returned
     * unchanged; 0 or less becomes 0, which ends the recording.
     */
    private long calcProgressDelay() {
        long delay = (long) ((frameLimit - recorder.getEndFrameTime()) * recordSpeed);
        if (delay > 200) {
            delay -= 100;
        } else if (delay >= 4) {
            delay = delay >> 2;
        } else if (delay <= 0) {
            delay = 0;
        }
        return delay;
    }

    /**
     * True only when some non-null bean's id, as text, equals stickerId; a null list or null
     * stickerId gives false.
     */
    private boolean containsSticker(DataStickerList data, String stickerId) {
        if (data != null) {
            if (data.getUgc_sticker_list() != null && !data.getUgc_sticker_list().isEmpty()) {
                for (int i = 0; i < data.getUgc_sticker_list().size(); i++) {
                    DataStickerList.StickerBean bean = data.getUgc_sticker_list().get(i);
                    if (bean != null && String.valueOf(bean.getId()).equals(stickerId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A non-empty "sticker_id" extra starts a targeted load that applies that sticker; otherwise
     * only the first sticker page is fetched to fill the icon.
     */
    private void handleStickerIntent(Intent intent) {
        String stickerId = intent.getStringExtra("sticker_id");
        if (!TextUtils.isEmpty(stickerId)) {
            loadSticker(stickerId);
        } else {
            loadStickers(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen and keep-screen-on flags are set before any early finish, so they apply for
        // the whole recording session.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Without a valid SDK certificate the screen closes at once, before any shared state is
        // reset or views are inflated.
        if (!AssetPathHelper.certificateValid) {
            ZBToast.showShort("证书校验失败");
            finish();
            return;
        }
        // Resets shared editor state and selects mode 0 so values left over from an earlier
        // session don't leak into this one.
        AppContext.getInstance().reset();
        pageHelper = new EditorState();
        AppContext.getInstance().setMode(0);
        getWindow().setNavigationBarColor(Color.BLACK);
        binding = UgcActivityRecordBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The helper reports asynchronously whether the user may publish; only a valid result
        // builds the views, and the lambda returns Unit because the callback is a Kotlin function.
        new CommunityPublishValidHelper(this, (valid) -> {
            if (!valid) {
                finish();
            } else {
                initViews(savedInstanceState);
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * Creates the camera capture and the recorder with the same 720x1280 size for preview,
     * encoding and render output. It must run only after permissions are granted, because it opens
     * the camera immediately.
     */
    private void initRecorder() {
        VESDK.enableNewRecorder(true);

        boolean facingFront = SettingManager.getInstance().getInitFrontCamera();

        final int[] videoSize = {720, 1280};
        VECameraSettings cameraSettings = new VECameraSettings.Builder()
                .setCameraType(VECameraSettings.CAMERA_TYPE.TYPE1)
                .setCameraFacing(facingFront ? VECameraSettings.CAMERA_FACING_ID.FACING_FRONT : VECameraSettings.CAMERA_FACING_ID.FACING_BACK)
                .setPreviewSize(videoSize[0], videoSize[1])
                .setCameraAntiShake(true)
                .setUseMaxWidthTakePicture(true)
                .build();
        VEVideoEncodeSettings videoEncodeSettings = new VEVideoEncodeSettings.Builder(1)
                .setVideoRes(videoSize[0], videoSize[1])
                .setSupportHwEnc(true)
                .build();

        // Recorded segments are written under the app's external files directory "ugc_record"; a
        // failure to create it only shows a toast, and setup continues.
        final String workspace = getExternalFilesDir("ugc_record").getAbsolutePath();

        VEAudioEncodeSettings audioEncodeSettings = new VEAudioEncodeSettings.Builder().Build();

        VEPreviewSettings previewSettings = new VEPreviewSettings.Builder().setRenderSize(new VESize(videoSize[0], videoSize[1])).setAsyncDetection(true).disableEffectInternalSetting(true).enable3buffer(true).enableEffectRT(true).build();

        cameraCapture = new VECameraCapture();

        cameraCapture.init(getApplicationContext(), cameraSettings);

        cameraCapture.open();


        //创建工作目录
        File file = new File(workspace);
        if (!file.exists() || !file.isDirectory()) {
            if (!file.mkdirs()) {
                ZBToast.showLong(this, "创建工作目录失败");
            }
        }

        recorder = new VERecorder(workspace, getApplicationContext(), binding.surfaceView);

        // Recorder info codes are mapped to actions: 1000 starts the camera preview on this
        // recorder, 1001 stops it, and 1002 restores effects on the UI thread because the listener
        // may be called off the main thread.
        recorder.setRecorderStateListener(new VEListener.VERecorderStateExtListener() {
            @Override
            public void onInfo(int what, int extra, String msg) {
                if (what == 1000) {
                    recorder.startCameraPreview(cameraCapture);
                } else if (what == 1001) {
                    cameraCapture.stopPreview();
                } else if (what == 1002) {
                    DisplayUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.restoreEffects();
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onHardEncoderInit(boolean success) {
            }

            @Override
            public void onNativeInit(int errorCode, String msg) {
            }
        });

        int ret;
        try {
            // The recorder is initialised without a capture object; the camera is attached later
            // via startCameraPreview on info code 1000. A non-zero result skips enabling MP4
            // output.
            ret = recorder.init((ICameraCapture) null, videoEncodeSettings, audioEncodeSettings, previewSettings);
            if (ret != 0) {
                ZBToast.showLong(this, "recorder 初始化失败");
                return;
            }
            recorder.enableRecordingMp4(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the next sticker page and merges it into stickerData. With an emitter, it keeps
     * fetching further pages until requestedStickerId is found or an empty page arrives, then
     * emits the accumulated data once; a network error emits an empty DataStickerList so the
     * subscriber still completes.
     */
    private void loadStickers(ObservableEmitter<DataStickerList> observer) {
        APICallBack<DataStickerList> callBack = new APICallBack<DataStickerList>() {
            @Override
            public void onSuccess(DataStickerList jData) {
                if (stickerData == null) {
                    stickerData = jData;
                } else {
                    if (!isStickerListEmpty(jData)) {
                        stickerData.getUgc_sticker_list().addAll(jData.getUgc_sticker_list());
                    }
                }
                if (observer != null) {
                    if (!isStickerListEmpty(jData)) {
                        if (!containsSticker(stickerData, requestedStickerId)) {
                            loadStickers(observer);
                        } else {
                            observer.onNext(stickerData);
                            observer.onComplete();
                        }
                    } else {
                        observer.onNext(stickerData);
                        observer.onComplete();
                    }
                }
                refreshStickerIcon();
            }

            @Override
            public void onError(String message, int code) {
                super.onError(message, code);
                if (observer != null) {
                    observer.onNext(new DataStickerList());
                    observer.onComplete();
                }
            }
        };
        // Paging key: null asks for the first page; otherwise the sort number of the last stored
        // sticker is sent, or null when that last entry is null.
        new StickerListTask(callBack)
                .setTag(this)
                .exe(stickerData == null || stickerData.getUgc_sticker_list() == null || stickerData.getUgc_sticker_list().isEmpty() ? null :
                        stickerData.getUgc_sticker_list().get(stickerData.getUgc_sticker_list().size() - 1) == null ? null : stickerData.getUgc_sticker_list().get(stickerData.getUgc_sticker_list().size() - 1).getSort_number());

    }


    /**
     * Treats a null response, null list or zero-size list alike as an empty page, which stops the
     * paging loop.
     */
    private boolean isStickerListEmpty(DataStickerList jData) {
        return jData == null || jData.getUgc_sticker_list() == null || jData.getUgc_sticker_list().size() == 0;
    }

    /**
     * A restored instance is closed instead of rebuilt, so recorder and camera state is never
     * recreated from a saved bundle.
     */
    private void initViews(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            finish();
            return;
        }
        pageHelper.attachMusicText(binding.selectMusicText);
        binding.switchLightText.setVisibility(AppContext.getInstance().isHiddenMode() ? View.GONE : View.VISIBLE);
        if (UserBiz.get().needShowCertification()) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.addView(certificationTipView = new CertificationTipView(this));
        }
        requestAudioFocus();
        updateUploadLimit();
        viewHolder = new ViewHolder(this, pageHelper);
        // The recorder is created only after the permission grant; a denial closes the screen.
        permissionViewHolder = new PermissionViewHolder(this, new PermissionViewHolder.PermissionCallback() {
            @Override
            public void onGranted2() {
                initRecorder();
                viewHolder.loadLastThumbnail();
                // When the activity is already started, hiding and re-showing the SurfaceView
                // makes it release and recreate its surface after the recorder has been bound to
                // it.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    binding.surfaceView.setVisibility(View.GONE);
                    binding.surfaceView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDenied2() {
                finish();
            }
        });

        handleStickerIntent(getIntent());
    }

    /**
     * Returns the "from_circles" long extra as text (for example 42 becomes "42"), or null when
     * the extra is absent.
     */
    private String getCirclesId() {
        Intent intent = getIntent();
        if (intent.hasExtra("from_circles")) {
            return "" + intent.getLongExtra("from_circles", 0L);
        } else {
            return null;
        }
    }

    /**
     * Reads "topicName" from the intent's data URI and wraps it in '#' unless it already matches
     * #...# with at least one character between. "travel" becomes "#travel#"; "#travel#" is
     * unchanged; "##" does not match and becomes "####".
     */
    private String getTopicName() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String topicName = data.getQueryParameter("topicName");
                if (!TextUtils.isEmpty(topicName)) {
                    if (!topicName.matches("^#.+#$")) {
                        topicName = '#' + topicName + '#';
                    }
                    return topicName;
                }
            }
        }
        return null;
    }

    /**
     * The manager and listener are created once and reused; focus is requested again on every
     * call, because stopRecord abandons it after each segment.
     */
    private void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Focus changes are ignored while not recording; every loss type stops the
                    // current segment, and regaining focus does not resume recording.
                    if (!recording)
                        return;
                    try {
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            stopRecording();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            stopRecording();
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            // 重新获得焦点时不自动恢复录制
                        } else {
                            stopRecording();
                        }
                    } catch (Exception e) {
                    }
                }
            };
        }
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a loading dialog, pages through stickers until the requested id is found, then applies
     * it, downloading it first when needed. requestedStickerId is set before subscribing because
     * loadStickers reads it to decide whether to keep paging.
     */
    private void loadSticker(String stickerId) {
        LoadingDialogUtils.newInstance().showLoading("贴纸下载中...");
        requestedStickerId = stickerId;
        Observable.create(new ObservableOnSubscribe<DataStickerList>() {
            @Override
            public void subscribe(ObservableEmitter<DataStickerList> observer) throws Exception {
                loadStickers(observer);
            }
        }).y1(new Consumer<DataStickerList>() {
            private boolean containsStickerId(@NonNull List<DataStickerList.StickerBean> list, String id) {
                for (DataStickerList.StickerBean item : list) {
                    if (TextUtils.equals(id, String.valueOf(item.getId()))) {
                        return true;
                    }
                }
                return false;
            }

            // Downloads the sticker archive to localPath; on success it unzips it into the
            // sticker's directory, deletes the archive, and applies the extracted path as the
            // sticker effect. Cancel and error both dismiss the dialog and show the same failure
            // toast.
            private void download(StickerItem withSticker) {
                new ApiDownloadTask(withSticker.downloadUrl, withSticker.localPath, new DownloadCallback() {
                    @Override
                    public void onCancel() {
                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                        ZBToast.showShort(getBaseContext(), "下载贴纸失败");
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                        ZBToast.showShort(getBaseContext(), "下载贴纸失败");
                    }

                    @Override
                    public void onProgress(long soFarBytes, long totalBytes, ApiState state) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The unzip result becomes effectPath, so the recorder receives the
                        // extracted effect folder rather than the archive.
                        withSticker.effectPath = ZipUtils.unzip(withSticker.localPath, withSticker.file.getAbsolutePath());
                        new File(withSticker.localPath).delete();
                        LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                        ZBToast.showShort(getBaseContext(), "下载贴纸成功");
                        viewHolder.getEffectMap().put(EffectMode.TIE_ZHI, withSticker.effectPath);
                        RecordActivity.this.stickerId = String.valueOf(withSticker.bean.getId());
                        GlideApp.with(binding.propsText)
                                .load(withSticker.picUrl)
                                .apply(AppGlideOptions.roundNoPlaceholderOptions(6.0F))
                                .into(binding.propsImage);
                        viewHolder.applyEffects();
                    }
                }).setTag(RecordActivity.this).exe();
            }

            @Override
            public void accept(DataStickerList info) throws Exception {
                List<DataStickerList.StickerBean> data = info.getUgc_sticker_list();
                if (data == null || data.isEmpty()) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    ZBToast.showShort(getBaseContext(), "下载贴纸失败");
                    return;
                }
                if (!containsStickerId(data, stickerId)) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                    ZBToast.showShort(getBaseContext(), "贴纸已下架");
                    return;
                }

                // Rebuilds stickerList with a blank entry at index 0, followed by one item per
                // fetched sticker in server order.
                RecordActivity.this.stickerList = new ArrayList<>();
                RecordActivity.this.stickerList.add(new StickerItem()); //空白贴纸
                StickerItem withSticker = null;
                for (DataStickerList.StickerBean sticker : data) {
                    StickerItem stickerItem = new StickerItem(sticker);
                    if (TextUtils.equals(stickerId, "" + sticker.getId())) {
                        withSticker = stickerItem;
                        // A sticker with no local effect but a download URL is fetched first;
                        // otherwise its existing effectPath is applied at once.
                        if (TextUtils.isEmpty(withSticker.effectPath) && !TextUtils.isEmpty(withSticker.downloadUrl)) {
                            download(withSticker);
                        } else {
                            LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                            viewHolder.getEffectMap().put(EffectMode.TIE_ZHI, withSticker.effectPath);
                            RecordActivity.this.stickerId = String.valueOf(withSticker.bean.getId());
                            GlideApp.with(binding.propsImage)
                                    .load(withSticker.picUrl)
                                    .apply(AppGlideOptions.roundNoPlaceholderOptions(6.0F))
                                    .into(binding.propsImage);
                            viewHolder.applyEffects();
                        }
                    }
                    RecordActivity.this.stickerList.add(stickerItem);
                }
                refreshStickerIcon();
            }
        }).a5();
    }

    /**
     * The dialog is built once and reused. Confirm closes the screen and sends one analytics
     * event; cancel only sends another and leaves the dialog to close.
     */
    private void showExitDialog() {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this)
                    .setTips("尚未完成拍摄，确认退出？")
                    .setRightButton(new TipsDialog.ButtonConfig()
                            .setText("确认").setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    finish();
                                    AnalyticsTracker.create("110014", "短视频上传录制页", false)
                                            .build()
                                            .send();
                                }
                            }))
                    .setLeftButton(new TipsDialog.ButtonConfig()
                            .setText("取消").setListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    AnalyticsTracker.create("110013", "短视频上传录制页", false)
                                            .build()
                                            .send();
                                }
                            }));
        }
        tipsDialog.show();
    }

    /**
     * Stops only an active, unpaused segment, so calling it again while paused does nothing.
     */
    public void pauseIfRecording() {
        if (recording && !paused) {
            stopRecording();
        }
    }

    /**
     * Server limits above 60 are treated as seconds and converted (90 becomes 90000); 60 or less
     * falls back to the default record limit.
     */
    public void updateUploadLimit() {
        int limit = PersonalConfigTaskManager.getInstance().getUploadLimitTime();
        frameLimit = limit > 60 ? limit * 1000 : AssetPathHelper.Defaults.recordLimit;
    }

    /**
     * Stops the current segment, or continues at once when already paused, then joins every
     * recorded segment into a new cache file and opens the cutter with it.
     */
    public void finishRecording() {
        stopRecord(new VEListener.VECallListener() {
            @Override
            public void onDone(int i) {
                String filePath = CacheUtils.createVideoPath();
                VEUtils.concatVideo(recorder.getRecordedVideoPaths(), filePath);
                openCutter(filePath);
            }
        });
    }

    /**
     * Music selection stays enabled unless a segment is actively running; the timeline is
     * highlighted only while recording and not paused.
     */
    void setPaused(boolean paused) {
        this.paused = paused;
        binding.musicSelectLayout.setEnabled(!recording || paused);
        binding.timeLineView.setSelected(recording && !this.paused);
        viewHolder.updateRecordingState();
        binding.hintText.setText(paused ? "点击继续拍摄" : "");
    }

    /**
     * The album entry is hidden while a session is in progress and shown again when it ends.
     */
    void setRecording(boolean recording) {
        this.recording = recording;
        binding.timeLineView.setSelected(recording && !paused);
        if (this.recording) {
            binding.musicSelectLayout.setEnabled(false);
            DensityUtils.setVisibility(View.GONE, binding.albumLayout);
            binding.hintText.setText("");
        } else {
            binding.musicSelectLayout.setEnabled(true);
            DensityUtils.setVisibility(View.VISIBLE, binding.albumLayout);
            binding.hintText.setText("拍视频");
        }
    }

    /**
     * Opens the video chooser with the same topic, circle and music extras that openCutter passes.
     */
    void openChooseVideo() {
        Bundle bundle = new Bundle();
        String topicName = getTopicName();
        if (!TextUtils.isEmpty(topicName)) {
            bundle.putString("title", topicName);
        }
        String fromCircles = getCirclesId();
        if (!TextUtils.isEmpty(fromCircles)) {
            bundle.putString("from_circles", fromCircles);
        }
        bundle.putSerializable("bgm_args", bgmArgs);

        Nav.with(this).setExtras(bundle).toPath(getString(R.string.router_path_video_choose));

        overridePendingTransition(R.anim.svideo_anim_bottom_enter, 0);

        AnalyticsTracker.create("B0004", "短视频上传录制页", false)
                .build()
                .send();
    }

    /**
     * Re-requests audio focus, starts an async segment at recordSpeed, and schedules the progress
     * poll. setRecording(true) must come before setPaused(false) so setPaused sees recording and
     * disables music selection. If no time is left, the poll runs immediately and finishes the
     * recording.
     */
    public void startRecord() {
        requestAudioFocus();

        recorder.startRecordAsync(recordSpeed, new VEListener.VECallListener() {
            @Override
            public void onDone(int i) {

            }
        });

        DisplayUtils.getMainHandler().postDelayed(progressRunnable, calcProgressDelay());
        viewHolder.timeLineController.start();
        setRecording(true);
        setPaused(false);
    }

    /**
     * Starts the cutter for a result with REQUEST_CODE_CUTTER, so an OK result closes this screen
     * as well.
     */
    void openCutter(String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("record_video_path", filePath);
        String topicName = getTopicName();
        if (!TextUtils.isEmpty(topicName)) {
            bundle.putString("title", topicName);
        }
        String fromCircles = getCirclesId();
        if (!TextUtils.isEmpty(fromCircles)) {
            bundle.putString("from_circles", fromCircles);
        }
        bundle.putSerializable("bgm_args", bgmArgs);
        bundle.putString("sticker_id", stickerId);
        bundle.putBoolean("is_record_video_with_music", bgmArgs.isUsable());
        Nav.with(this).setExtras(bundle).toPath(getString(R.string.router_path_video_cutter), REQUEST_CODE_CUTTER);

    }

    public void stopRecording() {
        stopRecord(null);
    }

    /**
     * Ends the running segment. With no recorder it returns without calling the callback. When
     * already paused, the callback runs at once with code 0. Otherwise the progress poll is
     * removed first so it can't trigger finishRecording after the stop.
     */
    public void stopRecord(final VEListener.VECallListener callback) {
        if (recorder == null)
            return;

        if (paused) {
            if (callback != null) {
                callback.onDone(0);
            }
            return;
        }

        DisplayUtils.getMainHandler().removeCallbacks(progressRunnable);
        recorder.stopRecordAsync(new VEListener.VECallListener() {
            @Override
            @WorkerThread
            public void onDone(int retCode) {
                // stopRecordAsync reports on a worker thread, so segment bookkeeping and the
                // caller's callback are moved to the UI thread; the callback therefore sees the
                // new segment and the updated time.
                DisplayUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.addSegment();
                        viewHolder.updateTimeLabel(recorder.getEndFrameTime());
                        if (callback != null) {
                            callback.onDone(retCode);
                        }
                    }
                });
            }
        });
        viewHolder.timeLineController.stop();

        // UI pause state and focus release happen right away, before the async stop reports back.
        setPaused(true);
        abandonAudioFocus();
    }

    public void refreshStickerIcon() {
        // The selected position comes from shared AppContext state; with no stickerData loaded
        // nothing changes. For example, position 5 with three stickers loaded falls back to 0.
        int currentPosition = AppContext.getInstance().getStickerPosition();
        if (stickerData != null && stickerData.getUgc_sticker_list() != null) {
            // An index past the list falls back to 0, or to -1 when the list is empty. A value of -1
            // shows the default sticker icon.
            int size = stickerData.getUgc_sticker_list().size();
            currentPosition = currentPosition >= size ? (size > 0 ? 0 : -1) : currentPosition;
            if (currentPosition == -1) {
                binding.propsImage.setScaleType(ImageView.ScaleType.CENTER);
                binding.propsImage.setImageResource(R.mipmap.svideo_icon_sticker);
            } else {
                GlideApp.with(binding.propsImage.getContext())
                        .load(stickerData.getUgc_sticker_list().get(currentPosition).getPic_url())
                        .apply(AppGlideOptions.roundNoPlaceholderOptions(6.0F))
                        .into(binding.propsImage);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 returns an authentication result; only auth_result 1 hides the
            // certification tip.
            case 1:
                if (data != null) {
                    int authResult = data.getIntExtra("auth_result", 0);
                    if (authResult == 1) {
                        if (certificationTipView != null) {
                            certificationTipView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
            // Request code 200 is the return from system settings and is passed to the permission
            // holder to recheck.
            case 200:
                permissionViewHolder.onSettingsResult(requestCode, resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.create("110012", "短视频上传录制页", false)
                .build()
                .send();
        // The view holder may consume the back press first, for example to close its own panel.
        if (viewHolder != null && viewHolder.handleBackPress()) {
            return;
        }
        // Because && binds tighter than ||, this reads (viewHolder present and delete button
        // visible) or recording. Only a paused session with recorded time asks for confirmation;
        // every other case closes at once.
        if (viewHolder != null && viewHolder.binding.deleteText.getVisibility() == View.VISIBLE || recording) {
            if (paused && recorder.getEndFrameTime() > 0L) {
                showExitDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = false;
        if (binding != null) {
            binding.countDownView.cancel();
        }
        // Sticker popup positions are static, so they are reset here for the next time this screen
        // opens.
        StickerPopup.pendingPosition = 1;
        StickerPopup.selectedPosition = 0;
        abandonAudioFocus();
        // Recording is stopped and focus released before the camera and recorder are destroyed,
        // and all of this happens before super.onDestroy.
        pauseIfRecording();
        if (cameraCapture != null) {
            cameraCapture.destroy();
        }
        if (recorder != null) {
            recorder.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The active segment is stopped before the recorder is paused.
        pauseIfRecording();
        if (recorder != null) {
            recorder.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reopens the camera that onStop closed.
        if (cameraCapture != null) {
            cameraCapture.open();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recorder != null) {
            recorder.onResume();
            if (viewHolder != null) {
                // Filters are reapplied after a 500 ms delay, after the recorder has resumed.
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.reapplyFilter();
                    }
                }, 500);
            }
            ScreenHelper.getInstance().attach(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (binding != null) {
            // A selected light toggle is switched off through its own click handler before the
            // camera is closed.
            if (binding.switchLightText.isSelected()) {
                binding.switchLightText.callOnClick();
            }
        }
        if (cameraCapture != null) {
            cameraCapture.close();
        }
    }
}
