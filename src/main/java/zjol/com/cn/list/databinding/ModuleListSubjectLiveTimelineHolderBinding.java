/*
 * Binds the module_list_subject_live_timeline_holder layout. It combines a header, titles, a
 * divider, a video container and a RecyclerView with a timeline background, a dashed divider and
 * an included live-status section. bind casts the root to ConstraintLayout and finds nine children
 * by id in a fixed order. The included section is wrapped in its own
 * ModulePlayerViewStubLiveStatusBinding, so callers reach its views through a nested binding
 * rather than a plain View. Both inflate overloads end in bind, and any missing child makes bind
 * throw a NullPointerException naming it instead of returning.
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

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.player.databinding.ModulePlayerViewStubLiveStatusBinding;

public final class ModuleListSubjectLiveTimelineHolderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivHeader;

    /**
     * Holds a nested binding built from the view found under module_list_include_live_status, not
     * that view itself.
     */
    @NonNull
    public final ModulePlayerViewStubLiveStatusBinding moduleListIncludeLiveStatus;

    @NonNull
    public final TextView moduleListSubjectRelatedArticleTitle;

    @NonNull
    public final View moduleListViewDivider;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RoundCornerRelativeLayout videoContainer;

    @NonNull
    public final View viewBg;

    @NonNull
    public final VerticalDashLineView viewTimelineDivider;

    /**
     * Private; bind is the only caller and passes in the nested binding already built, so every
     * field is non-null from the start.
     */
    private ModuleListSubjectLiveTimelineHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader,
            @NonNull ModulePlayerViewStubLiveStatusBinding moduleListIncludeLiveStatus,
            @NonNull TextView moduleListSubjectRelatedArticleTitle,
            @NonNull View moduleListViewDivider, @NonNull RecyclerView recycler,
            @NonNull TextView tvTitle, @NonNull RoundCornerRelativeLayout videoContainer,
            @NonNull View viewBg, @NonNull VerticalDashLineView viewTimelineDivider) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivHeader = ivHeader;
        this.moduleListIncludeLiveStatus = moduleListIncludeLiveStatus;
        this.moduleListSubjectRelatedArticleTitle = moduleListSubjectRelatedArticleTitle;
        this.moduleListViewDivider = moduleListViewDivider;
        this.recycler = recycler;
        this.tvTitle = tvTitle;
        this.videoContainer = videoContainer;
        this.viewBg = viewBg;
        this.viewTimelineDivider = viewTimelineDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleListSubjectLiveTimelineHolderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListSubjectLiveTimelineHolderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so bind receives the layout root rather than parent. Attaching
        // happens below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.module_list_subject_live_timeline_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListSubjectLiveTimelineHolderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup, so a break leaves it naming the first child that was
        // not found.
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException before any
            // child lookup.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.module_list_include_live_status;
            View moduleListIncludeLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (moduleListIncludeLiveStatus == null) {
                break missingId;
            }
            // The nested bind runs partway through the lookups, so any exception it throws
            // propagates out of this bind before the later children are checked, and it bypasses
            // the missingId error path.
            ModulePlayerViewStubLiveStatusBinding binding_moduleListIncludeLiveStatus = ModulePlayerViewStubLiveStatusBinding.bind(moduleListIncludeLiveStatus);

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

            // rootView is cast again for the constructor; it is the same object as clRoot.
            return new ModuleListSubjectLiveTimelineHolderBinding((ConstraintLayout) rootView,
                    clRoot, ivHeader, binding_moduleListIncludeLiveStatus,
                    moduleListSubjectRelatedArticleTitle, moduleListViewDivider, recycler, tvTitle,
                    videoContainer, viewBg, viewTimelineDivider);
        }
        // For example, if every child through video_container exists but view_bg does not, id is
        // R.id.view_bg and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
