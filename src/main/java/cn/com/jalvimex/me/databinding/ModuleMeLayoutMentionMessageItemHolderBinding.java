/*
 * Gives a mention message row typed access to ten views under its root ConstraintLayout: four
 * ImageViews, five TextViews of which the content one is a ReadMoreTextView, and one plain View.
 * The inflate overloads create the row and pass it to bind, which searches the ten views in a
 * fixed order and throws on the first one absent, so the private constructor only ever receives
 * found views.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

/**
 * Binds module_me_layout_mention_message_item_holder (a mention message row: the author's avatar, badges and name, the text, the action line, time and picture).
 */
public final class ModuleMeLayoutMentionMessageItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView moduleMeOfficialCert;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final View viewRedDot;

  @NonNull
  public final TextView tvOptDes;

  @NonNull
  public final ReadMoreTextView tvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivPic;

  /**
   * Private; bind is its only caller.
   */
  private ModuleMeLayoutMentionMessageItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPortrait,
      @NonNull ImageView ivCert,
      @NonNull ImageView moduleMeOfficialCert,
      @NonNull TextView tvNickname,
      @NonNull View viewRedDot,
      @NonNull TextView tvOptDes,
      @NonNull ReadMoreTextView tvContent,
      @NonNull TextView tvDelete,
      @NonNull TextView tvTime,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.ivCert = ivCert;
    this.moduleMeOfficialCert = moduleMeOfficialCert;
    this.tvNickname = tvNickname;
    this.viewRedDot = viewRedDot;
    this.tvOptDes = tvOptDes;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutMentionMessageItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied and the row stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutMentionMessageItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_me_layout_mention_message_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeLayoutMentionMessageItemHolderBinding bind(@NonNull View rootView) {
    // Set before each of the ten lookups so the error path can name the one that failed; for
    // example, a layout without iv_pic passes nine checks and reports iv_pic.
    int id;
    missingId: {
      id = R.id.iv_portrait;
      ImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = rootView.findViewById(id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.module_me_official_cert;
      ImageView moduleMeOfficialCert = rootView.findViewById(id);
      if (moduleMeOfficialCert == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // Typed as plain View, so any view type under view_red_dot satisfies this lookup.
      View viewRedDot = rootView.findViewById(id);
      if (viewRedDot == null) {
        break missingId;
      }

      id = R.id.tv_opt_des;
      TextView tvOptDes = rootView.findViewById(id);
      if (tvOptDes == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findViewById's generic result is cast on assignment, so a view under tv_content that is
      // not a ReadMoreTextView throws ClassCastException here rather than the missing-view error.
      ReadMoreTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new ModuleMeLayoutMentionMessageItemHolderBinding((ConstraintLayout) rootView, ivPortrait, ivCert, moduleMeOfficialCert, tvNickname, viewRedDot, tvOptDes, tvContent, tvDelete, tvTime, ivPic);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
