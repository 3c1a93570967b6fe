/*
 * Binds one recommended-user ContactsBean into a row with a circular avatar, an optional
 * certification badge and a nickname whose matched parts are colored. The constructor inflates the
 * layout and caches the three views once. bindView loads the avatar through Glide, picks the badge
 * from cert_type and finishes with bindNickName. bindNickName builds a SpannableString from the
 * trimmed nickname and applies a HighLightSpan for each highlight range that isValidHighlight
 * accepts.
 */
package zjol.com.cn.list.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ContactsBean;
import cn.com.jalvimex.biz.core.model.HighLightBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.HighLightSpan;

public class SearchRecommendUserItemHolder extends BaseRecyclerViewHolder<ContactsBean> {

    ImageView avatarView;
    TextView titleView;
    ImageView certView;

    public SearchRecommendUserItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_search_item_user_recommend);
        initView();
    }

    /**
     * A highlight is used only when its start is non-negative, its end does not exceed the spanned
     * text length, and the original nick_name holds the highlight content at that start. For
     * nickname "Tom Lee", start 4, end 7 and content "Lee" pass, while content "Lea" is rejected,
     * so a range that no longer matches the text colors nothing.
     */
    private boolean isValidHighlight(HighLightBean hl, int fullLength, String original) {
        return original != null
                && hl != null
                && hl.getStart() >= 0
                && hl.getEnd() <= fullLength
                && original.startsWith(hl.getContent(), hl.getStart());
    }

    private void bindNickName(){

        // A null or empty nick_name becomes "", so setText never receives null; otherwise
        // surrounding whitespace is trimmed.
        String nickname = TextUtils.isEmpty(mData.nick_name) ? "" : mData.nick_name.trim();

        // Spans are built only when there is a nickname and at least one highlight entry; every
        // other case falls through to plain text.
        if(!TextUtils.isEmpty(nickname) && mData.highlight_fields != null
                && mData.highlight_fields.getNick_name() != null
                && !mData.highlight_fields.getNick_name().isEmpty()) {
            List<HighLightBean> mNickname = mData.highlight_fields.getNick_name();
            SpannableString string = new SpannableString(nickname);
            for (HighLightBean hl : mNickname) {
                if (isValidHighlight(hl, string.length(), mData.nick_name)) {
                    // Each accepted range gets its own span object; SPAN_EXCLUSIVE_EXCLUSIVE keeps
                    // the color from spreading to text inserted at either edge.
                    string.setSpan(new HighLightSpan(R.color.color_40a7ff, titleView.getContext()), hl.getStart(), hl.getEnd(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            titleView.setText(string);
        }else{
            titleView.setText(nickname);
        }
    }


    private void initView() {
        avatarView = itemView.findViewById(R.id.iv);
        titleView = itemView.findViewById(R.id.tv_title);
        certView = itemView.findViewById(R.id.iv_cert);
    }

    @Override
    public void bindView() {

        // A row with no bound data keeps whatever its views showed before.
        if (mData == null) return;
        GlideApp.with(avatarView)
                .load(mData.image_url)
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(avatarView);

        // cert_type 1 shows the personal badge and 2 the organization badge. Any other value hides
        // the badge with GONE, so a recycled row does not keep an earlier row's badge.
        if(mData.cert_type == 1){
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_personal);
        }else if(mData.cert_type == 2){
            certView.setVisibility(View.VISIBLE);
            certView.setImageResource(R.mipmap.ic_cert_common_organization);
        }else{
            certView.setVisibility(View.GONE);
        }
        bindNickName();
    }
}
