/*
 * Binds the message_adapter_content_audio layout: a RelativeLayout root holding a LinearLayout, an
 * ImageView and a TextView, each exposed as a public final field. inflate creates the view tree
 * and delegates to bind. bind looks up each child by id in a fixed order and builds the binding
 * only once all three are found. A missing child ends in a NullPointerException that names its id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * View Binding类，用于message_adapter_content_audio.xml
 */
public final class MessageAdapterContentAudioBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout audioContentLl;

    @NonNull
    public final ImageView audioPlayIv;

    @NonNull
    public final TextView audioTimeTv;

    private MessageAdapterContentAudioBinding(@NonNull RelativeLayout rootView,
                                              @NonNull LinearLayout audioContentLl, @NonNull ImageView audioPlayIv,
                                              @NonNull TextView audioTimeTv) {
        this.rootView = rootView;
        this.audioContentLl = audioContentLl;
        this.audioPlayIv = audioPlayIv;
        this.audioTimeTv = audioTimeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the parent's
        // LayoutParams on the root, while the inflater still returns the root itself rather than
        // the parent.
        View root = inflater.inflate(R.layout.message_adapter_content_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentAudioBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a break leaves the labelled block it still
        // holds the id of the first child not found. For example, if audio_content_ll is found but
        // audio_play_iv is not, the message names audio_play_iv.
        int id;
        missingId:
        {
            id = R.id.audio_content_ll;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id.
            LinearLayout audioContentLl = ViewBindings.findChildViewById(rootView, id);
            if (audioContentLl == null) {
                break missingId;
            }

            id = R.id.audio_play_iv;
            ImageView audioPlayIv = ViewBindings.findChildViewById(rootView, id);
            if (audioPlayIv == null) {
                break missingId;
            }

            id = R.id.audio_time_tv;
            TextView audioTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (audioTimeTv == null) {
                break missingId;
            }

            return new MessageAdapterContentAudioBinding((RelativeLayout) rootView, audioContentLl,
                    audioPlayIv, audioTimeTv);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
