/*
 * Binds the follow screen layout, R.layout.module_fashion_fragment_follow, to typed fields: a load
 * placeholder, a PublishUGCLayout, a RecyclerView and a divider view. inflate builds the tree and
 * passes its root to bind. bind resolves the four children by id in order and throws naming the
 * first id not found. The returned object exposes them alongside the ConstraintLayout root from
 * getRoot.
 */
package zjol.com.cn.fashion.databinding;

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

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.widget.PublishUGCLayout;

/**
 * @describe 关注 FragmentFollowBinding
 */
public final class ModuleFashionFragmentFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Typed as this module's PublishUGCLayout widget, so the view under module_news_rl_publish_video
   * must be that class or the cast in bind throws.
   */
  @NonNull
  public final PublishUGCLayout moduleNewsRlPublishVideo;

  @NonNull
  public final RecyclerView moduleNewsRvFollow;

  @NonNull
  public final View viewDivider;

  @NonNull
  public static ModuleFashionFragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionFragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Adding to it happens in the next step, and that
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_fashion_fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleFashionFragmentFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull PublishUGCLayout moduleNewsRlPublishVideo,
      @NonNull RecyclerView moduleNewsRvFollow, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleNewsRlPublishVideo = moduleNewsRlPublishVideo;
    this.moduleNewsRvFollow = moduleNewsRvFollow;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ModuleFashionFragmentFollowBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves the block with id set to that lookup's id. If both
    // view_divider and module_news_rv_follow are missing, module_news_rv_follow is reported
    // because it is checked first.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_news_rl_publish_video;
      PublishUGCLayout moduleNewsRlPublishVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRlPublishVideo == null) {
        break missingId;
      }

      id = R.id.module_news_rv_follow;
      RecyclerView moduleNewsRvFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsRvFollow == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; only the four
      // children were searched for.
      return new ModuleFashionFragmentFollowBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleNewsRlPublishVideo, moduleNewsRvFollow, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
