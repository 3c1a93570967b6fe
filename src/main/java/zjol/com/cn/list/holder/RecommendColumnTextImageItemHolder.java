/*
 * Binds a column bean into a fixed-width cell showing a logo, loaded with the app's default
 * circular-with-border options, and the name. The width is set once in the constructor, so four
 * cells and their gaps span the screen.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.R;

public class RecommendColumnTextImageItemHolder extends BaseRecyclerViewHolder<TopicLabelBean> {

    public ImageView avatarView;

    public TextView nameView;

    public RecommendColumnTextImageItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_common_text_image_item);
        // Width is the screen minus 15dp margins on both sides and three 20dp gaps, divided by
        // four. On a 1080px screen at 3x density: (1080 - 90 - 180) / 4 = 202px after integer
        // division.
        int width = (UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()))
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15) * 2
                - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_20) * 3) / 4;
        UIExtKt.setWidth(itemView, width);
        avatarView = itemView.findViewById(R.id.module_list_iv_column_avatar);
        nameView = itemView.findViewById(R.id.module_list_tv_column_name);
    }

    @Override
    public void bindView() {
        // Without data the cell keeps its previous logo and name.
        if (mData == null) return;
        GlideApp.with(itemView.getContext()).load(mData.getLogo_url())
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(avatarView);
        nameView.setText(mData.getName());
    }
}
