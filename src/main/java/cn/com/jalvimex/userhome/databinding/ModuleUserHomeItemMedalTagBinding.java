/*
 * Wraps the medal tag layout, whose root is itself a single ImageView, so there are no children to
 * search and bind just casts the given view.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.userhome.R;

public final class ModuleUserHomeItemMedalTagBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivMedal;

    /**
     * Both fields receive the same ImageView instance, so ivMedal and getRoot refer to one view.
     */
    private ModuleUserHomeItemMedalTagBinding(@NonNull ImageView rootView, @NonNull ImageView ivMedal) {
        this.rootView = rootView;
        this.ivMedal = ivMedal;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleUserHomeItemMedalTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleUserHomeItemMedalTagBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.module_user_home_item_medal_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleUserHomeItemMedalTagBinding bind(@NonNull View rootView) {
        // An explicit null check stands in for the missing-id path the other bindings use, because
        // no child lookup can fail here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here rather than a
        // NullPointerException.
        ImageView ivMedal = (ImageView) rootView;

        return new ModuleUserHomeItemMedalTagBinding((ImageView) rootView, ivMedal);
    }
}
