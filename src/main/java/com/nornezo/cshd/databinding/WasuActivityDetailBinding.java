/*
 * Binds the detail screen layout, a RelativeLayout holding the video player, a recycler list, an
 * introduction scroll view, a close image, texts for title, rating score, type, director, starring
 * and content, two linear layouts, an episodes header and a more image. inflate builds the tree
 * from the resource and bind looks up all fourteen views by id in declaration order. The holder is
 * built only when every lookup succeeds; otherwise the first missing id is named in the thrown
 * exception.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cbn.video.WasuStandardVideoPlayer;
import com.nornezo.cshd.R;
import com.nornezo.cshd.media.detail.widget.EpisodesHeader;

/**
 * View binding of the wasu_activity_detail layout.
 */
public final class WasuActivityDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the player class, so the view under player_details must be that type or the
   * assignment in bind fails with a cast error.
   */
  @NonNull
  public final WasuStandardVideoPlayer playerDetails;

  @NonNull
  public final RecyclerView rvDetails;

  @NonNull
  public final ScrollView svIntroduction;

  /**
   * Declared as an ImageView despite its tv prefix; the view under tv_screen_close must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvScreenClose;

  @NonNull
  public final TextView tvDetailVideoIntrodutionTitle;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final TextView tvDetailsRatingScore;

  @NonNull
  public final TextView tvDetailVideoIntrodutionType;

  @NonNull
  public final TextView tvDetailVideoIntrodutionDirector;

  @NonNull
  public final TextView tvDetailVideoIntrodutionStarring;

  @NonNull
  public final LinearLayout llDetailsIntroductionText;

  @NonNull
  public final TextView tvDetailVideoIntrodutionContent;

  /**
   * A custom view type, so the view under eh_episodes must be an EpisodesHeader for bind to
   * succeed.
   */
  @NonNull
  public final EpisodesHeader ehEpisodes;

  @NonNull
  public final ImageView ivDetailsMore;

  /**
   * Private, so every instance comes from bind with all fourteen views already checked for null;
   * the parameter order must match the final call in bind.
   */
  private WasuActivityDetailBinding(@NonNull RelativeLayout rootView, @NonNull WasuStandardVideoPlayer playerDetails, @NonNull RecyclerView rvDetails, @NonNull ScrollView svIntroduction, @NonNull ImageView tvScreenClose, @NonNull TextView tvDetailVideoIntrodutionTitle, @NonNull LinearLayout llRating, @NonNull TextView tvDetailsRatingScore, @NonNull TextView tvDetailVideoIntrodutionType, @NonNull TextView tvDetailVideoIntrodutionDirector, @NonNull TextView tvDetailVideoIntrodutionStarring, @NonNull LinearLayout llDetailsIntroductionText, @NonNull TextView tvDetailVideoIntrodutionContent, @NonNull EpisodesHeader ehEpisodes, @NonNull ImageView ivDetailsMore) {
    this.rootView = rootView;
    this.playerDetails = playerDetails;
    this.rvDetails = rvDetails;
    this.svIntroduction = svIntroduction;
    this.tvScreenClose = tvScreenClose;
    this.tvDetailVideoIntrodutionTitle = tvDetailVideoIntrodutionTitle;
    this.llRating = llRating;
    this.tvDetailsRatingScore = tvDetailsRatingScore;
    this.tvDetailVideoIntrodutionType = tvDetailVideoIntrodutionType;
    this.tvDetailVideoIntrodutionDirector = tvDetailVideoIntrodutionDirector;
    this.tvDetailVideoIntrodutionStarring = tvDetailVideoIntrodutionStarring;
    this.llDetailsIntroductionText = llDetailsIntroductionText;
    this.tvDetailVideoIntrodutionContent = tvDetailVideoIntrodutionContent;
    this.ehEpisodes = ehEpisodes;
    this.ivDetailsMore = ivDetailsMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the detail root itself reaches bind; when attachToParent is true the
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.wasu_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; id is set before each findViewById so a failed one leaves its own id for
      // the exception.
      id = R.id.player_details;
      WasuStandardVideoPlayer playerDetails = rootView.findViewById(id);
      if (playerDetails == null) {
        break missingId;
      }

      id = R.id.rv_details;
      RecyclerView rvDetails = rootView.findViewById(id);
      if (rvDetails == null) {
        break missingId;
      }

      id = R.id.sv_introduction;
      ScrollView svIntroduction = rootView.findViewById(id);
      if (svIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_screen_close;
      ImageView tvScreenClose = rootView.findViewById(id);
      if (tvScreenClose == null) {
        break missingId;
      }

      id = R.id.tv_detail_video_introdution_title;
      TextView tvDetailVideoIntrodutionTitle = rootView.findViewById(id);
      if (tvDetailVideoIntrodutionTitle == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.tv_details_rating_score;
      TextView tvDetailsRatingScore = rootView.findViewById(id);
      if (tvDetailsRatingScore == null) {
        break missingId;
      }

      id = R.id.tv_detail_video_introdution_type;
      TextView tvDetailVideoIntrodutionType = rootView.findViewById(id);
      if (tvDetailVideoIntrodutionType == null) {
        break missingId;
      }

      id = R.id.tv_detail_video_introdution_director;
      TextView tvDetailVideoIntrodutionDirector = rootView.findViewById(id);
      if (tvDetailVideoIntrodutionDirector == null) {
        break missingId;
      }

      id = R.id.tv_detail_video_introdution_starring;
      TextView tvDetailVideoIntrodutionStarring = rootView.findViewById(id);
      if (tvDetailVideoIntrodutionStarring == null) {
        break missingId;
      }

      id = R.id.ll_details_introduction_text;
      LinearLayout llDetailsIntroductionText = rootView.findViewById(id);
      if (llDetailsIntroductionText == null) {
        break missingId;
      }

      id = R.id.tv_detail_video_introdution_content;
      TextView tvDetailVideoIntrodutionContent = rootView.findViewById(id);
      if (tvDetailVideoIntrodutionContent == null) {
        break missingId;
      }

      id = R.id.eh_episodes;
      EpisodesHeader ehEpisodes = rootView.findViewById(id);
      if (ehEpisodes == null) {
        break missingId;
      }

      id = R.id.iv_details_more;
      ImageView ivDetailsMore = rootView.findViewById(id);
      if (ivDetailsMore == null) {
        break missingId;
      }

      // Runs only when no lookup returned null; the cast requires the root to be a RelativeLayout.
      return new WasuActivityDetailBinding((RelativeLayout) rootView, playerDetails, rvDetails, svIntroduction, tvScreenClose, tvDetailVideoIntrodutionTitle, llRating, tvDetailsRatingScore, tvDetailVideoIntrodutionType, tvDetailVideoIntrodutionDirector, tvDetailVideoIntrodutionStarring, llDetailsIntroductionText, tvDetailVideoIntrodutionContent, ehEpisodes, ivDetailsMore);
    }
    // Example: if ll_rating is missing, five lookups succeed first, id equals R.id.ll_rating when
    // the break fires, and the message names that resource; the eight views after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
