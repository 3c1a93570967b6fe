/*
 * Binds the live-chat layout, whose root is a MotionLayout. Unlike the merge-style bindings that
 * attach views to a caller's parent, `inflate` here creates a separate root. It attaches that root
 * to a parent only on request, then binds it. `bind` resolves fourteen required children by id and
 * also exposes the root itself as `moduleImMotion`. The first missing id aborts with a
 * NullPointerException naming that id.
 */
package zjol.com.cn.player.databinding;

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
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.KsgLikeView;

public final class ModulePlayerLiveChatLayoutBinding implements ViewBinding {
  /**
   * Narrowed to MotionLayout so `getRoot` can return that type; it holds the same object as
   * `moduleImMotion`.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final RecyclerView moduleImBarrageList;

  @NonNull
  public final TextView moduleImEtText;

  @NonNull
  public final ImageView moduleImIvAnswer;

  @NonNull
  public final ImageView moduleImIvHead;

  @NonNull
  public final ImageView moduleImIvHeart;

  @NonNull
  public final ImageView moduleImIvLiveCommentEmoji;

  @NonNull
  public final ImageView moduleImIvShare;

  @NonNull
  public final TextView moduleImJoinActivityRecord;

  @NonNull
  public final KsgLikeView moduleImLiveView;

  /**
   * Not found by id: `bind` assigns the root view itself here, so this field and `getRoot` always
   * refer to the same MotionLayout.
   */
  @NonNull
  public final MotionLayout moduleImMotion;

  @NonNull
  public final ConstraintLayout moduleImTip;

  @NonNull
  public final TextView moduleImTvLikeCount;

  @NonNull
  public final TextView moduleImTvShareCount;

  @NonNull
  public final TextView moduleImTvTip;

  @NonNull
  public final View moduleImViewHeartContainer;

  private ModulePlayerLiveChatLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull RecyclerView moduleImBarrageList, @NonNull TextView moduleImEtText,
      @NonNull ImageView moduleImIvAnswer, @NonNull ImageView moduleImIvHead,
      @NonNull ImageView moduleImIvHeart, @NonNull ImageView moduleImIvLiveCommentEmoji,
      @NonNull ImageView moduleImIvShare, @NonNull TextView moduleImJoinActivityRecord,
      @NonNull KsgLikeView moduleImLiveView, @NonNull MotionLayout moduleImMotion,
      @NonNull ConstraintLayout moduleImTip, @NonNull TextView moduleImTvLikeCount,
      @NonNull TextView moduleImTvShareCount, @NonNull TextView moduleImTvTip,
      @NonNull View moduleImViewHeartContainer) {
    this.rootView = rootView;
    this.moduleImBarrageList = moduleImBarrageList;
    this.moduleImEtText = moduleImEtText;
    this.moduleImIvAnswer = moduleImIvAnswer;
    this.moduleImIvHead = moduleImIvHead;
    this.moduleImIvHeart = moduleImIvHeart;
    this.moduleImIvLiveCommentEmoji = moduleImIvLiveCommentEmoji;
    this.moduleImIvShare = moduleImIvShare;
    this.moduleImJoinActivityRecord = moduleImJoinActivityRecord;
    this.moduleImLiveView = moduleImLiveView;
    this.moduleImMotion = moduleImMotion;
    this.moduleImTip = moduleImTip;
    this.moduleImTvLikeCount = moduleImTvLikeCount;
    this.moduleImTvShareCount = moduleImTvShareCount;
    this.moduleImTvTip = moduleImTvTip;
    this.moduleImViewHeartContainer = moduleImViewHeartContainer;
  }

  /**
   * The return type is narrowed from `View` to `MotionLayout`, so callers can use motion APIs on
   * the root without casting.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLiveChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLiveChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with `attachToRoot` false, so `parent` only supplies layout params and the
    // returned view is the layout's own root, not `parent`.
    View root = inflater.inflate(R.layout.module_player_live_chat_layout, parent, false);
    // `parent` must be non-null when `attachToParent` is true, because `addView` is called on it;
    // attachment happens before `bind`, so a missing-view error leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLiveChatLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; a failed check breaks out with `id` unchanged, so the
    // error names the first view missing in this order.
    int id;
    missingId: {
      id = R.id.module_im_barrage_list;
      RecyclerView moduleImBarrageList = ViewBindings.findChildViewById(rootView, id);
      if (moduleImBarrageList == null) {
        break missingId;
      }

      id = R.id.module_im_et_text;
      TextView moduleImEtText = ViewBindings.findChildViewById(rootView, id);
      if (moduleImEtText == null) {
        break missingId;
      }

      id = R.id.module_im_iv_answer;
      ImageView moduleImIvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvAnswer == null) {
        break missingId;
      }

      id = R.id.module_im_iv_head;
      ImageView moduleImIvHead = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvHead == null) {
        break missingId;
      }

      id = R.id.module_im_iv_heart;
      ImageView moduleImIvHeart = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvHeart == null) {
        break missingId;
      }

      id = R.id.module_im_iv_live_comment_emoji;
      ImageView moduleImIvLiveCommentEmoji = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvLiveCommentEmoji == null) {
        break missingId;
      }

      id = R.id.module_im_iv_share;
      ImageView moduleImIvShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvShare == null) {
        break missingId;
      }

      id = R.id.module_im_join_activity_record;
      TextView moduleImJoinActivityRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleImJoinActivityRecord == null) {
        break missingId;
      }

      id = R.id.module_im_live_view;
      // The like view must be the module's `KsgLikeView` class; a view of another type with this
      // id raises ClassCastException rather than the missing-view error.
      KsgLikeView moduleImLiveView = ViewBindings.findChildViewById(rootView, id);
      if (moduleImLiveView == null) {
        break missingId;
      }

      // Does not change `id`, so a root that is not a MotionLayout fails here with
      // ClassCastException, not through the missing-view path below.
      MotionLayout moduleImMotion = (MotionLayout) rootView;

      id = R.id.module_im_tip;
      ConstraintLayout moduleImTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTip == null) {
        break missingId;
      }

      id = R.id.module_im_tv_like_count;
      TextView moduleImTvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvLikeCount == null) {
        break missingId;
      }

      id = R.id.module_im_tv_share_count;
      TextView moduleImTvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvShareCount == null) {
        break missingId;
      }

      id = R.id.module_im_tv_tip;
      TextView moduleImTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvTip == null) {
        break missingId;
      }

      id = R.id.module_im_view_heart_container;
      View moduleImViewHeartContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleImViewHeartContainer == null) {
        break missingId;
      }

      // `rootView` is cast again for the root field, so the constructor receives the same object
      // twice: once as the root and once as `moduleImMotion`.
      return new ModulePlayerLiveChatLayoutBinding((MotionLayout) rootView, moduleImBarrageList,
          moduleImEtText, moduleImIvAnswer, moduleImIvHead, moduleImIvHeart,
          moduleImIvLiveCommentEmoji, moduleImIvShare, moduleImJoinActivityRecord, moduleImLiveView,
          moduleImMotion, moduleImTip, moduleImTvLikeCount, moduleImTvShareCount, moduleImTvTip,
          moduleImViewHeartContainer);
    }
    // Example: if only `module_im_tip` is absent, the nine lookups from the barrage list through
    // the like view succeed, the root cast runs, and `id` is left at `module_im_tip` for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
