/*
 * Wraps the big-image-right pic recommend layout, a ConstraintLayout root holding one ImageView,
 * ivPic. The inflate overloads inflate the layout, optionally add it to a parent, and pass the
 * root to bind. bind finds ivPic and returns the binding, or throws naming the missing id.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutItemPicRecommendBigImageRightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPic;

    private ModuleListLayoutItemPicRecommendBigImageRightBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivPic
    ) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendBigImageRightBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating with attachToRoot false lets parent supply layout params while leaving
        // attachment to the check below.
        View root = inflater.inflate(
            R.layout.module_list_layout_item_pic_recommend_big_image_right,
            parent,
            false
        );
        // Attaching requires a non-null parent; inflate(inflater) always passes null with false,
        // so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return ModuleListLayoutItemPicRecommendBigImageRightBinding.bind(root);
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendBigImageRightBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return ModuleListLayoutItemPicRecommendBigImageRightBinding.inflate(
            inflater,
            null,
            false
        );
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendBigImageRightBinding bind(@NonNull View rootView) {
        int id;
        // If ivPic is not found, control breaks out to the error path with id still set to
        // R.id.ivPic.
        missingId: {
            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ModuleListLayoutItemPicRecommendBigImageRightBinding(
                (ConstraintLayout) rootView,
                ivPic
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
