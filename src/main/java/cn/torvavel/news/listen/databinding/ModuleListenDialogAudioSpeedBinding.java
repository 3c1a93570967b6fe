/*
 * Binds the module_listen_dialog_audio_speed layout to typed fields: a root LinearLayout plus nine
 * required descendants, made up of four ImageView and LinearLayout pairs and a close ImageView.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up each ID in a
 * fixed order and throws NullPointerException naming the first one that is absent. Otherwise it
 * calls the private constructor, so every field of a returned binding is non-null.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

/**
 * 播放速率弹窗
 */
public final class ModuleListenDialogAudioSpeedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names drop the underscores of their IDs, so speed_1_2 becomes Speed12 and speed_1_5
     * becomes Speed15. Fields follow ID order, which puts Speed1Container after the 1_5 pair
     * rather than next to Speed1.
     */
    @NonNull
    public final ImageView moduleListenAudioSpeed1;

    @NonNull
    public final ImageView moduleListenAudioSpeed12;

    @NonNull
    public final LinearLayout moduleListenAudioSpeed12Container;

    @NonNull
    public final ImageView moduleListenAudioSpeed15;

    @NonNull
    public final LinearLayout moduleListenAudioSpeed15Container;

    @NonNull
    public final LinearLayout moduleListenAudioSpeed1Container;

    @NonNull
    public final ImageView moduleListenAudioSpeed2;

    @NonNull
    public final LinearLayout moduleListenAudioSpeed2Container;

    @NonNull
    public final ImageView moduleListenAudioSpeedClose;

    /**
     * Arguments are positional and in ID order. Besides the root, five are ImageView and four are
     * LinearLayout, so moving an argument between slots of the same type still compiles but binds
     * the wrong view.
     */
    private ModuleListenDialogAudioSpeedBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView moduleListenAudioSpeed1, @NonNull ImageView moduleListenAudioSpeed12,
            @NonNull LinearLayout moduleListenAudioSpeed12Container,
            @NonNull ImageView moduleListenAudioSpeed15,
            @NonNull LinearLayout moduleListenAudioSpeed15Container,
            @NonNull LinearLayout moduleListenAudioSpeed1Container,
            @NonNull ImageView moduleListenAudioSpeed2,
            @NonNull LinearLayout moduleListenAudioSpeed2Container,
            @NonNull ImageView moduleListenAudioSpeedClose) {
        this.rootView = rootView;
        this.moduleListenAudioSpeed1 = moduleListenAudioSpeed1;
        this.moduleListenAudioSpeed12 = moduleListenAudioSpeed12;
        this.moduleListenAudioSpeed12Container = moduleListenAudioSpeed12Container;
        this.moduleListenAudioSpeed15 = moduleListenAudioSpeed15;
        this.moduleListenAudioSpeed15Container = moduleListenAudioSpeed15Container;
        this.moduleListenAudioSpeed1Container = moduleListenAudioSpeed1Container;
        this.moduleListenAudioSpeed2 = moduleListenAudioSpeed2;
        this.moduleListenAudioSpeed2Container = moduleListenAudioSpeed2Container;
        this.moduleListenAudioSpeedClose = moduleListenAudioSpeedClose;
    }

    /**
     * Returns the same root that bind received, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so no container resolves the root's layout
     * parameters.
     */
    @NonNull
    public static ModuleListenDialogAudioSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleListenDialogAudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false, so the call returns the layout's own root, which bind requires. The
        // parent, when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.module_listen_dialog_audio_speed, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleListenDialogAudioSpeedBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so after a break it names the first view not found.
        // IDs after that one are never checked.
        missingId: {
            id = R.id.module_listen_audio_speed_1;
            ImageView moduleListenAudioSpeed1 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioSpeed1 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_speed_1_2;
            ImageView moduleListenAudioSpeed12 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioSpeed12 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_speed_1_2_container;
            LinearLayout moduleListenAudioSpeed12Container = ViewBindings
                    .findChildViewById(rootView, id);
            if (moduleListenAudioSpeed12Container == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_speed_1_5;
            ImageView moduleListenAudioSpeed15 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioSpeed15 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_speed_1_5_container;
            LinearLayout moduleListenAudioSpeed15Container = ViewBindings
                    .findChildViewById(rootView, id);
            if (moduleListenAudioSpeed15Container == null) {
                break missingId;
            }

            // This container is looked up after the 1_5 pair. If both this container and a later
            // view are absent, this ID is the one reported.
            id = R.id.module_listen_audio_speed_1_container;
            LinearLayout moduleListenAudioSpeed1Container = ViewBindings
                    .findChildViewById(rootView, id);
            if (moduleListenAudioSpeed1Container == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_speed_2;
            ImageView moduleListenAudioSpeed2 = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioSpeed2 == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_speed_2_container;
            LinearLayout moduleListenAudioSpeed2Container = ViewBindings
                    .findChildViewById(rootView, id);
            if (moduleListenAudioSpeed2Container == null) {
                break missingId;
            }

            id = R.id.module_listen_audio_speed_close;
            ImageView moduleListenAudioSpeedClose = ViewBindings.findChildViewById(rootView, id);
            if (moduleListenAudioSpeedClose == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's top
            // element has another type. The cast is reached only after all nine lookups have
            // succeeded.
            return new ModuleListenDialogAudioSpeedBinding((LinearLayout) rootView,
                    moduleListenAudioSpeed1, moduleListenAudioSpeed12,
                    moduleListenAudioSpeed12Container, moduleListenAudioSpeed15,
                    moduleListenAudioSpeed15Container, moduleListenAudioSpeed1Container,
                    moduleListenAudioSpeed2, moduleListenAudioSpeed2Container,
                    moduleListenAudioSpeedClose);
        }
        // Resolves the numeric ID to its resource name for the message, and only this one missing
        // ID appears in it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
