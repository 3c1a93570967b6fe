/*
 * Binds the module_biz_activity_transparent_web layout to typed fields: a ConstraintLayout root
 * with a CommonLoadPlaceholder and a CommonWebView. inflate builds the tree, then bind checks
 * load_placeholder first and web_view second. bind creates the holder only when both views are
 * found and otherwise throws with the missing ID's name.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizActivityTransparentWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final CommonWebView webView;

    @NonNull
    public static ModuleBizActivityTransparentWebBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach; the caller places getRoot() in the view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivityTransparentWebBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater returns the inflated root itself, which is what
        // bind needs. With true it would return the parent instead.
        View root = inflater.inflate(R.layout.module_biz_activity_transparent_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleBizActivityTransparentWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull CommonWebView webView) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.webView = webView;
    }

    @NonNull
    public static ModuleBizActivityTransparentWebBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // When both views are missing, the break after load_placeholder fires first, so the
        // message names load_placeholder and web_view is never searched.
        missingId: {
            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.web_view;
            CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new ModuleBizActivityTransparentWebBinding((ConstraintLayout) rootView,
                    loadPlaceholder, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
