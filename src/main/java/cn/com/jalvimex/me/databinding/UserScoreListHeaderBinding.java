/*
 * Holds direct references to the root of the score list header layout, a ConstraintLayout, and to
 * twenty-five named views inside it. Callers get an instance from either inflate overload or from
 * bind on a view tree they already have. Every path ends in bind, which resolves the children one
 * id at a time in a fixed order and hands them all to the private constructor. If any child is
 * absent, the lookups stop at that id and a NullPointerException names it. An instance therefore
 * exists only when every view was found, and its fields never change afterwards.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.SignLine;

public final class UserScoreListHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout levelLeftLayout;

  @NonNull
  public final ConstraintLayout levelRightLayout;

  /**
   * Found without a cast, so any View type carrying R.id.divider is accepted. The same holds for
   * dividerMall.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerMall;

  /**
   * Resolved from R.id.fl_sign and cast to RelativeLayout in bind. The layout must declare that id
   * on a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout mallLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final ProgressBar scoreProgress;

  /**
   * Cast to ConstraintLayout in bind. Changing the element's type in the layout means changing
   * this field's type to match.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * SignLine is this project's own view class. bind casts the view found under R.id.sign_view to
   * it.
   */
  @NonNull
  public final SignLine signLine;

  @NonNull
  public final TextView levelLeftText;

  @NonNull
  public final TextView levelRightText;

  @NonNull
  public final TextView nextLevelText;

  @NonNull
  public final TextView scoreTodayText;

  @NonNull
  public final TextView scoreTodayNumText;

  @NonNull
  public final TextView scoreUseText;

  @NonNull
  public final TextView scoreUseNumText;

  @NonNull
  public final TextView totalScoreText;

  @NonNull
  public final TextView totalScoreNumText;

  @NonNull
  public final TextView userNameText;

  private UserScoreListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout levelLeftLayout, @NonNull ConstraintLayout levelRightLayout,
      @NonNull View divider, @NonNull View dividerMall, @NonNull RelativeLayout signLayout,
      @NonNull ImageView arrowIcon, @NonNull ImageView avatarImage,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout mallLayout,
      @NonNull LinearLayout middleLayout, @NonNull LinearLayout rankLayout,
      @NonNull ProgressBar scoreProgress, @NonNull ConstraintLayout titleLayout,
      @NonNull RelativeLayout userInfoLayout, @NonNull SignLine signLine,
      @NonNull TextView levelLeftText, @NonNull TextView levelRightText,
      @NonNull TextView nextLevelText, @NonNull TextView scoreTodayText,
      @NonNull TextView scoreTodayNumText, @NonNull TextView scoreUseText,
      @NonNull TextView scoreUseNumText, @NonNull TextView totalScoreText,
      @NonNull TextView totalScoreNumText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.levelLeftLayout = levelLeftLayout;
    this.levelRightLayout = levelRightLayout;
    this.divider = divider;
    this.dividerMall = dividerMall;
    this.signLayout = signLayout;
    this.arrowIcon = arrowIcon;
    this.avatarImage = avatarImage;
    this.detailLayout = detailLayout;
    this.mallLayout = mallLayout;
    this.middleLayout = middleLayout;
    this.rankLayout = rankLayout;
    this.scoreProgress = scoreProgress;
    this.titleLayout = titleLayout;
    this.userInfoLayout = userInfoLayout;
    this.signLine = signLine;
    this.levelLeftText = levelLeftText;
    this.levelRightText = levelRightText;
    this.nextLevelText = nextLevelText;
    this.scoreTodayText = scoreTodayText;
    this.scoreTodayNumText = scoreTodayNumText;
    this.scoreUseText = scoreUseText;
    this.scoreUseNumText = scoreUseNumText;
    this.totalScoreText = totalScoreText;
    this.totalScoreNumText = totalScoreNumText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams built from a container until it is
   * added to one.
   */
  @NonNull
  public static UserScoreListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserScoreListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root from its layout_*
    // attributes. Attachment is left to the explicit addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.user_score_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserScoreListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first view not
    // found. For example, if both R.id.iv_arrow and R.id.tv_user_name were absent, only iv_arrow
    // is reported, because it is searched earlier.
    missingId: {
      id = R.id.cl_level_left;
      // findViewById checks the root and all of its descendants. If the id exists on a view of
      // another type, the cast throws ClassCastException instead of reaching the
      // NullPointerException below.
      ConstraintLayout levelLeftLayout = (ConstraintLayout) rootView.findViewById(id);
      if (levelLeftLayout == null) {
        break missingId;
      }

      id = R.id.cl_level_right;
      ConstraintLayout levelRightLayout = (ConstraintLayout) rootView.findViewById(id);
      if (levelRightLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast for either divider, so these two lookups fail only on absence, never on type.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_mall;
      View dividerMall = rootView.findViewById(id);
      if (dividerMall == null) {
        break missingId;
      }

      id = R.id.fl_sign;
      RelativeLayout signLayout = (RelativeLayout) rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = (ImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = (ImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout detailLayout = (LinearLayout) rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.ll_mall;
      LinearLayout mallLayout = (LinearLayout) rootView.findViewById(id);
      if (mallLayout == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout middleLayout = (LinearLayout) rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout rankLayout = (LinearLayout) rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.pb_score;
      ProgressBar scoreProgress = (ProgressBar) rootView.findViewById(id);
      if (scoreProgress == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfoLayout = (RelativeLayout) rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.sign_view;
      // A view with this id that is not a SignLine makes the cast fail here, before any later id
      // is checked.
      SignLine signLine = (SignLine) rootView.findViewById(id);
      if (signLine == null) {
        break missingId;
      }

      id = R.id.tv_level_left;
      TextView levelLeftText = (TextView) rootView.findViewById(id);
      if (levelLeftText == null) {
        break missingId;
      }

      id = R.id.tv_level_right;
      TextView levelRightText = (TextView) rootView.findViewById(id);
      if (levelRightText == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView nextLevelText = (TextView) rootView.findViewById(id);
      if (nextLevelText == null) {
        break missingId;
      }

      id = R.id.tv_score_today;
      TextView scoreTodayText = (TextView) rootView.findViewById(id);
      if (scoreTodayText == null) {
        break missingId;
      }

      id = R.id.tv_score_today_num;
      TextView scoreTodayNumText = (TextView) rootView.findViewById(id);
      if (scoreTodayNumText == null) {
        break missingId;
      }

      id = R.id.tv_score_use;
      TextView scoreUseText = (TextView) rootView.findViewById(id);
      if (scoreUseText == null) {
        break missingId;
      }

      id = R.id.tv_score_use_num;
      TextView scoreUseNumText = (TextView) rootView.findViewById(id);
      if (scoreUseNumText == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView totalScoreText = (TextView) rootView.findViewById(id);
      if (totalScoreText == null) {
        break missingId;
      }

      id = R.id.tv_total_score_num;
      TextView totalScoreNumText = (TextView) rootView.findViewById(id);
      if (totalScoreNumText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = (TextView) rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeeded. The root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new UserScoreListHeaderBinding((ConstraintLayout) rootView, levelLeftLayout,
          levelRightLayout, divider, dividerMall, signLayout, arrowIcon, avatarImage, detailLayout,
          mallLayout, middleLayout, rankLayout, scoreProgress, titleLayout, userInfoLayout, signLine,
          levelLeftText, levelRightText, nextLevelText, scoreTodayText, scoreTodayNumText,
          scoreUseText, scoreUseNumText, totalScoreText, totalScoreNumText, userNameText);
    }
    // getResourceName turns the numeric id into its full "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
