package cn.com.jalvimex.biz.core.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.UserHomePublishedListBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * Row showing one published article as a formatted line naming its channel and list title.
 */
public class UserHomePublishedHolder extends BaseRecyclerViewHolder<UserHomePublishedListBean.UserHomePublishedBean> {
    private TextView mContent;

    public UserHomePublishedHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_item_user_article_published);
        mContent = itemView.findViewById(R.id.module_biz_article_published_content);
    }

    @Override
    public void bindView() {
        if (mData == null){
            return;
        }
        // The text is set only when channel name, URL and list title are all non-empty; otherwise
        // it is cleared. The URL only gates this and is not shown.
        if (!TextUtils.isEmpty(mData.getChannel_name())
                && !TextUtils.isEmpty(mData.getUrl())
                && !TextUtils.isEmpty(mData.getList_title())){
            // The format string receives the channel name first, then the list title.
            String content = String.format(itemView.getContext().getString(R.string.module_biz_article_published),
                    mData.getChannel_name(), mData.getList_title());
            mContent.setText(content);
        } else {
            mContent.setText("");
        }
    }
}
