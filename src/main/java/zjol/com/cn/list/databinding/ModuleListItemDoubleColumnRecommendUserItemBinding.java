/*
 * Holds typed references to eight views of a user cell: a nested ConstraintLayout, six ImageViews
 * and a name TextView, all under a root ConstraintLayout. inflate creates the tree and delegates
 * to bind. bind resolves each child by ID in a fixed order and constructs the binding only when
 * every one is found. The root stays private behind getRoot, while the child fields are public and
 * final, so callers set images and text on them directly once bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnRecommendUserItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCert;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarBorder;

    @NonNull
    public final ImageView ivCert;

    @NonNull
    public final ImageView ivFollowStatus;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final ImageView ivOfficialCert;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ModuleListItemDoubleColumnRecommendUserItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent the root's layout parameters are not resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModuleListItemDoubleColumnRecommendUserItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only to build layout parameters; attaching, when requested, is done
        // afterwards so that bind is handed the inflated root.
        View inflate = layoutInflater.inflate(R.layout.module_list_item_double_column_recommend_user_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The root comes first, then the children in field order.
     */
    private ModuleListItemDoubleColumnRecommendUserItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.clCert = constraintLayout2;
        this.ivAvatar = imageView;
        this.ivAvatarBorder = imageView2;
        this.ivCert = imageView3;
        this.ivFollowStatus = imageView4;
        this.ivMedal = imageView5;
        this.ivOfficialCert = imageView6;
        this.tvName = textView;
    }

    @NonNull
    public static ModuleListItemDoubleColumnRecommendUserItemBinding bind(@NonNull View view) {
        // Lookups run in this order and the first null abandons the rest. If several views are
        // absent, only the earliest in this sequence is reported.
        int id = R.id.cl_cert;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.iv_avatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_avatar_border;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.iv_cert;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.iv_follow_status;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView4 != null) {
                            id = R.id.iv_medal;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView5 != null) {
                                id = R.id.iv_official_cert;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView6 != null) {
                                    id = R.id.tv_name;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        // The root is cast only here, after all children are
                                        // found. A root that is not a ConstraintLayout therefore
                                        // fails with ClassCastException instead of the
                                        // missing-view error.
                                        return new ModuleListItemDoubleColumnRecommendUserItemBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if both iv_avatar and iv_cert are absent, the chain stops at iv_avatar and the
        // message names only iv_avatar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
