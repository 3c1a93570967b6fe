/*
 * Binds the module_list_subject_live_flip_holder layout, giving typed access to a header image,
 * two titles, a divider, a view flipper and a rounded video container. Inflation goes through
 * bind, which casts the root to ConstraintLayout, finds the six required children in a fixed order
 * and builds the binding through the private constructor. The root is reachable both through
 * getRoot and the clRoot field, which refer to the same object. A missing child stops the lookup
 * and raises a NullPointerException naming its id.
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

import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;

public final class ModuleListSubjectLiveFlipHolderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns both from one cast of the root.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView moduleListSubjectRelatedArticleTitle;

    @NonNull
    public final View moduleListViewDivider;

    /**
     * Typed as CustomViewFlipper; the value from findChildViewById is cast to this type on
     * assignment, so a view of another class under this id raises ClassCastException in bind.
     */
    @NonNull
    public final CustomViewFlipper moduleListViewFlipperSubject;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundCornerRelativeLayout videoContainer;

    /**
     * Reachable only through bind, which has already checked that every argument is non-null.
     */
    private ModuleListSubjectLiveFlipHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader,
            @NonNull TextView moduleListSubjectRelatedArticleTitle,
            @NonNull View moduleListViewDivider,
            @NonNull CustomViewFlipper moduleListViewFlipperSubject, @NonNull TextView tvTitle,
            @NonNull RoundCornerRelativeLayout videoContainer) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivHeader = ivHeader;
        this.moduleListSubjectRelatedArticleTitle = moduleListSubjectRelatedArticleTitle;
        this.moduleListViewDivider = moduleListViewDivider;
        this.moduleListViewFlipperSubject = moduleListViewFlipperSubject;
        this.tvTitle = tvTitle;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListSubjectLiveFlipHolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent, so the root is inflated standalone and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListSubjectLiveFlipHolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so inflate returns the layout root. A requested attach is done
        // separately and requires a non-null parent.
        View root = inflater.inflate(R.layout.module_list_subject_live_flip_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListSubjectLiveFlipHolderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The label lets each failed lookup skip straight to the error path with id still holding
        // the failing id, so only the first missing child in this order is reported.
        missingId: {
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.module_list_subject_related_article_title;
            TextView moduleListSubjectRelatedArticleTitle = ViewBindings.findChildViewById(rootView,
                    id);
            if (moduleListSubjectRelatedArticleTitle == null) {
                break missingId;
            }

            id = R.id.module_list_view_divider;
            View moduleListViewDivider = ViewBindings.findChildViewById(rootView, id);
            if (moduleListViewDivider == null) {
                break missingId;
            }

            id = R.id.module_list_view_flipper_subject;
            CustomViewFlipper moduleListViewFlipperSubject = ViewBindings.findChildViewById(
                    rootView, id);
            if (moduleListViewFlipperSubject == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_container;
            RoundCornerRelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            return new ModuleListSubjectLiveFlipHolderBinding((ConstraintLayout) rootView, clRoot,
                    ivHeader, moduleListSubjectRelatedArticleTitle, moduleListViewDivider,
                    moduleListViewFlipperSubject, tvTitle, videoContainer);
        }
        // getResourceName gives the package-qualified name of the failing id; for a missing
        // video_container the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
