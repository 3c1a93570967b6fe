/*
 * Binds a banner item layout whose whole content is a single ImageView. inflate creates it and
 * bind wraps the root. ivPic and rootView refer to the same view object, so no id lookup is
 * needed.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.fashion.R;

public final class ModuleFashionLayoutBannerItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public static ModuleFashionLayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionLayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the ImageView itself, not the parent.
        View root = inflater.inflate(R.layout.module_fashion_layout_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    private ModuleFashionLayoutBannerItemBinding(@NonNull ImageView rootView,
            @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @NonNull
    public static ModuleFashionLayoutBannerItemBinding bind(@NonNull View rootView) {
        // An explicit null check, so a null argument fails with the message "rootView" instead of
        // at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the picture view; a root that is not an ImageView throws here.
        ImageView ivPic = (ImageView) rootView;

        return new ModuleFashionLayoutBannerItemBinding((ImageView) rootView, ivPic);
    }
}
