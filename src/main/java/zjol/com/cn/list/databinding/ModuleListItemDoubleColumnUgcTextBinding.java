/*
 * Binds a text card laid out like the image card: a plain ImageView picture, three more
 * ImageViews, content and title TextViews and a DoubleColumnUGCUserWidget under a root
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind casts the root first, then
 * requires all seven children in a fixed order. The root doubles as moduleListClContainer, so the
 * container and getRoot refer to one object.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.DoubleColumnUGCUserWidget;

public final class ModuleListItemDoubleColumnUgcTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled with the root itself rather than a separate child, so layout or listener changes made
     * here affect the same view getRoot returns.
     */
    @NonNull
    public final ConstraintLayout moduleListClContainer;

    /**
     * A plain ImageView, not a ShapeableImageView, so any shape styling must come from the layout
     * or the image itself rather than this field's API.
     */
    @NonNull
    public final ImageView moduleListIvPicture;

    @NonNull
    public final ImageView moduleListIvRank;

    @NonNull
    public final ImageView moduleListIvSelected;

    @NonNull
    public final ImageView moduleListIvTop;

    /**
     * Two TextViews are bound, content and title. Content is looked up first, so it is the one
     * reported when both are missing.
     */
    @NonNull
    public final TextView moduleListTvContent;

    @NonNull
    public final TextView moduleListTvTitle;

    @NonNull
    public final DoubleColumnUGCUserWidget moduleListUserWidget;

    @NonNull
    public static ModuleListItemDoubleColumnUgcTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleListItemDoubleColumnUgcTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only informs layout parameters; attaching is handled separately so bind
        // always gets the inflated root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.module_list_item_double_column_ugc_text, viewGroup, false);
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

    private ModuleListItemDoubleColumnUgcTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull DoubleColumnUGCUserWidget doubleColumnUGCUserWidget) {
        this.rootView = constraintLayout;
        this.moduleListClContainer = constraintLayout2;
        this.moduleListIvPicture = imageView;
        this.moduleListIvRank = imageView2;
        this.moduleListIvSelected = imageView3;
        this.moduleListIvTop = imageView4;
        this.moduleListTvContent = textView;
        this.moduleListTvTitle = textView2;
        this.moduleListUserWidget = doubleColumnUGCUserWidget;
    }

    @NonNull
    public static ModuleListItemDoubleColumnUgcTextBinding bind(@NonNull View view) {
        // The root layout also serves as the container
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Each lookup updates id first, so if any of the seven is absent the exception names
        // exactly the first missing ID in this order.
        int id = R.id.module_list_iv_picture;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.module_list_iv_rank;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.module_list_iv_selected;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.module_list_iv_top;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        id = R.id.module_list_tv_content;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.module_list_tv_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.module_list_user_widget;
                                DoubleColumnUGCUserWidget doubleColumnUGCUserWidget = (DoubleColumnUGCUserWidget) ViewBindings.findChildViewById(view, id);
                                if (doubleColumnUGCUserWidget != null) {
                                    // The root is passed twice, once as rootView and once as the
                                    // container.
                                    return new ModuleListItemDoubleColumnUgcTextBinding(constraintLayout, constraintLayout, imageView, imageView2, imageView3, imageView4, textView, textView2, doubleColumnUGCUserWidget);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if module_list_tv_content is missing, the chain stops there with id still set
        // to it, even when later views such as the user widget exist.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
