/*
 * Binds seven required views of the module_player_live_custom_view layout: one ImageView, one
 * LinearLayout and five TextViews. inflate places the layout's content directly into a
 * caller-supplied parent and binds that parent, so the parent doubles as the root that getRoot
 * returns. bind can also be called on a view that already holds this content. It looks up each id
 * in a fixed order and returns an instance only when all seven exist.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * This class holds a reference to the root view,
 * as well as direct references to the views that have IDs in the layout file.
 * The root can be accessed via the {@link #getRoot()} method implementation.
 */
@SuppressWarnings("all")
public final class ModulePlayerLiveCustomViewBinding implements ViewBinding {
    /**
     * Kept as a plain View with no cast, so any container that holds the seven children can serve
     * as root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView modulePlayerIvLiveStatus;

    @NonNull
    public final LinearLayout modulePlayerLlLiveStatus;

    @NonNull
    public final TextView modulePlayerTvGoToChatRoom;

    @NonNull
    public final TextView modulePlayerTvGoToDetail;

    @NonNull
    public final TextView modulePlayerTvLiveDocTile;

    @NonNull
    public final TextView modulePlayerTvLiveStatus;

    @NonNull
    public final TextView modulePlayerTvSource;

    /**
     * Private so instances come only from bind, which has already checked that every argument was
     * found and is non-null.
     */
    private ModulePlayerLiveCustomViewBinding(@NonNull View rootView,
            @NonNull ImageView modulePlayerIvLiveStatus,
            @NonNull LinearLayout modulePlayerLlLiveStatus,
            @NonNull TextView modulePlayerTvGoToChatRoom,
            @NonNull TextView modulePlayerTvGoToDetail, @NonNull TextView modulePlayerTvLiveDocTile,
            @NonNull TextView modulePlayerTvLiveStatus, @NonNull TextView modulePlayerTvSource) {
        this.rootView = rootView;
        this.modulePlayerIvLiveStatus = modulePlayerIvLiveStatus;
        this.modulePlayerLlLiveStatus = modulePlayerLlLiveStatus;
        this.modulePlayerTvGoToChatRoom = modulePlayerTvGoToChatRoom;
        this.modulePlayerTvGoToDetail = modulePlayerTvGoToDetail;
        this.modulePlayerTvLiveDocTile = modulePlayerTvLiveDocTile;
        this.modulePlayerTvLiveStatus = modulePlayerTvLiveStatus;
        this.modulePlayerTvSource = modulePlayerTvSource;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ModulePlayerLiveCustomViewBinding bind(@NonNull View rootView) {
        int id;
        // A missing id breaks out of this block with id left on that id, so the throw below
        // reports the first absent view in lookup order. For example, when only
        // module_player_tv_source is missing, the six earlier lookups pass and that last id is
        // named.
        missingId: {
            id = R.id.module_player_iv_live_status;
            ImageView modulePlayerIvLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerIvLiveStatus == null) {
                break missingId;
            }
            id = R.id.module_player_ll_live_status;
            LinearLayout modulePlayerLlLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerLlLiveStatus == null) {
                break missingId;
            }
            id = R.id.module_player_tv_go_to_chat_room;
            TextView modulePlayerTvGoToChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerTvGoToChatRoom == null) {
                break missingId;
            }
            id = R.id.module_player_tv_go_to_detail;
            TextView modulePlayerTvGoToDetail = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerTvGoToDetail == null) {
                break missingId;
            }
            id = R.id.module_player_tv_live_doc_tile;
            TextView modulePlayerTvLiveDocTile = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerTvLiveDocTile == null) {
                break missingId;
            }
            id = R.id.module_player_tv_live_status;
            TextView modulePlayerTvLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerTvLiveStatus == null) {
                break missingId;
            }
            id = R.id.module_player_tv_source;
            TextView modulePlayerTvSource = ViewBindings.findChildViewById(rootView, id);
            if (modulePlayerTvSource == null) {
                break missingId;
            }
            return new ModulePlayerLiveCustomViewBinding(rootView, modulePlayerIvLiveStatus, modulePlayerLlLiveStatus, modulePlayerTvGoToChatRoom, modulePlayerTvGoToDetail, modulePlayerTvLiveDocTile, modulePlayerTvLiveStatus, modulePlayerTvSource);
        }
        // Reached only through a break, never after the return, so this exception always follows a
        // failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ModulePlayerLiveCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects null explicitly because the annotation is not checked at run time; the exception
        // message is just parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated children to parent and returns parent, so binding parent finds
        // them among its descendants.
        inflater.inflate(R.layout.module_player_live_custom_view, parent);
        return bind(parent);
    }
}
