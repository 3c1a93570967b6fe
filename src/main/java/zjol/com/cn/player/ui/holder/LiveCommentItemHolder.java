/*
 * Renders a live comment as its nickname, a space and its content. Only the nickname is coloured,
 * with one of three colours chosen from the row's layout position.
 */
package zjol.com.cn.player.ui.holder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.CommentBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.R;

public class LiveCommentItemHolder extends BaseRecyclerViewHolder<CommentBean> {
    public TextView contentView;

    public LiveCommentItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_player_vertical_live_item);
        contentView = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bindView() {
        CommentBean bean = mData;
        SpannableString spannableContent = buildSpannableText(bean.getNick_name(), bean.getContent());
        contentView.setText(spannableContent);
    }

    public final SpannableString buildSpannableText(String nick, String content) {
        String text = nick + " " + content;
        SpannableString spanStr = new SpannableString(text);
        ForegroundColorSpan colorSpan = null;
        // Example: position 4 gives 4 % 3 = 1 and the second colour. A position of -1 gives a
        // remainder of -1 in Java, matches no branch and leaves colorSpan null.
        int layoutPosition = getLayoutPosition();
        if (layoutPosition % 3 == 0) {
            colorSpan = new ForegroundColorSpan(Color.parseColor("#E1F5C6"));
        } else if (layoutPosition % 3 == 1) {
            colorSpan = new ForegroundColorSpan(Color.parseColor("#87DDFF"));
        } else if (layoutPosition % 3 == 2) {
            colorSpan = new ForegroundColorSpan(Color.parseColor("#F6BB4F"));
        }

        // An empty or null nick gets no span, although a null nick still prints as "null" through
        // string concatenation. The span covers nick.length() characters, so the space and the
        // content keep the default colour.
        if (colorSpan != null && !TextUtils.isEmpty(nick)) {
            spanStr.setSpan(colorSpan, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }
}
