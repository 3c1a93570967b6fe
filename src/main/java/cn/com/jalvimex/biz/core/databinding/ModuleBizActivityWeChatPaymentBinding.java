/*
 * Binds the module_biz_activity_we_chat_payment layout, a ConstraintLayout root holding one
 * CommonWebView, to a typed field. inflate builds the tree and delegates to bind. bind performs
 * the single lookup and either builds the holder or throws naming web_view.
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

public final class ModuleBizActivityWeChatPaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonWebView webView;

    @NonNull
    public static ModuleBizActivityWeChatPaymentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivityWeChatPaymentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_biz_activity_we_chat_payment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. The parent must then be non-null, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleBizActivityWeChatPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static ModuleBizActivityWeChatPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With one required view, the labeled block has a single exit path: a null web_view breaks
        // out with id still set to R.id.web_view.
        missingId: {
            id = R.id.web_view;
            CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a
            // ConstraintLayout.
            return new ModuleBizActivityWeChatPaymentBinding((ConstraintLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
