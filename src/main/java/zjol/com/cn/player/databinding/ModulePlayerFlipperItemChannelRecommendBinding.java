/*
 * Binds one flipper item for a recommended channel, inflated from
 * R.layout.module_player_flipper_item_channel_recommend. bind looks up a single TextView by id and
 * uses the root LinearLayout itself as the container field, so getRoot and
 * modulePlayerTvChannelRecommendContainer return the same object.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

/**
 * 推荐频道
 */
public final class ModulePlayerFlipperItemChannelRecommendBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modulePlayerTvChannelRecommend;

  /**
   * The same object as rootView, assigned by cast, not by id lookup.
   */
  @NonNull
  public final LinearLayout modulePlayerTvChannelRecommendContainer;

  private ModulePlayerFlipperItemChannelRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modulePlayerTvChannelRecommend,
      @NonNull LinearLayout modulePlayerTvChannelRecommendContainer) {
    this.rootView = rootView;
    this.modulePlayerTvChannelRecommend = modulePlayerTvChannelRecommend;
    this.modulePlayerTvChannelRecommendContainer = modulePlayerTvChannelRecommendContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerFlipperItemChannelRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ModulePlayerFlipperItemChannelRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item's own root, not parent, is returned and then bound.
    View root = inflater.inflate(R.layout.module_player_flipper_item_channel_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerFlipperItemChannelRecommendBinding bind(@NonNull View rootView) {
    // The only view found by id; findChildViewById searches below rootView only.
    int id = R.id.module_player_tv_channel_recommend;
    TextView modulePlayerTvChannelRecommend = ViewBindings.findChildViewById(rootView, id);

    // Throws with the id's full resource name when the text view is missing.
    if (modulePlayerTvChannelRecommend == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout modulePlayerTvChannelRecommendContainer = (LinearLayout) rootView;

    // Root and container arguments are the same object.
    return new ModulePlayerFlipperItemChannelRecommendBinding((LinearLayout) rootView,
        modulePlayerTvChannelRecommend,
        modulePlayerTvChannelRecommendContainer);
  }
}
