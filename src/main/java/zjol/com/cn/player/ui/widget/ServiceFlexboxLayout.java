/*
 * Lays out one tile per related service of an article in a flexbox. Each tile shows the service's
 * name and its icon, loaded center-cropped through Glide, and a tap navigates to the service's
 * URL. Tiles are rebuilt from scratch on every call, spaced 10dp apart with a 50dp minimum width.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.RelatedServicesBean;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;

public class ServiceFlexboxLayout extends FlexboxLayout {
    public int spacing;
    public int minWidth;

    public ServiceFlexboxLayout(Context context) {
        this(context, null);
    }

    public ServiceFlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        spacing = UIUtils.getDimensionPixelSize(context, R.dimen.dp_10);
        minWidth = UIUtils.getDimensionPixelSize(context, R.dimen.dp_50);
    }

    public void setServices(ArticleBean article) {
        // Clearing first keeps repeated calls from stacking duplicate tiles.
        removeAllViews();
        // The article and its related-services list must be non-null; an empty list leaves the
        // layout empty.
        int size = article.getRelated_services().size();

        for (int i = 0; i < size; i++) {
            RelatedServicesBean item = article.getRelated_services().get(i);
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.module_player_item_service, this, false);

            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            GlideApp.with(getContext())
                    .load(item.getPic_url())
                    .centerCrop()
                    .into(ivIcon);

            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(item.getName());

            // Each lambda captures its own item, so a tile navigates to its own service.
            view.setOnClickListener(v -> onServiceClick(item, v));

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The spacing is a left margin on every tile but the first: with three tiles, only the
            // second and third get 10dp.
            if (i > 0) {
                lp.leftMargin = spacing;
            }
            lp.setMinWidth(minWidth);
            addView(view, lp);
        }
    }

    public static void onServiceClick(RelatedServicesBean item, View view) {
        // Rapid repeat taps are dropped before the service URL is handed to Nav.
        if (ClickTracker.isFastClick())
            return;
        Nav.with(view.getContext())
                .to(item.getService_url());
    }
}
