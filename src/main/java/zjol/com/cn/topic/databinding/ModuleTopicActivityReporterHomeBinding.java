/*
 * Binds a reporter home screen layout's views to typed final fields so callers reach each view
 * without calling findViewById themselves. The static inflate methods create the view tree,
 * optionally attach it to a parent, and pass its root to bind. bind looks up each required child
 * by ID in a fixed order and passes every result to the private constructor. The instance stores
 * those references and only hands them out afterwards. If any ID is absent, bind throws, naming
 * the first missing resource, and no binding object is created.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.topic.R;

/**
 * Every view field is final and set once by the constructor, so a binding reflects the tree it was
 * built from; binding a new tree requires a new instance.
 */
public final class ModuleTopicActivityReporterHomeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * When built by bind, this is the same object as rootView, because bind casts the root view
     * itself rather than looking it up by ID.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * The first ID bind checks, so a layout missing several views reports this one before any of
     * the others.
     */
    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final AppBarLayout moduleTopicAppBar;

    /**
     * A ConstraintLayout helper that bind still requires to be present, like every other field
     * here.
     */
    @NonNull
    public final Barrier moduleTopicBarrierAvatar;

    @NonNull
    public final CollapsingToolbarLayout moduleTopicCtl;

    /**
     * The Expand and Toolbar variants of the avatar, back and share images are distinct views,
     * each resolved from its own ID.
     */
    @NonNull
    public final ImageView moduleTopicIvExpandAvatar;

    @NonNull
    public final ImageView moduleTopicIvExpandBack;

    @NonNull
    public final ImageView moduleTopicIvExpandShare;

    @NonNull
    public final ImageView moduleTopicIvHeader;

    @NonNull
    public final ImageView moduleTopicIvLike;

    @NonNull
    public final ImageView moduleTopicIvReport;

    @NonNull
    public final ImageView moduleTopicIvSearch;

    @NonNull
    public final ImageView moduleTopicIvStar;

    @NonNull
    public final ImageView moduleTopicIvToolbarAvatar;

    @NonNull
    public final ImageView moduleTopicIvToolbarBack;

    @NonNull
    public final ImageView moduleTopicIvToolbarShare;

    @NonNull
    public final ConstraintLayout moduleTopicReporterHomeTop;

    @NonNull
    public final RecyclerView moduleTopicRv;

    /**
     * Typed as the androidx.appcompat Toolbar, so the layout element with this ID must be that
     * class or a subclass for the assignment to succeed.
     */
    @NonNull
    public final Toolbar moduleTopicToolbar;

    @NonNull
    public final ConstraintLayout moduleTopicToolbarCl;

    @NonNull
    public final TextView moduleTopicTvArticleCount;

    @NonNull
    public final TextView moduleTopicTvDesc;

    @NonNull
    public final TextView moduleTopicTvExpandNickname;

    @NonNull
    public final TextView moduleTopicTvLike;

    @NonNull
    public final TextView moduleTopicTvReport;

    @NonNull
    public final TextView moduleTopicTvTitle;

    @NonNull
    public final TextView moduleTopicTvToolbarNickname;

    /**
     * These four fields are typed as plain View, so any view class at these IDs satisfies bind.
     */
    @NonNull
    public final View moduleTopicViewHeader;

    @NonNull
    public final View moduleTopicViewIndicator;

    @NonNull
    public final View moduleTopicViewLike;

    @NonNull
    public final View moduleTopicViewReport;

    /**
     * Equivalent to the three-argument form with no parent and no attachment, so the returned root
     * is not added to any hierarchy.
     */
    @NonNull
    public static ModuleTopicActivityReporterHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is only needed when attachToParent is true; with a null parent and attachToParent
     * true, the addView call below throws NullPointerException.
     */
    @NonNull
    public static ModuleTopicActivityReporterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment always off, so the returned view is the layout's own root; if
        // the inflater attached it, inflate would return the parent instead, and bind would then
        // cast and search the wrong view.
        View root = inflater.inflate(R.layout.module_topic_activity_reporter_home, parent, false);
        // Attaching manually after inflation keeps the root available for bind while still
        // honouring the caller's request to add it to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind, so inflated trees and existing trees pass the same required-view
        // checks.
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, letting callers use
     * constraint-specific APIs on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the argument order here must match the order bind passes them.
     */
    private ModuleTopicActivityReporterHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull CommonLoadPlaceholder loadPlaceholder,
            @NonNull AppBarLayout moduleTopicAppBar, @NonNull Barrier moduleTopicBarrierAvatar,
            @NonNull CollapsingToolbarLayout moduleTopicCtl, @NonNull ImageView moduleTopicIvExpandAvatar,
            @NonNull ImageView moduleTopicIvExpandBack, @NonNull ImageView moduleTopicIvExpandShare,
            @NonNull ImageView moduleTopicIvHeader, @NonNull ImageView moduleTopicIvLike,
            @NonNull ImageView moduleTopicIvReport, @NonNull ImageView moduleTopicIvSearch,
            @NonNull ImageView moduleTopicIvStar, @NonNull ImageView moduleTopicIvToolbarAvatar,
            @NonNull ImageView moduleTopicIvToolbarBack, @NonNull ImageView moduleTopicIvToolbarShare,
            @NonNull ConstraintLayout moduleTopicReporterHomeTop, @NonNull RecyclerView moduleTopicRv,
            @NonNull Toolbar moduleTopicToolbar, @NonNull ConstraintLayout moduleTopicToolbarCl,
            @NonNull TextView moduleTopicTvArticleCount, @NonNull TextView moduleTopicTvDesc,
            @NonNull TextView moduleTopicTvExpandNickname, @NonNull TextView moduleTopicTvLike,
            @NonNull TextView moduleTopicTvReport, @NonNull TextView moduleTopicTvTitle,
            @NonNull TextView moduleTopicTvToolbarNickname, @NonNull View moduleTopicViewHeader,
            @NonNull View moduleTopicViewIndicator, @NonNull View moduleTopicViewLike,
            @NonNull View moduleTopicViewReport) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.loadPlaceholder = loadPlaceholder;
        this.moduleTopicAppBar = moduleTopicAppBar;
        this.moduleTopicBarrierAvatar = moduleTopicBarrierAvatar;
        this.moduleTopicCtl = moduleTopicCtl;
        this.moduleTopicIvExpandAvatar = moduleTopicIvExpandAvatar;
        this.moduleTopicIvExpandBack = moduleTopicIvExpandBack;
        this.moduleTopicIvExpandShare = moduleTopicIvExpandShare;
        this.moduleTopicIvHeader = moduleTopicIvHeader;
        this.moduleTopicIvLike = moduleTopicIvLike;
        this.moduleTopicIvReport = moduleTopicIvReport;
        this.moduleTopicIvSearch = moduleTopicIvSearch;
        this.moduleTopicIvStar = moduleTopicIvStar;
        this.moduleTopicIvToolbarAvatar = moduleTopicIvToolbarAvatar;
        this.moduleTopicIvToolbarBack = moduleTopicIvToolbarBack;
        this.moduleTopicIvToolbarShare = moduleTopicIvToolbarShare;
        this.moduleTopicReporterHomeTop = moduleTopicReporterHomeTop;
        this.moduleTopicRv = moduleTopicRv;
        this.moduleTopicToolbar = moduleTopicToolbar;
        this.moduleTopicToolbarCl = moduleTopicToolbarCl;
        this.moduleTopicTvArticleCount = moduleTopicTvArticleCount;
        this.moduleTopicTvDesc = moduleTopicTvDesc;
        this.moduleTopicTvExpandNickname = moduleTopicTvExpandNickname;
        this.moduleTopicTvLike = moduleTopicTvLike;
        this.moduleTopicTvReport = moduleTopicTvReport;
        this.moduleTopicTvTitle = moduleTopicTvTitle;
        this.moduleTopicTvToolbarNickname = moduleTopicTvToolbarNickname;
        this.moduleTopicViewHeader = moduleTopicViewHeader;
        this.moduleTopicViewIndicator = moduleTopicViewIndicator;
        this.moduleTopicViewLike = moduleTopicViewLike;
        this.moduleTopicViewReport = moduleTopicViewReport;
    }

    /**
     * Accepts a view that is already inflated, such as an activity's content view; the root must
     * be a ConstraintLayout, or the cast below throws ClassCastException before any lookup runs.
     */
    @NonNull
    public static ModuleTopicActivityReporterHomeBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup just attempted, so after an early exit it identifies
        // exactly the view that was not found.
        int id;
        // A labeled block: each failed lookup breaks out of it to the error path after the block,
        // and only the successful path returns from inside it.
        missingId: {
            // The root itself fills clContainer, so there is no ID lookup and no null check for
            // it.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;
            id = R.id.load_placeholder;
            // ViewBindings.findChildViewById searches the children of rootView and returns null
            // when nothing matches, which the check below turns into an early exit.
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            // For example, if the layout lacks module_topic_iv_star, the lookups before it
            // succeed, id stays at R.id.module_topic_iv_star when the break runs, and the
            // remaining lookups are skipped.
            if (loadPlaceholder == null) {
                break missingId;
            }
            id = R.id.module_topic_app_bar;
            AppBarLayout moduleTopicAppBar = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicAppBar == null) {
                break missingId;
            }
            id = R.id.module_topic_barrier_avatar;
            Barrier moduleTopicBarrierAvatar = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicBarrierAvatar == null) {
                break missingId;
            }
            id = R.id.module_topic_ctl;
            CollapsingToolbarLayout moduleTopicCtl = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicCtl == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_expand_avatar;
            ImageView moduleTopicIvExpandAvatar = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvExpandAvatar == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_expand_back;
            ImageView moduleTopicIvExpandBack = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvExpandBack == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_expand_share;
            ImageView moduleTopicIvExpandShare = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvExpandShare == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_header;
            ImageView moduleTopicIvHeader = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvHeader == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_like;
            ImageView moduleTopicIvLike = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvLike == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_report;
            ImageView moduleTopicIvReport = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvReport == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_search;
            ImageView moduleTopicIvSearch = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvSearch == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_star;
            ImageView moduleTopicIvStar = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvStar == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_toolbar_avatar;
            ImageView moduleTopicIvToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvToolbarAvatar == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_toolbar_back;
            ImageView moduleTopicIvToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvToolbarBack == null) {
                break missingId;
            }
            id = R.id.module_topic_iv_toolbar_share;
            ImageView moduleTopicIvToolbarShare = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvToolbarShare == null) {
                break missingId;
            }
            id = R.id.module_topic_reporter_home_top;
            ConstraintLayout moduleTopicReporterHomeTop = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicReporterHomeTop == null) {
                break missingId;
            }
            id = R.id.module_topic_rv;
            // The RecyclerView is only located here; giving it an adapter and layout manager is
            // left to the caller.
            RecyclerView moduleTopicRv = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicRv == null) {
                break missingId;
            }
            id = R.id.module_topic_toolbar;
            Toolbar moduleTopicToolbar = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicToolbar == null) {
                break missingId;
            }
            id = R.id.module_topic_toolbar_cl;
            ConstraintLayout moduleTopicToolbarCl = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicToolbarCl == null) {
                break missingId;
            }
            id = R.id.module_topic_tv_article_count;
            TextView moduleTopicTvArticleCount = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvArticleCount == null) {
                break missingId;
            }
            id = R.id.module_topic_tv_desc;
            TextView moduleTopicTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvDesc == null) {
                break missingId;
            }
            id = R.id.module_topic_tv_expand_nickname;
            TextView moduleTopicTvExpandNickname = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvExpandNickname == null) {
                break missingId;
            }
            id = R.id.module_topic_tv_like;
            TextView moduleTopicTvLike = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvLike == null) {
                break missingId;
            }
            id = R.id.module_topic_tv_report;
            TextView moduleTopicTvReport = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvReport == null) {
                break missingId;
            }
            id = R.id.module_topic_tv_title;
            TextView moduleTopicTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvTitle == null) {
                break missingId;
            }
            id = R.id.module_topic_tv_toolbar_nickname;
            TextView moduleTopicTvToolbarNickname = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvToolbarNickname == null) {
                break missingId;
            }
            id = R.id.module_topic_view_header;
            View moduleTopicViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicViewHeader == null) {
                break missingId;
            }
            id = R.id.module_topic_view_indicator;
            View moduleTopicViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicViewIndicator == null) {
                break missingId;
            }
            id = R.id.module_topic_view_like;
            View moduleTopicViewLike = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicViewLike == null) {
                break missingId;
            }
            // The last of the 30 ID lookups; reaching the return below means every one returned a
            // non-null view.
            id = R.id.module_topic_view_report;
            View moduleTopicViewReport = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicViewReport == null) {
                break missingId;
            }
            // The root is cast again for the rootView parameter; it is the same object already
            // stored in clContainer.
            return new ModuleTopicActivityReporterHomeBinding((ConstraintLayout) rootView, clContainer,
                    loadPlaceholder, moduleTopicAppBar, moduleTopicBarrierAvatar, moduleTopicCtl,
                    moduleTopicIvExpandAvatar, moduleTopicIvExpandBack, moduleTopicIvExpandShare,
                    moduleTopicIvHeader, moduleTopicIvLike, moduleTopicIvReport, moduleTopicIvSearch,
                    moduleTopicIvStar, moduleTopicIvToolbarAvatar, moduleTopicIvToolbarBack,
                    moduleTopicIvToolbarShare, moduleTopicReporterHomeTop, moduleTopicRv, moduleTopicToolbar,
                    moduleTopicToolbarCl, moduleTopicTvArticleCount, moduleTopicTvDesc,
                    moduleTopicTvExpandNickname, moduleTopicTvLike, moduleTopicTvReport, moduleTopicTvTitle,
                    moduleTopicTvToolbarNickname, moduleTopicViewHeader, moduleTopicViewIndicator,
                    moduleTopicViewLike, moduleTopicViewReport);
        }
        // getResourceName turns the numeric ID into its full resource name, of the form
        // package:id/entry, so the message names the missing view rather than showing a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break out of the labeled block, so the failure always names the
        // first absent view in lookup order, never a later one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
