/*
 * Supplies a ViewPager with one preview page per album image, plus a trailing related-news page
 * when the article has related news. The page count is worked out once in the constructor, so
 * later changes to the article's lists are not reflected by getCount.
 */
package com.selrovel.zjxw.detail.ui.album.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.zjxw.detail.ui.album.fragment.AlbumImagePreviewFragment;
import com.selrovel.zjxw.detail.ui.album.fragment.ImageMoreFragment;

public class AlbumImagePreviewPagerAdapter extends FragmentStatePagerAdapter {
    public ArticleBean article;
    public boolean hasRelatedNews;
    public int itemCount;

    public AlbumImagePreviewPagerAdapter(FragmentManager fm, ArticleBean article) {
        super(fm);
        this.article = article;
        hasRelatedNews = article.getRelated_news() != null && !this.article.getRelated_news().isEmpty();
        // one extra page for related news when present
        itemCount = this.article.getAlbum_image_list().size() + (hasRelatedNews ? 1 : 0);
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Fragment getItem(int position) {
        // With 3 images and related news, itemCount is 4. Position 3 is the related-news page, and
        // positions 0 to 2 index the image list. Without related news, every position maps to an
        // image.
        if (hasRelatedNews && position == itemCount - 1) {
            return ImageMoreFragment.newInstance(article);
        } else {
            return AlbumImagePreviewFragment.newInstance(article, article.getAlbum_image_list().get(position).getImage_url());
        }
    }
}
