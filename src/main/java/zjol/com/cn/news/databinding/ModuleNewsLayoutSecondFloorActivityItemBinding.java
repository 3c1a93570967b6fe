/*
 * Binds an inflated activity item card to typed references for its participate image, picture,
 * status, time and title views. Both inflate overloads end in bind. bind looks up each child by ID
 * in a fixed order. It then either returns a binding that holds all five references plus the
 * CardView root, or throws an exception naming the first ID it could not find. Instances can only
 * come from inflate or bind, because the constructor is private and takes only views that have
 * already been checked as non-null.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

/**
 * Holds references to the views declared in the corresponding XML layout resource,
 * providing direct access and an inflate method to instantiate it.
 */
public final class ModuleNewsLayoutSecondFloorActivityItemBinding implements ViewBinding {
    /**
     * This is the view handed to bind. It is typed as CardView because bind casts it, so a root of
     * any other type fails with a ClassCastException instead of producing a binding.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivParticipate;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Inflates without a parent, so the card gets no layout params from a container and is
     * returned unattached.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorActivityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from
        // parent while keeping the view detached. Attaching is done separately below, so bind
        // always receives the card itself rather than the parent.
        View root = inflater.inflate(R.layout.module_news_layout_second_floor_activity_item, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private ModuleNewsLayoutSecondFloorActivityItemBinding(@NonNull CardView rootView,
            @NonNull ImageView ivParticipate, @NonNull ImageView ivPic, @NonNull TextView tvStatus,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivParticipate = ivParticipate;
        this.ivPic = ivPic;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Searches only the views below rootView, then casts rootView itself to CardView once every
     * child has been found.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorActivityItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID just searched.
        // The exception below therefore names only the first missing view in lookup order. For
        // example, if tv_status and tv_title are both absent, only tv_status is reported.
        missingId: {
            id = R.id.iv_participate;
            ImageView ivParticipate = ViewBindings.findChildViewById(rootView, id);
            if (ivParticipate == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ModuleNewsLayoutSecondFloorActivityItemBinding((CardView) rootView, ivParticipate, ivPic,
                    tvStatus, tvTime, tvTitle);
        }
        // Turns the numeric ID into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
