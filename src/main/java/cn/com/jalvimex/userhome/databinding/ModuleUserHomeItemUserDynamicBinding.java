/*
 * Wraps the user dynamic item layout, a ConstraintLayout root holding nineteen typed child views:
 * two nested ConstraintLayouts, a FrameLayout, a LinearLayout, five ImageViews and ten TextViews.
 * The inflate overloads create the tree and hand it to bind. bind searches for every child in
 * alphabetical order of resource name and either builds the binding with all nineteen or throws on
 * the first one missing. Every view is required, so the layout must keep all of these ids.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.userhome.R;

/**
 * Every public view field is final and set once in the constructor, so a binding stays tied to the
 * one tree it was built from; a new view needs a fresh call to bind.
 */
public final class ModuleUserHomeItemUserDynamicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested containers do not hide their children from bind, because the lookup searches the
     * whole tree under the root.
     */
    @NonNull
    public final ConstraintLayout clArticleUserInfo;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView communityImages;

    @NonNull
    public final TextView communityNum;

    /**
     * Declared as FrameLayout, so the view carrying fl_video must be a FrameLayout or a subclass,
     * or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final ImageView ivArticleUserAvatar;

    @NonNull
    public final ImageView ivArticleUserCert;

    @NonNull
    public final ImageView ivCover;

    /**
     * The same rule applies to ll_article: the layout must declare a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout llArticle;

    /**
     * The field name follows the resource id module_user_iv_toolbar_official_cert verbatim, prefix
     * included.
     */
    @NonNull
    public final ImageView moduleUserIvToolbarOfficialCert;

    @NonNull
    public final TextView tvArticleTitle;

    @NonNull
    public final TextView tvArticleUserName;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDynamicAction;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvYear;

    /**
     * Takes the root plus all nineteen views in the same alphabetical order in which bind finds
     * them. Several parameters share a type, such as tvDay and tvMonth, so swapping two of them
     * would still compile but assign the wrong views.
     */
    private ModuleUserHomeItemUserDynamicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clArticleUserInfo, @NonNull ConstraintLayout clContent,
            @NonNull ImageView communityImages, @NonNull TextView communityNum,
            @NonNull FrameLayout flVideo, @NonNull ImageView ivArticleUserAvatar,
            @NonNull ImageView ivArticleUserCert, @NonNull ImageView ivCover,
            @NonNull LinearLayout llArticle, @NonNull ImageView moduleUserIvToolbarOfficialCert,
            @NonNull TextView tvArticleTitle, @NonNull TextView tvArticleUserName,
            @NonNull TextView tvDay, @NonNull TextView tvDelete, @NonNull TextView tvDuration,
            @NonNull TextView tvDynamicAction, @NonNull TextView tvMonth, @NonNull TextView tvTime,
            @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.clArticleUserInfo = clArticleUserInfo;
        this.clContent = clContent;
        this.communityImages = communityImages;
        this.communityNum = communityNum;
        this.flVideo = flVideo;
        this.ivArticleUserAvatar = ivArticleUserAvatar;
        this.ivArticleUserCert = ivArticleUserCert;
        this.ivCover = ivCover;
        this.llArticle = llArticle;
        this.moduleUserIvToolbarOfficialCert = moduleUserIvToolbarOfficialCert;
        this.tvArticleTitle = tvArticleTitle;
        this.tvArticleUserName = tvArticleUserName;
        this.tvDay = tvDay;
        this.tvDelete = tvDelete;
        this.tvDuration = tvDuration;
        this.tvDynamicAction = tvDynamicAction;
        this.tvMonth = tvMonth;
        this.tvTime = tvTime;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleUserHomeItemUserDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to compute layout params for the inflated root. The root is added
     * afterwards through addView when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static ModuleUserHomeItemUserDynamicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_user_home_item_user_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleUserHomeItemUserDynamicBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Lookups run alphabetically by id, so when several views are missing the error names the
        // earliest. If tv_delete and cl_content were both absent, the block breaks at cl_content,
        // and tv_delete is never searched.
        missingId: {
            id = R.id.cl_article_user_info;
            ConstraintLayout clArticleUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (clArticleUserInfo == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // community_images is looked up as an ImageView. A different widget under that id
            // fails at this assignment with ClassCastException, not through the missing-id path.
            id = R.id.community_images;
            ImageView communityImages = ViewBindings.findChildViewById(rootView, id);
            if (communityImages == null) {
                break missingId;
            }

            id = R.id.community_num;
            TextView communityNum = ViewBindings.findChildViewById(rootView, id);
            if (communityNum == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.iv_article_user_avatar;
            ImageView ivArticleUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleUserAvatar == null) {
                break missingId;
            }

            id = R.id.iv_article_user_cert;
            ImageView ivArticleUserCert = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleUserCert == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ll_article;
            LinearLayout llArticle = ViewBindings.findChildViewById(rootView, id);
            if (llArticle == null) {
                break missingId;
            }

            // A null here, as with every lookup, means the id is absent from the tree, not that
            // the view is hidden; visibility does not affect findViewById.
            id = R.id.module_user_iv_toolbar_official_cert;
            ImageView moduleUserIvToolbarOfficialCert = ViewBindings.findChildViewById(rootView, id);
            if (moduleUserIvToolbarOfficialCert == null) {
                break missingId;
            }

            id = R.id.tv_article_title;
            TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleTitle == null) {
                break missingId;
            }

            id = R.id.tv_article_user_name;
            TextView tvArticleUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleUserName == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_action;
            TextView tvDynamicAction = ViewBindings.findChildViewById(rootView, id);
            if (tvDynamicAction == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Last lookup; passing it means all nineteen children were found.
            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The arguments follow the constructor's order exactly; the cast throws
            // ClassCastException if the root view is not a ConstraintLayout.
            return new ModuleUserHomeItemUserDynamicBinding((ConstraintLayout) rootView,
                    clArticleUserInfo, clContent, communityImages, communityNum, flVideo,
                    ivArticleUserAvatar, ivArticleUserCert, ivCover, llArticle,
                    moduleUserIvToolbarOfficialCert, tvArticleTitle, tvArticleUserName, tvDay,
                    tvDelete, tvDuration, tvDynamicAction, tvMonth, tvTime, tvYear);
        }
        // Runs only after a break. getResourceName maps the int id back to its package-qualified
        // name, and the NullPointerException reports it, for example naming cl_content in the case
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
