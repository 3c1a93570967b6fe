/*
 * Binds the video channel layout, whose root ConstraintLayout also serves as the clContainer
 * field. Two images, a FragmentContainerView and a header view are found by id. Either inflate
 * overload passes its root to bind, which fails on the first of the four child ids it cannot find.
 * The clContainer field and getRoot() return the same object, so changes made through one show
 * through the other.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsFragmentVideoChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the root view. It is not looked up by id, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView moduleNewsIvBg;

  @NonNull
  public final ImageView moduleNewsIvHeader;

  @NonNull
  public final FragmentContainerView moduleNewsVideoContainer;

  @NonNull
  public final View moduleNewsViewHeader;

  private ModuleNewsFragmentVideoChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView moduleNewsIvBg,
      @NonNull ImageView moduleNewsIvHeader,
      @NonNull FragmentContainerView moduleNewsVideoContainer,
      @NonNull View moduleNewsViewHeader) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.moduleNewsIvBg = moduleNewsIvBg;
    this.moduleNewsIvHeader = moduleNewsIvHeader;
    this.moduleNewsVideoContainer = moduleNewsVideoContainer;
    this.moduleNewsViewHeader = moduleNewsViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentVideoChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFragmentVideoChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_fragment_video_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentVideoChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken by casting the root rather than by an id search, so it is never null. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any child lookup runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.module_news_iv_bg;
      ImageView moduleNewsIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvBg == null) {
        break missingId;
      }

      id = R.id.module_news_iv_header;
      ImageView moduleNewsIvHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvHeader == null) {
        break missingId;
      }

      id = R.id.module_news_video_container;
      // Hosts fragments placed by the caller. It must exist in the layout, or bind reports
      // module_news_video_container.
      FragmentContainerView moduleNewsVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsVideoContainer == null) {
        break missingId;
      }

      id = R.id.module_news_view_header;
      View moduleNewsViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsViewHeader == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so both of the first two
      // constructor arguments refer to one view.
      return new ModuleNewsFragmentVideoChannelBinding((ConstraintLayout) rootView, clContainer,
          moduleNewsIvBg, moduleNewsIvHeader, moduleNewsVideoContainer, moduleNewsViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
