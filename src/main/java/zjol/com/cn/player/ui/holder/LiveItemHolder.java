/*
 * Renders one comment as a single line of text: the nickname comes first in colour, then a space,
 * then the content. bindView reads the name and content from the bound CommentBean and passes them
 * to createSpannableText. That method picks the nickname colour from the holder's current layout
 * position.
 */
package zjol.com.cn.player.ui.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.CommentBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.R;

public class LiveItemHolder extends BaseRecyclerViewHolder<CommentBean> {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public LiveItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_player_vertical_live_item);
        ButterKnife.bind(this, itemView);
    }


    private SpannableString createSpannableText(int certType, String nickName, String content) {

        SpannableString spannableString = new SpannableString(nickName + " " + content);
        ForegroundColorSpan foregroundColorSpan = null;
        // the nickname colour cycles with the item position
        int pos = getLayoutPosition() % 3;
        if (pos == 0) {
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#E1F5C6"));
        } else if (pos == 1) {
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#87DDFF"));
        }else if (pos == 2){
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F6BB4F"));
        }

        if (foregroundColorSpan != null && nickName != null) {
            // The span covers only the nickname characters; INCLUSIVE_EXCLUSIVE means text
            // inserted at the start would take the colour, while text inserted right after the
            // name would not.
            spannableString.setSpan(foregroundColorSpan, 0, nickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

        }

        @Override
        public void bindView () {
            String name = mData.getNick_name();
            String content = mData.getContent();
            SpannableString message = createSpannableText(mData.getCert_type(),name, content);
            tvContent.setText(message);
        }
    }
