/*
 * Binds the short-news holder layout, a ConstraintLayout root holding right-side and comment
 * widget containers, a content ViewStub, gift and indicator layouts, a banner, preview and
 * play-state images, a view flipper and two plain views. inflate inflates the layout and passes
 * its root to bind. bind resolves eleven children by id in a fixed order and throws on the first
 * one absent. The controller field is not looked up: it is the root itself, so it and getRoot()
 * return the same object.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.view.banner.BannerView;
import com.selrovel.core.ui.widget.CustomViewFlipper;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.GiftRelativeLayout;
import zjol.com.cn.player.ui.widget.ImagePlayIndicatorLayout;
import zjol.com.cn.player.ui.widget.VideoCommentWidgetContainer;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;

public final class ModulePlayerShortNewsHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoWidgetContainer modulePlayerRightContainer;

  @NonNull
  public final VideoCommentWidgetContainer modulePlayerShortNewsCommentContainer;

  /**
   * bind expects the stub to still be in the tree. A ViewStub removes itself from its parent when
   * inflated, so binding the same root again afterwards will not yield this stub.
   */
  @NonNull
  public final ViewStub modulePlayerShortNewsContent;

  /**
   * This is the same object as rootView; bind casts the root into both fields.
   */
  @NonNull
  public final ConstraintLayout modulePlayerShortNewsController;

  @NonNull
  public final GiftRelativeLayout modulePlayerShortNewsGiftLayout;

  @NonNull
  public final ImagePlayIndicatorLayout modulePlayerShortNewsIndicator;

  @NonNull
  public final BannerView modulePlayerShortNewsPlay;

  @NonNull
  public final ImageView modulePlayerShortNewsPreview;

  @NonNull
  public final ImageView modulePlayerShortNewsStatePlay;

  @NonNull
  public final View modulePlayerViewControl;

  @NonNull
  public final CustomViewFlipper modulePlayerViewFlipper;

  @NonNull
  public final View modulePlayerViewShadow;

  @NonNull
  public static ModulePlayerShortNewsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerShortNewsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.module_player_short_news_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModulePlayerShortNewsHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoWidgetContainer modulePlayerRightContainer,
      @NonNull VideoCommentWidgetContainer modulePlayerShortNewsCommentContainer,
      @NonNull ViewStub modulePlayerShortNewsContent,
      @NonNull ConstraintLayout modulePlayerShortNewsController,
      @NonNull GiftRelativeLayout modulePlayerShortNewsGiftLayout,
      @NonNull ImagePlayIndicatorLayout modulePlayerShortNewsIndicator,
      @NonNull BannerView modulePlayerShortNewsPlay,
      @NonNull ImageView modulePlayerShortNewsPreview,
      @NonNull ImageView modulePlayerShortNewsStatePlay, @NonNull View modulePlayerViewControl,
      @NonNull CustomViewFlipper modulePlayerViewFlipper, @NonNull View modulePlayerViewShadow) {
    this.rootView = rootView;
    this.modulePlayerRightContainer = modulePlayerRightContainer;
    this.modulePlayerShortNewsCommentContainer = modulePlayerShortNewsCommentContainer;
    this.modulePlayerShortNewsContent = modulePlayerShortNewsContent;
    this.modulePlayerShortNewsController = modulePlayerShortNewsController;
    this.modulePlayerShortNewsGiftLayout = modulePlayerShortNewsGiftLayout;
    this.modulePlayerShortNewsIndicator = modulePlayerShortNewsIndicator;
    this.modulePlayerShortNewsPlay = modulePlayerShortNewsPlay;
    this.modulePlayerShortNewsPreview = modulePlayerShortNewsPreview;
    this.modulePlayerShortNewsStatePlay = modulePlayerShortNewsStatePlay;
    this.modulePlayerViewControl = modulePlayerViewControl;
    this.modulePlayerViewFlipper = modulePlayerViewFlipper;
    this.modulePlayerViewShadow = modulePlayerViewShadow;
  }

  @NonNull
  public static ModulePlayerShortNewsHolderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves it naming that missing
    // child for the exception message.
    int id;
    missingId: {
      id = R.id.module_player_right_container;
      // findChildViewById searches only below the root. An absent child gives null, and a child of
      // the wrong type fails with ClassCastException at this assignment.
      VideoWidgetContainer modulePlayerRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerRightContainer == null) {
        break missingId;
      }

      id = R.id.module_player_short_news_comment_container;
      VideoCommentWidgetContainer modulePlayerShortNewsCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsCommentContainer == null) {
        break missingId;
      }

      id = R.id.module_player_short_news_content;
      ViewStub modulePlayerShortNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsContent == null) {
        break missingId;
      }

      // The controller is taken as the root itself rather than searched for. A root that is not a
      // ConstraintLayout fails here with ClassCastException, before the remaining lookups run.
      ConstraintLayout modulePlayerShortNewsController = (ConstraintLayout) rootView;

      id = R.id.module_player_short_news_gift_layout;
      GiftRelativeLayout modulePlayerShortNewsGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsGiftLayout == null) {
        break missingId;
      }

      id = R.id.module_player_short_news_indicator;
      ImagePlayIndicatorLayout modulePlayerShortNewsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsIndicator == null) {
        break missingId;
      }

      id = R.id.module_player_short_news_play;
      // BannerView is looked up like the plain widgets; its type is checked only by the cast at
      // this assignment.
      BannerView modulePlayerShortNewsPlay = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsPlay == null) {
        break missingId;
      }

      id = R.id.module_player_short_news_preview;
      ImageView modulePlayerShortNewsPreview = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsPreview == null) {
        break missingId;
      }

      id = R.id.module_player_short_news_state_play;
      ImageView modulePlayerShortNewsStatePlay = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerShortNewsStatePlay == null) {
        break missingId;
      }

      id = R.id.module_player_view_control;
      // Plain View fields accept any widget type, so only a missing id can fail these lookups.
      View modulePlayerViewControl = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewControl == null) {
        break missingId;
      }

      id = R.id.module_player_view_flipper;
      CustomViewFlipper modulePlayerViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewFlipper == null) {
        break missingId;
      }

      id = R.id.module_player_view_shadow;
      View modulePlayerViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewShadow == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and
      // modulePlayerShortNewsController always hold the same object.
      return new ModulePlayerShortNewsHolderBinding((ConstraintLayout) rootView,
          modulePlayerRightContainer, modulePlayerShortNewsCommentContainer,
          modulePlayerShortNewsContent, modulePlayerShortNewsController,
          modulePlayerShortNewsGiftLayout, modulePlayerShortNewsIndicator,
          modulePlayerShortNewsPlay, modulePlayerShortNewsPreview, modulePlayerShortNewsStatePlay,
          modulePlayerViewControl, modulePlayerViewFlipper, modulePlayerViewShadow);
    }
    // This is reached only through a break. For example, if the preview image is the first child
    // missing, id still holds R.id.module_player_short_news_preview. The message then ends with
    // its full name, of the form package:id/module_player_short_news_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
