/*
 * Fills a vertical live page header from an article. It shows the live intro, converted from HTML
 * to text, and a source line built from the article source and the live reporter. Everything is
 * set once in the constructor, and articleBean must be non-null.
 */
package zjol.com.cn.player.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;

import com.obribex.adapter.page.PageItem;

import zjol.com.cn.player.R;

public class VerticalLiveHeader extends PageItem {

    public VerticalLiveHeader(ViewGroup parent, ArticleBean articleBean) {
        super(parent, R.layout.module_player_vertical_live_header);
        TextView introductionTv = itemView.findViewById(R.id.module_player_tv_introduction);
        TextView sourceTv = itemView.findViewById(R.id.module_player_tv_source);
        // Without live info or an intro, the intro view keeps whatever text the layout gives it.
        if (articleBean.getNative_live_info() != null && !TextUtils.isEmpty(articleBean.getNative_live_info().getIntro())) {
            introductionTv.setText(HtmlUtils.parseHtmlToText(articleBean.getNative_live_info().getIntro()));
        }
        // The source line joins source and reporter with one space, so source "A" and reporter "B"
        // give "A B"; if only one of them exists, it is used as is.
        StringBuilder source = null;
        if (!TextUtils.isEmpty(articleBean.getSource())) {
            source = new StringBuilder(articleBean.getSource());
        }
        if (articleBean.getNative_live_info() != null && !TextUtils.isEmpty(articleBean.getNative_live_info().getReporter())) {
            if (source != null) {
                source.append(" ");
                source.append(articleBean.getNative_live_info().getReporter());
            } else {
                source = new StringBuilder(articleBean.getNative_live_info().getReporter());
            }
        }
        // With neither part present, the source view is hidden rather than left empty.
        if (source != null) {
            sourceTv.setVisibility(View.VISIBLE);
            sourceTv.setText(source.toString());
        } else {
            sourceTv.setVisibility(View.GONE);
        }
    }
}
