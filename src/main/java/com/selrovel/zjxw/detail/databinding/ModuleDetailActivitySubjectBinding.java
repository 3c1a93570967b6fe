/*
 * Binds the subject screen layout. inflate loads the layout and passes the root to bind, which
 * looks up the load placeholder, the SubjectTopBar and the CommonWebView by ID and builds the
 * binding only if all three exist. getRoot exposes the root cast to ConstraintLayout, and a
 * missing child raises a NullPointerException naming its resource.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.topbar.SubjectTopBar;

public final class ModuleDetailActivitySubjectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final SubjectTopBar moduleDetailTopbar;

    @NonNull
    public final CommonWebView webView;

    private ModuleDetailActivitySubjectBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull SubjectTopBar moduleDetailTopbar,
            @NonNull CommonWebView webView) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.moduleDetailTopbar = moduleDetailTopbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root receives no layout params from a container until it is
     * attached somewhere.
     */
    @NonNull
    public static ModuleDetailActivitySubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleDetailActivitySubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_detail_activity_subject, parent, false);
        if (attachToParent) {
            // parent is dereferenced directly here, so passing true for attachToParent requires a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up load_placeholder, module_detail_topbar and web_view in that order. If web_view is
     * absent, the first two lookups succeed, id is left at R.id.web_view, and that name appears in
     * the exception message.
     */
    @NonNull
    public static ModuleDetailActivitySubjectBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.module_detail_topbar;
            SubjectTopBar moduleDetailTopbar = ViewBindings.findChildViewById(rootView, id);
            if (moduleDetailTopbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast runs only after all three children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point rather than on the error
            // path.
            return new ModuleDetailActivitySubjectBinding((ConstraintLayout) rootView,
                    loadPlaceholder, moduleDetailTopbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
