/*
 * Wraps the StyleForth pic recommend layout, whose root is an ImageView used directly as ivPic.
 * inflate hands the inflated root to bind, which checks it for null and casts it, so getRoot and
 * ivPic return the same object.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListLayoutItemPicRecommendStyleForthBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivPic;

    private ModuleListLayoutItemPicRecommendStyleForthBinding(
        @NonNull ImageView rootView,
        @NonNull ImageView ivPic
    ) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendStyleForthBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is used only for the root's layout params here; attaching happens below, and only
        // if attachToParent is true.
        View root = inflater.inflate(
            R.layout.module_list_layout_item_pic_recommend_style_forth,
            parent,
            false
        );
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ModuleListLayoutItemPicRecommendStyleForthBinding.bind(root);
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendStyleForthBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return ModuleListLayoutItemPicRecommendStyleForthBinding.inflate(
            inflater,
            null,
            false
        );
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendStyleForthBinding bind(@NonNull View rootView) {
        // The runtime null check gives a named exception, since @NonNull alone does not stop a
        // null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is needed because the root is the image; a non-ImageView root throws
        // ClassCastException here.
        ImageView ivPic = (ImageView) rootView;
        return new ModuleListLayoutItemPicRecommendStyleForthBinding(
            (ImageView) rootView,
            ivPic
        );
    }
}
