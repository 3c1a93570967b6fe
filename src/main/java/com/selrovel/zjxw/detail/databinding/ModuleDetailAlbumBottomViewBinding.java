/*
 * Binds the album bottom bar layout, whose LinearLayout root also serves as floorBar. inflate
 * loads the layout and calls bind, which casts the root and then finds twelve child views by ID in
 * field order. Only when all twelve are present does the private constructor build the binding. A
 * missing child ends binding with a NullPointerException that names the child's resource.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailAlbumBottomViewBinding implements ViewBinding {
    /**
     * Holds the layout root, exposed through getRoot. Because bind casts it to LinearLayout, a
     * root of another type throws ClassCastException before any lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView: bind takes it from the root cast rather than from an ID
     * lookup, so it always equals getRoot().
     */
    @NonNull
    public final LinearLayout floorBar;

    /**
     * lyComment, lyPrise and lyShare are assigned as RelativeLayout, so changing the type of those
     * views in the layout also requires changing these field types, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout lyComment;

    @NonNull
    public final RelativeLayout lyPrise;

    @NonNull
    public final RelativeLayout lyShare;

    @NonNull
    public final ImageView menuComment;

    @NonNull
    public final TextView menuCommentsNum;

    /**
     * Has the ZanView type, so the view under menu_prised must be that class or a subclass, or the
     * generic assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ZanView menuPrised;

    @NonNull
    public final TextView menuPrisedNum;

    @NonNull
    public final ImageView menuShare;

    @NonNull
    public final TextView menuShareNum;

    @NonNull
    public final ImageView moduleDetailIvBottomFavorite;

    @NonNull
    public final ImageView moduleDetailIvCommentHot;

    @NonNull
    public final TextView tvComment;

    /**
     * Receives the root and the twelve children already resolved by bind; being private, it runs
     * only after every lookup has passed, which keeps all fields non-null.
     */
    private ModuleDetailAlbumBottomViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout floorBar, @NonNull RelativeLayout lyComment,
            @NonNull RelativeLayout lyPrise, @NonNull RelativeLayout lyShare,
            @NonNull ImageView menuComment, @NonNull TextView menuCommentsNum,
            @NonNull ZanView menuPrised, @NonNull TextView menuPrisedNum,
            @NonNull ImageView menuShare, @NonNull TextView menuShareNum,
            @NonNull ImageView moduleDetailIvBottomFavorite,
            @NonNull ImageView moduleDetailIvCommentHot, @NonNull TextView tvComment) {
        this.rootView = rootView;
        this.floorBar = floorBar;
        this.lyComment = lyComment;
        this.lyPrise = lyPrise;
        this.lyShare = lyShare;
        this.menuComment = menuComment;
        this.menuCommentsNum = menuCommentsNum;
        this.menuPrised = menuPrised;
        this.menuPrisedNum = menuPrisedNum;
        this.menuShare = menuShare;
        this.menuShareNum = menuShareNum;
        this.moduleDetailIvBottomFavorite = moduleDetailIvBottomFavorite;
        this.moduleDetailIvCommentHot = moduleDetailIvCommentHot;
        this.tvComment = tvComment;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so the root gets no layout params from a
     * container until something adds it.
     */
    @NonNull
    public static ModuleDetailAlbumBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets parent generate the root's layout params. The
     * root is then added by hand only if attachToParent is true, and in that case parent must be
     * non-null.
     */
    @NonNull
    public static ModuleDetailAlbumBottomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_detail_album_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the twelve children in field order and stops at the first absent one. For example,
     * if module_detail_iv_comment_hot is missing, the ten earlier lookups succeed, tv_comment is
     * never checked, and the message names the comment-hot ID.
     */
    @NonNull
    public static ModuleDetailAlbumBottomViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            // The root is cast first and outside any null check, so a wrong root type fails here
            // with ClassCastException rather than through the missing-ID path.
            LinearLayout floorBar = (LinearLayout) rootView;

            id = R.id.ly_comment;
            RelativeLayout lyComment = ViewBindings.findChildViewById(rootView, id);
            if (lyComment == null) {
                break missingId;
            }

            id = R.id.ly_prise;
            RelativeLayout lyPrise = ViewBindings.findChildViewById(rootView, id);
            if (lyPrise == null) {
                break missingId;
            }

            id = R.id.ly_share;
            RelativeLayout lyShare = ViewBindings.findChildViewById(rootView, id);
            if (lyShare == null) {
                break missingId;
            }

            id = R.id.menu_comment;
            ImageView menuComment = ViewBindings.findChildViewById(rootView, id);
            if (menuComment == null) {
                break missingId;
            }

            id = R.id.menu_comments_num;
            TextView menuCommentsNum = ViewBindings.findChildViewById(rootView, id);
            if (menuCommentsNum == null) {
                break missingId;
            }

            id = R.id.menu_prised;
            ZanView menuPrised = ViewBindings.findChildViewById(rootView, id);
            if (menuPrised == null) {
                break missingId;
            }

            id = R.id.menu_prised_num;
            TextView menuPrisedNum = ViewBindings.findChildViewById(rootView, id);
            if (menuPrisedNum == null) {
                break missingId;
            }

            id = R.id.menu_share;
            ImageView menuShare = ViewBindings.findChildViewById(rootView, id);
            if (menuShare == null) {
                break missingId;
            }

            id = R.id.menu_share_num;
            TextView menuShareNum = ViewBindings.findChildViewById(rootView, id);
            if (menuShareNum == null) {
                break missingId;
            }

            id = R.id.module_detail_iv_bottom_favorite;
            ImageView moduleDetailIvBottomFavorite = ViewBindings.findChildViewById(rootView, id);
            if (moduleDetailIvBottomFavorite == null) {
                break missingId;
            }

            id = R.id.module_detail_iv_comment_hot;
            ImageView moduleDetailIvCommentHot = ViewBindings.findChildViewById(rootView, id);
            if (moduleDetailIvCommentHot == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            // rootView is cast again here, so the first two constructor arguments refer to the
            // same LinearLayout.
            return new ModuleDetailAlbumBottomViewBinding((LinearLayout) rootView, floorBar,
                    lyComment, lyPrise, lyShare, menuComment, menuCommentsNum, menuPrised,
                    menuPrisedNum, menuShare, menuShareNum, moduleDetailIvBottomFavorite,
                    moduleDetailIvCommentHot, tvComment);
        }
        // getResourceName yields the package:type/entry form, so the exception text shows the full
        // ID name left in id by the last lookup attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
