/*
 * Maps the follow header layout, whose root is a RelativeLayout, to fields for two text views and
 * three RelativeLayout sections. inflate produces the root and passes it to bind. bind looks up
 * all five children by id and passes them with the root to the private constructor. Choosing which
 * section is visible is not done here. The class only locates the views once and keeps the
 * references for callers, and bind throws if any of the five is absent, so no field is ever null.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.fashion.R;

public final class ModuleFashionHeaderFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView moduleFashionTvLogin;

    @NonNull
    public final TextView moduleFashionTvLoginTip;

    @NonNull
    public final RelativeLayout moduleNewsRlHeaderHasFollow;

    @NonNull
    public final RelativeLayout moduleNewsRlHeaderLogin;

    @NonNull
    public final RelativeLayout moduleNewsRlHeaderNoFollow;

    @NonNull
    public static ModuleFashionHeaderFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionHeaderFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when a parent is given. The parent supplies layout
        // params, and the returned view stays the layout root rather than the parent.
        View root = inflater.inflate(R.layout.module_fashion_header_follow, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent would fail here, so callers pass a parent
            // whenever they ask to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ModuleFashionHeaderFollowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView moduleFashionTvLogin, @NonNull TextView moduleFashionTvLoginTip,
            @NonNull RelativeLayout moduleNewsRlHeaderHasFollow,
            @NonNull RelativeLayout moduleNewsRlHeaderLogin,
            @NonNull RelativeLayout moduleNewsRlHeaderNoFollow) {
        this.rootView = rootView;
        this.moduleFashionTvLogin = moduleFashionTvLogin;
        this.moduleFashionTvLoginTip = moduleFashionTvLoginTip;
        this.moduleNewsRlHeaderHasFollow = moduleNewsRlHeaderHasFollow;
        this.moduleNewsRlHeaderLogin = moduleNewsRlHeaderLogin;
        this.moduleNewsRlHeaderNoFollow = moduleNewsRlHeaderNoFollow;
    }

    @NonNull
    public static ModuleFashionHeaderFollowBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search so that a break leaves it pointing at the missing
        // view. For example, if only module_news_rl_header_login is absent, the first three
        // lookups pass, id becomes that value, and the message names it.
        missingId: {
            id = R.id.module_fashion_tv_login;
            TextView moduleFashionTvLogin = ViewBindings.findChildViewById(rootView, id);
            if (moduleFashionTvLogin == null) {
                break missingId;
            }

            id = R.id.module_fashion_tv_login_tip;
            TextView moduleFashionTvLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (moduleFashionTvLoginTip == null) {
                break missingId;
            }

            id = R.id.module_news_rl_header_has_follow;
            // The three section lookups expect RelativeLayout instances; a different view type
            // under these ids fails at assignment with a ClassCastException.
            RelativeLayout moduleNewsRlHeaderHasFollow = ViewBindings.findChildViewById(rootView, id);
            if (moduleNewsRlHeaderHasFollow == null) {
                break missingId;
            }

            id = R.id.module_news_rl_header_login;
            RelativeLayout moduleNewsRlHeaderLogin = ViewBindings.findChildViewById(rootView, id);
            if (moduleNewsRlHeaderLogin == null) {
                break missingId;
            }

            id = R.id.module_news_rl_header_no_follow;
            RelativeLayout moduleNewsRlHeaderNoFollow = ViewBindings.findChildViewById(rootView, id);
            if (moduleNewsRlHeaderNoFollow == null) {
                break missingId;
            }

            // Requires the inflated root itself to be a RelativeLayout, matching the type getRoot
            // returns.
            return new ModuleFashionHeaderFollowBinding((RelativeLayout) rootView,
                    moduleFashionTvLogin, moduleFashionTvLoginTip, moduleNewsRlHeaderHasFollow,
                    moduleNewsRlHeaderLogin, moduleNewsRlHeaderNoFollow);
        }
        // Converts the numeric id of the first missing view into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
