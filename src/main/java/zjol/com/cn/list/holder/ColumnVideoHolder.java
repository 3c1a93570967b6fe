/*
 * Binds a video column row the same way as the plain column row, differing only in the inflated
 * layout: the first image is loaded with the small options and the title is set through setTitle.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

/**
 * @Description 视频
 */
public class ColumnVideoHolder extends SuperNewsHolder {
    private ImageView picture;
    private TextView title;
    private ImageView tag;

    public ColumnVideoHolder(ViewGroup parent) {
        // The video layout must supply the same iv_picture, tv_title and iv_tag ids that initView
        // looks up.
        super(parent, R.layout.module_list_item_column_video);
        initView();
    }

    private void initView() {
        picture = itemView.findViewById(R.id.iv_picture);
        title = itemView.findViewById(R.id.tv_title);
        tag = itemView.findViewById(R.id.iv_tag);
    }

    @Override
    public void bindView() {
        GlideApp.with(picture).load(mData.urlByIndex(0)).apply(AppGlideOptions.smallOptions()).into(picture);
        setTitle(title);
    }
}
