/*
 * Binds the recommend container layout to typed fields for its three children: a RelativeLayout, a
 * RatioFrameLayout and an ImageView. The inflate methods build the layout and pass its root to
 * bind, which looks up the children in order. If a child is absent, bind throws a
 * NullPointerException naming the first one missing, so a returned binding has all three fields
 * set.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.ratio.RatioFrameLayout;

import zjol.com.cn.player.R;

public final class ModulePlayerVideoRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRecommend;

  @NonNull
  public final RatioFrameLayout containerRecommendPlayer;

  @NonNull
  public final ImageView containerRecommendThumb;

  private ModulePlayerVideoRecommendLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRecommend,
      @NonNull RatioFrameLayout containerRecommendPlayer,
      @NonNull ImageView containerRecommendThumb) {
    this.rootView = rootView;
    this.containerRecommend = containerRecommend;
    this.containerRecommendPlayer = containerRecommendPlayer;
    this.containerRecommendThumb = containerRecommendThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVideoRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerVideoRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_video_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerVideoRecommendLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // missingId is set before each lookup, so a break carries the name of the view just sought
    // into the exception message. For example, a missing container_recommend_thumb gives "Missing
    // required view with ID: containerRecommendThumb".
    missingId: {
      missingId = "containerRecommend";
      RelativeLayout containerRecommend = (RelativeLayout) rootView.findViewById(R.id.container_recommend);
      if (containerRecommend == null) {
        break missingId;
      }

      missingId = "containerRecommendPlayer";
      RatioFrameLayout containerRecommendPlayer = (RatioFrameLayout) rootView.findViewById(R.id.container_recommend_player);
      if (containerRecommendPlayer == null) {
        break missingId;
      }

      missingId = "containerRecommendThumb";
      ImageView containerRecommendThumb = (ImageView) rootView.findViewById(R.id.container_recommend_thumb);
      if (containerRecommendThumb == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must itself be a RelativeLayout or
      // this cast throws.
      return new ModulePlayerVideoRecommendLayoutBinding((RelativeLayout) rootView,
          containerRecommend, containerRecommendPlayer, containerRecommendThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
