/*
 * Builds an in-app floating player bar and attaches it to an activity's content FrameLayout,
 * mirroring the shared PlaybackController. The icon shows the current article's image and spins
 * while playing, the play button spins a buffer icon while buffering, and next follows hasNext.
 * Width animates between collapsedWidth and the view's minimum width. Touches and the end of
 * playback post this object as a Runnable on the main handler, and its run collapses the bar.
 * Clicks open the article, toggle playback, skip, or dismiss, which animates the width to zero,
 * detaches the view, and stops and releases the controller.
 */
package cn.torvavel.news.listen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * 描述:音频播放悬浮窗
 */
public class MediaSideFloat implements View.OnClickListener, Runnable {

    //展开后的宽度
    private final int collapsedWidth = DisplayUtils.dp2px(170.0F);

    //是否已收缩
    boolean isCollapsed = false;

    /**
     * The same shared instance the notification service uses, so the two stay in step.
     */
    private final PlaybackController playbackController;

    //根布局
    View rootView;
    //悬浮内容
    View floatView;
    //左侧图标
    ImageView iconView;
    /**
     * The last buffering state reported by the listener. onPlayStateChanged reads it so the icon
     * does not spin while audio is buffering.
     */
    boolean isBuffering;
    //播放按钮
    ImageView playButton;
    //下一个按钮
    ImageView nextButton;
    //关闭按钮
    ImageView closeButton;
    //宽度动画
    private ValueAnimator widthAnimator;
    //播放图标动画
    private ObjectAnimator rotateAnimator, bufferAnimator;

    /**
     * Delay before the bar collapses after playback ends or a button is released. A touch on the
     * bar's background uses 300 ms instead.
     */
    private static final int AUTO_HIDE_DELAY_MS = 5000;//5秒后自动收缩
    //上下文
    Context context;

    /**
     * Stores the application context so the object can outlive any one activity. rootView is
     * inflated once here and later moved between activities by attachToActivity. Each construction
     * registers a new end listener and a new playback listener on the controller.
     */
    public MediaSideFloat(Context context) {
        // 全局上下文
        this.context = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        rootView = inflateLayout(inflater);
        playbackController = PlaybackController.getInstance();
        playbackController.setPlaybackEndListener(new PlaybackController.PlaybackEndListener() {
            @Override
            public void onPlaybackEnd() {
                isCollapsed = false;
                animateWidth(collapsedWidth);
                scheduleAutoHide(AUTO_HIDE_DELAY_MS);
            }
        });
        playbackController.addListener(new PlaybackListener() {
            @Override
            public void onPlayListChanged() {
                // 播放列表数据变化处理
                refreshState();
            }

            @Override
            public void onPlayStateChanged(boolean playing) {
                // Acting only when the selected state actually changes keeps repeated callbacks
                // with the same value from restarting the animations.
                if (playButton.isSelected() != playing) {
                    playButton.setSelected(playing);
                    rotateIcon(playing && !isBuffering);
                    // 顺带更新播放/缓冲图标
                    if (isBuffering) {
                        // While buffering, the buffer spinner follows the play state, so pausing
                        // stops it and restores the play image.
                        updateBufferingState(playing);
                    }
                }
            }

            @Override
            public void onPlayIndexChanged(int page) {
                // 播放信息变更处理
                refreshState();
            }

            // Buffering changes the icons only while the play button is selected, that is while
            // playing. The icon rotation pauses for as long as buffering lasts.
            @Override
            public void onBufferingChanged(boolean buffering) {
                isBuffering = buffering;
                // 改变缓冲状态
                if (playButton.isSelected()) {
                    updateBufferingState(isBuffering);
                    rotateIcon(!isBuffering);
                }
            }
        });
    }

    // 执行悬浮窗宽度动画
    private ValueAnimator animateWidth(int targetWidth) {
        // Cancels any running width animation and starts from the current laid-out width. For
        // example, at 3x density collapsedWidth is 510 px, and every frame over 200 ms writes the
        // interpolated width into the layout params. When the width already equals the target, no
        // new animator is made and the last one created is returned, which is null if none ever
        // was.
        if (widthAnimator != null) {
            widthAnimator.cancel();
        }
        int currentWidth = floatView.getWidth();
        if (currentWidth != targetWidth) {
            widthAnimator = ObjectAnimator.ofInt(currentWidth, targetWidth);
            widthAnimator.setDuration(200);
            widthAnimator
                    .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            floatView.getLayoutParams().width = (int) animation
                                    .getAnimatedValue();
                            floatView.requestLayout();
                        }

                    });
            widthAnimator.start();
        }
        return widthAnimator;
    }

    // 刷新当前播放信息显示
    private void refreshState() {
        // Next is enabled only when hasNext is true. The icon loads the current article's first
        // image URL, and nothing is loaded when there is no current article.
        nextButton.setEnabled(playbackController.hasNext());
        ArticleBean bean = playbackController.getArticle(playbackController.getCurrentIndex());
        if (bean != null) {
            // 显示文章题图
            GlideApp.with(context)
                    .load(bean.urlByIndex(0)).k()
                    .y0(R.mipmap.module_media_side_float_icon)
                    .y(R.mipmap.module_media_side_float_icon).into(iconView);
        }
    }

    // 更新缓冲状态
    private void updateBufferingState(boolean isBuffering) {
        // A single buffer animator is created lazily, spinning every 2 s, and is restarted on
        // later calls. When buffering stops the rotation is reset to 0, because cancel leaves the
        // view at whatever angle it had reached.
        if (isBuffering) {
            playButton.setImageResource(R.mipmap.module_media_side_float_icon_buffer);
            if (bufferAnimator == null) {
                bufferAnimator = ObjectAnimator.ofFloat(playButton,
                        View.ROTATION.getName(), 0, 360);
                bufferAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                bufferAnimator.setDuration(2000);
                bufferAnimator.setInterpolator(new LinearInterpolator());
                bufferAnimator.start();
            } else {
                bufferAnimator.start();
            }
        } else {
            playButton.setImageResource(R.drawable.module_media_side_float_play);
            if (bufferAnimator != null) {
                bufferAnimator.cancel();
            }
            playButton.setRotation(0);
        }
    }

    // 收缩
    private void collapse() {
        // Collapses to the float view's minimum width from its layout. The flag keeps repeated
        // calls from starting new animations.
        if (!isCollapsed) {
            isCollapsed = true;
            animateWidth(floatView.getMinimumWidth());
        }
    }

    // 统计点击事件
    private void trackEvent(String eventId, String controlType) {
        // Nothing is sent unless there is a current article with a non-empty id. eventId is
        // matched by hashCode and then equals to pick an index, and that index may override
        // controlType before the event is built from the article's fields.
        ArticleBean articleBean = playbackController.getArticle(playbackController.getCurrentIndex());
        if (articleBean != null && !TextUtils.isEmpty(articleBean.getId())) {
            int eventIndex = -1;
            int hashCode = eventId.hashCode();
            if (hashCode != 61506621) {
                if (hashCode == 61506629 && eventId.equals("")) {
                    eventIndex = 0;
                }
            } else if (eventId.equals("")) {
                eventIndex = 1;
            }
            if (eventIndex != 0) {
                if (eventIndex == 1) {
                    controlType = "";
                }
            } else {
                controlType = "点击控件下一个";
            }
            if (TextUtils.isEmpty(controlType)) {
                controlType = "";
            }
            AnalyticsTracker.create(eventId, "", false)
                    .setActionDesc(controlType)
                    .setMlfId(articleBean.getMlf_id())
                    .setArticleId(articleBean.getId())
                    .setTitle(articleBean.getList_title())
                    .setUrl(articleBean.getUrl())
                    .setChannelId(articleBean.getChannel_id())
                    .setChannelName(articleBean.getChannel_name())
                    .setAccountId(articleBean.getAccount_id())
                    .setAccountNickName(articleBean.getAccount_nick_name())
                    .setExtraInfo("")
                    .build()
                    .send();
        }
    }

    private void trackCloseEvent() {
        trackEvent("", "");
    }

    private void trackOpenEvent() {
        trackEvent("", "");
    }

    private void trackNextButtonEvent() {
        trackEvent("", "点击控件下一个");
    }

    private void trackPlayToggleEvent(boolean isPlaying) {
        if (isPlaying) {
            trackEvent("", "点击控件开始");
        } else {
            trackEvent("", "");
        }
    }

    // 图标旋转动画
    private void rotateIcon(boolean isRotate) {
        // The icon rotator is created lazily, turning once every 5 s, linear and endless. From
        // KitKat on, later calls pause and resume it, so the icon keeps its angle and does not
        // snap back to 0.
        if (isRotate) {
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(iconView,
                        View.ROTATION.getName(), 0, 360);
                rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                rotateAnimator.setDuration(5000);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.start();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rotateAnimator.resume();
                } else {
                    rotateAnimator.cancel();
                }
            }
        } else {
            if (rotateAnimator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rotateAnimator.pause();
                } else {
                    rotateAnimator.start();
                }
            }
        }
    }

    // 布局初始化
    private View inflateLayout(LayoutInflater inflater) {
        // Inflating against a throwaway FrameLayout without attaching gives the root
        // FrameLayout-style layout params. The bar can then be added to any activity's content
        // view later.
        FrameLayout container = new FrameLayout(inflater.getContext());
        View v = inflater.inflate(R.layout.module_media_side_float_layout, container, false);
        floatView = v.findViewById(R.id.float_view);
        iconView = (ImageView) v.findViewById(R.id.iv_icon);
        playButton = (ImageView) v.findViewById(R.id.iv_play);
        nextButton = (ImageView) v.findViewById(R.id.iv_next);
        closeButton = (ImageView) v.findViewById(R.id.iv_close);

        // 点击延迟收缩处理
        View.OnTouchListener autoHideListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A touch-down on the bar's background schedules a collapse after 300 ms. Release
                // or cancel on the icon, play or next restarts the full 5 s delay. Returning false
                // lets the click listeners still receive the event.
                if (v == view) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        scheduleAutoHide(300);
                    }
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            scheduleAutoHide(AUTO_HIDE_DELAY_MS);
                    }
                }
                return false;
            }
        };
        iconView.setOnTouchListener(autoHideListener);
        playButton.setOnTouchListener(autoHideListener);
        nextButton.setOnTouchListener(autoHideListener);
        v.setOnTouchListener(autoHideListener);

        iconView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return v;
    }

    // 延迟收缩处理
    private void scheduleAutoHide(long durationMills) {
        // Nothing is scheduled while collapsed. Removing the earlier callback first leaves at most
        // one pending collapse, and the most recent delay wins.
        if (!isCollapsed) {
            DisplayUtils.getMainHandler().removeCallbacks(this);
            DisplayUtils.getMainHandler().postDelayed(this, durationMills);
        }
    }

    // 添加悬浮窗到顶层Window
    boolean attachToActivity(Activity activity) {
        // Returns false and attaches nothing when there is no player. A view already in this
        // activity's content is left alone, and one held by another parent is moved here.
        if (playbackController.getPlayer() != null) {
            ViewParent parent = rootView.getParent();
            FrameLayout root = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
            if (parent != root) {
                // Removes it from previous parent
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rootView);
                }
                // Adds view for the target activity.
                root.addView(rootView);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeated clicks are ignored. A tap on the icon expands a collapsed bar, and on an
        // expanded bar it opens the current article using the hosting activity's context.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_icon) {
            if (isCollapsed) {
                expand();
            } else {
                Context context = ((View) rootView.getParent()).getContext();
                ArticleBean articleBean = playbackController.getArticle(playbackController.getCurrentIndex());
                ArticleNavigator.open(context, articleBean);
                trackOpenEvent();
            }
        } else if (v.getId() == R.id.iv_play) {
            // Playback is toggled before tracking, so isPlaying reports the new state.
            playbackController.togglePlay();
            // 统计-播放或暂停
            trackPlayToggleEvent(playbackController.isPlaying());
        } else if (v.getId() == R.id.iv_next) {
            // There is no hasNext check here. refreshState disables nextButton when there is no
            // next item, and a disabled view does not deliver clicks.
            trackNextButtonEvent();
            playbackController.moveToNext();
            playbackController.play();
        } else if (v.getId() == R.id.iv_close) {
            // 统计-关闭播放
            trackCloseEvent();
            // 停止播放
            dismiss();
        }
    }

    @Override
    public void run() {
        // Runs on the main handler after the delay set in scheduleAutoHide.
        collapse();
    }

    /**
     * 关闭动画并移除悬浮窗
     */
    public void dismiss() {
        // The shrink animation runs only while the bar is attached, and the view is removed when
        // it ends. Stop and release run right away, not after the animation.
        if (rootView.getParent() instanceof ViewGroup) {
            animateWidth(0).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewParent parent = rootView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(rootView);
                    }
                }
            });
        }
        playbackController.stop();
        playbackController.release();
    }

    /**
     * 设置可见性
     *
     * @param isShow 是否显示
     */
    public void setShown(boolean isShow) {
        // Does nothing if the bar was never attached. Hiding sets setFloatHidden(true) before
        // onFloatHidden, and showing does not clear that flag here.
        if (rootView == null || rootView.getParent() == null) {
            return;
        }
        rootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (playbackController != null) {
            if (isShow) {
                playbackController.onFloatShown();
            } else {
                playbackController.setFloatHidden(true);
                playbackController.onFloatHidden();
            }
        }
    }

    /**
     * The auto-hide is rescheduled even when the bar is already expanded, so each call extends the
     * visible time by another 5 s.
     */
    public void expand() {
        if (isCollapsed) {
            isCollapsed = false;
            animateWidth(collapsedWidth);
        }
        scheduleAutoHide(AUTO_HIDE_DELAY_MS);
    }
}
