/*
 * Binds the message_adapter_content_text layout, a FrameLayout root that contains one TextView.
 * inflate builds the tree and passes it to bind. bind finds the TextView by id and throws a
 * NullPointerException naming the id if it is absent. The textFrame field and the private root
 * field point to the same FrameLayout.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * View Binding类，用于message_adapter_content_text.xml
 */
public final class MessageAdapterContentTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView msgBodyTv;

    @NonNull
    public final FrameLayout textFrame;

    private MessageAdapterContentTextBinding(@NonNull FrameLayout rootView,
                                             @NonNull TextView msgBodyTv, @NonNull FrameLayout textFrame) {
        this.rootView = rootView;
        this.msgBodyTv = msgBodyTv;
        this.textFrame = textFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView afterwards, so bind always receives the layout root
        // and not the parent.
        View root = inflater.inflate(R.layout.message_adapter_content_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.msg_body_tv;
            // findChildViewById searches only the root's descendants and returns null when nothing
            // has the id.
            TextView msgBodyTv = ViewBindings.findChildViewById(rootView, id);
            if (msgBodyTv == null) {
                break missingId;
            }

            // The root is reused as textFrame rather than looked up. The cast throws
            // ClassCastException if the root is not a FrameLayout.
            FrameLayout textFrame = (FrameLayout) rootView;

            return new MessageAdapterContentTextBinding((FrameLayout) rootView, msgBodyTv, textFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
