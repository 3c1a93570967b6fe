/*
 * Binds a live-broadcast row. Like the plain column row it loads the first image and sets the
 * title, then picks a status label and a type icon from the bound data's live status and live
 * type.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

/**
 * @Description 直播
 */
public class ColumnLiveHolder extends SuperNewsHolder {
    private ImageView picture;
    private TextView title;
    private ImageView tag;
    private ImageView liveType;//直播类型
    private TextView state;//直播状态

    public ColumnLiveHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_item_column_live);
        initView();
    }

    private void initView() {
        picture = itemView.findViewById(R.id.iv_picture);
        title = itemView.findViewById(R.id.tv_title);
        tag = itemView.findViewById(R.id.iv_tag);
        liveType = itemView.findViewById(R.id.iv_live_type);
        state = itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void bindView() {
        GlideApp.with(picture).load(mData.urlByIndex(0)).apply(AppGlideOptions.smallOptions()).into(picture);
        setTitle(title);

        // Only status 0 shows the replay label "直播回放"; every other value, including unexpected
        // ones, shows "直播中".
        if (mData.getLive_status() == 0) {
            state.setText("直播回放");
        } else {
            state.setText("直播中");
        }
        // In the same way, type 0 picks the image-text icon and every other value picks the video
        // icon.
        if (mData.getLive_type() == 0) {
            liveType.setImageResource(R.mipmap.module_list_ic_live_type_image_text);
        } else {
            liveType.setImageResource(R.mipmap.module_list_ic_live_type_video);
        }
    }
}
