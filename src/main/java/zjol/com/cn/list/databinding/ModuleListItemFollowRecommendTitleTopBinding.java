/*
 * Binds a layout consisting of one TextView root, with no children to resolve. inflate creates it,
 * adds it to the parent on request, and passes it to bind. bind rejects null and casts the view to
 * TextView. getRoot hands back that same TextView so callers can fill in its text.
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

public final class ModuleListItemFollowRecommendTitleTopBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public static ModuleListItemFollowRecommendTitleTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleListItemFollowRecommendTitleTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent only to obtain fitting layout parameters; attaching is a
        // separate step so bind receives the TextView itself.
        View inflate = layoutInflater.inflate(R.layout.module_list_item_follow_recommend_title_top, viewGroup, false);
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

    private ModuleListItemFollowRecommendTitleTopBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static ModuleListItemFollowRecommendTitleTopBinding bind(@NonNull View view) {
        // Null input fails with NullPointerException naming rootView; a root of any type other
        // than TextView fails at the cast with ClassCastException.
        if (view != null) {
            return new ModuleListItemFollowRecommendTitleTopBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
