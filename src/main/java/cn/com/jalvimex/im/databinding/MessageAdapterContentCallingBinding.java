/*
 * Binds the message_adapter_content_calling layout, a LinearLayout root with two ImageViews and a
 * TextView. inflate builds the tree and passes it to bind. bind resolves the children by id in
 * order and throws a NullPointerException naming the first missing id. The callingLayout field and
 * the private root field both refer to the same LinearLayout.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * View Binding类，用于message_adapter_content_calling.xml
 */
public final class MessageAdapterContentCallingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView; bind assigns it from the root rather than by a child
     * lookup.
     */
    @NonNull
    public final LinearLayout callingLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView msgBodyTv;

    @NonNull
    public final ImageView rightIcon;

    private MessageAdapterContentCallingBinding(@NonNull LinearLayout rootView,
                                                @NonNull LinearLayout callingLayout, @NonNull ImageView leftIcon,
                                                @NonNull TextView msgBodyTv, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.callingLayout = callingLayout;
        this.leftIcon = leftIcon;
        this.msgBodyTv = msgBodyTv;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentCallingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentCallingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. The root is returned as is and attached
        // by addView below only when requested.
        View root = inflater.inflate(R.layout.message_adapter_content_calling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentCallingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root itself becomes callingLayout because findChildViewById only searches below
            // the root. This cast needs no null check, but it throws ClassCastException if the
            // root is not a LinearLayout.
            LinearLayout callingLayout = (LinearLayout) rootView;

            // id is set before each lookup, so a break leaves the id of the child that was not
            // found for the message below.
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.msg_body_tv;
            TextView msgBodyTv = ViewBindings.findChildViewById(rootView, id);
            if (msgBodyTv == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            return new MessageAdapterContentCallingBinding((LinearLayout) rootView, callingLayout, leftIcon,
                    msgBodyTv, rightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
