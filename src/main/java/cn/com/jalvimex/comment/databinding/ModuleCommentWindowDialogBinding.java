/*
 * Binds the views of the module_comment_window_dialog layout to typed, final fields so callers
 * reach each child without doing their own id lookups. Creation runs one way: either inflate
 * overload inflates the layout and hands the root to bind. Bind looks up every required child by
 * id, casts each to its declared type, and passes them all to the private constructor in a single
 * call. The root itself is a ConstraintLayout, kept both as rootView, which getRoot returns, and
 * as clContainer. If a required child is absent, bind throws a NullPointerException naming the
 * missing id instead of returning a partly filled object, so every field of a returned binding is
 * non-null.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.richedittext.RichEditText;
import cn.com.jalvimex.comment.R;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * Holds references only: it creates no views and keeps no state beyond its final fields. A binding
 * therefore stays tied to the one view tree it was bound to, and a new tree needs a new bind call.
 */
public final class ModuleCommentWindowDialogBinding implements ViewBinding {
    /**
     * Private, so it is reachable only through getRoot; bind also stores this same object in
     * clContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind takes it straight from the root view by a cast, so this field and
     * rootView always refer to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Filled from R.id.cl_reply_layout. Like every child field below, it is found by a search
     * beneath the root and never reassigned after construction.
     */
    @NonNull
    public final ConstraintLayout clReplyLayout;

    /**
     * Filled from R.id.iv_ai_dislike. Bind checks only that a view with this id exists and casts
     * to ImageView, so the field's meaning comes entirely from the id it was looked up with.
     */
    @NonNull
    public final ImageView ivAiDislike;

    @NonNull
    public final ImageView ivAiLike;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCert;

    @NonNull
    public final ImageView moduleCommentAiClose;

    @NonNull
    public final TextView moduleCommentAiConfirm;

    /**
     * A nested container; this works because the lookup in bind searches every descendant of the
     * root, not only its direct children, so views inside containers like this one are found too.
     */
    @NonNull
    public final ConstraintLayout moduleCommentAiContainer;

    @NonNull
    public final ImageView moduleCommentAiLogo;

    @NonNull
    public final TextView moduleCommentAiRecreate;

    /**
     * Bound as a bare RecyclerView; nothing in this class sets an adapter or layout manager on it
     * or on rvHint, so that is left to whoever holds the binding.
     */
    @NonNull
    public final RecyclerView moduleCommentAiResult;

    @NonNull
    public final ConstraintLayout moduleCommentAiResultContainer;

    @NonNull
    public final TextView moduleCommentAiResultTip;

    @NonNull
    public final TextView moduleCommentAiTopTip;

    @NonNull
    public final LinearLayout moduleCommentAiTopTipContainer;

    @NonNull
    public final ConstraintLayout moduleCommentBottomContainer;

    @NonNull
    public final ImageView moduleCommentCustomEmoji;

    @NonNull
    public final RelativeLayout moduleCommentCustomEmojiContainer;

    @NonNull
    public final ImageView moduleCommentCustomEmojiDelete;

    @NonNull
    public final ConstraintLayout moduleCommentEmojiContainer;

    @NonNull
    public final ImageView moduleCommentEmojiKeyboard;

    /**
     * SlidingTabLayout and CompatViewPager are not platform widgets. Bind casts to these exact
     * types, so the layout elements with these ids must be those classes or subclasses for binding
     * to succeed.
     */
    @NonNull
    public final SlidingTabLayout moduleCommentEmojiTabLayout;

    @NonNull
    public final CompatViewPager moduleCommentEmojiViewPager;

    @NonNull
    public final LinearLayout moduleCommentEmptyAiTip;

    /**
     * Typed as RichEditText rather than a platform EditText, so the element with id
     * module_comment_et_input_comment must be that class or a subclass of it.
     */
    @NonNull
    public final RichEditText moduleCommentEtInputComment;

    /**
     * Despite its name, this field is a RelativeLayout container; the ProgressBar widget itself is
     * held in moduleCommentImageUploadProgressBar just below.
     */
    @NonNull
    public final RelativeLayout moduleCommentImageUploadProgress;

    @NonNull
    public final ProgressBar moduleCommentImageUploadProgressBar;

    @NonNull
    public final TextView moduleCommentImageUploadProgressNum;

    @NonNull
    public final TextView moduleCommentImageUploadProgressTip;

    @NonNull
    public final ImageView moduleCommentImportImage;

    @NonNull
    public final ConstraintLayout moduleCommentInputContainer;

    @NonNull
    public final ImageView moduleCommentIvAi;

    @NonNull
    public final ImageView moduleCommentIvMention;

    @NonNull
    public final ImageView moduleCommentIvOfficialCert;

    @NonNull
    public final LinearLayout moduleCommentLlCommentNumContainer;

    @NonNull
    public final TextView moduleCommentTvCommentNum;

    @NonNull
    public final TextView moduleCommentTvSendComment;

    /**
     * Declared as plain View, so bind accepts any widget class under this id and checks only that
     * it is present; moduleCommentViewParentCommentDivider below works the same way.
     */
    @NonNull
    public final View moduleCommentViewKeyboard;

    @NonNull
    public final View moduleCommentViewParentCommentDivider;

    @NonNull
    public final RecyclerView rvHint;

    @NonNull
    public final TextView tvAiTip;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so bind is the only way to build an instance. It stores each argument as given and
     * performs no checks of its own, relying on bind to have rejected null lookups before the
     * call.
     */
    private ModuleCommentWindowDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clReplyLayout,
            @NonNull ImageView ivAiDislike, @NonNull ImageView ivAiLike,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivCert,
            @NonNull ImageView moduleCommentAiClose, @NonNull TextView moduleCommentAiConfirm,
            @NonNull ConstraintLayout moduleCommentAiContainer,
            @NonNull ImageView moduleCommentAiLogo, @NonNull TextView moduleCommentAiRecreate,
            @NonNull RecyclerView moduleCommentAiResult,
            @NonNull ConstraintLayout moduleCommentAiResultContainer,
            @NonNull TextView moduleCommentAiResultTip, @NonNull TextView moduleCommentAiTopTip,
            @NonNull LinearLayout moduleCommentAiTopTipContainer,
            @NonNull ConstraintLayout moduleCommentBottomContainer,
            @NonNull ImageView moduleCommentCustomEmoji,
            @NonNull RelativeLayout moduleCommentCustomEmojiContainer,
            @NonNull ImageView moduleCommentCustomEmojiDelete,
            @NonNull ConstraintLayout moduleCommentEmojiContainer,
            @NonNull ImageView moduleCommentEmojiKeyboard,
            @NonNull SlidingTabLayout moduleCommentEmojiTabLayout,
            @NonNull CompatViewPager moduleCommentEmojiViewPager,
            @NonNull LinearLayout moduleCommentEmptyAiTip,
            @NonNull RichEditText moduleCommentEtInputComment,
            @NonNull RelativeLayout moduleCommentImageUploadProgress,
            @NonNull ProgressBar moduleCommentImageUploadProgressBar,
            @NonNull TextView moduleCommentImageUploadProgressNum,
            @NonNull TextView moduleCommentImageUploadProgressTip,
            @NonNull ImageView moduleCommentImportImage,
            @NonNull ConstraintLayout moduleCommentInputContainer,
            @NonNull ImageView moduleCommentIvAi, @NonNull ImageView moduleCommentIvMention,
            @NonNull ImageView moduleCommentIvOfficialCert,
            @NonNull LinearLayout moduleCommentLlCommentNumContainer,
            @NonNull TextView moduleCommentTvCommentNum,
            @NonNull TextView moduleCommentTvSendComment, @NonNull View moduleCommentViewKeyboard,
            @NonNull View moduleCommentViewParentCommentDivider, @NonNull RecyclerView rvHint,
            @NonNull TextView tvAiTip, @NonNull TextView tvContent, @NonNull TextView tvName,
            @NonNull TextView tvTime) {
        // Argument order must match the call at the end of bind exactly. Many parameters share a
        // type, such as the ImageView and TextView ones, so swapping two would still compile but
        // would wire a field to the wrong view.
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.clReplyLayout = clReplyLayout;
        this.ivAiDislike = ivAiDislike;
        this.ivAiLike = ivAiLike;
        this.ivAvatar = ivAvatar;
        this.ivCert = ivCert;
        this.moduleCommentAiClose = moduleCommentAiClose;
        this.moduleCommentAiConfirm = moduleCommentAiConfirm;
        this.moduleCommentAiContainer = moduleCommentAiContainer;
        this.moduleCommentAiLogo = moduleCommentAiLogo;
        this.moduleCommentAiRecreate = moduleCommentAiRecreate;
        this.moduleCommentAiResult = moduleCommentAiResult;
        this.moduleCommentAiResultContainer = moduleCommentAiResultContainer;
        this.moduleCommentAiResultTip = moduleCommentAiResultTip;
        this.moduleCommentAiTopTip = moduleCommentAiTopTip;
        this.moduleCommentAiTopTipContainer = moduleCommentAiTopTipContainer;
        this.moduleCommentBottomContainer = moduleCommentBottomContainer;
        this.moduleCommentCustomEmoji = moduleCommentCustomEmoji;
        this.moduleCommentCustomEmojiContainer = moduleCommentCustomEmojiContainer;
        this.moduleCommentCustomEmojiDelete = moduleCommentCustomEmojiDelete;
        this.moduleCommentEmojiContainer = moduleCommentEmojiContainer;
        this.moduleCommentEmojiKeyboard = moduleCommentEmojiKeyboard;
        this.moduleCommentEmojiTabLayout = moduleCommentEmojiTabLayout;
        this.moduleCommentEmojiViewPager = moduleCommentEmojiViewPager;
        this.moduleCommentEmptyAiTip = moduleCommentEmptyAiTip;
        this.moduleCommentEtInputComment = moduleCommentEtInputComment;
        this.moduleCommentImageUploadProgress = moduleCommentImageUploadProgress;
        this.moduleCommentImageUploadProgressBar = moduleCommentImageUploadProgressBar;
        this.moduleCommentImageUploadProgressNum = moduleCommentImageUploadProgressNum;
        this.moduleCommentImageUploadProgressTip = moduleCommentImageUploadProgressTip;
        this.moduleCommentImportImage = moduleCommentImportImage;
        this.moduleCommentInputContainer = moduleCommentInputContainer;
        this.moduleCommentIvAi = moduleCommentIvAi;
        this.moduleCommentIvMention = moduleCommentIvMention;
        this.moduleCommentIvOfficialCert = moduleCommentIvOfficialCert;
        this.moduleCommentLlCommentNumContainer = moduleCommentLlCommentNumContainer;
        this.moduleCommentTvCommentNum = moduleCommentTvCommentNum;
        this.moduleCommentTvSendComment = moduleCommentTvSendComment;
        this.moduleCommentViewKeyboard = moduleCommentViewKeyboard;
        this.moduleCommentViewParentCommentDivider = moduleCommentViewParentCommentDivider;
        this.rvHint = rvHint;
        this.tvAiTip = tvAiTip;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
     * permits as a covariant override, so callers get the layout without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleCommentWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned root is detached.
        // LayoutInflater applies none of the layout_ attributes of the layout's root element here,
        // because there is no parent to build LayoutParams from. Whoever later adds the root to a
        // container supplies those params then.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. parent.addView is called on it directly, so
     * passing null together with true throws a NullPointerException after inflation has already
     * run.
     */
    @NonNull
    public static ModuleCommentWindowDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than parent, which is the view bind needs. A non-null parent still
        // supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.module_comment_window_dialog, parent, false);
        // Attaching happens after inflation but before bind. If bind then throws for a missing
        // view, the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding returned here wraps the same root view that was just inflated, and possibly
        // attached.
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate. The view must be a ConstraintLayout, since it
     * is cast to that type both for clContainer and for the constructor, and it must contain every
     * required id somewhere beneath it.
     */
    @NonNull
    public static ModuleCommentWindowDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; id then holds that view's id.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, while the
        // success path returns from inside it, so code after the block runs only when a view is
        // missing. Java accepts the later read of id because every break follows an assignment to
        // it.
        missingId: {
            // This cast happens before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-view exception.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            // Each step sets id first and only then looks it up; keeping that order lets the throw
            // report exactly the id that failed. findChildViewById is generic, so its result is
            // cast to the local's declared type. A view with the right id but an incompatible
            // class therefore fails with ClassCastException rather than being treated as missing.
            id = R.id.cl_reply_layout;
            ConstraintLayout clReplyLayout = ViewBindings.findChildViewById(rootView, id);
            if (clReplyLayout == null) {
                break missingId;
            }

            id = R.id.iv_ai_dislike;
            ImageView ivAiDislike = ViewBindings.findChildViewById(rootView, id);
            if (ivAiDislike == null) {
                break missingId;
            }

            id = R.id.iv_ai_like;
            ImageView ivAiLike = ViewBindings.findChildViewById(rootView, id);
            if (ivAiLike == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_cert;
            ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
            if (ivCert == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_close;
            ImageView moduleCommentAiClose = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiClose == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_confirm;
            TextView moduleCommentAiConfirm = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiConfirm == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_container;
            ConstraintLayout moduleCommentAiContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_logo;
            ImageView moduleCommentAiLogo = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiLogo == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_recreate;
            TextView moduleCommentAiRecreate = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiRecreate == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_result;
            RecyclerView moduleCommentAiResult = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiResult == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_result_container;
            ConstraintLayout moduleCommentAiResultContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiResultContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_result_tip;
            TextView moduleCommentAiResultTip = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiResultTip == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_top_tip;
            TextView moduleCommentAiTopTip = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiTopTip == null) {
                break missingId;
            }

            id = R.id.module_comment_ai_top_tip_container;
            LinearLayout moduleCommentAiTopTipContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentAiTopTipContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_bottom_container;
            ConstraintLayout moduleCommentBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentBottomContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_custom_emoji;
            ImageView moduleCommentCustomEmoji = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentCustomEmoji == null) {
                break missingId;
            }

            id = R.id.module_comment_custom_emoji_container;
            RelativeLayout moduleCommentCustomEmojiContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentCustomEmojiContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_custom_emoji_delete;
            ImageView moduleCommentCustomEmojiDelete = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentCustomEmojiDelete == null) {
                break missingId;
            }

            id = R.id.module_comment_emoji_container;
            ConstraintLayout moduleCommentEmojiContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentEmojiContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_emoji_keyboard;
            ImageView moduleCommentEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentEmojiKeyboard == null) {
                break missingId;
            }

            // Lookups run in this fixed order, and only the first missing id is reported. For
            // example, if both module_comment_emoji_tab_layout and tv_time are absent, the message
            // names the tab layout and says nothing about tv_time.
            id = R.id.module_comment_emoji_tab_layout;
            SlidingTabLayout moduleCommentEmojiTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentEmojiTabLayout == null) {
                break missingId;
            }

            id = R.id.module_comment_emoji_view_pager;
            CompatViewPager moduleCommentEmojiViewPager = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentEmojiViewPager == null) {
                break missingId;
            }

            id = R.id.module_comment_empty_ai_tip;
            LinearLayout moduleCommentEmptyAiTip = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentEmptyAiTip == null) {
                break missingId;
            }

            id = R.id.module_comment_et_input_comment;
            RichEditText moduleCommentEtInputComment = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentEtInputComment == null) {
                break missingId;
            }

            id = R.id.module_comment_image_upload_progress;
            RelativeLayout moduleCommentImageUploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentImageUploadProgress == null) {
                break missingId;
            }

            id = R.id.module_comment_image_upload_progress_bar;
            ProgressBar moduleCommentImageUploadProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentImageUploadProgressBar == null) {
                break missingId;
            }

            id = R.id.module_comment_image_upload_progress_num;
            TextView moduleCommentImageUploadProgressNum = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentImageUploadProgressNum == null) {
                break missingId;
            }

            id = R.id.module_comment_image_upload_progress_tip;
            TextView moduleCommentImageUploadProgressTip = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentImageUploadProgressTip == null) {
                break missingId;
            }

            id = R.id.module_comment_import_image;
            ImageView moduleCommentImportImage = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentImportImage == null) {
                break missingId;
            }

            id = R.id.module_comment_input_container;
            ConstraintLayout moduleCommentInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentInputContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_iv_ai;
            ImageView moduleCommentIvAi = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvAi == null) {
                break missingId;
            }

            id = R.id.module_comment_iv_mention;
            ImageView moduleCommentIvMention = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvMention == null) {
                break missingId;
            }

            id = R.id.module_comment_iv_official_cert;
            ImageView moduleCommentIvOfficialCert = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentIvOfficialCert == null) {
                break missingId;
            }

            id = R.id.module_comment_ll_comment_num_container;
            LinearLayout moduleCommentLlCommentNumContainer = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentLlCommentNumContainer == null) {
                break missingId;
            }

            id = R.id.module_comment_tv_comment_num;
            TextView moduleCommentTvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentTvCommentNum == null) {
                break missingId;
            }

            id = R.id.module_comment_tv_send_comment;
            TextView moduleCommentTvSendComment = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentTvSendComment == null) {
                break missingId;
            }

            // Because the local is a plain View, any class under this id passes; only a null
            // result stops binding here.
            id = R.id.module_comment_view_keyboard;
            View moduleCommentViewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentViewKeyboard == null) {
                break missingId;
            }

            id = R.id.module_comment_view_parent_comment_divider;
            View moduleCommentViewParentCommentDivider = ViewBindings.findChildViewById(rootView, id);
            if (moduleCommentViewParentCommentDivider == null) {
                break missingId;
            }

            id = R.id.rv_hint;
            RecyclerView rvHint = ViewBindings.findChildViewById(rootView, id);
            if (rvHint == null) {
                break missingId;
            }

            id = R.id.tv_ai_tip;
            TextView tvAiTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAiTip == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Last required lookup: reaching the return below means every id above resolved to a
            // non-null view of a compatible type.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Passes the root, cast again, as the first argument and clContainer as the second, so
            // both constructor slots receive the same object.
            return new ModuleCommentWindowDialogBinding((ConstraintLayout) rootView, clContainer,
                    clReplyLayout, ivAiDislike, ivAiLike, ivAvatar, ivCert, moduleCommentAiClose,
                    moduleCommentAiConfirm, moduleCommentAiContainer, moduleCommentAiLogo,
                    moduleCommentAiRecreate, moduleCommentAiResult, moduleCommentAiResultContainer,
                    moduleCommentAiResultTip, moduleCommentAiTopTip, moduleCommentAiTopTipContainer,
                    moduleCommentBottomContainer, moduleCommentCustomEmoji,
                    moduleCommentCustomEmojiContainer, moduleCommentCustomEmojiDelete,
                    moduleCommentEmojiContainer, moduleCommentEmojiKeyboard,
                    moduleCommentEmojiTabLayout, moduleCommentEmojiViewPager,
                    moduleCommentEmptyAiTip, moduleCommentEtInputComment,
                    moduleCommentImageUploadProgress, moduleCommentImageUploadProgressBar,
                    moduleCommentImageUploadProgressNum, moduleCommentImageUploadProgressTip,
                    moduleCommentImportImage, moduleCommentInputContainer, moduleCommentIvAi,
                    moduleCommentIvMention, moduleCommentIvOfficialCert,
                    moduleCommentLlCommentNumContainer, moduleCommentTvCommentNum,
                    moduleCommentTvSendComment, moduleCommentViewKeyboard,
                    moduleCommentViewParentCommentDivider, rvHint, tvAiTip, tvContent, tvName,
                    tvTime);
        }
        // Turns the numeric id left by the failed step into its resource name, of the form
        // package:type/entry. If the tv_time lookup failed, for instance, the name ends in
        // id/tv_time, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null being returned, in line with the
        // @NonNull return type. Callers therefore see the failure at bind time instead of later,
        // when a field would first be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
