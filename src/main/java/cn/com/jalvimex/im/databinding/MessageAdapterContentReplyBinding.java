/*
 * Binds the message_adapter_content_reply layout, whose root is a MaxWidthLinearLayout containing
 * a LinearLayout, a FrameLayout, a reply-content TextView, a line View and a sender TextView.
 * inflate produces the tree and hands it to bind. bind resolves the children by id in a set order
 * and throws a NullPointerException naming the first missing one. The replyContainer field and the
 * private root are the same object, taken from the root rather than looked up.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MaxWidthLinearLayout;

/**
 * View Binding类，用于message_adapter_content_reply.xml
 */
public final class MessageAdapterContentReplyBinding implements ViewBinding {
    @NonNull
    private final MaxWidthLinearLayout rootView;

    @NonNull
    public final LinearLayout originMsgAbsLayout;

    @NonNull
    public final FrameLayout quoteFrameLayout;

    /**
     * This refers to the same view as rootView.
     */
    @NonNull
    public final MaxWidthLinearLayout replyContainer;

    @NonNull
    public final TextView replyContentTv;

    @NonNull
    public final View replyLine;

    @NonNull
    public final TextView senderTv;

    private MessageAdapterContentReplyBinding(@NonNull MaxWidthLinearLayout rootView,
                                              @NonNull LinearLayout originMsgAbsLayout,
                                              @NonNull FrameLayout quoteFrameLayout,
                                              @NonNull MaxWidthLinearLayout replyContainer,
                                              @NonNull TextView replyContentTv, @NonNull View replyLine,
                                              @NonNull TextView senderTv) {
        this.rootView = rootView;
        this.originMsgAbsLayout = originMsgAbsLayout;
        this.quoteFrameLayout = quoteFrameLayout;
        this.replyContainer = replyContainer;
        this.replyContentTv = replyContentTv;
        this.replyLine = replyLine;
        this.senderTv = senderTv;
    }

    @Override
    @NonNull
    public MaxWidthLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for LayoutParams. The root is returned, and addView attaches it
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.message_adapter_content_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentReplyBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit. A break skips the return
        // and falls through to the throw, with id still set to the view that was not found.
        missingId:
        {
            id = R.id.origin_msg_abs_layout;
            LinearLayout originMsgAbsLayout = ViewBindings.findChildViewById(rootView, id);
            if (originMsgAbsLayout == null) {
                break missingId;
            }

            id = R.id.quote_frame_layout;
            FrameLayout quoteFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (quoteFrameLayout == null) {
                break missingId;
            }

            // The root is cast instead of searched because findChildViewById looks only at the
            // root's descendants. The cast comes after two lookups, so a missing
            // origin_msg_abs_layout or quote_frame_layout is reported before this cast can throw
            // ClassCastException.
            MaxWidthLinearLayout replyContainer = (MaxWidthLinearLayout) rootView;

            id = R.id.reply_content_tv;
            TextView replyContentTv = ViewBindings.findChildViewById(rootView, id);
            if (replyContentTv == null) {
                break missingId;
            }

            id = R.id.reply_line;
            // replyLine is typed as plain View, so any view class with this id in the layout is
            // accepted.
            View replyLine = ViewBindings.findChildViewById(rootView, id);
            if (replyLine == null) {
                break missingId;
            }

            id = R.id.sender_tv;
            TextView senderTv = ViewBindings.findChildViewById(rootView, id);
            if (senderTv == null) {
                break missingId;
            }

            return new MessageAdapterContentReplyBinding((MaxWidthLinearLayout) rootView,
                    originMsgAbsLayout, quoteFrameLayout, replyContainer, replyContentTv, replyLine,
                    senderTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
