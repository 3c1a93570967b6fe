/*
 * Binds a topic list item layout to fields for an avatar image and five text views. inflate
 * creates the item and passes its root to bind. bind resolves the six children by id in
 * declaration order and passes them with the ConstraintLayout root to the private constructor.
 * bind either returns a binding with all six references set or throws, naming the first id it
 * could not find.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.fashion.R;

public final class ModuleFashionItemTopicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView moduleTopicIvAvatar;

    @NonNull
    public final TextView moduleTopicTvCount;

    @NonNull
    public final TextView moduleTopicTvInfo;

    @NonNull
    public final TextView moduleTopicTvLogo;

    @NonNull
    public final TextView moduleTopicVideoTag;

    @NonNull
    public final TextView tvTopic;

    @NonNull
    public static ModuleFashionItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleFashionItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the item root; a given parent only
        // provides layout params.
        View root = inflater.inflate(R.layout.module_fashion_item_topic, parent, false);
        if (attachToParent) {
            // Attaching here needs parent to be non-null; with attachToParent false the parent may
            // be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ModuleFashionItemTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView moduleTopicIvAvatar, @NonNull TextView moduleTopicTvCount,
            @NonNull TextView moduleTopicTvInfo, @NonNull TextView moduleTopicTvLogo,
            @NonNull TextView moduleTopicVideoTag, @NonNull TextView tvTopic) {
        this.rootView = rootView;
        this.moduleTopicIvAvatar = moduleTopicIvAvatar;
        this.moduleTopicTvCount = moduleTopicTvCount;
        this.moduleTopicTvInfo = moduleTopicTvInfo;
        this.moduleTopicTvLogo = moduleTopicTvLogo;
        this.moduleTopicVideoTag = moduleTopicVideoTag;
        this.tvTopic = tvTopic;
    }

    @NonNull
    public static ModuleFashionItemTopicBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups share one id variable, each assigned just before its search, so the label
        // break carries out which one failed. If module_topic_tv_info and tv_topic are both
        // absent, the third check breaks first and the message reports module_topic_tv_info.
        missingId: {
            id = R.id.module_topic_iv_avatar;
            ImageView moduleTopicIvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicIvAvatar == null) {
                break missingId;
            }

            id = R.id.module_topic_tv_count;
            TextView moduleTopicTvCount = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvCount == null) {
                break missingId;
            }

            id = R.id.module_topic_tv_info;
            TextView moduleTopicTvInfo = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvInfo == null) {
                break missingId;
            }

            id = R.id.module_topic_tv_logo;
            TextView moduleTopicTvLogo = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicTvLogo == null) {
                break missingId;
            }

            id = R.id.module_topic_video_tag;
            TextView moduleTopicVideoTag = ViewBindings.findChildViewById(rootView, id);
            if (moduleTopicVideoTag == null) {
                break missingId;
            }

            // Looked up last, so it is reported only when all five earlier ids were found.
            id = R.id.tv_topic;
            TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
            if (tvTopic == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; a root of another type fails this cast.
            return new ModuleFashionItemTopicBinding((ConstraintLayout) rootView, moduleTopicIvAvatar,
                    moduleTopicTvCount, moduleTopicTvInfo, moduleTopicTvLogo, moduleTopicVideoTag,
                    tvTopic);
        }
        // getResourceName expands the int id into its resource name so the exception says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
