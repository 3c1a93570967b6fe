/*
 * Binds a two-child layout, a title TextView and a DoubleColumnUserWidget, under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind finds both children by ID
 * and throws if either is absent, so any returned binding holds both views. getRoot exposes the
 * root for attaching to a parent.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.DoubleColumnUserWidget;

public final class ModuleListItemDoubleColumnTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moduleListTvTitle;

    @NonNull
    public final DoubleColumnUserWidget moduleListUserWidget;

    @NonNull
    public static ModuleListItemDoubleColumnTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleListItemDoubleColumnTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so layout parameters fit it; attaching, when asked, happens
        // after inflation so bind receives the layout root.
        View inflate = layoutInflater.inflate(R.layout.module_list_item_double_column_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ModuleListItemDoubleColumnTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull DoubleColumnUserWidget doubleColumnUserWidget) {
        this.rootView = constraintLayout;
        this.moduleListTvTitle = textView;
        this.moduleListUserWidget = doubleColumnUserWidget;
    }

    @NonNull
    public static ModuleListItemDoubleColumnTextBinding bind(@NonNull View view) {
        // The title is checked first, so if both views are missing the message names
        // module_list_tv_title.
        int id = R.id.module_list_tv_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.module_list_user_widget;
            // The cast assumes the view with this ID is a DoubleColumnUserWidget; a view of any
            // other type throws ClassCastException here.
            DoubleColumnUserWidget doubleColumnUserWidget = (DoubleColumnUserWidget) ViewBindings.findChildViewById(view, id);
            if (doubleColumnUserWidget != null) {
                return new ModuleListItemDoubleColumnTextBinding((ConstraintLayout) view, textView, doubleColumnUserWidget);
            }
        }
        // getResourceName converts the remembered int ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
