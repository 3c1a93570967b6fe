/*
 * Binds the web link screen layout, whose root serves both as the binding root and as clContainer.
 * inflate loads the layout and calls bind, which casts the root and then looks up two
 * CommonLoadPlaceholder views, a ViewStub and a CommonWebView by ID. Only when all four are found
 * does it call the private constructor. A missing child stops binding with a NullPointerException
 * naming its resource.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityWebLinkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView: bind takes it from the root cast rather than from an ID
     * lookup, so it is always identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    /**
     * Holds the ViewStub itself. Once inflated, a ViewStub removes itself from its parent and is
     * replaced by the inflated layout, so this reference then no longer points at a view in the
     * tree.
     */
    @NonNull
    public final ViewStub moduleBizViewStubCountDownTask;

    /**
     * loadPlaceholder and webPlaceholder have the same type but are separate views, each found
     * under its own ID.
     */
    @NonNull
    public final CommonLoadPlaceholder webPlaceholder;

    @NonNull
    public final CommonWebView webView;

    private ModuleDetailActivityWebLinkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull CommonLoadPlaceholder loadPlaceholder,
            @NonNull ViewStub moduleBizViewStubCountDownTask,
            @NonNull CommonLoadPlaceholder webPlaceholder, @NonNull CommonWebView webView) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.loadPlaceholder = loadPlaceholder;
        this.moduleBizViewStubCountDownTask = moduleBizViewStubCountDownTask;
        this.webPlaceholder = webPlaceholder;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleDetailActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleDetailActivityWebLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_detail_activity_web_link, parent, false);
        // parent is dereferenced directly here, so passing true for attachToParent requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is load_placeholder, the view stub, web_placeholder, then web_view. The first
     * absent one stops the search, and its ID is the one reported.
     */
    @NonNull
    public static ModuleDetailActivityWebLinkBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException immediately, outside the labeled error path that handles missing
            // children.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.module_biz_view_stub_count_down_task;
            ViewStub moduleBizViewStubCountDownTask = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizViewStubCountDownTask == null) {
                break missingId;
            }

            id = R.id.web_placeholder;
            CommonLoadPlaceholder webPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (webPlaceholder == null) {
                break missingId;
            }

            id = R.id.web_view;
            CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView is cast a second time here, so the first two constructor arguments are the
            // same ConstraintLayout.
            return new ModuleDetailActivityWebLinkBinding((ConstraintLayout) rootView, clContainer,
                    loadPlaceholder, moduleBizViewStubCountDownTask, webPlaceholder, webView);
        }
        // The message carries the full resource name, such as one ending in id/web_view, taken
        // from the id left by the last lookup attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
