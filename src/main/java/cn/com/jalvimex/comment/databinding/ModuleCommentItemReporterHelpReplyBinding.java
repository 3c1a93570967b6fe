/*
 * Holds typed references to the views of one reply row layout (avatar, nickname, time, expandable
 * content text, picture list and two containers), so callers can reach them without repeated id
 * lookups. Both inflate overloads build the view tree from the layout resource and then hand its
 * root to bind, which is also the way in when the views already exist. bind resolves each required
 * child in a fixed order. It then either calls the private constructor or throws, naming the first
 * id it could not find.
 */
package cn.com.jalvimex.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.comment.R;

public final class ModuleCommentItemReporterHelpReplyBinding implements ViewBinding {
    /**
     * Root of the row, returned by getRoot; bind takes it from the view it was given rather than
     * from an id search.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout moduleCommentClContainer;

    @NonNull
    public final ImageView moduleCommentReporterHelpAvatar;

    @NonNull
    public final CardView moduleCommentReporterHelpContainer;

    @NonNull
    public final ReadMoreTextView moduleCommentReporterHelpContent;

    @NonNull
    public final TextView moduleCommentReporterHelpNickname;

    @NonNull
    public final RecyclerView moduleCommentReporterHelpPicList;

    /**
     * Always the same object as rootView, because bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final RelativeLayout moduleCommentReporterHelpRoot;

    @NonNull
    public final TextView moduleCommentReporterHelpTime;

    @NonNull
    public static ModuleCommentItemReporterHelpReplyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing is attached and no container supplies layout params
        // for the root.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ModuleCommentItemReporterHelpReplyBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false here even when attaching, so a non-null parent only supplies layout params
        // and the attach happens explicitly below, keeping one path into bind.
        View inflate = layoutInflater.inflate(R.layout.module_comment_item_reporter_help_reply, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Both the attached and the detached case end in bind, so missing children fail the same
        // way.
        return bind(inflate);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance comes from bind, which has already checked that all arguments
     * were found.
     */
    private ModuleCommentItemReporterHelpReplyBinding(@NonNull RelativeLayout relativeLayout,
            @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
            @NonNull CardView cardView, @NonNull ReadMoreTextView readMoreTextView, @NonNull TextView textView,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.moduleCommentClContainer = linearLayout;
        this.moduleCommentReporterHelpAvatar = imageView;
        this.moduleCommentReporterHelpContainer = cardView;
        this.moduleCommentReporterHelpContent = readMoreTextView;
        this.moduleCommentReporterHelpNickname = textView;
        this.moduleCommentReporterHelpPicList = recyclerView;
        this.moduleCommentReporterHelpRoot = relativeLayout2;
        this.moduleCommentReporterHelpTime = textView2;
    }

    @NonNull
    public static ModuleCommentItemReporterHelpReplyBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a check fails the throw below reports the
        // view that was actually missing; for example, a missing nickname skips the picture list
        // and time lookups and reports the nickname id.
        int id = R.id.module_comment_cl_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.module_comment_reporter_help_avatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.module_comment_reporter_help_container;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = R.id.module_comment_reporter_help_content;
                    ReadMoreTextView readMoreTextView = (ReadMoreTextView) ViewBindings.findChildViewById(view, id);
                    if (readMoreTextView != null) {
                        id = R.id.module_comment_reporter_help_nickname;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.module_comment_reporter_help_pic_list;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // The root is cast rather than searched for, since
                                // findChildViewById looks only beneath the given view; a root that
                                // is not a RelativeLayout fails here with a ClassCastException.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                id = R.id.module_comment_reporter_help_time;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    return new ModuleCommentItemReporterHelpReplyBinding(relativeLayout, linearLayout, imageView,
                                            cardView, readMoreTextView, textView, recyclerView, relativeLayout, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
