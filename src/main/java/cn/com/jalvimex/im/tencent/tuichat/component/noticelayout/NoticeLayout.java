package cn.com.jalvimex.im.tencent.tuichat.component.noticelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalvimex.im.databinding.ChatNoticeLayoutBinding;

/**
 * A one-line notice over the chat (the group's announcement, pending join requests) with a text
 * and an extra text; hidden until something is shown.
 */
public class NoticeLayout extends RelativeLayout {

    private final ChatNoticeLayoutBinding binding;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ChatNoticeLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
    }

    public TextView getContent() {
        return binding.noticeContent;
    }

    public TextView getContentExtra() {
        return binding.noticeContentExtra;
    }

    public void setOnNoticeClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
