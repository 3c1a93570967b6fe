/*
 * Binds the second-floor screen layout, whose views are inflated straight into a container the
 * caller supplies rather than under a root of their own. inflate adds the layout's views to parent
 * and then binds parent itself, so the container becomes the binding's root. bind resolves the
 * back image, title image, load placeholder, content list and back label by ID. It returns a
 * binding only when all five are found, and otherwise throws with the name of the first missing
 * ID.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;

/**
 * Holds references to the views declared in the corresponding XML layout resource,
 * providing direct access and an inflate method to instantiate it.
 */
public final class ModuleNewsLayoutSecondFloorBinding implements ViewBinding {
    /**
     * A plain View, because this is whatever container the views were inflated into or bound from.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final CommonLoadPlaceholder loadPlaceholder;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvBack;

    /**
     * There is no parent-less overload, since the layout has no single root of its own to hand
     * back standalone.
     */
    @NonNull
    public static ModuleNewsLayoutSecondFloorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent" before anything is inflated, because the
        // annotation alone does not stop a null at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the inflated views become children of
        // parent and parent is what gets bound.
        inflater.inflate(R.layout.module_news_layout_second_floor, parent);
        // bind searches every descendant of parent, not only the views just inflated. An earlier
        // child of parent that carries a matching ID can therefore be picked up instead.
        return bind(parent);
    }

    @NonNull
    public static ModuleNewsLayoutSecondFloorBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id set to the ID just searched. The lookup order iv_back,
        // iv_title, load_placeholder, rv_content, tv_back decides which one is reported when
        // several are absent.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.load_placeholder;
            CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (loadPlaceholder == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            return new ModuleNewsLayoutSecondFloorBinding(rootView, ivBack, ivTitle, loadPlaceholder, rvContent,
                    tvBack);
        }
        // Resolves the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so every instance comes from bind after all five lookups have succeeded.
     */
    private ModuleNewsLayoutSecondFloorBinding(@NonNull View rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivTitle, @NonNull CommonLoadPlaceholder loadPlaceholder,
            @NonNull RecyclerView rvContent, @NonNull TextView tvBack) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivTitle = ivTitle;
        this.loadPlaceholder = loadPlaceholder;
        this.rvContent = rvContent;
        this.tvBack = tvBack;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
