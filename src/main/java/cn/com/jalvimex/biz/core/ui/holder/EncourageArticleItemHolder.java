/*
 * Binds an ArticleBean into an item with a rounded-corner picture, a video flag and a title. The
 * instance initializer finds the views, and it runs after super has inflated itemView and before
 * the rest of the constructor. bindView fills them from mData.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

public class EncourageArticleItemHolder extends BaseRecyclerViewHolder<ArticleBean> {

    public EncourageArticleItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_encourage_article_item);
    }

    private ImageView mPic;
    private ImageView mVideoFlag;
    private TextView mTitle;
    private TextView mSelect;

    {
        mPic = itemView.findViewById(R.id.module_biz_encourage_article_pic);
        mVideoFlag = itemView.findViewById(R.id.module_biz_encourage_article_video_flag);
        mTitle = itemView.findViewById(R.id.module_biz_encourage_article_title);
        mSelect = itemView.findViewById(R.id.module_biz_encourage_article_select);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        GlideApp.with(mPic).load(mData.getFirstListPicUrl()).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext())).into(mPic);
        // A doc_type of 10 shows the video flag and any other value hides it, so a reused row
        // never keeps a flag from its previous item.
        if (mData.getDoc_type() == 10) {
            mVideoFlag.setVisibility(View.VISIBLE);
        } else {
            mVideoFlag.setVisibility(View.GONE);
        }
        // The title falls back in order: an empty list title with doc title "Foo" gives "Foo", and
        // when both are null or empty the fixed text "图片内容" is shown.
        String title = mData.getList_title();
        if (TextUtils.isEmpty(title)) {
            title = mData.getDoc_title();
        }
        if (TextUtils.isEmpty(title)) {
            title = "图片内容";
        }
        mTitle.setText(title);
    }
}
