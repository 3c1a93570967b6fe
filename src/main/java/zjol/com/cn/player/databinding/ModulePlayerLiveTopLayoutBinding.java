/*
 * Binds the eleven required views of the module_player_live_top_layout layout, whose root must be
 * a ConstraintLayout, to public fields. Besides image, text and linear-layout views and one plain
 * View, they include a LuckyBagView and a LottieAnimationView. A caller gets an instance by
 * inflating through either inflate overload, both of which end in bind, or by calling bind on an
 * existing root. bind looks up the ids in a fixed order and builds the object only once all eleven
 * are found. Otherwise it throws, naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.LuckyBagView;

/**
 * This class holds a reference to the root view,
 * as well as direct references to the views that have IDs in the layout file.
 * The root can be accessed via the {@link #getRoot()} method implementation.
 */
@SuppressWarnings("all")
public final class ModulePlayerLiveTopLayoutBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to it, letting getRoot return that
     * type without callers casting.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LuckyBagView moduleImChatLuckyBag;

    @NonNull
    public final ImageView moduleImIvChatRoomAd;

    @NonNull
    public final ImageView moduleImIvCloseChatRoom;

    @NonNull
    public final LinearLayout moduleImLlChatRoomNotice;

    @NonNull
    public final LinearLayout moduleImLlMoreLive;

    @NonNull
    public final TextView moduleImTvChatRoomDetail;

    @NonNull
    public final TextView moduleImTvChatRoomNotice;

    @NonNull
    public final TextView moduleImTvMoreLive;

    @NonNull
    public final TextView moduleImTvViewNum;

    @NonNull
    public final View moduleImViewTitle;

    @NonNull
    public final LottieAnimationView modulePlayerLavNotice;

    /**
     * With no parent and no attaching, the returned root is detached and carries no parent-derived
     * layout params.
     */
    @NonNull
    public static ModulePlayerLiveTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModulePlayerLiveTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent, if any, only supplies layout params and
        // the addView below does the actual attaching. Passing attachToParent true with a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.module_player_live_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModulePlayerLiveTopLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below follows one pattern: set id, find the view, and break on null so that
        // id still names the failing view when control reaches the throw. Order decides the
        // message: with module_im_tv_view_num and module_player_lav_notice both missing, the ninth
        // lookup fails first and module_im_tv_view_num is reported.
        missingId: {
            id = R.id.module_im_chat_lucky_bag;
            LuckyBagView moduleImChatLuckyBag = ViewBindings.findChildViewById(rootView, id);
            if (moduleImChatLuckyBag == null) {
                break missingId;
            }
            id = R.id.module_im_iv_chat_room_ad;
            ImageView moduleImIvChatRoomAd = ViewBindings.findChildViewById(rootView, id);
            if (moduleImIvChatRoomAd == null) {
                break missingId;
            }
            id = R.id.module_im_iv_close_chat_room;
            ImageView moduleImIvCloseChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (moduleImIvCloseChatRoom == null) {
                break missingId;
            }
            id = R.id.module_im_ll_chat_room_notice;
            LinearLayout moduleImLlChatRoomNotice = ViewBindings.findChildViewById(rootView, id);
            if (moduleImLlChatRoomNotice == null) {
                break missingId;
            }
            id = R.id.module_im_ll_more_live;
            LinearLayout moduleImLlMoreLive = ViewBindings.findChildViewById(rootView, id);
            if (moduleImLlMoreLive == null) {
                break missingId;
            }
            id = R.id.module_im_tv_chat_room_detail;
            TextView moduleImTvChatRoomDetail = ViewBindings.findChildViewById(rootView, id);
            if (moduleImTvChatRoomDetail == null) {
                break missingId;
            }
            id = R.id.module_im_tv_chat_room_notice;
            TextView moduleImTvChatRoomNotice = ViewBindings.findChildViewById(rootView, id);
            if (moduleImTvChatRoomNotice == null) {
                break missingId;
            }
            id = R.id.module_im_tv_more_live;
            TextView moduleImTvMoreLive = ViewBindings.findChildViewById(rootView, id);
            if (moduleImTvMoreLive == null) {
                break missingId;
            }
            id = R.id.module_im_tv_view_num;
            TextView moduleImTvViewNum = ViewBindings.findChildViewById(rootView, id);
            if (moduleImTvViewNum == null) {
                break missingId;
            }
            id = R.id.module_im_view_title;
            View moduleImViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (moduleImViewTitle == null) {
                break missingId;
            }
            id = R.id.module_player_lav_notice;
            LottieAnimationView modulePlayerLavNotice = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerLavNotice == null) {
                break missingId;
            }
            // Runs only when all eleven lookups succeeded. The ConstraintLayout cast happens here,
            // so a root of another type throws ClassCastException even though every child was
            // found.
            return new ModulePlayerLiveTopLayoutBinding((ConstraintLayout) rootView, moduleImChatLuckyBag, moduleImIvChatRoomAd, moduleImIvCloseChatRoom, moduleImLlChatRoomNotice, moduleImLlMoreLive, moduleImTvChatRoomDetail, moduleImTvChatRoomNotice, moduleImTvMoreLive, moduleImTvViewNum, moduleImViewTitle, modulePlayerLavNotice);
        }
        // Control reaches this only through a break, and getResourceName turns the stored numeric
        // id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so the only way to get an instance is through bind, which has already checked each
     * argument.
     */
    private ModulePlayerLiveTopLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LuckyBagView moduleImChatLuckyBag, @NonNull ImageView moduleImIvChatRoomAd,
            @NonNull ImageView moduleImIvCloseChatRoom,
            @NonNull LinearLayout moduleImLlChatRoomNotice,
            @NonNull LinearLayout moduleImLlMoreLive,
            @NonNull TextView moduleImTvChatRoomDetail,
            @NonNull TextView moduleImTvChatRoomNotice, @NonNull TextView moduleImTvMoreLive,
            @NonNull TextView moduleImTvViewNum, @NonNull View moduleImViewTitle,
            @NonNull LottieAnimationView modulePlayerLavNotice) {
        this.rootView = rootView;
        this.moduleImChatLuckyBag = moduleImChatLuckyBag;
        this.moduleImIvChatRoomAd = moduleImIvChatRoomAd;
        this.moduleImIvCloseChatRoom = moduleImIvCloseChatRoom;
        this.moduleImLlChatRoomNotice = moduleImLlChatRoomNotice;
        this.moduleImLlMoreLive = moduleImLlMoreLive;
        this.moduleImTvChatRoomDetail = moduleImTvChatRoomDetail;
        this.moduleImTvChatRoomNotice = moduleImTvChatRoomNotice;
        this.moduleImTvMoreLive = moduleImTvMoreLive;
        this.moduleImTvViewNum = moduleImTvViewNum;
        this.moduleImViewTitle = moduleImViewTitle;
        this.modulePlayerLavNotice = modulePlayerLavNotice;
    }

    /**
     * Returns the same root that was passed to bind. When it was inflated with a parent and
     * attachToParent true, that root is already a child of the parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
