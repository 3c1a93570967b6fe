/*
 * Wraps the reports empty-footer layout, a ConstraintLayout root with an icon ImageView and two
 * TextViews. inflate builds that tree and passes it to bind. bind finds iv_icon, tv_content and
 * tv_empty_report in turn, then builds the binding or throws with the first id it could not find.
 */
package cn.com.jalvimex.userhome.databinding;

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

import cn.com.jalvimex.userhome.R;

public final class ModuleUserHomeLayoutReportsFooterEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    /**
     * tv_empty_report is the one child id not shared with the works empty footer, which also uses
     * iv_icon and tv_content.
     */
    @NonNull
    public final TextView tvEmptyReport;

    /**
     * Private; reachable only through bind, after all three lookups succeed.
     */
    private ModuleUserHomeLayoutReportsFooterEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvEmptyReport) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvEmptyReport = tvEmptyReport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot build layout params, so the root's own layout attributes
     * from the XML are not turned into layout params.
     */
    @NonNull
    public static ModuleUserHomeLayoutReportsFooterEmptyBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleUserHomeLayoutReportsFooterEmptyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_user_home_layout_reports_footer_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleUserHomeLayoutReportsFooterEmptyBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // A layout containing iv_icon and tv_content but no tv_empty_report passes the first two
        // checks and breaks at the third with id equal to R.id.tv_empty_report.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_empty_report;
            TextView tvEmptyReport = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyReport == null) {
                break missingId;
            }

            return new ModuleUserHomeLayoutReportsFooterEmptyBinding((ConstraintLayout) rootView, ivIcon,
                    tvContent, tvEmptyReport);
        }
        // getResourceName turns the numeric id into a package-qualified name, which the exception
        // message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
