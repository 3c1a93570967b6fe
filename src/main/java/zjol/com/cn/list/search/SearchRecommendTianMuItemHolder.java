/*
 * Binds one recommended account in search results: the avatar through Glide, a certification icon
 * chosen by cert_type, and the nickname with highlighted ranges. initView looks the views up once
 * in the constructor. bindView loads the avatar and icon, then bindHighlightedNickName wraps
 * nick_name in a SpannableString and colors each range that isHighlightInRange accepts.
 */
package zjol.com.cn.list.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.utils.GlideRoundTransform;
import cn.com.jalvimex.me.bean.friends.ContactsBean;

import com.selrovel.core.glide.GlideApp;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.HighLightSpan;

public class SearchRecommendTianMuItemHolder extends BaseRecyclerViewHolder<ContactsBean> {

    ImageView avatarView;
    TextView titleView;
    ImageView certView;


    public SearchRecommendTianMuItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_search_item_tianmu_recommend);
        initView();

    }

    /**
     * Accepts a range only when start is not negative, end does not pass the length, and the
     * content really starts at start; with nickName "abcde", start 1, end 3 and content "bc" it
     * passes, while content "bd" fails.
     */
    private boolean isHighlightInRange(ContactsBean.HighlightFieldsBean.NickNameBean item, int nickNameLength, String nickName) {
        if (nickName == null || item == null) {
            return false;
        }
        int start = item.start;
        int end = item.end;
        return start >= 0 && end <= nickNameLength && nickName.startsWith(item.content, start);
    }

    private void bindHighlightedNickName() {
        if (mData.highlight_fields != null && mData.highlight_fields.nick_name != null && !mData.highlight_fields.nick_name.isEmpty()) {

            List<ContactsBean.HighlightFieldsBean.NickNameBean> highlightedNickNames = mData.highlight_fields.nick_name;
            // The span offsets index this copy of nick_name, so highlight positions are positions
            // within the nickname.
            SpannableString ss = new SpannableString(mData.nick_name);

            for (ContactsBean.HighlightFieldsBean.NickNameBean item : highlightedNickNames) {
                if (isHighlightInRange(item, ss.length(), mData.nick_name)) {
                    // Each accepted range gets its own span, and ranges that fail the check are
                    // skipped without error.
                    ss.setSpan(new HighLightSpan(R.color._36A3BC, titleView.getContext()), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            titleView.setText(ss);
        } else {
            // With no highlight data or an empty list, the plain nickname is shown.
            titleView.setText(mData.nick_name);
        }
    }

    private void initView() {
        avatarView = itemView.findViewById(R.id.iv);
        titleView = itemView.findViewById(R.id.tv_title);
        certView = itemView.findViewById(R.id.iv_cert);
    }

    @Override
    public void bindView() {

        // A null bean returns before any view is touched, so the views keep whatever they last
        // showed.
        if (null == mData) {
            return;
        }

        GlideApp.with(avatarView)
                .load(mData.image_url)
                .apply(AppGlideOptions.smallOptions())
                .transform(new GlideRoundTransform(itemView.getContext(), 999))
                .into(avatarView);

        // A cert_type of 1 picks the personal icon and 2 the organization icon. Any other value
        // hides the view, which also clears an icon left over from a recycled row.
        if (mData.cert_type == 1) {
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_personal);
        } else if (mData.cert_type == 2) {
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_organization);
        } else {
            certView.setVisibility(View.GONE);
        }


        bindHighlightedNickName();

    }
}
