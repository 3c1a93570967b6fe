/*
 * Binds the one LiveRecyclerView, with id recycler, from the module_player_live_content_view
 * layout. inflate adds the layout's views straight into the given parent and then binds that
 * parent, so getRoot returns the caller's own ViewGroup.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.LiveRecyclerView;

/**
 * This class holds a reference to the root view,
 * as well as direct references to the views that have IDs in the layout file.
 * The root can be accessed via the {@link #getRoot()} method implementation.
 */
@SuppressWarnings("all")
public final class ModulePlayerLiveContentViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LiveRecyclerView recycler;

    private ModulePlayerLiveContentViewBinding(@NonNull View rootView,
            @NonNull LiveRecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ModulePlayerLiveContentViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            // If no view with id recycler is found, the break skips the return and the method
            // throws a NullPointerException naming that id.
            LiveRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            return new ModulePlayerLiveContentViewBinding(rootView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ModulePlayerLiveContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected
        // explicitly with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this overload attaches the layout's views to parent, which is why
        // parent itself is handed to bind.
        inflater.inflate(R.layout.module_player_live_content_view, parent);
        return bind(parent);
    }
}
