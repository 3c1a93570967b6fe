/*
 * Row holder that shows one AMap POI title, marks it when it equals the current selection, and
 * colors each title character that also appears anywhere in the keyword.
 */
package cn.com.jalvimex.biz.core.location.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.amap.api.services.core.PoiItemV2;

public class ItemLocationHolder extends BaseRecyclerViewHolder<PoiItemV2> {
    private String mSelectedLocation;
    private String mKeyword;
    private TextView mTvTitle;
    private ImageView mIvSelected;
    private int mHighLightColor;

    public ItemLocationHolder(ViewGroup parent, String s, String k) {
        super(parent, R.layout.module_biz_layout_search_location_item);

        mSelectedLocation = s;
        mKeyword = k;
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        mHighLightColor = ContextCompat.getColor(itemView.getContext(), R.color.color_40a7ff);
    }

    @Override
    public void bindView() {

        String title = mData.getTitle();

        // TextUtils.equals treats two nulls as equal, so a null title matches a null selection.
        if (TextUtils.equals(title, mSelectedLocation)) {
            mIvSelected.setVisibility(View.VISIBLE);
        } else {
            mIvSelected.setVisibility(View.GONE);
        }

        // With no keyword or no title the text is set plain, which also keeps a null title out of
        // SpannableString.
        if (TextUtils.isEmpty(mKeyword) || title == null) {
            mTvTitle.setText(title);
        } else {
            SpannableString spannableString = new SpannableString(title);
            for (int i = 0; i < title.length(); i++) {
                // Matching is per character, not per substring: keyword "ab" over title "bag"
                // colors indices 0 and 1, even though "ab" never occurs in the title.
                if (mKeyword.contains(String.valueOf(title.charAt(i)))) {
                    spannableString.setSpan(new ForegroundColorSpan(mHighLightColor),
                            i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTvTitle.setText(spannableString);
        }
    }

    /**
     * Only stores the keyword; the coloring changes on the next bindView.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }
}
