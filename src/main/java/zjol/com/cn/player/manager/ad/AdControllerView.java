/*
 * Overlay for an ad video with a sound toggle and a hint shown when the device is on neither Wi-Fi
 * nor Ethernet. The constructors inflate the layout and look up both views, but the click listener
 * is attached only in bind. Bind also stores the builder and controller that the click handler
 * uses. The toggle's selected state means sound on. Each click flips it, reports an analytics
 * event chosen by the new state, then saves the state and applies it to the controller.
 */
package zjol.com.cn.player.manager.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.NetUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.utils.PlayerSettings;

public class AdControllerView extends RelativeLayout {
    /**
     * Set by bind; may stay null, in which case clicks only flip the button and report the event.
     */
    public VOLCMediaController mediaController;
    public ShortVideoBuilder videoBuilder;

    public ImageView volumeButton;
    public TextView wifiHint;

    public AdControllerView(Context context) {
        this(context, null);
    }

    public AdControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bind(ShortVideoBuilder videoBuilder, VOLCMediaController mediaController) {
        this.videoBuilder = videoBuilder;
        this.mediaController = mediaController;

        // Selected means sound on, and it is kept in PlayerSettings as the negation of the
        // auto-play flag; e.g. auto-play disabled gives a selected button.
        volumeButton.setSelected(!PlayerSettings.isAutoPlayEnabled());
        volumeButton.setOnClickListener(this::onVolumeClick);
        // Evaluated once at bind time, so later network changes do not update the hint.
        wifiHint.setVisibility(NetUtils.isWifiOrEthernetConnected(getContext()) ? GONE : VISIBLE);
    }

    /**
     * Final because the constructor calls it, so a subclass cannot override a method that runs
     * before its own fields are set.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_ad_controller_view, this, true);
        volumeButton = view.findViewById(R.id.module_player_cb_ad_video_volume);
        wifiHint = view.findViewById(R.id.tv_wifi_hint);
    }

    public final void onVolumeClick(View v) {
        // Ignores rapid repeated clicks so the state cannot flip twice.
        if (ClickTracker.isFastClick()) return;

        // Flipped first, so every check below reads the new state.
        volumeButton.setSelected(!volumeButton.isSelected());

        //闪屏引导页播放器,开启/关闭声音
        String eventId = !volumeButton.isSelected() ? "A0045" : "A0046";
        // Unselected (muted) picks the first event and name, selected picks the second.
        String eventName = !volumeButton.isSelected() ? "点击开启静音按钮" : "点击关闭静音按钮";
        Analytics.createBuilderWithPageAndTrack(eventId, "启动页", false)
                .eventName(eventName)
                .eventLinkUrl(videoBuilder.getSourceName())
                .eventObjectType(EventObjectType.C21.getCode())
                .build()
                .report();

        // The event is already reported; without a controller the new state is neither saved nor
        // applied.
        if (mediaController == null) return;

        // Example: the button becomes selected, so auto-play is stored as false and the player is
        // unmuted.
        PlayerSettings.setAutoPlayEnabled(!volumeButton.isSelected());
        mediaController.setMuted(!volumeButton.isSelected());
    }

}
