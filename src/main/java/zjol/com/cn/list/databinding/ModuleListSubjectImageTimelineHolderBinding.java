/*
 * Holds typed references to the views of the module_list_subject_image_timeline_holder layout so
 * callers avoid repeated id lookups. Either inflate overload produces a view tree and hands it to
 * bind. bind casts the root to ConstraintLayout, looks up seven required children by id and passes
 * them all to the private constructor. Every field is final and set once, so a binding always
 * reflects the tree it was built from. If any child is absent, bind throws instead of returning a
 * partial binding.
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

import cn.com.jalvimex.biz.core.ui.widget.VerticalDashLineView;

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;

public final class ModuleListSubjectImageTimelineHolderBinding implements ViewBinding {

    /**
     * The inflated or supplied root, returned by getRoot; it is the same object as clRoot, since
     * bind assigns both from one cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ShapeableImageView ivHeader;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    @NonNull
    public final VerticalDashLineView viewTimelineDivider;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found; the constructor stores them without further checks.
     */
    private ModuleListSubjectImageTimelineHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ShapeableImageView ivHeader,
            @NonNull ImageView ivTag, @NonNull RecyclerView recycler, @NonNull TextView tvTag,
            @NonNull TextView tvTitle, @NonNull View viewBg,
            @NonNull VerticalDashLineView viewTimelineDivider) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivHeader = ivHeader;
        this.ivTag = ivTag;
        this.recycler = recycler;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.viewTimelineDivider = viewTimelineDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListSubjectImageTimelineHolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListSubjectImageTimelineHolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to resolve layout params, with attach false, so bind always
        // receives the layout root rather than the parent. Attaching is done below by hand, and
        // when attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.module_list_subject_image_timeline_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListSubjectImageTimelineHolderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so on a break it still holds the id that failed;
        // the lookups run in a fixed order and only the first missing child is reported.
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before a missing child can be reported.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_header;
            ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_timeline_divider;
            VerticalDashLineView viewTimelineDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTimelineDivider == null) {
                break missingId;
            }

            return new ModuleListSubjectImageTimelineHolderBinding((ConstraintLayout) rootView,
                    clRoot, ivHeader, ivTag, recycler, tvTag, tvTitle, viewBg,
                    viewTimelineDivider);
        }
        // Turns the failing id into its resource name. For example, if iv_header is found but
        // iv_tag is not, id is R.id.iv_tag here and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
