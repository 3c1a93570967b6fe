/*
 * Image view for a navigation bar icon that, depending on a mode, shows an image loaded by Glide
 * from a URL, a fixed bundled image, or nothing. setIcon stores the mode and URL and reloads at
 * once, and getMode reports the last mode set.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.news.R;

/**
 * 导航栏图标
 */

public class NavIcon extends AppCompatImageView {
    /**
     * 不展示
     */
    public static final int MODE_NONE = -1;
    /**
     * 展示URL ICON
     */
    public static final int MODE_URL = 1;
    /**
     * 展示资源文件 ICON
     */
    public static final int MODE_RESOURCE = MODE_URL << 1;

    public static final int MODE_PLAIN_URL = 1;
    public static final int MODE_PLAIN_RESOURCE = MODE_PLAIN_URL << 1;

    /**
     * Starts as MODE_NONE, but the view keeps its XML visibility until setIcon is first called,
     * because no constructor applies the mode.
     */
    private int mode = MODE_NONE;
    private String url;

    public NavIcon(Context context) {
        super(context);
    }

    public NavIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载 ICON
     */
    private void loadIcon() {
        if (mode == MODE_URL) {
            setVisibility(VISIBLE);
            GlideApp.with(NavIcon.this)
                    .load(url)
                    .into(NavIcon.this);
        } else if (mode == MODE_RESOURCE) {
            setVisibility(VISIBLE);
            GlideApp.with(NavIcon.this)
                    .load(R.mipmap.module_mews_header_ar)
                    .into(NavIcon.this);
        } else {
            // Any mode other than 1 or 2, including MODE_NONE, makes the view GONE, so it takes no
            // layout space.
            setVisibility(GONE);
        }
    }

    public void setIcon(int mode, String url) {
        this.mode = mode;
        this.url = url;
        loadIcon();
    }

    public int getMode() {
        return mode;
    }

}
