/*
 * Binds the study room countdown layout to typed view fields. inflate loads the layout resource
 * and passes its root to bind, which finds twenty required child views by ID and hands them, with
 * the root cast to ConstraintLayout, to the private constructor. The constructor is called only
 * from bind, so every public field is non-null once an instance exists. If any child is missing,
 * binding stops with a NullPointerException that names the missing child's resource.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.widget.CustomCircleProgressView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityStudyRoomCountdownBinding implements ViewBinding {
    /**
     * Holds the inflated layout root, kept private and exposed only through getRoot; bind casts
     * the given view to ConstraintLayout, so a root of any other type fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a ConstraintLayout Group, so changing its visibility also changes the views it
     * references in the layout; groupStart below works the same way.
     */
    @NonNull
    public final Group groupFinish;

    @NonNull
    public final Group groupStart;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivMark;

    @NonNull
    public final ImageView ivReward;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStatus;

    /**
     * Has the CustomCircleProgressView type, so the view under pb_countdown must be that class or
     * a subclass, or the generic assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CustomCircleProgressView pbCountdown;

    @NonNull
    public final TextView tvFinishDuration;

    @NonNull
    public final TextView tvFinishFocus;

    @NonNull
    public final TextView tvFinishMinutes;

    @NonNull
    public final TextView tvFinishTitle;

    @NonNull
    public final TextView tvLeftDuration;

    @NonNull
    public final TextView tvReward;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSlogan;

    @NonNull
    public final TextView tvStatus;

    /**
     * Has only the View type, so just the base View API is available here without a cast.
     */
    @NonNull
    public final View viewReward;

    @NonNull
    public final View viewShare;

    /**
     * Stores the root and the twenty children that bind has already resolved; being private, it
     * can only be reached after every lookup has succeeded.
     */
    private ModuleDetailActivityStudyRoomCountdownBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupFinish, @NonNull Group groupStart, @NonNull ImageView ivBack,
            @NonNull ImageView ivBg, @NonNull ImageView ivMark, @NonNull ImageView ivReward,
            @NonNull ImageView ivShare, @NonNull ImageView ivStatus,
            @NonNull CustomCircleProgressView pbCountdown, @NonNull TextView tvFinishDuration,
            @NonNull TextView tvFinishFocus, @NonNull TextView tvFinishMinutes,
            @NonNull TextView tvFinishTitle, @NonNull TextView tvLeftDuration,
            @NonNull TextView tvReward, @NonNull TextView tvShare, @NonNull TextView tvSlogan,
            @NonNull TextView tvStatus, @NonNull View viewReward, @NonNull View viewShare) {
        this.rootView = rootView;
        this.groupFinish = groupFinish;
        this.groupStart = groupStart;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivMark = ivMark;
        this.ivReward = ivReward;
        this.ivShare = ivShare;
        this.ivStatus = ivStatus;
        this.pbCountdown = pbCountdown;
        this.tvFinishDuration = tvFinishDuration;
        this.tvFinishFocus = tvFinishFocus;
        this.tvFinishMinutes = tvFinishMinutes;
        this.tvFinishTitle = tvFinishTitle;
        this.tvLeftDuration = tvLeftDuration;
        this.tvReward = tvReward;
        this.tvShare = tvShare;
        this.tvSlogan = tvSlogan;
        this.tvStatus = tvStatus;
        this.viewReward = viewReward;
        this.viewShare = viewShare;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so the root gets no layout params from a
     * container until something such as setContentView adds it.
     */
    @NonNull
    public static ModuleDetailActivityStudyRoomCountdownBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false, so parent generates the root's layout
     * params, and then adds the root by hand only when attachToParent is true. In that case parent
     * must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ModuleDetailActivityStudyRoomCountdownBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_detail_activity_study_room_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in the order the fields are declared and stops at the first absent ID,
     * leaving later IDs unchecked. For example, if iv_back is absent, id still holds R.id.iv_back
     * when the block is left, and the message ends with that resource's name.
     */
    @NonNull
    public static ModuleDetailActivityStudyRoomCountdownBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // A break out of this labeled block skips the constructor call and lands on the error
        // path, with id naming the view that was not found; only a complete pass reaches the
        // return.
        missingId: {
            id = R.id.group_finish;
            Group groupFinish = ViewBindings.findChildViewById(rootView, id);
            if (groupFinish == null) {
                break missingId;
            }

            id = R.id.group_start;
            Group groupStart = ViewBindings.findChildViewById(rootView, id);
            if (groupStart == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
            if (ivMark == null) {
                break missingId;
            }

            id = R.id.iv_reward;
            ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.pb_countdown;
            CustomCircleProgressView pbCountdown = ViewBindings.findChildViewById(rootView, id);
            if (pbCountdown == null) {
                break missingId;
            }

            id = R.id.tv_finish_duration;
            TextView tvFinishDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishDuration == null) {
                break missingId;
            }

            id = R.id.tv_finish_focus;
            TextView tvFinishFocus = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishFocus == null) {
                break missingId;
            }

            id = R.id.tv_finish_minutes;
            TextView tvFinishMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishMinutes == null) {
                break missingId;
            }

            id = R.id.tv_finish_title;
            TextView tvFinishTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishTitle == null) {
                break missingId;
            }

            id = R.id.tv_left_duration;
            TextView tvLeftDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftDuration == null) {
                break missingId;
            }

            id = R.id.tv_reward;
            TextView tvReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_slogan;
            TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogan == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.view_reward;
            View viewReward = ViewBindings.findChildViewById(rootView, id);
            if (viewReward == null) {
                break missingId;
            }

            id = R.id.view_share;
            View viewShare = ViewBindings.findChildViewById(rootView, id);
            if (viewShare == null) {
                break missingId;
            }

            // The root is cast only after all twenty children are found, so a root that is not a
            // ConstraintLayout is detected only once every lookup has succeeded.
            return new ModuleDetailActivityStudyRoomCountdownBinding((ConstraintLayout) rootView,
                    groupFinish, groupStart, ivBack, ivBg, ivMark, ivReward, ivShare, ivStatus,
                    pbCountdown, tvFinishDuration, tvFinishFocus, tvFinishMinutes, tvFinishTitle,
                    tvLeftDuration, tvReward, tvShare, tvSlogan, tvStatus, viewReward, viewShare);
        }
        // getResourceName gives the package:type/entry form, so the message shows the full ID
        // name, for example one ending in id/iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
