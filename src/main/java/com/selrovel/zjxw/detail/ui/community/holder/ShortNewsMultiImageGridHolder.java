/*
 * Shows an article's pictures as a grid inside a card and opens the native image preview when one
 * is tapped. The constructor measures the width left for the card once, from the parent's current
 * width, and adds the grid spacing. Each bind builds a fresh adapter, picks two or three columns
 * from the picture count and sizes the card to match. A tap rebuilds the full URL list, adding the
 * watermark query to non-GIF pictures, and passes it along with the tapped position.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsMultiImageBean;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.bean.CommunityMultiImageBean;
import zjol.com.cn.list.holder.community.adapter.CommunityMultiImageAdapter;

public class ShortNewsMultiImageGridHolder extends BaseRecyclerViewHolder<ShortNewsMultiImageBean> {

    private RecyclerView recyclerView;
    private CardView cardView;

    /**
     * Card width available inside the parent, in pixels. It is measured once in the constructor
     * and used only to compute the two-column width.
     */
    private int contentWidth;

    public ShortNewsMultiImageGridHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_detail_item_short_news_multi_image_grid);
        setupViews(parent);
    }

    private void setupViews(ViewGroup parent) {
        recyclerView = itemView.findViewById(R.id.module_detail_rv_multi_image);
        cardView = itemView.findViewById(R.id.module_detail_card_view);

        // Width left for the card after the parent's margins and paddings and the card's own margins
        ViewGroup.MarginLayoutParams parentMarginsLayoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        ViewGroup.MarginLayoutParams cardMarginsLayoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        contentWidth = parent.getWidth() - parentMarginsLayoutParams.getMarginStart() - parentMarginsLayoutParams.getMarginEnd() - parent.getPaddingStart() - parent.getPaddingEnd() - cardMarginsLayoutParams.getMarginStart() - cardMarginsLayoutParams.getMarginEnd();

        // The divider is added once here because later binds reuse this RecyclerView; adding it in
        // bindView would stack another divider on each rebind.
        recyclerView.addItemDecoration(new GridSpaceDivider(3.0F));
    }

    @Override
    public void bindView() {
        if (mData == null || mData.getArticle() == null) {
            return;
        }

        ArticleBean article = mData.getArticle();
        int size = article.getList_pics().size();

        List<CommunityMultiImageBean> list = new ArrayList<>();
        for (String pic : article.getList_pics()) {
            list.add(new CommunityMultiImageBean(pic));
        }
        // Each picture URL is wrapped unchanged in its own bean. The watermark is applied only to
        // the URLs sent to the preview.
        DecorAdapter<CommunityMultiImageBean> adapter = new CommunityMultiImageAdapter(list);

        int spanCount;
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // Two or four pictures use two columns. Every other count, including one, three or more
        // than four, uses three columns across the full width.
        if (size == 2 || size == 4) {
            // Two columns take the width of two of three columns
            spanCount = 2;
            // Example: with contentWidth 1000 and a 3dp gap of 9px, (1000 - 18) * 2 / 3 + 9 = 654
            // + 9 = 663. That is two of three columns plus the one gap between them.
            layoutParams.width = (contentWidth - DisplayUtils.dp2px(3.0F) * 2) * 2 / 3 + DisplayUtils.dp2px(3.0F);
        } else {
            spanCount = 3;
            // The width is reset to MATCH_PARENT because the same layout params may still hold a
            // two-column width from an earlier bind.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The array has one slot per picture in list order, so the tapped adapter position
                // points at the same picture in the preview.
                String[] imageUrls = new String[article.getList_pics().size()];
                for (int i = 0; i < article.getList_pics().size(); i++) {
                    boolean isGif = false;
                    String image_Url = article.getList_pics().get(i);
                    String suffix = FileUtils.getFileExtensionFromUrl(image_Url);
                    if (!TextUtils.isEmpty(suffix) && suffix.equalsIgnoreCase("gif")) {
                        isGif = true;
                    }

                    // GIFs keep their original URL. Other pictures get an x-oss-process query of
                    // image/ plus the article's watermark arguments, but only when those arguments
                    // are non-empty.
                    if (!TextUtils.isEmpty(article.getImage_watermark_args()) && !isGif) {
                        image_Url = Uri.parse(image_Url).buildUpon().appendQueryParameter("x-oss-process", "image/" + mData.getArticle().getImage_watermark_args()).build().toString();
                    }

                    imageUrls[i] = image_Url;
                }
                bundle.putStringArray("image_urls", imageUrls);
                bundle.putInt("image_index", position);
                Nav.with(view.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_native_detail_image_preview));
            }
        });
    }
}
