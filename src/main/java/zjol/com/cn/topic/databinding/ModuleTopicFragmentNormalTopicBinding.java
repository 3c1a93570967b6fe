/*
 * Binds the normal-topic fragment layout to its CommonLoadPlaceholder and a RecyclerView named
 * moduleTopicRv, under a ConstraintLayout root. Callers inflate through either overload, both of
 * which pass the new root to bind, or they call bind on a root they inflated themselves. bind
 * finds the two children in order and creates the object only if both exist. Otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.topic.R;

public final class ModuleTopicFragmentNormalTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleTopicRv;

  private ModuleTopicFragmentNormalTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView moduleTopicRv) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicRv = moduleTopicRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicFragmentNormalTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and left detached, so the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicFragmentNormalTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the root, not the parent, is returned and handed to
    // bind. An attach that was asked for happens through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.module_topic_fragment_normal_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicFragmentNormalTopicBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id changes before each lookup, so when a break happens it names the view that was not found.
    // If both views are absent, only load_placeholder is reported, because it is checked first.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_rv;
      RecyclerView moduleTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRv == null) {
        break missingId;
      }

      // This line runs only when both children exist. It casts the root without a check, so a root
      // of another type throws ClassCastException.
      return new ModuleTopicFragmentNormalTopicBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleTopicRv);
    }
    // The failing ID is turned into its full package:id/name form before it goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
