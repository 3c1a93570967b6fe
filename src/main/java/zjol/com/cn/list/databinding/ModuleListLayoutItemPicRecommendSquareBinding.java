/*
 * Wraps the square pic recommend layout: a ConstraintLayout root with one ImageView, ivPic, and
 * two decorator children held only as plain View, so callers get no narrower type for them.
 * inflate builds the tree, optionally attaches it to a parent and hands the root to bind. bind
 * looks the three children up in order and either returns the binding or throws, naming the first
 * id it could not find.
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

public final class ModuleListLayoutItemPicRecommendSquareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final View moduleListDecorator1;

    @NonNull
    public final View moduleListDecorator2;

    private ModuleListLayoutItemPicRecommendSquareBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivPic,
        @NonNull View moduleListDecorator1,
        @NonNull View moduleListDecorator2
    ) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.moduleListDecorator1 = moduleListDecorator1;
        this.moduleListDecorator2 = moduleListDecorator2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendSquareBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so parent only supplies layout params; attachment happens below
        // when requested.
        View root = inflater.inflate(
            R.layout.module_list_layout_item_pic_recommend_square,
            parent,
            false
        );
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ModuleListLayoutItemPicRecommendSquareBinding.bind(root);
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendSquareBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        return ModuleListLayoutItemPicRecommendSquareBinding.inflate(
            inflater,
            null,
            false
        );
    }

    @NonNull
    public static ModuleListLayoutItemPicRecommendSquareBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ivPic, then decorator 1, then decorator 2; if only decorator 2 is missing,
        // id ends as R.id.module_list_decorator_2 and the message names it.
        missingId: {
            id = R.id.ivPic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.module_list_decorator_1;
            View moduleListDecorator1 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListDecorator1 == null) {
                break missingId;
            }

            id = R.id.module_list_decorator_2;
            View moduleListDecorator2 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListDecorator2 == null) {
                break missingId;
            }

            return new ModuleListLayoutItemPicRecommendSquareBinding(
                (ConstraintLayout) rootView,
                ivPic,
                moduleListDecorator1,
                moduleListDecorator2
            );
        }
        // getResourceName maps the numeric id to its resource name, so the exception text shows
        // the layout id instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
