/*
 * Binds a layout with a ConstraintLayout root to typed fields for a load placeholder, a title bar
 * with back and share icons, and a RecyclerView. Callers either inflate the layout resource, which
 * hands the new root to bind, or pass an existing root to bind directly. bind looks up each child
 * by id in a fixed order and builds the instance only when all five are found. Otherwise it
 * throws, naming the first missing id. The fields are final, so one binding always refers to the
 * same views.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.topic.R;

public final class ModuleTopicActivityIpColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleTopicClIpTitleBar;

  @NonNull
  public final ImageView moduleTopicIvBack;

  @NonNull
  public final ImageView moduleTopicIvShare;

  @NonNull
  public final RecyclerView moduleTopicRv;

  private ModuleTopicActivityIpColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleTopicClIpTitleBar, @NonNull ImageView moduleTopicIvBack,
      @NonNull ImageView moduleTopicIvShare, @NonNull RecyclerView moduleTopicRv) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicClIpTitleBar = moduleTopicClIpTitleBar;
    this.moduleTopicIvBack = moduleTopicIvBack;
    this.moduleTopicIvShare = moduleTopicIvShare;
    this.moduleTopicRv = moduleTopicRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicActivityIpColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicActivityIpColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of the parent, while the
    // parent can still supply layout params. Attaching is done by hand below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.module_topic_activity_ip_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicActivityIpColumnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_ip_title_bar;
      ConstraintLayout moduleTopicClIpTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClIpTitleBar == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_back;
      ImageView moduleTopicIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvBack == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_share;
      ImageView moduleTopicIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvShare == null) {
        break missingId;
      }

      id = R.id.module_topic_rv;
      RecyclerView moduleTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new ModuleTopicActivityIpColumnBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleTopicClIpTitleBar, moduleTopicIvBack, moduleTopicIvShare, moduleTopicRv);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
