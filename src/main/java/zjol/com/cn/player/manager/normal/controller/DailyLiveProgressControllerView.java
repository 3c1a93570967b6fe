/*
 * Live-stream player overlay that inflates its layout, binds its views and works in one of two
 * modes chosen by builder.getFromList(). In a list it shows a looping live GIF and a volume
 * toggle. Otherwise it shows a dimming shadow, a control bar and a live label that hide
 * automatically. The player drives it through onBuffering, onPaused and onPlaying, and each of
 * these runs showControls, which restarts a 3-second hide timer on a Handler that the tap handler
 * also uses. The constructor must run initView before setPlayer, because setPlayer binds listeners
 * onto the views that initView binds.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import zjol.com.cn.player.R;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.manager.normal.callback.ControlListener;
import zjol.com.cn.player.manager.normal.callback.PlayerController;

/**
 * 播放器的控制器
 */

public class DailyLiveProgressControllerView extends RelativeLayout implements PlayerController {
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.player_progress_bar_full_container)
    RelativeLayout playerProgressBarFullContainer;
    @BindView(R.id.iv_spread)
    ImageView ivSpread;
    @BindView(R.id.loading_view)
    ImageView loadingView;
    @BindView(R.id.ll_buffering)
    LinearLayout llBuffering;
    VideoPlayer player;
    private Activity activity;
    @BindView(R.id.tv_living)
    TextView tvLiving;
    @BindView(R.id.fl_shadow)
    FrameLayout flShadow;
    /**
     * Handler() attaches to the constructing thread's Looper. For a view this is the UI thread,
     * where hideRunnable runs both at once on a tap and after the 3-second delay.
     */
    private Handler handler = new Handler();
    @BindView(R.id.ll_living)
    LinearLayout llLiving;
    @BindView(R.id.living_anim)
    ImageView livingAnim;
    @BindView(R.id.module_player_live_cb_volume)
    CheckBox cbVolume;
    /**
     * Hides only the shadow, the control bar and the live label. The buffering row and the
     * list-mode views are left as they are.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            flShadow.setVisibility(GONE);
            playerProgressBarFullContainer.setVisibility(GONE);
            tvLiving.setVisibility(GONE);
        }
    };
    private DailyPlayerManager.Builder builder;
    private ControlListener fullScreenCallback;


    /**
     * builder must be stored before initView, which reads builder.getFromList() and
     * builder.isSilent(). The view's context comes from builder.getContext().
     */
    public DailyLiveProgressControllerView(DailyPlayerManager.Builder builder, VideoPlayer player, ControlListener fullScreenCallback) {
        super(builder.getContext());

        this.builder = builder;
        this.fullScreenCallback = fullScreenCallback;

        activity = builder.getContext();

        initView(activity);
        setPlayer(player);
    }

    /**
     * Sends one analytics event that describes the current article from builder.getData(). The
     * article must be non-null because its fields are read without a check. Ids are turned into
     * text by string concatenation.
     */
    private void sendAnalytics(String key, String title) {
        ArticleBean data = builder.getData();

        Analytics.create(AppUtils.getContext()
                , key, "频道模块页面", false)
                .setObjectId("" + data.getId())
                .setMlfId("" + data.getMlf_id())
                .setObjectTitle(data.getDoc_title())
                .setUrl(data.getUrl())
                .setChannelId(data.getChannel_id())
                .setChannelName(data.getChannel_name())
                .setObjectType("C21")
                .setAccountNickName(data.getAccount_nick_name())
                .setAccountId(data.getAccount_id())
                .setActionDescription(title)
                .build()
                .send();
    }

    private void bindListeners() {
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPlaying sets the selected state and onPaused clears it. The second check below
                // repeats the test, so onPlayClick or onPauseClick is reported to match the player
                // call.
                if (v.isSelected()) {// 处于此状态的时候 说明要播放刚才暂停的视频
                    player.play();
                } else {
                    player.pause();
                }

                // 有的时候点击的是暂停
                if (!v.isSelected()) {
                    if (builder.getPlayAnalyCallBack() != null) {
                        builder.getPlayAnalyCallBack().onPauseClick(v);
                    }
                } else {// 播放 暂停和播放放在一个按钮上的时候 点击就有可能是播放

                    if (builder.getPlayAnalyCallBack() != null) {
                        builder.getPlayAnalyCallBack().onPlayClick(v);
                    }
                }
            }
        });

        ivSpread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener was supplied, the spread button does nothing.
                if (fullScreenCallback != null) {
                    fullScreenCallback.switchScreenMode(0);
                }

            }
        });

        // Outside a list, tapping the whole view toggles the controls. In a list no tap handler is
        // set and only the volume checkbox reacts, which matches the views initView shows for each
        // mode.
        if (!builder.getFromList()) {

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Visible controls are hidden at once by cancelling the pending delayed hide
                    // and posting hideRunnable immediately. Hidden controls are shown and get a
                    // new 3-second timer.
                    if (playerProgressBarFullContainer.getVisibility() == VISIBLE) {
                        handler.removeCallbacks(hideRunnable);
                        handler.post(hideRunnable);
                    } else {
                        showControls();
                    }

                    if (builder.getPlayAnalyCallBack() != null) {
                        builder.getPlayAnalyCallBack().onControllerClick(v);

                    }

                }
            });
        } else {// 直播连播

            cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Checked means sound on, so the hosting list fragment's isMute receives the
                    // inverse. This keeps the fragment's mute flag in step with the checkbox.
                    if(builder.getFragment() instanceof AbsAutoPlayVideoFragment){
                        ((AbsAutoPlayVideoFragment)builder.getFragment()).isMute = !isChecked;
                    }

                    // Unmuting and muting report different event keys and descriptions.
                    if (isChecked) {
                        player.getMediaPlayer().setIsMute(false);
                        sendAnalytics("A0046", "点击关闭静音按钮");

                    } else {
                        player.getMediaPlayer().setIsMute(true);
                        sendAnalytics("A0045", "点击开启静音按钮");
                    }
                }
            });
        }
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.module_player_daily_layout_live_progress, this, true);
        ButterKnife.bind(this, itemView);
        this.setTag("controller");

        // The checkbox is set here, before bindListeners attaches its listener. Because of that,
        // the starting value sends no analytics and does not touch the player.
        if (builder.getFromList()) {
            flShadow.setVisibility(GONE);
            cbVolume.setVisibility(VISIBLE);
            playerProgressBarFullContainer.setVisibility(GONE);
            tvLiving.setVisibility(GONE);
            llLiving.setVisibility(VISIBLE);
            GlideApp.with(livingAnim).asGif().load(R.drawable.anim_living)
                    .into(livingAnim);

            cbVolume.setChecked(!builder.isSilent());

        } else {
            flShadow.setVisibility(VISIBLE);
            cbVolume.setVisibility(GONE);
            playerProgressBarFullContainer.setVisibility(VISIBLE);
            tvLiving.setVisibility(VISIBLE);
            llLiving.setVisibility(GONE);
        }

        // The loading GIF is loaded in both modes because the buffering row can appear in either
        // one.
        GlideApp.with(loadingView).asGif().load(R.mipmap.module_player_vertical_footer_loadmore_loading)
                .into(loadingView);
    }

    @Override
    public void onBuffering() {
        // Shows the buffering row without changing the play button's selected state.
        llBuffering.setVisibility(VISIBLE);
        showControls();
    }

    @Override
    public void onPaused() {
        hideStateViews();
        // Unselected marks the paused state, which the play button's click handler reads to choose
        // between play and pause.
        ivPlay.setSelected(false);
        showControls();
    }

    @Override
    public void onPlaying() {
        hideStateViews();
        ivPlay.setSelected(true);
        showControls();
    }

    @Override
    public void updateProgress() {
    }

    @Override
    public boolean isBuffering() {
        // Buffering is tracked only through the visibility of the buffering row, and
        // hideStateViews clears it.
        return llBuffering.getVisibility() == VISIBLE;
    }

    @Override
    public void hideStateViews() {
        llBuffering.setVisibility(GONE);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public void pause() {
        player.pause();
    }

    public void hideControls() {
        // Posts the hide with zero delay but does not cancel a pending one. An earlier 3-second
        // hide scheduled by showControls may therefore still run later.
        handler.postDelayed(hideRunnable, 0);
    }

    protected void showControls() {
        // Returns early until setPlayer has stored a player. In list mode the method shows
        // nothing, so the list views stay as initView set them.
        if (player == null) {
            return;
        }

        if (player != null && !builder.getFromList()) {
            handler.removeCallbacks(hideRunnable);
            playerProgressBarFullContainer.setVisibility(VISIBLE);
            flShadow.setVisibility(VISIBLE);
            tvLiving.setVisibility(VISIBLE);
            // Each call restarts the timer. For example, onBuffering at 0 s followed by onPlaying
            // at 2 s keeps the controls visible until about 5 s.
            handler.postDelayed(hideRunnable, 3000);
        }
    }


    public void setPlayer(VideoPlayer player) {
        this.player = player;

        // Listeners are bound here rather than in initView because they call into player. Calling
        // setPlayer again sets new listeners that replace the earlier ones on the same views.
        bindListeners();

        // The starting state comes from player.isPlaying(). Both branches end in showControls, so
        // the controls start visible with the 3-second timer running.
        if (player.isPlaying()) {
            onPaused();
        } else {
            onPlaying();
        }
    }


}
