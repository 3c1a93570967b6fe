/*
 * Binds the module_comment_item_comment layout: a ConstraintLayout root with 21 required child
 * views, covering avatar images, text fields, a ViewStub and a custom SpannableAppCompatTextView
 * for the content. The inflate overloads create the view tree and pass the root to bind. bind
 * looks up each child by id in a fixed order inside a labeled block, and the first lookup that
 * returns null breaks out to a NullPointerException naming that id. Only when all lookups succeed
 * is the constructor called. The root is stored twice, once privately as rootView and once
 * publicly as moduleCommentHolderContainer.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.widget.SpannableAppCompatTextView;

public final class ModuleCommentItemCommentBinding implements ViewBinding {
    /**
     * Same object as moduleCommentHolderContainer; getRoot returns it through this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarBorder;

    @NonNull
    public final ImageView ivAvatarCert;

    @NonNull
    public final LinearLayout lyPrise;

    @NonNull
    public final TextView moduleCommentAuthorFlag;

    @NonNull
    public final TextView moduleCommentAuthorLiked;

    @NonNull
    public final TextView moduleCommentAuthorLikedWithCustomEmoji;

    @NonNull
    public final ImageView moduleCommentCustomEmoji;

    /**
     * A ViewStub stands in for a view that is inflated later; once ViewStub.inflate runs, the stub
     * is removed from the hierarchy and this reference no longer points at a view in the tree.
     */
    @NonNull
    public final ViewStub moduleCommentH5Container;

    /**
     * Not looked up by id; bind assigns the root view itself to this field.
     */
    @NonNull
    public final ConstraintLayout moduleCommentHolderContainer;

    @NonNull
    public final ImageView moduleCommentIvHotTip;

    @NonNull
    public final ImageView moduleCommentIvMedal;

    @NonNull
    public final ImageView moduleCommentIvPrised;

    @NonNull
    public final ImageView moduleCommentIvReply;

    @NonNull
    public final ImageView moduleCommentIvVoteTag;

    @NonNull
    public final ImageView moduleCommentOfficialCert;

    @NonNull
    public final TextView moduleCommentTvReplyNickname;

    /**
     * Declared as SpannableAppCompatTextView, so the view with id tv_content in the layout must be
     * that class or a subclass, or bind fails with ClassCastException when the lookup result is
     * assigned.
     */
    @NonNull
    public final SpannableAppCompatTextView tvContent;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvPriseNum;

    @NonNull
    public final TextView tvShowAll;

    @NonNull
    public final TextView tvTime;

    /**
     * Many parameters share the type ImageView or TextView, so swapping two of them would still
     * compile yet bind the wrong views; the argument order in bind must match this list exactly.
     */
    private ModuleCommentItemCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBorder,
            @NonNull ImageView ivAvatarCert, @NonNull LinearLayout lyPrise,
            @NonNull TextView moduleCommentAuthorFlag,
            @NonNull TextView moduleCommentAuthorLiked,
            @NonNull TextView moduleCommentAuthorLikedWithCustomEmoji,
            @NonNull ImageView moduleCommentCustomEmoji,
            @NonNull ViewStub moduleCommentH5Container,
            @NonNull ConstraintLayout moduleCommentHolderContainer,
            @NonNull ImageView moduleCommentIvHotTip, @NonNull ImageView moduleCommentIvMedal,
            @NonNull ImageView moduleCommentIvPrised,
            @NonNull ImageView moduleCommentIvReply,
            @NonNull ImageView moduleCommentIvVoteTag,
            @NonNull ImageView moduleCommentOfficialCert,
            @NonNull TextView moduleCommentTvReplyNickname,
            @NonNull SpannableAppCompatTextView tvContent, @NonNull TextView tvLocation,
            @NonNull TextView tvPriseNum, @NonNull TextView tvShowAll, @NonNull TextView tvTime) {
        // Every field is final and set only here, so a binding always refers to the one view tree
        // it was created from.
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBorder = ivAvatarBorder;
        this.ivAvatarCert = ivAvatarCert;
        this.lyPrise = lyPrise;
        this.moduleCommentAuthorFlag = moduleCommentAuthorFlag;
        this.moduleCommentAuthorLiked = moduleCommentAuthorLiked;
        this.moduleCommentAuthorLikedWithCustomEmoji = moduleCommentAuthorLikedWithCustomEmoji;
        this.moduleCommentCustomEmoji = moduleCommentCustomEmoji;
        this.moduleCommentH5Container = moduleCommentH5Container;
        this.moduleCommentHolderContainer = moduleCommentHolderContainer;
        this.moduleCommentIvHotTip = moduleCommentIvHotTip;
        this.moduleCommentIvMedal = moduleCommentIvMedal;
        this.moduleCommentIvPrised = moduleCommentIvPrised;
        this.moduleCommentIvReply = moduleCommentIvReply;
        this.moduleCommentIvVoteTag = moduleCommentIvVoteTag;
        this.moduleCommentOfficialCert = moduleCommentOfficialCert;
        this.moduleCommentTvReplyNickname = moduleCommentTvReplyNickname;
        this.tvContent = tvContent;
        this.tvLocation = tvLocation;
        this.tvPriseNum = tvPriseNum;
        this.tvShowAll = tvShowAll;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleCommentItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes give no layout parameters
        // until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleCommentItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflation so the root is handed to bind in the same way whether
        // or not it joins the parent.
        View root = inflater.inflate(R.layout.module_comment_item_comment, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleCommentItemCommentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds exactly the id that was not
        // found.
        int id;
        // Each break jumps past the return to the throw after this block; the return at its end is
        // reached only if all 21 lookups found a view.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById walks the root's child views and searches within each; it never
            // matches the root itself, and it returns null when no descendant has the id.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_border;
            ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBorder == null) {
                break missingId;
            }

            id = R.id.iv_avatar_cert;
            ImageView ivAvatarCert = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarCert == null) {
                break missingId;
            }

            id = R.id.ly_prise;
            LinearLayout lyPrise = ViewBindings.findChildViewById(rootView, id);
            if (lyPrise == null) {
                break missingId;
            }

            id = R.id.module_comment_author_flag;
            TextView moduleCommentAuthorFlag = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAuthorFlag == null) {
                break missingId;
            }

            id = R.id.module_comment_author_liked;
            TextView moduleCommentAuthorLiked = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAuthorLiked == null) {
                break missingId;
            }

            // If several views are missing, the message names only the earliest in this order; for
            // example, with both author_liked and tv_time absent, author_liked is reported.
            id = R.id.module_comment_author_liked_with_custom_emoji;
            TextView moduleCommentAuthorLikedWithCustomEmoji = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAuthorLikedWithCustomEmoji == null) {
                break missingId;
            }

            id = R.id.module_comment_custom_emoji;
            ImageView moduleCommentCustomEmoji = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentCustomEmoji == null) {
                break missingId;
            }

            id = R.id.module_comment_h5_container;
            // Looked up like the other views, so the stub must still be in the tree when bind
            // runs; binding a root whose stub was already inflated fails here.
            ViewStub moduleCommentH5Container = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentH5Container == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException before the remaining ids are checked.
            ConstraintLayout moduleCommentHolderContainer = (ConstraintLayout) rootView;

            id = R.id.module_comment_iv_hot_tip;
            ImageView moduleCommentIvHotTip = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvHotTip == null) {
                break missingId;
            }

            id = R.id.module_comment_iv_medal;
            ImageView moduleCommentIvMedal = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvMedal == null) {
                break missingId;
            }

            id = R.id.module_comment_iv_prised;
            ImageView moduleCommentIvPrised = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvPrised == null) {
                break missingId;
            }

            id = R.id.module_comment_iv_reply;
            ImageView moduleCommentIvReply = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvReply == null) {
                break missingId;
            }

            id = R.id.module_comment_iv_vote_tag;
            ImageView moduleCommentIvVoteTag = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvVoteTag == null) {
                break missingId;
            }

            id = R.id.module_comment_official_cert;
            ImageView moduleCommentOfficialCert = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentOfficialCert == null) {
                break missingId;
            }

            id = R.id.module_comment_tv_reply_nickname;
            TextView moduleCommentTvReplyNickname = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentTvReplyNickname == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // The generic lookup casts to the variable's type on assignment, so a tv_content view
            // of a plain TextView class throws ClassCastException here, not the missing-view
            // error.
            SpannableAppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_prise_num;
            TextView tvPriseNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPriseNum == null) {
                break missingId;
            }

            id = R.id.tv_show_all;
            TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as moduleCommentHolderContainer, so
            // getRoot and that field return the same ConstraintLayout.
            return new ModuleCommentItemCommentBinding((ConstraintLayout) rootView, ivAvatar,
                    ivAvatarBorder, ivAvatarCert, lyPrise, moduleCommentAuthorFlag,
                    moduleCommentAuthorLiked, moduleCommentAuthorLikedWithCustomEmoji,
                    moduleCommentCustomEmoji, moduleCommentH5Container, moduleCommentHolderContainer,
                    moduleCommentIvHotTip, moduleCommentIvMedal, moduleCommentIvPrised,
                    moduleCommentIvReply, moduleCommentIvVoteTag, moduleCommentOfficialCert,
                    moduleCommentTvReplyNickname, tvContent, tvLocation, tvPriseNum, tvShowAll,
                    tvTime);
        }
        // Turns the numeric id into its "package:type/entry" resource name for the message; the
        // exception type is NullPointerException, not a resource or layout exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
