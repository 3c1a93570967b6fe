/*
 * Binds a plain article row: it loads the first image address of the bound data into the picture
 * view using the small-image options, then sets the title through setTitle from SuperNewsHolder.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

/**
 * @Description 普通文章
 */
public class ColumnGeneralHolder extends SuperNewsHolder {

    private ImageView picture;
    private TextView title;
    private ImageView tag;

    public ColumnGeneralHolder(ViewGroup parent) {
        // The layout must contain iv_picture, tv_title and iv_tag, because initView looks them up
        // right after inflation.
        super(parent, R.layout.module_list_item_column_general);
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
