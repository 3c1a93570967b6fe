/*
 * Binds the module_list_subject_live_list_holder layout, pairing a header image, titles, a divider
 * and a rounded video container with a RecyclerView. bind casts the root to ConstraintLayout, then
 * requires six children found by id in field order, and calls the private constructor only when
 * all of them exist. The inflate overloads produce a tree and pass it to bind. clRoot and getRoot
 * return the same root object. A missing child ends bind with a NullPointerException carrying that
 * child's resource name, so no partial binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;

public final class ModuleListSubjectLiveListHolderBinding implements ViewBinding {

    /**
     * Returned by getRoot; set from the same cast as clRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView moduleListSubjectRelatedArticleTitle;

    @NonNull
    public final View moduleListViewDivider;

    /**
     * Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundCornerRelativeLayout videoContainer;

    private ModuleListSubjectLiveListHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader,
            @NonNull TextView moduleListSubjectRelatedArticleTitle,
            @NonNull View moduleListViewDivider, @NonNull RecyclerView recycler,
            @NonNull TextView tvTitle, @NonNull RoundCornerRelativeLayout videoContainer) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivHeader = ivHeader;
        this.moduleListSubjectRelatedArticleTitle = moduleListSubjectRelatedArticleTitle;
        this.moduleListViewDivider = moduleListViewDivider;
        this.recycler = recycler;
        this.tvTitle = tvTitle;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListSubjectLiveListHolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListSubjectLiveListHolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false yields the item root with parent-derived layout params.
        // addView below attaches it on request, which fails with NullPointerException if parent is
        // null.
        View root = inflater.inflate(R.layout.module_list_subject_live_list_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListSubjectLiveListHolderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each break leaves id at the lookup that failed. For example, if recycler is absent while
        // header, title and divider pass, id is R.id.recycler and the later lookups never run.
        missingId: {
            // Casting first means a root of another type fails with ClassCastException before any
            // child is checked.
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

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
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

            return new ModuleListSubjectLiveListHolderBinding((ConstraintLayout) rootView, clRoot,
                    ivHeader, moduleListSubjectRelatedArticleTitle, moduleListViewDivider, recycler,
                    tvTitle, videoContainer);
        }
        // Only reached through a break, since the block's last statement returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
