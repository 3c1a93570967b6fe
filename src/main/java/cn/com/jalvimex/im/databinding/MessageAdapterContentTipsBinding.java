/*
 * Binds the message_adapter_content_tips layout, a LinearLayout root holding two TextViews exposed
 * as chatTipsTv and reEdit. inflate creates the tree and passes it to bind. bind looks up both
 * children by id and returns the binding only when both are present; otherwise a
 * NullPointerException names the first id not found.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * View Binding类，用于message_adapter_content_tips.xml
 */
public final class MessageAdapterContentTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatTipsTv;

    @NonNull
    public final TextView reEdit;

    private MessageAdapterContentTipsBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView chatTipsTv, @NonNull TextView reEdit) {
        this.rootView = rootView;
        this.chatTipsTv = chatTipsTv;
        this.reEdit = reEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. The root is attached by addView below when
        // requested.
        View root = inflater.inflate(R.layout.message_adapter_content_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentTipsBinding bind(@NonNull View rootView) {
        // id is set before each lookup. If chat_tips_tv is found but re_edit is not, the break
        // leaves id as R.id.re_edit and the message names it.
        int id;
        missingId:
        {
            id = R.id.chat_tips_tv;
            TextView chatTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (chatTipsTv == null) {
                break missingId;
            }

            id = R.id.re_edit;
            TextView reEdit = ViewBindings.findChildViewById(rootView, id);
            if (reEdit == null) {
                break missingId;
            }

            return new MessageAdapterContentTipsBinding((LinearLayout) rootView, chatTipsTv, reEdit);
        }
        // getResourceName converts the integer id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
