/*
 * Video widget container for the live page. It adds a "clear screen" entry to the share menu and
 * passes a tap on it to a listener set through setOnClearScreenListener.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.impl.OnClearScreenListener;

public class LiveVideoWidgetContainer extends VideoWidgetContainer {

    public OnClearScreenListener clearScreenListener;

    public LiveVideoWidgetContainer(Context context) {
        this(context, null);
    }

    public LiveVideoWidgetContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoWidgetContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClearScreenListener(OnClearScreenListener clearScreenListener) {
        this.clearScreenListener = clearScreenListener;
    }

    @Override
    public List<CUSTOM_SHARE_MEDIA> getExtraShareMedia() {
        // Builds a new list on each call, so callers may change it; CLEAR_SCREEN is its only
        // entry.
        List<CUSTOM_SHARE_MEDIA> extraPlatforms = new ArrayList<>();
        extraPlatforms.add(CUSTOM_SHARE_MEDIA.CLEAR_SCREEN);
        return extraPlatforms;
    }

    @Override
    public void onClearScreen() {
        // Without a listener, a clear-screen tap does nothing.
        if (clearScreenListener != null) {
            clearScreenListener.onClearScreen();
        }
    }
}
