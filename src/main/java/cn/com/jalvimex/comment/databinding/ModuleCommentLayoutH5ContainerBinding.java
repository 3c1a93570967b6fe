/*
 * Holds typed references to the H5 container layout: a load placeholder, a vote comment TextView
 * and a CommonWebView inside a ConstraintLayout root. The inflate overloads build the layout and
 * always end in bind, which finds the three required children in order and throws on the first one
 * missing. The root is exposed twice, once through getRoot and once as moduleCommentH5Container.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleCommentLayoutH5ContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    /**
     * The same object as rootView; bind passes the cast root for both, so both references point at
     * one layout.
     */
    @NonNull
    public final ConstraintLayout moduleCommentH5Container;

    @NonNull
    public final TextView moduleCommentTvVoteComment;

    @NonNull
    public final CommonWebView moduleCommentWebView;

    @NonNull
    public static ModuleCommentLayoutH5ContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ModuleCommentLayoutH5ContainerBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false; the parent, if any, only supplies layout params until the
        // explicit addView below.
        View inflate = layoutInflater.inflate(R.layout.module_comment_layout_h5_container, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ModuleCommentLayoutH5ContainerBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull CommonLoadPlaceholder commonLoadPlaceholder, @NonNull ConstraintLayout constraintLayout2,
            @NonNull TextView textView, @NonNull CommonWebView commonWebView) {
        this.rootView = constraintLayout;
        this.loadPlaceholder = commonLoadPlaceholder;
        this.moduleCommentH5Container = constraintLayout2;
        this.moduleCommentTvVoteComment = textView;
        this.moduleCommentWebView = commonWebView;
    }

    @NonNull
    public static ModuleCommentLayoutH5ContainerBinding bind(@NonNull View view) {
        int id = R.id.load_placeholder;
        CommonLoadPlaceholder commonLoadPlaceholder = (CommonLoadPlaceholder) ViewBindings.findChildViewById(view, id);
        if (commonLoadPlaceholder != null) {
            // The root is cast after the placeholder is found, since findChildViewById searches
            // only beneath it; a root of another type fails here with a ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.module_comment_tv_vote_comment;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.module_comment_web_view;
                CommonWebView commonWebView = (CommonWebView) ViewBindings.findChildViewById(view, id);
                if (commonWebView != null) {
                    // constraintLayout is passed twice, filling both rootView and
                    // moduleCommentH5Container.
                    return new ModuleCommentLayoutH5ContainerBinding(constraintLayout, commonLoadPlaceholder,
                            constraintLayout, textView, commonWebView);
                }
            }
        }
        // id names the first lookup that failed; for example, a missing web view reports the web
        // view id, since the placeholder and text view were already found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
