/*
 * Binds a layout whose root is itself a single TextView, so bind performs no child lookups and
 * only checks for null before wrapping the view. inflate creates the layout, optionally adds it to
 * the parent, and hands the root to bind. getRoot returns that TextView, which is where callers
 * set the text.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListItemFollowRecommendTitleCenterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ModuleListItemFollowRecommendTitleCenterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleListItemFollowRecommendTitleCenterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout parameters only; the optional addView below attaches it, and
        // bind still receives the TextView root.
        View inflate = layoutInflater.inflate(R.layout.module_list_item_follow_recommend_title_center, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    private ModuleListItemFollowRecommendTitleCenterBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static ModuleListItemFollowRecommendTitleCenterBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView. A root that is not a
        // TextView throws ClassCastException at the cast instead.
        if (view != null) {
            return new ModuleListItemFollowRecommendTitleCenterBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
