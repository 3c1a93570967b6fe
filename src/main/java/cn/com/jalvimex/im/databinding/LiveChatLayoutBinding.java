/*
 * Binds the live_chat_layout screen, whose root is a MotionLayout. inflate builds the tree, and
 * bind searches fifteen children by id in a fixed order, from the barrage list through the tip
 * text. The first absent child ends binding with a NullPointerException that names its resource.
 * motionContainer is not searched; it is the root cast again, so it and getRoot() are one object.
 * Each child must also match its declared class, or the cast throws ClassCastException.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.widget.like.KsgLikeView;

public final class LiveChatLayoutBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final RecyclerView barrageList;

  /**
   * Bound from module_im_et_text; the declared type is TextView, so an EditText under that id also
   * passes the cast.
   */
  @NonNull
  public final TextView inputText;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivHeartNormal;

  @NonNull
  public final ImageView ivLiveCommentEmoji;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView joinActivityRecord;

  /**
   * Bound from module_im_live_view and must be a KsgLikeView or a subclass.
   */
  @NonNull
  public final KsgLikeView liveView;

  @NonNull
  public final MotionLayout motionContainer;

  /**
   * A nested ConstraintLayout found by id, distinct from the MotionLayout root.
   */
  @NonNull
  public final ConstraintLayout tip;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvTip;

  private LiveChatLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull RecyclerView barrageList, @NonNull TextView inputText, @NonNull ImageView ivAnswer,
      @NonNull ImageView ivHead, @NonNull ImageView ivHeart, @NonNull ImageView ivHeartNormal,
      @NonNull ImageView ivLiveCommentEmoji, @NonNull ImageView ivShare,
      @NonNull TextView joinActivityRecord, @NonNull KsgLikeView liveView,
      @NonNull MotionLayout motionContainer, @NonNull ConstraintLayout tip,
      @NonNull TextView tvIntro, @NonNull TextView tvLikeCount, @NonNull TextView tvShareCount,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.barrageList = barrageList;
    this.inputText = inputText;
    this.ivAnswer = ivAnswer;
    this.ivHead = ivHead;
    this.ivHeart = ivHeart;
    this.ivHeartNormal = ivHeartNormal;
    this.ivLiveCommentEmoji = ivLiveCommentEmoji;
    this.ivShare = ivShare;
    this.joinActivityRecord = joinActivityRecord;
    this.liveView = liveView;
    this.motionContainer = motionContainer;
    this.tip = tip;
    this.tvIntro = tvIntro;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach the root, so the parent only shapes layout params. A true flag
   * then calls addView on the parent, which must not be null.
   */
  @NonNull
  public static LiveChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup writes id first, and a null result breaks out of this block, skipping the
    // constructor. For example, if module_im_iv_share is missing, the seven lookups before it
    // succeed, and the error names module_im_iv_share while the later ids stay unsearched.
    missingId: {
      id = R.id.module_im_barrage_list;
      // findViewById checks the root and its descendants, so a child inside the tip container or
      // any other nested group is found as well.
      RecyclerView barrageList = (RecyclerView) rootView.findViewById(id);
      if (barrageList == null) {
        break missingId;
      }

      id = R.id.module_im_et_text;
      TextView inputText = (TextView) rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.module_im_iv_answer;
      ImageView ivAnswer = (ImageView) rootView.findViewById(id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.module_im_iv_head;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.module_im_iv_heart;
      ImageView ivHeart = (ImageView) rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.module_im_iv_heart_normal;
      ImageView ivHeartNormal = (ImageView) rootView.findViewById(id);
      if (ivHeartNormal == null) {
        break missingId;
      }

      id = R.id.module_im_iv_live_comment_emoji;
      ImageView ivLiveCommentEmoji = (ImageView) rootView.findViewById(id);
      if (ivLiveCommentEmoji == null) {
        break missingId;
      }

      id = R.id.module_im_iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.module_im_join_activity_record;
      TextView joinActivityRecord = (TextView) rootView.findViewById(id);
      if (joinActivityRecord == null) {
        break missingId;
      }

      id = R.id.module_im_live_view;
      // The cast requires this project type rather than a framework view.
      KsgLikeView liveView = (KsgLikeView) rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      // id keeps module_im_live_view's value here, but no lookup can fail at this step. A
      // non-MotionLayout root throws ClassCastException instead.
      MotionLayout motionContainer = (MotionLayout) rootView;

      id = R.id.module_im_tip;
      ConstraintLayout tip = (ConstraintLayout) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.module_im_tv_intro;
      TextView tvIntro = (TextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.module_im_tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.module_im_tv_share_count;
      TextView tvShareCount = (TextView) rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.module_im_tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two same-typed views here
      // would compile and bind them to the wrong fields.
      return new LiveChatLayoutBinding((MotionLayout) rootView, barrageList, inputText, ivAnswer,
          ivHead, ivHeart, ivHeartNormal, ivLiveCommentEmoji, ivShare, joinActivityRecord, liveView,
          motionContainer, tip, tvIntro, tvLikeCount, tvShareCount, tvTip);
    }
    // Resolves the last value of id, which is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
