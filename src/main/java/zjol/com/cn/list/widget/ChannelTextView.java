/*
 * Small channel tag label for an article. Each constructor applies fixed padding, color,
 * background and text size. setData shows the channel name and installs a click handler that opens
 * the channel list with the channel id and name, then sends an analytics event. The static
 * isTouchInView hit-tests a raw touch against any view's on-screen rectangle, with an extra margin
 * above and below.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.R;

public class ChannelTextView extends AppCompatTextView {
    /**
     * Pixels added above and below the hit rectangle; 3dp is converted once, when the class is
     * initialized.
     */
    public final static int EXPAND_PX = AppUtils.dp2px(3.0F);

    public ChannelTextView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        // Gives 3dp of vertical padding and 8dp of horizontal padding.
        int vPadding = AppUtils.dp2px(3.0F);
        int hPadding = AppUtils.dp2px(8.0F);
        setPadding(hPadding, vPadding, hPadding, vPadding);
        setTextColor(context.getResources().getColor(R.color._3EA8C1));
        setBackgroundResource(R.drawable.module_list_bg_tag_channel);
        // setTextSize(float) takes scaled pixels, so this text follows the user's font scale.
        setTextSize(9f);
    }

    /**
     * Whether the touch lies inside the view's screen bounds, widened vertically by EXPAND_PX.
     */
    public static boolean isTouchInView(MotionEvent event, View view) {
        // A null event or view counts as a miss rather than throwing.
        if (event == null || view == null) {
            return false;
        }
        // Raw coordinates are screen-relative, matching getLocationOnScreen. Example: if EXPAND_PX
        // is 9, a 80x20 view at (50,300) gives the rect (50,291)-(130,329), so a touch at y 325
        // counts as inside. Rect.contains includes the left and top edges and excludes the right
        // and bottom edges.
        int touchX = (int) event.getRawX();
        int touchY = (int) event.getRawY();
        int[] loc = {0, 0};
        view.getLocationOnScreen(loc);
        int width = view.getWidth();
        int height = view.getHeight();
        int viewX = loc[0];
        int viewY = loc[1];
        Rect rect = new Rect(viewX, viewY - EXPAND_PX, viewX + width, viewY + height + EXPAND_PX);
        if (rect.contains(touchX, touchY)) {
            return true;
        }
        return false;
    }


    public boolean isTouchInside(MotionEvent event) {
        if (isTouchInView(event, this)) {
            return true;
        }
        return false;
    }

    /**
     * Each call replaces the click listener, and the listener reads the article passed here; the
     * navigation runs before the tracking event is sent.
     */
    public void setData(final ArticleBean article) {
        setText(article.getChannel_name());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("channel_id", article.getChannel_id());
                bundle.putString("channel_name", article.getChannel_name());
                Nav.with(v.getContext()).setExtras(bundle).toPath("news/ChannelListActivity");
                String event_type = "200009";
                String para_name1 = "热点新闻列表页";
                AnalyticsTracker.create(event_type, para_name1,false).setMlfId("" + article.getMlf_id()).setNewsId("" + article.getId())
                        .setTitle(article.getList_title()).setUrl(article.getUrl()).setChannelId(article.getChannel_id()).setChannelName(article.getChannel_name())
                        .setObjectType("C01")
                        .build().send();
            }
        });
    }

    public ChannelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * initView runs after super, so its padding, color, background and size override the same
     * values set from XML attributes or a style.
     */
    public ChannelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
