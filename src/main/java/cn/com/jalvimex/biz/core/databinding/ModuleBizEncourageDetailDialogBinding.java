/*
 * Binds the module_biz_encourage_detail_dialog layout to twenty-two public final view fields plus
 * a private root. inflate builds the tree and calls bind. bind resolves twenty-one children one by
 * one through ViewBindings.findChildViewById and then calls the private constructor. The
 * twenty-second field, moduleBizEncourageDetailRoot, is not looked up: it is the root view itself
 * cast to ConstraintLayout. The first lookup that yields null ends bind with a
 * NullPointerException naming that id, so a returned binding always holds every view. Nothing is
 * queried again after bind, so the fields reflect the tree as it was at binding time.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizEncourageDetailDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as moduleBizEncourageDetailRoot, because bind casts
   * the one root view for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view class that carries the divider id and
   * cannot fail on type.
   */
  @NonNull
  public final View divider;

  /**
   * The lookup casts to this declared type, so the layout's view with this id must be a
   * CommonLoadPlaceholder or bind throws ClassCastException.
   */
  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final TextView moduleBizEncourageArticleBoostStop;

  @NonNull
  public final ImageView moduleBizEncourageArticleVideoFlag;

  @NonNull
  public final TextView moduleBizEncourageDetailArticleBoostTargetCount;

  @NonNull
  public final TextView moduleBizEncourageDetailArticleBoostTime;

  @NonNull
  public final TextView moduleBizEncourageDetailArticleBoosting;

  @NonNull
  public final LinearLayout moduleBizEncourageDetailArticleBoostingContainer;

  @NonNull
  public final LinearLayout moduleBizEncourageDetailArticleEndContainer;

  @NonNull
  public final ImageView moduleBizEncourageDetailArticleEndTip;

  @NonNull
  public final ImageView moduleBizEncourageDetailArticlePic;

  @NonNull
  public final FrameLayout moduleBizEncourageDetailArticlePicContainer;

  @NonNull
  public final TextView moduleBizEncourageDetailArticleReadNum;

  @NonNull
  public final TextView moduleBizEncourageDetailArticleReadType;

  @NonNull
  public final LinearLayout moduleBizEncourageDetailArticleShowContainer;

  @NonNull
  public final TextView moduleBizEncourageDetailArticleShowNum;

  @NonNull
  public final TextView moduleBizEncourageDetailArticleTitle;

  @NonNull
  public final ConstraintLayout moduleBizEncourageDetailBoostContainer;

  @NonNull
  public final ImageView moduleBizEncourageDetailClose;

  /**
   * Not found by id. It holds the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout moduleBizEncourageDetailRoot;

  @NonNull
  public final TextView moduleBizEncourageDetailTip;

  @NonNull
  public final TextView moduleBizEncourageDetailTitle;

  @NonNull
  public static ModuleBizEncourageDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container. The caller must attach getRoot() itself, for example
    // as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizEncourageDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // params while still returning the layout root for bind. attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.module_biz_encourage_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Declared as ConstraintLayout rather than View, so callers get the concrete root type without
    // casting.
    return rootView;
  }

  /**
   * Private, so instances come only from bind, after every view has been checked non-null. The
   * parameter order must match the argument order in bind, because many parameters share a type
   * and a swap would still compile.
   */
  private ModuleBizEncourageDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull TextView moduleBizEncourageArticleBoostStop,
      @NonNull ImageView moduleBizEncourageArticleVideoFlag,
      @NonNull TextView moduleBizEncourageDetailArticleBoostTargetCount,
      @NonNull TextView moduleBizEncourageDetailArticleBoostTime,
      @NonNull TextView moduleBizEncourageDetailArticleBoosting,
      @NonNull LinearLayout moduleBizEncourageDetailArticleBoostingContainer,
      @NonNull LinearLayout moduleBizEncourageDetailArticleEndContainer,
      @NonNull ImageView moduleBizEncourageDetailArticleEndTip,
      @NonNull ImageView moduleBizEncourageDetailArticlePic,
      @NonNull FrameLayout moduleBizEncourageDetailArticlePicContainer,
      @NonNull TextView moduleBizEncourageDetailArticleReadNum,
      @NonNull TextView moduleBizEncourageDetailArticleReadType,
      @NonNull LinearLayout moduleBizEncourageDetailArticleShowContainer,
      @NonNull TextView moduleBizEncourageDetailArticleShowNum,
      @NonNull TextView moduleBizEncourageDetailArticleTitle,
      @NonNull ConstraintLayout moduleBizEncourageDetailBoostContainer,
      @NonNull ImageView moduleBizEncourageDetailClose,
      @NonNull ConstraintLayout moduleBizEncourageDetailRoot,
      @NonNull TextView moduleBizEncourageDetailTip,
      @NonNull TextView moduleBizEncourageDetailTitle) {
    // Assignments only. The constructor does no checks of its own and relies on bind for non-null
    // views.
    this.rootView = rootView;
    this.divider = divider;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizEncourageArticleBoostStop = moduleBizEncourageArticleBoostStop;
    this.moduleBizEncourageArticleVideoFlag = moduleBizEncourageArticleVideoFlag;
    this.moduleBizEncourageDetailArticleBoostTargetCount = moduleBizEncourageDetailArticleBoostTargetCount;
    this.moduleBizEncourageDetailArticleBoostTime = moduleBizEncourageDetailArticleBoostTime;
    this.moduleBizEncourageDetailArticleBoosting = moduleBizEncourageDetailArticleBoosting;
    this.moduleBizEncourageDetailArticleBoostingContainer = moduleBizEncourageDetailArticleBoostingContainer;
    this.moduleBizEncourageDetailArticleEndContainer = moduleBizEncourageDetailArticleEndContainer;
    this.moduleBizEncourageDetailArticleEndTip = moduleBizEncourageDetailArticleEndTip;
    this.moduleBizEncourageDetailArticlePic = moduleBizEncourageDetailArticlePic;
    this.moduleBizEncourageDetailArticlePicContainer = moduleBizEncourageDetailArticlePicContainer;
    this.moduleBizEncourageDetailArticleReadNum = moduleBizEncourageDetailArticleReadNum;
    this.moduleBizEncourageDetailArticleReadType = moduleBizEncourageDetailArticleReadType;
    this.moduleBizEncourageDetailArticleShowContainer = moduleBizEncourageDetailArticleShowContainer;
    this.moduleBizEncourageDetailArticleShowNum = moduleBizEncourageDetailArticleShowNum;
    this.moduleBizEncourageDetailArticleTitle = moduleBizEncourageDetailArticleTitle;
    this.moduleBizEncourageDetailBoostContainer = moduleBizEncourageDetailBoostContainer;
    this.moduleBizEncourageDetailClose = moduleBizEncourageDetailClose;
    this.moduleBizEncourageDetailRoot = moduleBizEncourageDetailRoot;
    this.moduleBizEncourageDetailTip = moduleBizEncourageDetailTip;
    this.moduleBizEncourageDetailTitle = moduleBizEncourageDetailTitle;
  }

  @NonNull
  public static ModuleBizEncourageDetailDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in `id`.
    int id;
    // Each lookup first stores its id in `id`, then breaks on null, so the code after the block
    // always knows which id failed. A new view must follow the same pattern or the error would
    // name the previous id.
    missingId: {
      // Lookups run in field order. If divider and the title are both missing, only divider is
      // reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_article_boost_stop;
      TextView moduleBizEncourageArticleBoostStop = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageArticleBoostStop == null) {
        break missingId;
      }

      // The result is cast to ImageView on assignment. A view of another class under this id
      // raises ClassCastException, not the missing-view error.
      id = R.id.module_biz_encourage_article_video_flag;
      ImageView moduleBizEncourageArticleVideoFlag = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageArticleVideoFlag == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_boost_target_count;
      TextView moduleBizEncourageDetailArticleBoostTargetCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleBoostTargetCount == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_boost_time;
      TextView moduleBizEncourageDetailArticleBoostTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleBoostTime == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_boosting;
      TextView moduleBizEncourageDetailArticleBoosting = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleBoosting == null) {
        break missingId;
      }

      // The container and the text inside it are bound separately, each needing its own id in the
      // layout.
      id = R.id.module_biz_encourage_detail_article_boosting_container;
      LinearLayout moduleBizEncourageDetailArticleBoostingContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleBoostingContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_end_container;
      LinearLayout moduleBizEncourageDetailArticleEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleEndContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_end_tip;
      ImageView moduleBizEncourageDetailArticleEndTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleEndTip == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_pic;
      ImageView moduleBizEncourageDetailArticlePic = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticlePic == null) {
        break missingId;
      }

      // Bound as FrameLayout, while the picture itself comes from the lookup just above. Both ids
      // must exist for bind to succeed.
      id = R.id.module_biz_encourage_detail_article_pic_container;
      FrameLayout moduleBizEncourageDetailArticlePicContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticlePicContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_read_num;
      TextView moduleBizEncourageDetailArticleReadNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleReadNum == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_read_type;
      TextView moduleBizEncourageDetailArticleReadType = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleReadType == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_show_container;
      LinearLayout moduleBizEncourageDetailArticleShowContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleShowContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_show_num;
      TextView moduleBizEncourageDetailArticleShowNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleShowNum == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_article_title;
      TextView moduleBizEncourageDetailArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailArticleTitle == null) {
        break missingId;
      }

      // A ConstraintLayout found among the children, separate from the root cast that follows.
      id = R.id.module_biz_encourage_detail_boost_container;
      ConstraintLayout moduleBizEncourageDetailBoostContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailBoostContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_close;
      ImageView moduleBizEncourageDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailClose == null) {
        break missingId;
      }

      // The root is cast here, after the first nineteen lookups have succeeded. A root that is not
      // a ConstraintLayout passes those lookups and fails only at this point, with
      // ClassCastException.
      ConstraintLayout moduleBizEncourageDetailRoot = (ConstraintLayout) rootView;

      // These last two lookups run after the root cast. If the root has the wrong class, a missing
      // tip or title is never reported, because the cast throws first.
      id = R.id.module_biz_encourage_detail_tip;
      TextView moduleBizEncourageDetailTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailTip == null) {
        break missingId;
      }

      id = R.id.module_biz_encourage_detail_title;
      TextView moduleBizEncourageDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizEncourageDetailTitle == null) {
        break missingId;
      }

      // The root is passed twice: once cast as the private rootView, and once as the already cast
      // moduleBizEncourageDetailRoot. Both refer to the same view.
      return new ModuleBizEncourageDetailDialogBinding((ConstraintLayout) rootView, divider,
          loadPlaceholder, moduleBizEncourageArticleBoostStop, moduleBizEncourageArticleVideoFlag,
          moduleBizEncourageDetailArticleBoostTargetCount, moduleBizEncourageDetailArticleBoostTime,
          moduleBizEncourageDetailArticleBoosting, moduleBizEncourageDetailArticleBoostingContainer,
          moduleBizEncourageDetailArticleEndContainer, moduleBizEncourageDetailArticleEndTip,
          moduleBizEncourageDetailArticlePic, moduleBizEncourageDetailArticlePicContainer,
          moduleBizEncourageDetailArticleReadNum, moduleBizEncourageDetailArticleReadType,
          moduleBizEncourageDetailArticleShowContainer, moduleBizEncourageDetailArticleShowNum,
          moduleBizEncourageDetailArticleTitle, moduleBizEncourageDetailBoostContainer,
          moduleBizEncourageDetailClose, moduleBizEncourageDetailRoot, moduleBizEncourageDetailTip,
          moduleBizEncourageDetailTitle);
    }
    // getResourceName yields a name in the form "<package>:id/<entry>". For example, a missing
    // close icon is reported as "Missing required view with ID:
    // <package>:id/module_biz_encourage_detail_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
