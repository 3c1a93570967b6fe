/*
 * Binds a matrix user item layout whose root is a CommonUserInfoWidget. inflate creates it and
 * bind wraps the root. moduleTianmuUserInfo and rootView are the same object.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.CommonUserInfoWidget;

import zjol.com.cn.fashion.R;

public final class ModuleFashionLayoutItemMatrixUserBinding implements ViewBinding {
    @NonNull
    private final CommonUserInfoWidget rootView;

    @NonNull
    public final CommonUserInfoWidget moduleTianmuUserInfo;

    @NonNull
    public static ModuleFashionLayoutItemMatrixUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionLayoutItemMatrixUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false returns the widget itself; a parent only supplies layout params.
        View root = inflater.inflate(R.layout.module_fashion_layout_item_matrix_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CommonUserInfoWidget getRoot() {
        return rootView;
    }

    private ModuleFashionLayoutItemMatrixUserBinding(@NonNull CommonUserInfoWidget rootView,
            @NonNull CommonUserInfoWidget moduleTianmuUserInfo) {
        this.rootView = rootView;
        this.moduleTianmuUserInfo = moduleTianmuUserInfo;
    }

    @NonNull
    public static ModuleFashionLayoutItemMatrixUserBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView", before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself serves as the user-info field, so it must be a CommonUserInfoWidget or
        // this cast throws.
        CommonUserInfoWidget moduleTianmuUserInfo = (CommonUserInfoWidget) rootView;

        return new ModuleFashionLayoutItemMatrixUserBinding((CommonUserInfoWidget) rootView,
                moduleTianmuUserInfo);
    }
}
