/*
 * Wraps the module_im_chat_activity layout, whose root must be a LinearLayout, and gives typed
 * access to its one required child, the RelativeLayout with ID empty_view; inflate builds the view
 * tree and bind looks that child up, throwing a NullPointerException that names the ID when it is
 * absent.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class ModuleImChatActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public static ModuleImChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleImChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies LayoutParams; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.module_im_chat_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ModuleImChatActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @NonNull
    public static ModuleImChatActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only after empty_view was found; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ModuleImChatActivityBinding((LinearLayout) rootView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
