/*
 * Binds an image-and-text card: a ShapeableImageView picture, four ImageView overlays, a title
 * TextView and a DoubleColumnUGCUserWidget, all under a root ConstraintLayout. inflate creates the
 * tree and passes it to bind. bind casts the root up front and then resolves the seven children by
 * ID in a fixed order. The binding is built only when all seven are found; the first missing one
 * aborts with an exception naming its ID. The root reference is stored twice, as rootView and as
 * moduleListClContainer.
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

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.DoubleColumnUGCUserWidget;

public final class ModuleListItemDoubleColumnUgcImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout moduleListClContainer;

    @NonNull
    public final ShapeableImageView moduleListIvPicture;

    @NonNull
    public final ImageView moduleListIvRank;

    @NonNull
    public final ImageView moduleListIvSelected;

    @NonNull
    public final ImageView moduleListIvTop;

    @NonNull
    public final ImageView moduleListIvVideo;

    @NonNull
    public final TextView moduleListTvTitle;

    @NonNull
    public final DoubleColumnUGCUserWidget moduleListUserWidget;

    @NonNull
    public static ModuleListItemDoubleColumnUgcImageTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleListItemDoubleColumnUgcImageTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent for layout parameters but not attached by the inflater; the
        // optional addView below keeps bind working on the layout's own root.
        View inflate = layoutInflater.inflate(R.layout.module_list_item_double_column_ugc_image_text, viewGroup, false);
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

    private ModuleListItemDoubleColumnUgcImageTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull DoubleColumnUGCUserWidget doubleColumnUGCUserWidget) {
        this.rootView = constraintLayout;
        this.moduleListClContainer = constraintLayout2;
        this.moduleListIvPicture = shapeableImageView;
        this.moduleListIvRank = imageView;
        this.moduleListIvSelected = imageView2;
        this.moduleListIvTop = imageView3;
        this.moduleListIvVideo = imageView4;
        this.moduleListTvTitle = textView;
        this.moduleListUserWidget = doubleColumnUGCUserWidget;
    }

    @NonNull
    public static ModuleListItemDoubleColumnUgcImageTextBinding bind(@NonNull View view) {
        // The root layout also serves as the container
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // The root has already been cast above, before any lookup. A root of another type
        // therefore throws ClassCastException before any ID is checked, unlike bindings that cast
        // only after every child is found.
        int id = R.id.module_list_iv_picture;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (shapeableImageView != null) {
            id = R.id.module_list_iv_rank;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.module_list_iv_selected;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.module_list_iv_top;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.module_list_iv_video;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView4 != null) {
                            id = R.id.module_list_tv_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.module_list_user_widget;
                                // The cast assumes this ID belongs to a DoubleColumnUGCUserWidget;
                                // any other view type throws ClassCastException.
                                DoubleColumnUGCUserWidget doubleColumnUGCUserWidget = (DoubleColumnUGCUserWidget) ViewBindings.findChildViewById(view, id);
                                if (doubleColumnUGCUserWidget != null) {
                                    // The single root reference fills both the rootView and the
                                    // moduleListClContainer slots.
                                    return new ModuleListItemDoubleColumnUgcImageTextBinding(constraintLayout, constraintLayout, shapeableImageView, imageView, imageView2, imageView3, imageView4, textView, doubleColumnUGCUserWidget);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with module_list_iv_rank present but module_list_iv_top missing, id holds
        // module_list_iv_top here, and that name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
