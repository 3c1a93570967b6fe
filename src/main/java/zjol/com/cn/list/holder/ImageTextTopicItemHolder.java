/*
 * Shows one topic label as a round bordered avatar with its name. A tap opens the label's URL and
 * sends an analytics event tagged with the hosting fragment's channel. The click handler is set
 * once in the constructor and reads mData at tap time, so it follows rebinds.
 */
package zjol.com.cn.list.holder;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

public class ImageTextTopicItemHolder extends BaseRecyclerViewHolder<TopicLabelBean> {

    ImageView avatarView;
    TextView nameView;

    public ImageTextTopicItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_common_text_image_item);
        avatarView = itemView.findViewById(R.id.module_list_iv_column_avatar);
        nameView = itemView.findViewById(R.id.module_list_tv_column_name);

        itemView.setOnClickListener(v -> {
            // A tap made before any bind does nothing.
            if (mData == null) {
                return;
            }
            Nav.with(v.getContext())
                    .to(mData.getUrl());

            // 统计相关
            String channelId = "";
            String channelName = "";
            // Without a hosting fragment or its arguments, channel id and name remain empty
            // strings; a key missing from the arguments gives null.
            Fragment fragment = BaseFragment.findAttachFragmentByView(v);
            if (fragment != null) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    channelId = bundle.getString("channel_id");
                    channelName = bundle.getString("channel_name");
                }
            }

            // The object id is the numeric id converted to text; the URL and name come from the
            // same bound item.
            AnalyticsTracker.create("", "", false).setPageType("")
                    .setUrl(mData.getUrl()).setChannelId(channelId).setChannelName(channelName).setObjectId(mData.getId() + "")
                    .setObjectName(mData.getName())
                    .build().send();
        });
    }

    @Override
    public void bindView() {
        // Only the avatar and name are bound; the avatar goes through Glide with a circular
        // bordered transform.
        GlideApp
                .with(itemView.getContext())
                .load(mData.getLogo_url())
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(avatarView);
        nameView.setText(mData.getName());
    }

}
