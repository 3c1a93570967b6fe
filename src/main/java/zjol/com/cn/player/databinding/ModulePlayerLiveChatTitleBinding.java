/*
 * Binds the four views of the module_player_live_chat_title layout to typed fields, so callers
 * need no lookups of their own. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind resolves the four required ids in turn and builds
 * an instance only when every one is found. If any is absent it throws, naming the first absent
 * id. The root must be a ConstraintLayout, which getRoot returns.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * This class holds a reference to the root view,
 * as well as direct references to the views that have IDs in the layout file.
 * The root can be accessed via the {@link #getRoot()} method implementation.
 */
@SuppressWarnings("all")
public final class ModulePlayerLiveChatTitleBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type, so getRoot can return it
     * without callers casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView modulePlayerIvLiveTitleMore;

    @NonNull
    public final LinearLayout modulePlayerLlChatTitleExpand;

    @NonNull
    public final TextView modulePlayerTvLiveTitle;

    @NonNull
    public final View modulePlayerViewChatTitleBg;

    @NonNull
    public static ModulePlayerLiveChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and the inflater has no parent from
        // which to build its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModulePlayerLiveChatTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the parent only supplies layout params and the
        // addView below does the attaching. When attachToParent is true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.module_player_live_chat_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModulePlayerLiveChatTitleBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the failing id,
        // which skips the return. Lookups run in field order, so if both the title TextView and
        // the background View were absent, module_player_tv_live_title is the id reported.
        missingId: {
            id = R.id.module_player_iv_live_title_more;
            ImageView modulePlayerIvLiveTitleMore = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerIvLiveTitleMore == null) {
                break missingId;
            }
            id = R.id.module_player_ll_chat_title_expand;
            LinearLayout modulePlayerLlChatTitleExpand = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerLlChatTitleExpand == null) {
                break missingId;
            }
            id = R.id.module_player_tv_live_title;
            TextView modulePlayerTvLiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerTvLiveTitle == null) {
                break missingId;
            }
            id = R.id.module_player_view_chat_title_bg;
            View modulePlayerViewChatTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerViewChatTitleBg == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs only after all four children were found, so a root of
            // another type throws ClassCastException, not the missing-id error.
            return new ModulePlayerLiveChatTitleBinding((ConstraintLayout) rootView, modulePlayerIvLiveTitleMore, modulePlayerLlChatTitleExpand, modulePlayerTvLiveTitle, modulePlayerViewChatTitleBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ModulePlayerLiveChatTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView modulePlayerIvLiveTitleMore,
            @NonNull LinearLayout modulePlayerLlChatTitleExpand,
            @NonNull TextView modulePlayerTvLiveTitle, @NonNull View modulePlayerViewChatTitleBg) {
        this.rootView = rootView;
        this.modulePlayerIvLiveTitleMore = modulePlayerIvLiveTitleMore;
        this.modulePlayerLlChatTitleExpand = modulePlayerLlChatTitleExpand;
        this.modulePlayerTvLiveTitle = modulePlayerTvLiveTitle;
        this.modulePlayerViewChatTitleBg = modulePlayerViewChatTitleBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
