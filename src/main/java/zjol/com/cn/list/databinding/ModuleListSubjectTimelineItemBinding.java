/*
 * Binds the module_list_subject_timeline_item layout: a time text, a title text and a dot view
 * under a ConstraintLayout root. The inflate overloads create the tree and defer to bind, which
 * requires all three children and builds the binding only if each one is found.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListSubjectTimelineItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDot;

    /**
     * Private, so the only instances are ones that bind has fully populated.
     */
    private ModuleListSubjectTimelineItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewDot) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewDot = viewDot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListSubjectTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListSubjectTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind sees the item root. attachToParent true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.module_list_subject_timeline_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListSubjectTimelineItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run tv_time, tv_title, then view_dot; id keeps the one being tried, so a break
        // reports the first missing child in that order.
        missingId: {
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups succeed, so a missing child is
            // reported before a wrong root type causes ClassCastException.
            return new ModuleListSubjectTimelineItemBinding((ConstraintLayout) rootView, tvTime,
                    tvTitle, viewDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
