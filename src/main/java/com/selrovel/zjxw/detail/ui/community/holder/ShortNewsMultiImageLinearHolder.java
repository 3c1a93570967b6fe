/*
 * Shows an article's pictures as a vertical, non-scrolling list and opens the native image preview
 * at the tapped position. The constructor measures the width left for the pictures once, from the
 * parent's current width, and the adapter receives that width together with the URLs. The
 * displayed URLs already carry the watermark query. The click handler rebuilds its preview array
 * from the raw picture list by the same rule.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsMultiImageBean;
import com.selrovel.zjxw.detail.ui.community.adapter.ShortNewsMultiImageLinearAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortNewsMultiImageLinearHolder extends BaseRecyclerViewHolder<ShortNewsMultiImageBean> {

    private RecyclerView recyclerView;

    /**
     * Width in pixels left after the parent's margins and paddings and the list's own margins and
     * paddings. It is handed to the adapter on every bind.
     */
    private int contentWidth;

    public ShortNewsMultiImageLinearHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_detail_item_short_news_multi_image_linear);
        recyclerView = itemView.findViewById(R.id.module_detail_rv_multi_image);

        // Width left for the images after all margins and paddings
        ViewGroup.MarginLayoutParams parentMarginsLayoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
        ViewGroup.MarginLayoutParams recyclerMarginsLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        contentWidth = parent.getWidth() - parentMarginsLayoutParams.getMarginStart() - parentMarginsLayoutParams.getMarginEnd() - parent.getPaddingStart() - parent.getPaddingEnd() - recyclerMarginsLayoutParams.getMarginStart() - recyclerMarginsLayoutParams.getMarginEnd() - recyclerView.getPaddingStart() - recyclerView.getPaddingEnd();

        // The divider is added in the constructor so rebinding does not stack dividers on the
        // reused RecyclerView.
        recyclerView.addItemDecoration(new ListSpaceDivider(6.0, 0, false));
    }

    @Override
    public void bindView() {
        if (mData == null || mData.getArticle() == null) {
            return;
        }

        ArticleBean article = mData.getArticle();

        List<String> imageUrls = new ArrayList<>();

        // With no watermark arguments, the raw URLs are copied unchanged. Otherwise each non-GIF
        // URL gains an x-oss-process query of image/ plus the arguments, and GIFs stay as they
        // are.
        if (!TextUtils.isEmpty(article.getImage_watermark_args())) {
            for (String url : article.getList_pics()) {
                String suffix = FileUtils.getFileExtensionFromUrl(url);
                // A URL whose extension yields an empty suffix counts as not a GIF, so it gets the
                // watermark.
                boolean isGif = !TextUtils.isEmpty(suffix) && suffix.equalsIgnoreCase("gif");
                if (!isGif) {
                    url = Uri.parse(url).buildUpon().appendQueryParameter("x-oss-process", "image/" + mData.getArticle().getImage_watermark_args()).build().toString();
                }
                imageUrls.add(url);
            }
        } else {
            imageUrls.addAll(article.getList_pics());
        }

        // Each bind creates a new adapter and a new layout manager, replacing those from the
        // previous article.
        DecorAdapter<String> adapter = new ShortNewsMultiImageLinearAdapter(imageUrls, contentWidth);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                // Turns off the inner list's own vertical scrolling, so it does not scroll
                // separately inside the outer list.
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();

                // The same GIF and watermark rule is applied to the raw list again, so the strings
                // match the displayed ones one per picture and the position maps directly.
                String[] imageUrls = new String[article.getList_pics().size()];
                for (int i = 0; i < article.getList_pics().size(); i++) {
                    boolean isGif = false;
                    String imageUrl = article.getList_pics().get(i);
                    String suffix = FileUtils.getFileExtensionFromUrl(imageUrl);
                    if (!TextUtils.isEmpty(suffix) && suffix.equalsIgnoreCase("gif")) {
                        isGif = true;
                    }

                    if (!TextUtils.isEmpty(article.getImage_watermark_args()) && !isGif) {
                        imageUrl = Uri.parse(imageUrl).buildUpon().appendQueryParameter("x-oss-process", "image/" + mData.getArticle().getImage_watermark_args()).build().toString();
                    }

                    imageUrls[i] = imageUrl;
                }
                // The array and the tapped position are passed as extras to the route named by the
                // preview path resource.
                bundle.putStringArray("image_urls", imageUrls);
                bundle.putInt("image_index", position);
                Nav.with(view.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_native_detail_image_preview));
            }
        });
    }
}
