/*
 * Binds a ConstraintLayout topic card with an ImageFilterView picture and three TextViews for
 * topic, info and detail. inflate builds the card layout and passes it to bind. bind looks up the
 * image and the three text views in order and fails on the first one missing. Besides getRoot(),
 * the outer layout is also exposed as the public field root.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListAsianGamesRecommendTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivImg;

  /**
   * Holds the same object that getRoot() returns, because the layout's root carries this id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTopic;

  private ModuleListAsianGamesRecommendTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivImg, @NonNull ConstraintLayout root, @NonNull TextView tvDetail,
      @NonNull TextView tvInfo, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.root = root;
    this.tvDetail = tvDetail;
    this.tvInfo = tvInfo;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListAsianGamesRecommendTopicItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListAsianGamesRecommendTopicItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent only for layout params; attaching happens manually below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_asian_games_recommend_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListAsianGamesRecommendTopicItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    // Lookup order is ivImg, tvDetail, tvInfo, tvTopic. With a missing tvInfo, for example, the
    // loop breaks with id = R.id.tvInfo, and tvTopic is never checked.
    missingId: {
      id = R.id.ivImg;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // No lookup is done for root. The root view itself is cast and reused, so root and rootView
      // end up as the same object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only when the image and all three text views were found.
      return new ModuleListAsianGamesRecommendTopicItemBinding((ConstraintLayout) rootView, ivImg,
          root, tvDetail, tvInfo, tvTopic);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
