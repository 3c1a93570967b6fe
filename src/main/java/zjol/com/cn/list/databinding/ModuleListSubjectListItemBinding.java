/*
 * Binds the module_list_subject_list_item layout, exposing its tag image and title text as final
 * fields. Both inflate overloads end in bind, which requires both children and throws otherwise.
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

public final class ModuleListSubjectListItemBinding implements ViewBinding {

    /**
     * Returned by getRoot; in this binding the root itself has no public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvTitle;

    private ModuleListSubjectListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTag, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivTag = ivTag;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListSubjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListSubjectListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below, so the inflated item root, not parent, reaches
        // bind; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.module_list_subject_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListSubjectListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup so the throw after the block can name whichever child was
        // missing first, checking iv_tag before tv_title.
        missingId: {
            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after both lookups succeed, so a missing
            // child is reported before a wrong root type would raise ClassCastException.
            return new ModuleListSubjectListItemBinding((ConstraintLayout) rootView, ivTag,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
