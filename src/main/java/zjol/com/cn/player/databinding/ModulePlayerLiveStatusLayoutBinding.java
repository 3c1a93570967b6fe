/*
 * Binds the two LinearLayouts and three TextViews of the module_player_live_status_layout layout
 * to public fields. inflate adds the layout into an existing parent and binds that parent, so
 * getRoot returns the parent rather than a new view. bind checks the five ids one after another.
 * It either returns a fully populated instance or throws for the first id it cannot find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ModulePlayerLiveStatusLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llAppointment;

    @NonNull
    public final LinearLayout llLiveNotice;

    @NonNull
    public final TextView tvAppointment;

    @NonNull
    public final TextView tvPlayback;

    @NonNull
    public final TextView tvPreviewStatus;

    /**
     * Only bind calls this, after confirming each view exists, so the public fields are non-null
     * for the binding's lifetime.
     */
    private ModulePlayerLiveStatusLayoutBinding(@NonNull View rootView,
            @NonNull LinearLayout llAppointment, @NonNull LinearLayout llLiveNotice,
            @NonNull TextView tvAppointment, @NonNull TextView tvPlayback,
            @NonNull TextView tvPreviewStatus) {
        this.rootView = rootView;
        this.llAppointment = llAppointment;
        this.llLiveNotice = llLiveNotice;
        this.tvAppointment = tvAppointment;
        this.tvPlayback = tvPlayback;
        this.tvPreviewStatus = tvPreviewStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ModulePlayerLiveStatusLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the throw with id naming the failing
        // view. If ll_live_notice and tv_playback were both missing, ll_live_notice is reported,
        // because it is checked second and tv_playback fourth.
        missingId: {
            id = R.id.ll_appointment;
            LinearLayout llAppointment = ViewBindings.findChildViewById(rootView, id);
            if (llAppointment == null) {
                break missingId;
            }
            id = R.id.ll_live_notice;
            LinearLayout llLiveNotice = ViewBindings.findChildViewById(rootView, id);
            if (llLiveNotice == null) {
                break missingId;
            }
            id = R.id.tv_appointment;
            TextView tvAppointment = ViewBindings.findChildViewById(rootView, id);
            if (tvAppointment == null) {
                break missingId;
            }
            id = R.id.tv_playback;
            TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayback == null) {
                break missingId;
            }
            id = R.id.tv_preview_status;
            TextView tvPreviewStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviewStatus == null) {
                break missingId;
            }
            return new ModulePlayerLiveStatusLayoutBinding(rootView, llAppointment, llLiveNotice, tvAppointment, tvPlayback, tvPreviewStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ModulePlayerLiveStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks the annotated parameter at run time, so a null parent fails with the message
        // parent before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so parent is passed to bind as the root.
        inflater.inflate(R.layout.module_player_live_status_layout, parent);
        return bind(parent);
    }
}
