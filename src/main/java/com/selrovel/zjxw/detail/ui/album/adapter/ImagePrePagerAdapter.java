/*
 * Supplies the pages of an album viewer, one fragment per album image, with state saving handled
 * by FragmentStatePagerAdapter. When the article has related news and more than one image, the
 * last page becomes the "more albums" page instead of an image preview.
 */
package com.selrovel.zjxw.detail.ui.album.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.zjxw.detail.ui.album.DetailImagePreviewFragment;
import com.selrovel.zjxw.detail.ui.album.fragment.ImageMoreFragment;

public class ImagePrePagerAdapter extends FragmentStatePagerAdapter {

    private ArticleBean article;

    public ImagePrePagerAdapter(FragmentManager fm, ArticleBean article) {
        super(fm);
        this.article = article;
    }

    @Override
    public int getCount() {
        // Without an article the pager has no pages.
        if (article == null) return 0;
        return article.getAlbum_image_count();
    }

    @Override
    public Fragment getItem(int position) {
        // Example: with 5 images and related news present, positions 0 to 3 are previews and
        // position 4 is the more page. With a single image it stays a preview.
        if (article.getRelated_news() != null && article.getRelated_news().size() > 0
                && article.getAlbum_image_count() > 1 && position == article.getAlbum_image_count() - 1) {
            return ImageMoreFragment.newInstance(article);
        } else {
            return DetailImagePreviewFragment.create(article, article.getAlbum_image_list().get(position).getImage_url(), true, article.getMlf_id());
        }
    }
}
