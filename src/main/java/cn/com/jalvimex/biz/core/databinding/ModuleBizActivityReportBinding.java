/*
 * Binds the module_biz_activity_report layout to typed fields: a ConstraintLayout root holding a
 * load placeholder, two RecyclerViews, two TextViews and a toolbar. Both inflate overloads end in
 * bind. bind resolves the six children by ID in a fixed order and constructs the holder only once
 * all are found; otherwise it throws a NullPointerException naming the first missing ID. The
 * private constructor is reached only through bind, so every public field of a returned instance
 * is non-null.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleBizActivityReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView moduleBizRvPic;

    @NonNull
    public final RecyclerView moduleBizRvReportReason;

    @NonNull
    public final TextView moduleBizTvPic;

    @NonNull
    public final TextView moduleBizTvSubmit;

    @NonNull
    public final CommonToolbar toolBar;

    @NonNull
    public static ModuleBizActivityReportBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no parent and no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivityReportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_biz_activity_report, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleBizActivityReportBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView moduleBizRvPic,
            @NonNull RecyclerView moduleBizRvReportReason, @NonNull TextView moduleBizTvPic,
            @NonNull TextView moduleBizTvSubmit, @NonNull CommonToolbar toolBar) {
        this.rootView = rootView;
        this.loadPlaceholder = loadPlaceholder;
        this.moduleBizRvPic = moduleBizRvPic;
        this.moduleBizRvReportReason = moduleBizRvReportReason;
        this.moduleBizTvPic = moduleBizTvPic;
        this.moduleBizTvSubmit = moduleBizTvSubmit;
        this.toolBar = toolBar;
    }

    @NonNull
    public static ModuleBizActivityReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is load_placeholder, the picture list, the reason list, the picture label, the
        // submit label, then tool_bar. An absent load_placeholder is reported even if later views
        // are also absent, because the break fires before those are searched.
        missingId: {
            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.module_biz_rv_pic;
            RecyclerView moduleBizRvPic = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizRvPic == null) {
                break missingId;
            }

            id = R.id.module_biz_rv_report_reason;
            RecyclerView moduleBizRvReportReason = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizRvReportReason == null) {
                break missingId;
            }

            id = R.id.module_biz_tv_pic;
            TextView moduleBizTvPic = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizTvPic == null) {
                break missingId;
            }

            id = R.id.module_biz_tv_submit;
            TextView moduleBizTvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizTvSubmit == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast to ConstraintLayout throws
            // ClassCastException if bind is handed a tree with a different root type.
            return new ModuleBizActivityReportBinding((ConstraintLayout) rootView, loadPlaceholder,
                    moduleBizRvPic, moduleBizRvReportReason, moduleBizTvPic, moduleBizTvSubmit,
                    toolBar);
        }
        // Turns the failing ID into its package:type/entry name. A missing submit label, for
        // example, produces a message ending in id/module_biz_tv_submit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
