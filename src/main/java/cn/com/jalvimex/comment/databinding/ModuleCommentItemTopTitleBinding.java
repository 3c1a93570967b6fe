/*
 * Holds typed references to the fifteen required child views of the top title item layout: eight
 * TextViews, six ImageViews and one VoteWidget under a ConstraintLayout root. Both inflate
 * overloads build the layout and end in bind, and bind can also wrap a view tree made elsewhere.
 * bind looks the children up one at a time, in the alphabetical order of their ids. It builds the
 * holder through the private constructor only once every child is found, and the first miss stops
 * the chain and is reported in a NullPointerException. The references are final and the class
 * keeps no other state.
 */
package cn.com.jalvimex.comment.databinding;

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

import cn.com.jalvimex.biz.core.ui.widget.VoteWidget;
import cn.com.jalvimex.comment.R;

public final class ModuleCommentItemTopTitleBinding implements ViewBinding {
    /**
     * Root ConstraintLayout, exposed through getRoot; it is never searched for by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every view field is public and final: set once by the constructor and read directly by
     * callers, with no setters.
     */
    @NonNull
    public final TextView moduleCommentBottomTime;

    @NonNull
    public final ImageView moduleCommentIvBottomLocation;

    @NonNull
    public final TextView moduleCommentTopTitleAuthorFlag;

    @NonNull
    public final ImageView moduleCommentTopTitleAvatar;

    @NonNull
    public final ImageView moduleCommentTopTitleAvatarBorder;

    @NonNull
    public final ImageView moduleCommentTopTitleCert;

    @NonNull
    public final TextView moduleCommentTopTitleContent;

    @NonNull
    public final TextView moduleCommentTopTitleIpAddress;

    @NonNull
    public final ImageView moduleCommentTopTitleIvMedal;

    @NonNull
    public final TextView moduleCommentTopTitleNickname;

    @NonNull
    public final ImageView moduleCommentTopTitleOfficialCert;

    @NonNull
    public final TextView moduleCommentTopTitleTime;

    @NonNull
    public final TextView moduleCommentTvBottomLocation;

    @NonNull
    public final TextView moduleCommentTvOriginalDeclare;

    /**
     * Custom widget type; its cast in bind succeeds only when the layout declares this class or a
     * subclass at that id.
     */
    @NonNull
    public final VoteWidget moduleCommentVote;

    @NonNull
    public static ModuleCommentItemTopTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attach, so the returned root carries no parent
        // layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ModuleCommentItemTopTitleBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is never told to attach; a non-null parent only supplies layout params, and
        // the optional attach happens next.
        View inflate = layoutInflater.inflate(R.layout.module_comment_item_top_title, viewGroup, false);
        // When attachToParent is true the caller must pass a parent, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The view is bound after any attach, so the holder wraps the same root the parent now
        // holds.
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters arrive in lookup order and map one to one onto the fields; for example imageView
     * feeds moduleCommentIvBottomLocation and imageView2 feeds moduleCommentTopTitleAvatar, so the
     * order here must match the call in bind.
     */
    private ModuleCommentItemTopTitleBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView5,
            @NonNull TextView textView5, @NonNull ImageView imageView6, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull TextView textView8, @NonNull VoteWidget voteWidget) {
        this.rootView = constraintLayout;
        this.moduleCommentBottomTime = textView;
        this.moduleCommentIvBottomLocation = imageView;
        this.moduleCommentTopTitleAuthorFlag = textView2;
        this.moduleCommentTopTitleAvatar = imageView2;
        this.moduleCommentTopTitleAvatarBorder = imageView3;
        this.moduleCommentTopTitleCert = imageView4;
        this.moduleCommentTopTitleContent = textView3;
        this.moduleCommentTopTitleIpAddress = textView4;
        this.moduleCommentTopTitleIvMedal = imageView5;
        this.moduleCommentTopTitleNickname = textView5;
        this.moduleCommentTopTitleOfficialCert = imageView6;
        this.moduleCommentTopTitleTime = textView6;
        this.moduleCommentTvBottomLocation = textView7;
        this.moduleCommentTvOriginalDeclare = textView8;
        this.moduleCommentVote = voteWidget;
    }

    /**
     * Works on any view whose descendants carry all fifteen ids; it does not check that the tree
     * came from this layout resource.
     */
    @NonNull
    public static ModuleCommentItemTopTitleBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so after a failed check it names the
        // view that was missing. If the avatar border is absent, the chain stops there and the
        // remaining ten ids are never looked up.
        int id = R.id.module_comment_bottom_time;
        // findChildViewById searches the descendants of view, not view itself, and the cast
        // assumes the found view is a TextView.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.module_comment_iv_bottom_location;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.module_comment_top_title_author_flag;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.module_comment_top_title_avatar;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.module_comment_top_title_avatar_border;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.module_comment_top_title_cert;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = R.id.module_comment_top_title_content;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.module_comment_top_title_ip_address;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.module_comment_top_title_iv_medal;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView5 != null) {
                                            id = R.id.module_comment_top_title_nickname;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView5 != null) {
                                                id = R.id.module_comment_top_title_official_cert;
                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView6 != null) {
                                                    id = R.id.module_comment_top_title_time;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        id = R.id.module_comment_tv_bottom_location;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView7 != null) {
                                                            id = R.id.module_comment_tv_original_declare;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView8 != null) {
                                                                id = R.id.module_comment_vote;
                                                                VoteWidget voteWidget = (VoteWidget) ViewBindings.findChildViewById(view, id);
                                                                if (voteWidget != null) {
                                                                    // Only reached when all fifteen lookups succeeded;
                                                                    // the root is cast here, so a root that is not a
                                                                    // ConstraintLayout fails with a ClassCastException
                                                                    // at this point.
                                                                    return new ModuleCommentItemTopTitleBinding((ConstraintLayout) view, textView, imageView, textView2,
                                                                            imageView2, imageView3, imageView4, textView3, textView4, imageView5,
                                                                            textView5, imageView6, textView6, textView7, textView8, voteWidget);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
