/*
 * Binds the self-rank header layout. Its ConstraintLayout root holds a LinearLayout container, two
 * ImageViews, a column-name LinearLayout and four TextViews for column score, nickname, rank and
 * score. Control runs from inflate to bind to the private constructor. bind resolves the eight
 * children in declaration order and either returns a fully populated binding or throws a
 * NullPointerException carrying the first missing id's resource name. The fields are final, so a
 * binding always points at the views found when it was built.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserScoreRankHeaderSelfRankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast to LinearLayout, so it is a different view from the root, which bind requires to be a
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout selfRankContainer;

  @NonNull
  public final ImageView certIcon;

  @NonNull
  public final ImageView portraitImage;

  @NonNull
  public final LinearLayout columnNameLayout;

  @NonNull
  public final TextView columnScoreText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  /**
   * Private and reached only from bind, after each of the eight views has been checked for null.
   */
  private UserScoreRankHeaderSelfRankLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout selfRankContainer, @NonNull ImageView certIcon,
      @NonNull ImageView portraitImage, @NonNull LinearLayout columnNameLayout,
      @NonNull TextView columnScoreText, @NonNull TextView nickNameText,
      @NonNull TextView rankText, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.selfRankContainer = selfRankContainer;
    this.certIcon = certIcon;
    this.portraitImage = portraitImage;
    this.columnNameLayout = columnNameLayout;
    this.columnScoreText = columnScoreText;
    this.nickNameText = nickNameText;
    this.rankText = rankText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserScoreRankHeaderSelfRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserScoreRankHeaderSelfRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding controls attachment. The parent only supplies
    // LayoutParams, and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.user_score_rank_header_self_rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserScoreRankHeaderSelfRankLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each search, so after a break it holds the first absent id. If
    // R.id.iv_header_portrait and R.id.tv_header_score were both missing, only iv_header_portrait
    // would be reported.
    missingId: {
      id = R.id.container_self_rank;
      LinearLayout selfRankContainer = (LinearLayout) rootView.findViewById(id);
      if (selfRankContainer == null) {
        break missingId;
      }

      // These ids carry a header part (iv_header_cert and so on) that the field names drop, so
      // trace a field to the layout by its id, not by its name.
      id = R.id.iv_header_cert;
      ImageView certIcon = (ImageView) rootView.findViewById(id);
      if (certIcon == null) {
        break missingId;
      }

      id = R.id.iv_header_portrait;
      ImageView portraitImage = (ImageView) rootView.findViewById(id);
      if (portraitImage == null) {
        break missingId;
      }

      id = R.id.ll_column_name;
      LinearLayout columnNameLayout = (LinearLayout) rootView.findViewById(id);
      if (columnNameLayout == null) {
        break missingId;
      }

      id = R.id.tv_header_column_score;
      TextView columnScoreText = (TextView) rootView.findViewById(id);
      if (columnScoreText == null) {
        break missingId;
      }

      id = R.id.tv_header_nick_name;
      TextView nickNameText = (TextView) rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_header_rank;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_header_score;
      TextView scoreText = (TextView) rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new UserScoreRankHeaderSelfRankLayoutBinding((ConstraintLayout) rootView,
          selfRankContainer, certIcon, portraitImage, columnNameLayout, columnScoreText, nickNameText,
          rankText, scoreText);
    }
    // getResourceName gives the full "package:type/name" of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
