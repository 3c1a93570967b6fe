/*
 * Binds the module_biz_activity_news_card_share layout to typed fields: a ConstraintLayout root
 * holding a cancel TextView and two RecyclerViews. Callers either inflate a fresh tree or pass an
 * existing one to bind, and both ways end in bind. bind checks the three IDs in a fixed order and
 * only then constructs the holder. The fields are final and set once by the private constructor,
 * so their references stay fixed for the binding's lifetime.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizActivityNewsCardShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView moduleBizShareCancel;

    @NonNull
    public final RecyclerView moduleBizShareList;

    @NonNull
    public final RecyclerView moduleBizSharePicList;

    @NonNull
    public static ModuleBizActivityNewsCardShareBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for a detached root with no parent; the caller places getRoot() in the view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleBizActivityNewsCardShareBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_biz_activity_news_card_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleBizActivityNewsCardShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView moduleBizShareCancel, @NonNull RecyclerView moduleBizShareList,
            @NonNull RecyclerView moduleBizSharePicList) {
        this.rootView = rootView;
        this.moduleBizShareCancel = moduleBizShareCancel;
        this.moduleBizShareList = moduleBizShareList;
        this.moduleBizSharePicList = moduleBizSharePicList;
    }

    @NonNull
    public static ModuleBizActivityNewsCardShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run cancel, share list, then picture list. If only the picture list is missing,
        // the first two succeed, id ends as R.id.module_biz_share_pic_list, and the message names
        // that ID.
        missingId: {
            id = R.id.module_biz_share_cancel;
            TextView moduleBizShareCancel = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizShareCancel == null) {
                break missingId;
            }

            id = R.id.module_biz_share_list;
            RecyclerView moduleBizShareList = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizShareList == null) {
                break missingId;
            }

            id = R.id.module_biz_share_pic_list;
            RecyclerView moduleBizSharePicList = ViewBindings.findChildViewById(rootView, id);
            if (moduleBizSharePicList == null) {
                break missingId;
            }

            return new ModuleBizActivityNewsCardShareBinding((ConstraintLayout) rootView,
                    moduleBizShareCancel, moduleBizShareList, moduleBizSharePicList);
        }
        // getResourceName turns the numeric ID into package:type/entry form, so the exception text
        // names the view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
