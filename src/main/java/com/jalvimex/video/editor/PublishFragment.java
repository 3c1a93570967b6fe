/*
 * Runs the last screen of the video editor, where the user sets a title with inline topics, a
 * location, a circle and board, and a cover frame, then saves a draft, exports to the album or
 * publishes. initData copies editActivity.draft into storeBean, and every picker, click handler
 * and onActivityResult branch writes its choice back into that one object, which saveDraft,
 * publish and onPublishSuccess read. Cover work starts after the first layout pass: initCoverState
 * pauses the editor, fixes coverRatio and coverTime and loads scrubber thumbnails, then
 * enterCoverEditMode and showCoverPreview switch between scrubbing and a static preview. Location
 * suggestions, circle details and community topics arrive asynchronously and update storeBean and
 * the views when they land.
 */
package com.jalvimex.video.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.CirclesBoardBean;
import cn.com.jalvimex.biz.core.model.CirclesData;
import cn.com.jalvimex.biz.core.model.CirclesDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.network.task.RealCirclesDetailTask;
import cn.com.jalvimex.biz.core.ui.dialog.CirclesBoardIntroduceDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper;
import cn.com.jalvimex.biz.core.utils.LocationUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.permission.Permission;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.jalvimex.video.AspectRatioUtils;
import com.jalvimex.video.EditorValidator;
import com.jalvimex.video.PublishOpt;
import com.jalvimex.video.R;
import com.jalvimex.video.base.DraftStore;
import com.jalvimex.video.base.CacheUtils;
import com.jalvimex.video.base.LoadingDialog;
import com.jalvimex.video.base.util.DensityUtils;
import com.jalvimex.video.bean.StoreBean;
import com.jalvimex.video.databinding.UgcFragmentPublishBinding;
import com.jalvimex.video.editor.widget.SelectCoverDialog;
import com.jalvimex.video.editor.widget.SelectCoverView;
import com.jalvimex.video.submit.LocationAdapter;
import com.jalvimex.video.submit.TopicTextFormatter;
import com.jalvimex.video.submit.album.AlbumSaveTask;
import com.jalvimex.video.submit.bean.CommunityTopicH5Bean;
import com.jalvimex.video.submit.bean.CommunityTopicH5ListBean;
import com.jalvimex.video.submit.task.PublishRequestTask;
import com.jalvimex.video.submit.task.TopicListRequestTask;
import com.jalvimex.video.submit.widget.TopicEditText;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zjol.com.cn.list.holder.community.adapter.CirclesBoardAdapter;

/**
 * 视频发布页：标题与话题、地理位置、圈子板块及封面选择
 */
public class PublishFragment extends BaseEditorFragment implements View.OnClickListener {

    /**
     * Request codes given to Nav when a picker opens; onActivityResult switches on them, so each
     * value must stay distinct.
     */
    static final int REQUEST_TOPIC = 100;
    static final int REQUEST_LOCATION = 101;
    static final int REQUEST_CIRCLES = 102;
    static final int REQUEST_TOPIC_H5 = 103;

    /**
     * Caps the title twice: afterTextChanged highlights topics only while the text is at most 50
     * chars, and a picked topic is refused when title length plus topic length passes 50 (a
     * 45-char title plus a 6-char topic gives 51, so a toast is shown instead).
     */
    private static final int MAX_TOPIC_LENGTH = 50;

    /**
     * Bound in onViewCreated and null before it, which is why isBackHandled checks it before
     * reading cover state.
     */
    private UgcFragmentPublishBinding binding;

    /**
     * Taken from whichever ViewStub initData inflates, so their owner depends on hasCircles;
     * circlesNameView is only assigned in the circle-picker branch and stays null otherwise, which
     * bindCircleData guards against.
     */
    private RecyclerView boardList;
    private TextView boardIntroduceView;
    private TextView circlesNameView;

    /**
     * Non-null only while the one expected location broadcast is still pending; the receiver
     * clears it on arrival, so onDestroyView unregisters only a receiver that never fired.
     */
    private BroadcastReceiver locationReceiver;
    /**
     * Created on demand by showLoading and set to null again by hideLoading, so each loading phase
     * gets a fresh dialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * Working copy of the draft built in initData; every user choice on this screen is written
     * here before it is saved or published.
     */
    private StoreBean storeBean;
    /**
     * Cover playback position in milliseconds; initCoverState clamps a negative stored coverAtTime
     * to 0, and only the coverConfirm click writes a new value.
     */
    private int coverTime;
    /**
     * Preview scale handed to editActivity for the cover; a negative storeBean.coverRatio means no
     * cover was confirmed, and the value is then derived from the video size.
     */
    private float coverRatio;
    /**
     * Scrubber thumbnails appended by the getImages callback and handed to selectCover when
     * extraction ends.
     */
    private List<Bitmap> coverFrames;
    /**
     * Cached path of the compiled video; once compileVideo has set it, later album saves reuse the
     * file instead of compiling again.
     */
    private String videoPath;

    /**
     * Last frame rendered by CoverFrameRenderer; it is shown in the preview and passed into
     * PublishOpt when publishing starts.
     */
    private Bitmap coverBitmap;

    /**
     * True when the draft arrived with group ids and an empty uuid; it decides which ViewStub is
     * inflated and whether the header shows the circle logo and name.
     */
    private boolean hasCircles = false;
    /**
     * Created the first time a circle with boards is bound and reused for every later circle, so
     * its selected position carries the board choice.
     */
    private CirclesBoardAdapter boardAdapter;


    /**
     * Text as it was just before the latest edit; onTextChanged restores it to take back a typed
     * '#'.
     */
    private String lastText;

    /**
     * Community topic matched from the title's topics; publish refuses to continue when it is set
     * but has no json, and the REQUEST_TOPIC_H5 result fills that json in.
     */
    private CommunityTopicH5Bean selectedTopic;
    /**
     * Stays null until loadCommunityTopics succeeds, and refreshCommunityTopic returns early while
     * it is null; the three views below are found in the same callback.
     */
    private List<CommunityTopicH5Bean> topicBeans;
    private View communityTopicView;
    private TextView topicNameView;
    private TextView topicDescView;

    /**
     * On the delete key the whole topic at the cursor is removed at once. The watcher is detached
     * around the removal so the rewrite is not taken as typing, then the report button state and
     * the community topic card are refreshed to match the shorter title.
     */
    private TopicEditText.OnDelKeyListener topicDeleteListener = new TopicEditText.OnDelKeyListener() {
        @Override
        public void onDelKeyPressed() {
            binding.etTitle.removeTextChangedListener(textWatcher);
            binding.etTitle
                    .removeTopicAt(binding.etTitle.getSelectionStart());
            binding.etTitle.addTextChangedListener(textWatcher);
            binding.tvReport.setSelected(!TextUtils.isEmpty(binding.etTitle
                    .getText().toString().trim()));
            refreshCommunityTopic();
        }
    };
    /**
     * Makes typing '#' open the topic picker instead of inserting the character, and keeps topic
     * highlighting, the report button state and the community topic card in step with the title.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a single inserted character counts; pastes, deletions and replacements fall
            // through untouched.
            if (before == 0 && count == 1) {
                if (s.charAt(start) == '#') {
                    // '#' marks come in pairs around a topic, so the marks before the insert point
                    // are counted; an even count means this one opens a new topic. For "a #b# "
                    // two marks precede, so the picker opens; for "#abc" one precedes, so the new
                    // '#' is kept as the closing mark.
                    int poundSignCount = 0;
                    for (int i = 0; i < start; i++) {
                        if (s.charAt(i) == '#') {
                            poundSignCount += 1;
                        }
                    }

                    if (poundSignCount % 2 == 0) {
                        // The watcher is detached while lastText is restored so the restore does
                        // not re-enter this method; the cursor steps back one because the '#' it
                        // followed is gone.
                        binding.etTitle.removeTextChangedListener(textWatcher);
                        int selectionStart = binding.etTitle.getSelectionStart()
                                - 1;
                        binding.etTitle.setText(lastText);
                        binding.etTitle.setSelection(selectionStart);
                        binding.etTitle.addTextChangedListener(textWatcher);
                        chooseTopic();
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Snapshot taken before every change so onTextChanged can undo a '#' insertion.
            lastText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Highlighting rewrites the text, so the watcher is detached around it to avoid
            // looping back into itself; empty titles and titles over 50 chars are left
            // unhighlighted.
            if (!TextUtils.isEmpty(str) && str.length() <= MAX_TOPIC_LENGTH) {
                binding.etTitle.removeTextChangedListener(textWatcher);
                binding.etTitle.highlightTopics(s.toString());
                binding.etTitle.addTextChangedListener(textWatcher);
            }
            // The report button's selected state follows whether the trimmed title is non-empty;
            // publish still checks the title itself.
            binding.tvReport.setSelected(!TextUtils.isEmpty(binding.etTitle
                    .getText().toString().trim()));
            refreshCommunityTopic();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the binding is made in onViewCreated from the inflated view.
        return inflater.inflate(R.layout.ugc_fragment_publish, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        binding = UgcFragmentPublishBinding.bind(view);

        // initView must run before initData: the watcher is attached first, so the draft title set
        // in initData already goes through highlighting and the report button update. Location
        // listening starts last, once storeBean exists for the receiver to write into.
        initView();
        initData();
        registerLocationReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // 释放封面帧图像数据
            if (coverFrames != null && coverFrames.size() > 0) {
                coverFrames.clear();
                coverFrames = null;
            }

            // 没有进行中的发布时，释放封面位图引用
            if (EditorValidator.getPublishingTask() == null
                    && coverBitmap != null && !coverBitmap.isRecycled()) {
                coverBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Still set only if no location broadcast arrived, since the receiver unregisters itself
        // on its first message.
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(editActivity).unregisterReceiver(locationReceiver);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvToDraft.setOnClickListener(this);
        binding.tvToAlbum.setOnClickListener(this);
        binding.tvTopic.setOnClickListener(this);
        binding.tvReport.setOnClickListener(this);
        binding.coverCancel.setOnClickListener(this);
        binding.coverConfirm.setOnClickListener(this);

        binding.tvLocation.setOnClickListener(this);
        binding.tvArrowLocation.setOnClickListener(this);

        binding.coverView.setOnClickListener(this);

        binding.tvReport.setSelected(false);
        binding.etTitle.addTextChangedListener(textWatcher);

        binding.etTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sends an AnalyticsTracker event on each touch-down; returning false lets the
                // EditText handle the touch as usual, so focus and cursor placement are
                // unaffected.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AnalyticsTracker.create("", "", false).build().send();
                }
                return false;
            }
        });
        binding.etTitle.setDelKeyEventListener(topicDeleteListener);
    }

    /**
     * Fills the screen from the draft: topics, title, location, cover setup after layout, the
     * circle or board selector, and the community topic request.
     */
    private void initData() {
        // 加载草稿数据
        storeBean = JsonUtils.parseObject(JsonUtils.toJson(editActivity.draft),
                StoreBean.class);
        // 初始化话题
        if (storeBean.topicList != null && storeBean.topicList.size() > 0) {
            // Topics are restored before the title text so highlighting, triggered by setText
            // through the watcher, can find them.
            binding.etTitle.topics.clear();
            binding.etTitle.topics.addAll(storeBean.topicList);
        }
        // 初始化title
        if (!TextUtils.isEmpty(storeBean.title)) {
            // The cursor is placed at the end of the restored title.
            binding.etTitle.setText(storeBean.title);
            binding.etTitle.setSelection(storeBean.title.length());
        }

        // 初始化地理位置
        refreshLocation();

        // 初始化封面数据
        binding.ivCover.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Cover setup needs the laid-out sizes of the preview views, so it waits for
                    // the first global layout and removes this listener at once so it runs a
                    // single time.
                    @Override
                    public void onGlobalLayout() {
                        binding.ivCover.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        initCoverState();
                    }
                });

        //初始化圈子板块选择视图
        if (storeBean.groupIds != null && !storeBean.groupIds.isEmpty() && TextUtils.isEmpty(editActivity.draft.uuid)) {
            hasCircles = true;
            View view = binding.vsSelectBoard.inflate();
            binding.etTitle.requestLayout();
            boardList = view.findViewById(R.id.rvBoardsList);
            boardIntroduceView = view.findViewById(R.id.tvSelectBoardIntroduce);
        } else {
            hasCircles = false;
            View view = binding.vsSelectCircles.inflate();
            boardList = view.findViewById(R.id.rvBoardsList);
            boardIntroduceView = view.findViewById(R.id.tvSelectBoardIntroduce);
            circlesNameView = view.findViewById(R.id.tvSelectCircles);
            view.findViewById(R.id.module_ugc_editor_view_select_circles).setOnClickListener(this);
        }

        // Board details are fetched only when a group id exists; the community topic request runs
        // either way.
        setupCircleSelection();
        loadCommunityTopics();
    }

    /**
     * Starts the address lookup service and waits for exactly one reply on the same action through
     * LocalBroadcastManager; the reply supplies suggestion chips and coordinates.
     */
    private void registerLocationReceiver() {
        // Nothing is started or registered unless LocationUtils reports location enabled and the
        // call given the location permission group returns true.
        if (LocationUtils.get().isLocationEnabled() &&
                com.obribex.permission.d.c(getActivity(), Permission.Group.LOCATION.getGroup())) {
            Intent intent = new Intent("com.jalvimex.location.AroundAddress");
            // Setting the package makes the service intent explicit to this app, which Android
            // requires for startService from version 5.0 on.
            intent.setPackage(getContext().getPackageName());
            editActivity.startService(intent);
            IntentFilter filter = new IntentFilter("com.jalvimex.location.AroundAddress");
            LocalBroadcastManager.getInstance(editActivity).registerReceiver(locationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The extra is parsed as a JSON array of strings; a parse failure is printed
                    // and leaves list null, so the chips are skipped but the coordinates below are
                    // still stored.
                    String locationResult = intent.getStringExtra("location");
                    List<String> list = null;
                    try {
                        list = JsonUtils.parseArray(locationResult, String.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (list != null && !list.isEmpty()) {
                        // A blank entry is appended as the last chip; a tap on that last position
                        // opens the full location chooser instead of picking an address.
                        list.add("");
                        LocationAdapter adapter = new LocationAdapter(list);
                        adapter.setOnItemClickListener(new com.obribex.adapter.e.e() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Debounces rapid taps so the chooser is not opened twice.
                                if (ClickUtils.isDoubleClick()) return;
                                if (position == adapter.getDataSize() - 1) {
                                    chooseLocation();
                                } else {
                                    // A tapped suggestion replaces only the location text; the
                                    // coordinates from this broadcast are kept.
                                    storeBean.location = adapter.getData(position);
                                    refreshLocation();
                                }
                            }
                        });
                        binding.rvLocation.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                        binding.rvLocation.addItemDecoration(new ListSpaceDivider(10.0, 0, false, false));
                        binding.rvLocation.setVisibility(View.VISIBLE);
                        binding.rvLocation.setAdapter(adapter);
                    }

                    // Coordinates are stored even when no suggestions came back.
                    storeBean.longitude = intent.getStringExtra("longitude");
                    storeBean.latitude = intent.getStringExtra("latitude");
                    // One-shot: the receiver unregisters itself and clears the field, so
                    // onDestroyView will not unregister it a second time.
                    LocalBroadcastManager.getInstance(editActivity).unregisterReceiver(this);
                    locationReceiver = null;
                }
            }, filter);
        }
    }

    /**
     * Runs after the publish request succeeds. The preview bitmaps are cleared from both views
     * first; a logged-in user then hands storeBean, the editor and coverBitmap to
     * EditorValidator.startPublish and goes to the follow feed, while a logged-out user gets the
     * draft saved and is sent to the personal page. Both paths finish the activity with RESULT_OK.
     */
    private void onPublishSuccess() {
        try {
            // 释放封面帧图像数据
            binding.ivCover.setImageBitmap(null);
            binding.selectCover.setShowBitmap(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (UserBiz.get().isLoginUser()) {
            // 已登录，开始发布
            EditorValidator.startPublish(new PublishOpt(storeBean,
                    editor, coverBitmap));
            Nav.with(getContext()).toPath(getString(R.string.router_path_native_homepage_follow));
        } else {
            // 未登录【保存草稿】
            DraftStore.save(storeBean);
            ZBToast.showShort(getActivity(), "因登录帐号失效，视频已自动存入草稿箱，请登录后前往个人主页查看");
            Nav.with(this).toPath(getString(R.string.router_path_native_homepage_me));
        }

        editActivity.setResult(Activity.RESULT_OK);
        editActivity.finish();
    }

    /**
     * Back is consumed only while the cover bottom bar is visible, where it leaves cover editing
     * like the cancel button does; otherwise the activity handles it.
     */
    @Override
    public boolean isBackHandled() {
        AnalyticsTracker.create("", "", false).build().send();
        if (binding != null && binding.clCoverBottom.getVisibility() == View.VISIBLE) {
            cancelCover();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // One debounce check covers every click target routed here.
        if(ClickUtils.isDoubleClick())return;

        int id = v.getId();
        if (id == R.id.ivBack) {
            DisplayUtils.hideSoftInput(binding.etTitle);
            editActivity.onBackPressed();
        } else if (id == R.id.tvToDraft) {
            saveDraft();
        } else if (id == R.id.tvToAlbum) {
            saveToAlbum();
        } else if (id == R.id.tvReport) {
            publish();
        } else if (id == R.id.coverView) {
            enterCoverEditMode();
        } else if (id == R.id.coverCancel) {
            cancelCover();
        } else if (id == R.id.coverConfirm) {
            // Confirming takes the activity's current scale ratio and the editor's current
            // playback position, which the scrubber set through seekVideo. Writing them into
            // storeBean makes coverAtTime non-negative, so a later publish skips the cover prompt;
            // scrubbing to 3200 ms stores 3200.
            coverRatio = editActivity.getScaleRatio();
            coverTime = editActivity.editor.getCurPosition();

            // 赋值给草稿箱，并刷新封面静帧
            storeBean.coverRatio = coverRatio;
            storeBean.coverAtTime = coverTime;

            editActivity.hideCoverView();
            showCoverPreview();
            AnalyticsTracker.create("", "", false).build().send();
        } else if (id == R.id.tvTopic) {
            chooseTopic();
            AnalyticsTracker.create("", "", false).build().send();
        } else if (id == R.id.tvLocation
                || v.getId() == R.id.tvArrowLocation) {
            chooseLocation();
        } else if (id == R.id.module_ugc_editor_view_select_circles) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("arg_is_dark_mode", true);
            // The first stored group id is passed so the selector can mark the current circle; the
            // reply arrives under REQUEST_CIRCLES.
            if (storeBean.groupIds != null && !storeBean.groupIds.isEmpty()) {
                bundle.putLong("arg_select_item_id", Long.parseLong(storeBean.groupIds.get(0)));
            }
            Nav.with(this).setExtras(bundle).toPath(getString(R.string.router_path_native_select_circles), REQUEST_CIRCLES);
        } else if (id == boardIntroduceView.getId()) {
            CirclesBoardIntroduceDialog boardIntroduceDialog = new CirclesBoardIntroduceDialog();
            boardIntroduceDialog.show(getChildFragmentManager(), CirclesBoardIntroduceDialog.class.getSimpleName());
        } else if (id == R.id.module_ugc_editor_community_topic) {
            // The topic card opens only when a topic with a URL is selected; any stored json is
            // passed to the page, and its reply under REQUEST_TOPIC_H5 replaces that json.
            if (selectedTopic == null || TextUtils.isEmpty(selectedTopic.getUrl())) {
                return;
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(selectedTopic.getJson())) {
                bundle.putSerializable("h5_json", selectedTopic.getJson());
            }
            bundle.putBoolean("is_show_share", false);
            Nav.with(this).setExtras(bundle).to(selectedTopic.getUrl(), REQUEST_TOPIC_H5);
        }
    }

    /**
     * Switches to cover editing: the publish content is hidden, the activity gets a 140x65 dp cut
     * rect, shows its cover view and applies coverRatio. The texture listener then refreshes the
     * thumbnail on each new frame, and the scrubber starts at coverTime divided by duration, so
     * 5000 ms of a 20000 ms video places it at 0.25.
     */
    private void enterCoverEditMode() {
        binding.getRoot().setBackground(null);
        binding.coverEditLayout.setVisibility(View.VISIBLE);
        DensityUtils.setVisibility(View.GONE, binding.publishContent, binding.coverView, binding.ivBack);
        // 打点：点击选择封面
        AnalyticsTracker.create("", "", false).build().send();

        int width = DisplayUtils.dp2px(140f);
        int height = DisplayUtils.dp2px(65f);
        editActivity.updateCutRect(width, height);
        editActivity.setCoverVisible(true);
        editActivity.setPreviewScale(coverRatio);

        setupCoverTextureListener();

        // 初始化指示器滑动位置
        binding.selectCover.setSeekPercent(coverTime / (float) storeBean.duration);
        binding.selectCover.setScrollBorder(coverTime / (float) storeBean.duration);
    }

    /**
     * Leaves cover editing and shows the static preview: the tip reflects whether storeBean holds
     * a chosen time, the video seeks to coverTime, and a new cover frame is rendered.
     */
    private void showCoverPreview() {
        if (storeBean.coverAtTime < 0) {
            binding.coverUnselectedTip.setVisibility(View.VISIBLE);
            binding.coverSelectedTip.setVisibility(View.GONE);
        } else {
            binding.coverUnselectedTip.setVisibility(View.GONE);
            binding.coverSelectedTip.setVisibility(View.VISIBLE);
        }
        binding.getRoot().setBackgroundResource(R.color.color_19191e);
        binding.coverEditLayout.setVisibility(View.GONE);
        DensityUtils.setVisibility(View.VISIBLE,
                binding.publishContent, binding.coverView, binding.ivBack);
        //将视频重置到展示封面帧的位置
        seekVideo(coverTime);

        // Rendering is posted so it starts after the seek and the visibility changes above; a
        // result that comes back while the fragment is hidden, or that is null or recycled, is
        // dropped.
        binding.ivCover.post(new Runnable() {
            @Override
            public void run() {
                // 刷新封面静帧
                new CoverFrameRenderer(editActivity.editor, storeBean.width, storeBean.height,
                        coverRatio, new CoverFrameRenderer.FrameCallback() {
                    @Override
                    public void onFrameReady(Bitmap bitmap) {
                        try {
                            if (isHidden()
                                    || bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            coverBitmap = bitmap;
                            binding.ivCover.setImageBitmap(coverBitmap);
                            binding.selectCover.setShowBitmap(coverBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Allocates one reusable bitmap up front and, on every texture update, copies the current
     * frame into it and crops it into the scrubber thumbnail. If the texture had no size, frames
     * is null and updates are ignored.
     */
    private void setupCoverTextureListener() {
        // SelectCoverView.DEFAULT_HEIGHT is passed as the bitmap width; createCoverBitmaps derives
        // the height from the texture's aspect.
        final Bitmap[] frames = createCoverBitmaps(SelectCoverView.DEFAULT_HEIGHT);
        editActivity.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                                  int width, int height) {
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // 按裁剪区域截取当前画面作为封面预览
                if (frames == null) return;
                cropCoverBitmap(frames);
            }
        });
    }

    /**
     * Builds a one-element array holding a bitmap of the given width and the texture's aspect. A
     * 1080x1920 texture with width 100 gives 100*1920/1080 = 177.7, truncated to 177. It returns
     * null when the texture has no width or the height works out to zero.
     */
    private Bitmap[] createCoverBitmaps(int coverFrameWidth) {
        float textureWidth = editActivity.getTextureView().getWidth();
        if (textureWidth <= 0) {
            return null;
        }
        float textureHeight = editActivity.getTextureView().getHeight();
        float frameHeight = textureHeight * (coverFrameWidth / textureWidth);
        if (frameHeight <= 0) {
            return null;
        }
        return new Bitmap[]{Bitmap.createBitmap(coverFrameWidth,
                (int) frameHeight, Bitmap.Config.ARGB_8888)};
    }

    /**
     * Crops the current texture frame to the cover cut rect. TextureView.getBitmap(Bitmap) draws
     * the frame into the supplied bitmap and returns it, which is stored back into the array so
     * later updates reuse the same buffer.
     */
    private Bitmap cropCoverBitmap(Bitmap[] cropped) {
        Bitmap tmpBitmap;
        cropped[0] = editActivity.getTextureView().getBitmap(cropped[0]);
        int cropStartY, cropStartX, cropOutCurrentHeight, cropOutCurrentWidth;
        if (cropped[0] != null) {
            final RectF displayRect = editActivity.displayRect;
            float minCutX = displayRect.left;
            float minCutY = displayRect.top;

            // Aspect of the cut rect; the crop height is derived from it so the thumbnail keeps
            // the rect's shape.
            float cutFinalRatio = displayRect.width() / displayRect.height();

            //兼容宽高比例不固定的裁剪视频裁剪后显示的缩略图(将不规则预览裁剪框，变更成裁剪后的视频片段宽高比例)
            float textureScaleW = displayRect.width() / editActivity.getTextureView().getWidth();
            float textureScaleH = 1;
            if (textureScaleW > 1) {
                textureScaleW = 1;
            } else {
                textureScaleH = textureScaleW;
            }

            // With a 100-px-wide bitmap, a 1000-px texture and a 500x500 cut rect, both scales are
            // 0.5, giving a 50x50 crop.
            cropOutCurrentWidth = (int) (cropped[0].getWidth() * textureScaleW);
            cropOutCurrentHeight = (int) (cropped[0].getWidth() * textureScaleH / cutFinalRatio);

            // The rect's origin is scaled by crop width over rect width; for the example, a rect
            // at left 250 and top 400 with factor 0.1 starts the crop at x 25, y 40.
            cropStartY = (int) (minCutY * (cropOutCurrentWidth / displayRect.width()));
            cropStartX = (int) (minCutX * (cropOutCurrentWidth / displayRect.width()));

            // The clamps keep the region inside the bitmap: a crop taller than the bitmap uses its
            // full height from the top, otherwise a start that overruns is slid back, so a 50-px
            // crop starting at 170 in a 177-px bitmap moves to 127. Width is handled the same way.
            cropStartY = cropStartY >= 0 ? cropStartY : 0;
            cropStartX = cropStartX >= 0 ? cropStartX : 0;
            if (cropOutCurrentHeight >= cropped[0].getHeight()) {
                cropOutCurrentHeight = cropped[0].getHeight();
                cropStartY = 0;
            } else if (cropOutCurrentHeight + cropStartY > cropped[0].getHeight()) {
                cropStartY = cropped[0].getHeight() - cropOutCurrentHeight;
            }
            if (cropOutCurrentWidth >= cropped[0].getWidth()) {
                cropOutCurrentWidth = cropped[0].getWidth();
                cropStartX = 0;
            } else if (cropOutCurrentWidth + cropStartX > cropped[0].getWidth()) {
                cropStartX = cropped[0].getWidth() - cropOutCurrentWidth;
            }
            tmpBitmap = Bitmap.createBitmap(cropped[0], cropStartX, cropStartY,
                    cropOutCurrentWidth, cropOutCurrentHeight);

            if (tmpBitmap != null) {
                binding.selectCover.setShowBitmap(tmpBitmap);
            }
        } else {
            // When the texture cannot supply a frame, the editor's current display image is shown
            // instead.
            tmpBitmap = editor.getCurrDisplayImage();
            if (tmpBitmap != null) {
                binding.selectCover.setShowBitmap(tmpBitmap);
            }
        }
        return tmpBitmap;
    }

    /**
     * Runs once after the cover view is laid out: pauses playback, fixes coverRatio and coverTime,
     * shows the preview and starts thumbnail extraction if the scrubber has none yet.
     */
    private void initCoverState() {
        //暂停视频播放
        editor.pause(true);
        //隐藏预览框
        editActivity.updateVideoLayout(0, 0);

        // 判断是否已经选择封面
        if (storeBean.coverRatio < 0) {
            coverRatio = AspectRatioUtils.getRatio(storeBean.width, storeBean.height);
        } else {
            coverRatio = storeBean.coverRatio;
        }
        // An unset cover time of -1 becomes 0, so the preview shows the first frame.
        coverTime = Math.max(storeBean.coverAtTime, 0);

        showCoverPreview();
        // 生成滑动帧缩略图
        if (binding.selectCover.getBitmapHashMap() == null) {
            loadCoverFrames();
        }
    }

    /**
     * The value returned by prepareThumbs is used as the number of frames requested, at evenly
     * spaced timestamps: a 10000 ms video with 8 slots uses a gap of 1250, giving 0, 1250 up to
     * 8750. Integer division drops any remainder at the end.
     */
    private void loadCoverFrames() {
        int videoFrameWidth = binding.selectCover.prepareThumbs(SelectCoverView.DEFAULT_HEIGHT,
                SelectCoverView.DEFAULT_HEIGHT);

        if (coverFrames == null) {
            coverFrames = new ArrayList<>();
        }

        int[] timeParam = new int[videoFrameWidth];
        int gap = storeBean.duration / videoFrameWidth;
        int timeSum = 0;
        for (int n = 0; n < videoFrameWidth; n++) {
            timeParam[n] = timeSum;
            timeSum += gap;
        }

        //生成视频帧图像数据
        editor.getImages(timeParam, -1, -1, VEEditor.GET_FRAMES_FLAGS.GET_FRAMES_MODE_NORMAL_SCORE, new VEListener.VEGetImageListener() {
            @Override
            public int onGetImageData(byte[] data, int index, int width, int height, float timestampMs) {
                if (data != null) {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
                    // 截取部分预览图片
                    bitmap = cropToSquare(bitmap); //截取一部分图像

                    coverFrames.add(bitmap);
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isHidden()) return;
                                binding.selectCover.setArrayBitmaps(coverFrames);
                            }
                        });
                    }
                    // Returning the cancel call's result stops further frame callbacks.
                    return editor.cancelGetVideoFrames();
                }
                return 0;
            }
        });
        // Scrolling the scrubber seeks the video to that fraction of the duration, 0.4 of 15000 ms
        // giving 6000 ms; the texture listener then refreshes the thumbnail, and coverConfirm
        // reads the position reached.
        binding.selectCover.setOnScrollBorderListener(new SelectCoverView.ScrollBorderListener() {
            @Override
            public void onScrollFraction(float scrollFraction) {
                seekVideo((int) (storeBean.duration * scrollFraction));
            }

            @Override
            public void onTouchReleased() {
            }
        });

    }

    /**
     * Every cover seek goes through here with the LastSeek flag.
     */
    private void seekVideo(int msec) {
        //重置播放时间戳
        editor.seek(msec, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
    }

    /**
     * Shown when publishing without a confirmed cover: choose enters cover editing, publish
     * submits with no cover, and close does nothing. commitAllowingStateLoss lets the dialog be
     * added even after state is saved.
     */
    private void showCoverSelectDialog() {
        SelectCoverDialog dialog = new SelectCoverDialog();
        dialog.setActionCallback(new SelectCoverDialog.ActionCallback() {
            @Override
            public void onChoose() {
                // 打点：去选择封面
                AnalyticsTracker.create("", "", false)
                        .eventName("点击去选择封面").build().send();
                dialog.dismissAllowingStateLoss();
                enterCoverEditMode();
            }

            @Override
            public void onPublish() {
                dialog.dismissAllowingStateLoss();
                // 打点：忽略封面点击直接发布
                AnalyticsTracker.create("", "", false)
                        .eventName("忽略封面点击直接发布").build().send();
                // 不选封面直接发布
                submitPost();
            }

            @Override
            public void onClose() {
            }
        });
        editActivity.getSupportFragmentManager().beginTransaction().add(dialog, "selectCover").commitAllowingStateLoss();
    }

    /**
     * Copies the title topics and trimmed title into storeBean, saves it, opens the user's page
     * with the account id appended to the route, and finishes with RESULT_OK; the analytics event
     * is sent afterwards.
     */
    private void saveDraft() {
        //将标签存入草稿箱中
        storeBean.topicList = binding.etTitle.getSelectedTopics();
        // 1. 草稿箱记录
        storeBean.title = binding.etTitle.getText().toString().trim();
        if (storeBean != null) {
            DraftStore.save(storeBean);
            ZBToast.showShort(getActivity(), "保存草稿成功，可在个人主页-草稿箱中查看");
            Nav.with(getActivity()).toPath(getString(R.string.router_path_native_user_page) + "" + UserBiz.get().getAccountID());
            editActivity.setResult(Activity.RESULT_OK);
            editActivity.finish();
        } else {
            ZBToast.showShort(getActivity(), "");
        }
        // 打点：保存草稿
        AnalyticsTracker.create("", "", false)
                .build().send();
    }

    /**
     * Order matters: title and topics are copied first, then a selected community topic without
     * json stops with a toast, then an empty title stops. Past those checks the cover prompt or
     * submitPost runs, and the analytics event is sent on both paths.
     */
    private void publish() {
        storeBean.title = binding.etTitle.getText().toString().trim();
        storeBean.topicList = binding.etTitle.getSelectedTopics();
        if (selectedTopic != null) {
            if (TextUtils.isEmpty(selectedTopic.getJson())) {
                ZBToast.showShort(getContext(), String.format("", selectedTopic.getTopic_name()));
                return;
            } else {
                storeBean.communityTopicH5Bean = selectedTopic;
            }
        }
        if (TextUtils.isEmpty(storeBean.title)) {
            ZBToast.showShort(getContext(), "描述不能为空");
            return;
        }
        // 如果未生成封面，则弹出提示框，等待用户选择发布或者选择封面。
        // 1. 检查封面是否已编辑
        if (storeBean.coverAtTime < 0) {
            // 显示选择封面提示框
            showCoverSelectDialog();
        } else {
            // 发布。
            submitPost();
        }
        List<String> groupIds = storeBean.groupIds;
        // Analytics carry the first group and board ids as numbers, 0 when absent, so groupIds
        // ["12"] gives 12 and null gives 0.
        long groupId = groupIds != null && !groupIds.isEmpty() ? Long.parseLong(storeBean.groupIds.get(0)) : 0;
        List<String> boardIds = storeBean.boardIds;
        long boardId = boardIds != null && !boardIds.isEmpty() ? Long.parseLong(storeBean.boardIds.get(0)) : 0;//选择板块
        String properties = new AnalyticsTracker.AnalyticsBuilder().topicName(TopicTextFormatter.join(storeBean.topicList, ""))
                .location(storeBean.location)
                .groupId(groupId) // 圈子id
                .boardId(boardId) // 板块id
                .build();
        AnalyticsTracker.create("", "", false)
                .eventName("")
                .properties(properties)
                .build().send();
    }

    /**
     * CommunityPublishValidHelper is given a callback, and only a true result continues. The
     * request carries just storeBean.title; the video itself goes out afterwards through
     * EditorValidator.startPublish in onPublishSuccess. Each asynchronous step checks the fragment
     * and activity are still alive before touching the UI.
     */
    private void submitPost() {
        new CommunityPublishValidHelper(getActivity(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {

                if (aBoolean) {
                    // 校验通过后提交发布
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        showLoading(null);
                        new PublishRequestTask(new AbsProCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                if (isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    hideLoading();
                                    onPublishSuccess();
                                }
                            }

                            @Override
                            public void onError(String msg, int code) {
                                if (isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    hideLoading();
                                    ZBToast.showShort(getContext(), msg);
                                }

                            }
                        }).setTag(this).exe(storeBean.title);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * coverTime and coverRatio are not changed here, so the preview seeks back to the last
     * confirmed cover and scrubbing since then is discarded.
     */
    private void cancelCover() {
        // 重置封面编辑状态
        editActivity.hideCoverView();
        showCoverPreview();
        //点击取消打点
        AnalyticsTracker.create("", "", false).build().send();
    }

    /**
     * The current location is passed so the chooser can show it; the reply arrives under
     * REQUEST_LOCATION.
     */
    private void chooseLocation() {
        Bundle bundle = new Bundle();
        bundle.putString("location", storeBean.location);
        Nav.with(this).setExtras(bundle).toPath(getString(R.string.router_path_location_choose_activity), REQUEST_LOCATION);
        // 埋点：地理位置
        AnalyticsTracker.create("", "", false)
                .build().send();
    }

    /**
     * The picker opens with a slide-in animation and no exit animation for this screen; the reply
     * arrives under REQUEST_TOPIC.
     */
    private void chooseTopic() {
        Nav.with(this).toPath(getString(R.string.router_path_topic_choose_activity), REQUEST_TOPIC);
        editActivity.overridePendingTransition(R.anim.svideo_anim_bottom_enter, 0);
    }

    /**
     * Applies each picker's reply to storeBean and the views, keyed by the request code used when
     * it opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TOPIC:
                // A picked topic is inserted only if it fits under the 50-char limit; when it is
                // refused or the picker is cancelled, the title is re-highlighted as it stands,
                // and the '#' that opened the picker has already been removed by the watcher.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String topic = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(topic)) {
                        if (binding.etTitle.getText().length()
                                + topic.length() > MAX_TOPIC_LENGTH) {
                            ZBToast.showShort(getActivity(),
                                    String.format("最长可输入%s个字符",
                                            MAX_TOPIC_LENGTH));

                            binding.etTitle.highlightTopics(
                                    binding.etTitle.getText().toString());
                        } else {
                            binding.etTitle.setTopic(topic);
                        }
                    }
                } else {
                    binding.etTitle.highlightTopics(
                            binding.etTitle.getText().toString());
                }
                break;
            case REQUEST_LOCATION:
                // OK copies location and coordinates when data is present and refreshes the label;
                // a cancel with data clears the location text but keeps the returned coordinates.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        storeBean.location = data.getStringExtra("location");
                        storeBean.longitude = data.getStringExtra("longitude");
                        storeBean.latitude = data.getStringExtra("latitude");
                    }
                    refreshLocation();
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    storeBean.location = null;
                    storeBean.longitude = data.getStringExtra("longitude");
                    storeBean.latitude = data.getStringExtra("latitude");
                }
                break;
            case REQUEST_CIRCLES:
                // The current circle is read from the first stored group id, and a non-numeric id
                // is rethrown. A null id or the same circle changes nothing; id -1 clears circle
                // and board and hides the board list; a named new circle replaces groupIds and
                // drops boardIds, so moving from 12 to 15 stores ["15"] and fetches 15's boards
                // with no preselection.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Serializable circlesData = data.getSerializableExtra("from_circles");
                    if (circlesData instanceof CirclesData) {
                        CirclesData circles = (CirclesData) circlesData;
                        Long preGroupId = null;
                        if (storeBean.groupIds != null && storeBean.groupIds.size() > 0) {
                            try {
                                preGroupId = Long.parseLong(storeBean.groupIds.get(0));
                            } catch (NumberFormatException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        if (circles.getId() == null || circles.getId().equals(preGroupId)) {
                            break;
                        } else if (circles.getId() == -1) {
                            boardIntroduceView.setVisibility(View.GONE);
                            boardList.setVisibility(View.GONE);
                            circlesNameView.setText("");
                            storeBean.boardIds = null;
                            storeBean.groupIds = null;
                        } else if (!TextUtils.isEmpty(circles.getName())) {
                            //重置板块id的结构
                            String groupId = String.valueOf(circles.getId());
                            List<String> groupIds = new ArrayList<>();
                            groupIds.add(groupId);
                            storeBean.boardIds = null;
                            storeBean.groupIds = groupIds;
                            loadCircleDetail(groupId, "");
                        }
                    }
                }
                break;
            case REQUEST_TOPIC_H5:
                // The page's json is stored onto selectedTopic, which lets publish continue and
                // lets refreshCommunityTopic prefer this topic.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String h5_json = data.getStringExtra("h5_json");
                    selectedTopic.setJson(h5_json);
                    refreshCommunityTopic();
                }
                break;
        }
    }

    /**
     * Picks the card to show from the title's topics: the first title topic, in title order and
     * then list order, that matches a community topic with json wins. Failing that, the first
     * match without json is used. With title topics A then B, where A matches a bean without json
     * and B one with json, B is chosen. No match, or no title topics, hides the card.
     */
    private void refreshCommunityTopic() {
        if (topicBeans == null) {
            return;
        }
        List<String> topicNames = binding.etTitle.getSelectedTopics();
        CommunityTopicH5Bean firstTopic = null;
        if (topicNames != null && !topicNames.isEmpty()) {
            selectedTopic = null;
            //找到第一个有json的话题
            outer:
            for (String topicName : topicNames) {
                for (CommunityTopicH5Bean topicBean : topicBeans) {
                    if (TextUtils.equals(topicName, "" + topicBean.getTopic_name() + "")) {
                        if (!TextUtils.isEmpty(topicBean.getJson())) {
                            selectedTopic = topicBean;
                            break outer;
                        } else {
                            if (firstTopic == null) {
                                firstTopic = topicBean;
                            }
                        }
                    }
                }
            }
            if (selectedTopic == null && firstTopic != null) {
                //无json的第一个话题
                selectedTopic = firstTopic;
            }
            if (selectedTopic != null) {
                communityTopicView.setVisibility(View.VISIBLE);
                topicNameView.setText(selectedTopic.getTopic_name());
                topicDescView.setText(selectedTopic.getDescription());
            } else {
                communityTopicView.setVisibility(View.GONE);
            }
        } else {
            selectedTopic = null;
            communityTopicView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows storeBean.location on the label.
     */
    private void refreshLocation() {
        binding.tvLocation.setText(storeBean.location);
    }

    /**
     * Loading shows only when no compiled file is cached, because otherwise compileVideo calls
     * back at once. The album save reads the videoPath field, which compileVideo sets before
     * calling onSuccess; after each save attempt the editor is prepared again.
     */
    private void saveToAlbum() {
        if (TextUtils.isEmpty(videoPath)) {
            showLoading("");
        }
        compileVideo(new VideoCompileCallback() {
            @Override
            public void onError() {
                if (!isAdded()) return;
                hideLoading();
                ZBToast.showShort(getActivity(), "");
            }

            @Override
            public void onSuccess(String videoPath) {
                new AlbumSaveTask(PublishFragment.this.videoPath, new AlbumSaveTask.OnAlbumSaveListener() {

                    @Override
                    public void onSaveResult(boolean savedSuccess) {
                        if (!isAdded()) return;
                        hideLoading();
                        if (savedSuccess) {
                            ZBToast.showShort(getActivity(), "视频已存入相册");
                        } else {
                            ZBToast.showShort(getActivity(), "");
                        }

                        editor.prepare();
                    }
                }).execute();
            }
        });
        // 打点：存相册
        AnalyticsTracker.create("", "", false).build().send();
    }

    /**
     * Compiles once into a new cache path using the draft's size, duration and fps; the path is
     * stored before onSuccess so later calls return it immediately. Compile errors go to onError,
     * and progress is ignored.
     */
    private void compileVideo(final VideoCompileCallback callback) {
        if (!TextUtils.isEmpty(videoPath)) {
            callback.onSuccess(videoPath);
            return;
        }
        final String outputPath = CacheUtils.newVideoPath();
        EditorValidator.compile(editor, outputPath, storeBean.width,
                storeBean.height, storeBean.duration, storeBean.fps, new VEListener.VEEditorCompileListener() {
                    @Override
                    public void onCompileDone() {
                        videoPath = outputPath;
                        callback.onSuccess(videoPath);
                    }

                    @Override
                    public void onCompileError(int errCode, int ex, float progress, String msgData) {
                        callback.onError();
                    }

                    @Override
                    public void onCompileProgress(float progress) {

                    }
                });
    }

    /**
     * Reuses the dialog if it exists, otherwise creates it; hideLoading dismisses it and drops the
     * reference.
     */
    private void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
            loadingDialog = null;
        }
    }

    /**
     * 板块拉取接口
     */
    private void loadCircleDetail(String groupId, String boardId) {
        // The board list is emptied first so the previous circle's boards are not shown while the
        // request runs.
        if (boardAdapter != null) {
            boardAdapter.submitList(new ArrayList<>());
        }
        RealCirclesDetailTask task = new RealCirclesDetailTask(new com.obribex.adapter.d<CirclesDetailBean>() {
            @Override
            public void onSuccess(CirclesDetailBean data) {
                if (data != null && data.getDetail() != null) {
                    bindCircleData(data.getDetail(), boardId);
                }
            }

            // A failed fetch drops the group ids, so a later publish or draft carries no group.
            @Override
            public void onError(String msg, int code) {
                //清空数据
                if (storeBean != null) {
                    storeBean.groupIds = null;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        task.exe(groupId);
    }

    /**
     * Registers the introduce view's click and, when the draft has a non-empty first group id,
     * loads that circle with its first board id, or an empty id when there is none.
     */
    private void setupCircleSelection() {
        boardIntroduceView.setOnClickListener(this);
        if (storeBean.groupIds != null && !storeBean.groupIds.isEmpty()) {
            // 处理参数
            String groupId = storeBean.groupIds.get(0);
            if (!TextUtils.isEmpty(groupId)) {
                String boardId = "";
                if (storeBean.boardIds != null && !storeBean.boardIds.isEmpty()) {
                    boardId = storeBean.boardIds.get(0);
                }
                loadCircleDetail(groupId, boardId);
            }
        }
    }

    /**
     * Fills the header when the circle came with the draft, the picker row label when that row
     * exists, and the board list. Decoration, layout manager and adapter are added only once,
     * because this runs again each time the circle changes.
     */
    private void bindCircleData(CirclesData data, String boardId) {

        if (hasCircles) {
            binding.ivCircleLogo.setVisibility(View.VISIBLE);
            binding.tvCircleName.setText(data.getName());
            GlideApp.with(PublishFragment.this).load(data.getLogo_url()).apply(AppGlideOptions.noRoundSmallOptions()).into(binding.ivCircleLogo);
        } else {
            binding.ivCircleLogo.setVisibility(View.GONE);
            binding.tvCircleName.setText("");
        }

        if (circlesNameView != null) {
            circlesNameView.setText(data.getName());
        }

        if (data.getBoard_list() != null && !data.getBoard_list().isEmpty()) {
            boardIntroduceView.setVisibility(View.VISIBLE);
            boardList.setVisibility(View.VISIBLE);

            if (boardList.getItemDecorationCount() == 0) {
                boardList.addItemDecoration(new ListSpaceDivider(8.0, 0, false, false));
            }

            if (boardList.getLayoutManager() == null) {
                boardList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            }

            if (boardAdapter == null) {
                boardAdapter = new CirclesBoardAdapter(R.layout.svideo_editor_item_select_board, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {

                        // Tapping the selected board clears the selection and boardIds; tapping
                        // another selects it, refreshes the old and new rows, and stores only that
                        // board's id.
                        CirclesBoardBean item = boardAdapter.getCurrentList().get(integer);

                        int p = boardAdapter.getSelectedPosition();
                        if (p != integer) {
                            //先新设置
                            boardAdapter.setSelectedPosition(integer);
                            if (p != -1) {
                                //选中了其他的
                                boardAdapter.notifyItemChanged(p);
                            }
                            boardAdapter.notifyItemChanged(integer);
                            //重置板块id的结构
                            List<String> boardIds = new ArrayList<>();
                            boardIds.add(String.valueOf(item.getId()));
                            storeBean.boardIds = boardIds;
                        } else {
                            //取消选中
                            boardAdapter.setSelectedPosition(-1);
                            boardAdapter.notifyItemChanged(integer);
                            storeBean.boardIds = null;
                        }
                        return Unit.INSTANCE;
                    }
                });
                boardList.setAdapter(boardAdapter);
            }
            // The requested board is found by comparing each board id as a string, so ids [7, 9]
            // with "9" select position 1. If none matches, the stored board ids are dropped.
            if (!TextUtils.isEmpty(boardId)) {
                //预选中板块
                for (int i = 0; i < data.getBoard_list().size(); i++) {
                    if (data.getBoard_list().get(i).getId() != null && ("" + data.getBoard_list().get(i).getId()).equals(boardId)) {
                        boardAdapter.setSelectedPosition(i);
                        break;
                    }
                }
                if (boardAdapter.getSelectedPosition() < 0) {
                    //预选中的id不存在
                    if (storeBean != null) {
                        storeBean.boardIds = null;
                    }
                }
            } else {
                //重置
                boardAdapter.setSelectedPosition(-1);
            }

            //刷新视图
            boardAdapter.submitList(data.getBoard_list());
        } else {
            //没有板块时隐藏板块列表
            boardIntroduceView.setVisibility(View.GONE);
            boardList.setVisibility(View.GONE);
        }

    }

    /**
     * Cuts a centred square from a thumbnail. A portrait frame from a landscape video uses side
     * w*w/h, so 90x160 gives about 50.6 at x 19.7, y 54.7, truncated on creation. Other portrait
     * frames use the full width, 90x160 giving 90x90 at y 35; landscape or square frames use the
     * height, 160x90 giving 90x90 at x 35. If createBitmap throws, the error is printed and null
     * is returned.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {
        float oriWidth = bitmap.getWidth();
        float oriHeight = bitmap.getHeight();
        float widthFinal = oriWidth;
        float heightFinal = oriHeight;
        float x = 0f;
        float y = 0f;
        if (editActivity.videoWidth > editActivity.videoHeight &&
                oriWidth < oriHeight) {
            //原始视频为横屏视频并且整个图片为竖状图片，才会裁剪出一定的正方向位图。

            widthFinal = oriWidth * oriWidth / oriHeight;
            heightFinal = widthFinal;

            x = (oriWidth - widthFinal) / 2f;
            y = (oriHeight - heightFinal) / 2f;

            if (x + widthFinal > oriWidth) {
                widthFinal = oriWidth - x;
            }

            if (y + heightFinal > oriHeight) {
                heightFinal = oriHeight - y;
            }
        } else if (oriWidth < oriHeight) {
            //竖屏视频中的竖状图片，正常裁剪正方向位图
            heightFinal = oriWidth;
            y = (oriHeight - heightFinal) / 2f;
        } else {
            widthFinal = oriHeight;
            x = (oriWidth - widthFinal) / 2f;
        }

        Bitmap copyBit = null;
        try {
            copyBit = Bitmap.createBitmap(bitmap, (int) x, (int) y, (int) widthFinal, (int) heightFinal, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copyBit;
    }

    /**
     * Result of compileVideo: onSuccess receives the compiled file path, and onError is called on
     * a compile error.
     */
    public interface VideoCompileCallback {

        void onSuccess(String videoPath);
        void onError();
    }

    /**
     * On a non-empty topic list, stores the beans, inflates the card stub, wires its click, and
     * refreshes so topics already in the title show at once. An empty or failed response leaves
     * topicBeans null, so the card never appears.
     */
    private void loadCommunityTopics() {
        new TopicListRequestTask(new AbsProCallback<CommunityTopicH5ListBean>() {
            @Override
            public void onSuccess(CommunityTopicH5ListBean data) {
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    topicBeans = data.getList();
                    View inflate = binding.vsCommunityTopic.inflate();
                    communityTopicView = inflate.findViewById(R.id.module_ugc_editor_community_topic);
                    communityTopicView.setOnClickListener(PublishFragment.this);
                    topicNameView = inflate.findViewById(R.id.module_ugc_editor_tv_topic_name);
                    topicDescView = inflate.findViewById(R.id.module_ugc_editor_tv_topic_des);
                    refreshCommunityTopic();
                }

            }
        }).setTag(this).exe();
    }
}
