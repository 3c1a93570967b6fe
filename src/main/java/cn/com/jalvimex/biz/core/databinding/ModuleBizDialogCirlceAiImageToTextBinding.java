/*
 * Gives typed access to the views of the module_biz_dialog_cirlce_ai_image_to_text layout. Both
 * inflate overloads build the tree and pass it to bind, which finds twelve child views by id and
 * keeps them with the root. The root itself also fills clContainer, so those two fields hold the
 * same ConstraintLayout. Every path ends in bind, so a layout without one of the twelve ids throws
 * a NullPointerException that names the first missing id in lookup order. All fields are final and
 * are fixed in the private constructor.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

/**
 * 圈子图转文弹框布局
 */
public final class ModuleBizDialogCirlceAiImageToTextBinding implements ViewBinding {
  /**
   * Returned by getRoot. After a successful bind it is the same object as clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills this field by casting the root view, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Only the view is held here. Adapters and layout managers for both lists are left to the
   * caller, and a RecyclerView without them shows no items.
   */
  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExpectedCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvMinCount;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTextStyle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleBizDialogCirlceAiImageToTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root free to be placed by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCirlceAiImageToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the inflater is told not to attach. When
    // attachToParent is true, addView attaches the root instead, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.module_biz_dialog_cirlce_ai_image_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind, so a layout missing any required id fails here, before the
    // caller receives a binding.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * clContainer is a separate argument even though bind passes the root for it. As a result, the
   * two fields are equal in every instance bind creates.
   */
  private ModuleBizDialogCirlceAiImageToTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivClose,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvImageList,
      @NonNull RecyclerView rvStyle, @NonNull SeekBar seekBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvExpectedCount, @NonNull TextView tvMaxCount,
      @NonNull TextView tvMinCount, @NonNull TextView tvTextCount, @NonNull TextView tvTextStyle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.loadPlaceholder = loadPlaceholder;
    this.rvImageList = rvImageList;
    this.rvStyle = rvStyle;
    this.seekBar = seekBar;
    this.tvConfirm = tvConfirm;
    this.tvExpectedCount = tvExpectedCount;
    this.tvMaxCount = tvMaxCount;
    this.tvMinCount = tvMinCount;
    this.tvTextCount = tvTextCount;
    this.tvTextStyle = tvTextStyle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleBizDialogCirlceAiImageToTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails at
      // once with ClassCastException instead of a missing-id error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_image_list;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_expected_count;
      TextView tvExpectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedCount == null) {
        break missingId;
      }

      id = R.id.tv_max_count;
      TextView tvMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCount == null) {
        break missingId;
      }

      id = R.id.tv_min_count;
      TextView tvMinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCount == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tv_text_style;
      TextView tvTextStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The second cast repeats the one made for clContainer and cannot fail here, because that
      // earlier cast already succeeded on the same object.
      return new ModuleBizDialogCirlceAiImageToTextBinding((ConstraintLayout) rootView, clContainer,
          ivClose, loadPlaceholder, rvImageList, rvStyle, seekBar, tvConfirm, tvExpectedCount,
          tvMaxCount, tvMinCount, tvTextCount, tvTextStyle, tvTitle);
    }
    // id still holds the value from the lookup that returned null. For a layout missing both
    // rv_style and tv_title, only rv_style is reported, since tv_title is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
