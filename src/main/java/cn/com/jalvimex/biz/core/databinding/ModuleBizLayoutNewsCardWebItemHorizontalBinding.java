/*
 * Binds a horizontal card layout (a ConstraintLayout root holding a load placeholder, a
 * CommonWebView and an image flag) to final fields. inflate builds the tree and hands the root to
 * bind, which looks up three children by ID and throws a NullPointerException naming the first
 * missing one. The container field is not looked up by ID: bind fills it with the root itself, so
 * moduleBizClWebContainer and getRoot refer to the same object.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizLayoutNewsCardWebItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Holds the same ConstraintLayout as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout moduleBizClWebContainer;

  @NonNull
  public final CommonWebView moduleBizWebViewNewsCard;

  @NonNull
  public final ImageView moduleBizWebViewShareAiFlag;

  private ModuleBizLayoutNewsCardWebItemHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleBizClWebContainer,
      @NonNull CommonWebView moduleBizWebViewNewsCard,
      @NonNull ImageView moduleBizWebViewShareAiFlag) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizClWebContainer = moduleBizClWebContainer;
    this.moduleBizWebViewNewsCard = moduleBizWebViewNewsCard;
    this.moduleBizWebViewShareAiFlag = moduleBizWebViewShareAiFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutNewsCardWebItemHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardWebItemHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; when attachToParent is true, the addView below attaches the
    // root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.module_biz_layout_news_card_web_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardWebItemHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // The container reference is the root cast directly, so this step never breaks out of the
      // block. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // placeholder check but before the web view lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.module_biz_web_view_news_card;
      CommonWebView moduleBizWebViewNewsCard = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizWebViewNewsCard == null) {
        break missingId;
      }

      id = R.id.module_biz_web_view_share_ai_flag;
      ImageView moduleBizWebViewShareAiFlag = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizWebViewShareAiFlag == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as the container.
      return new ModuleBizLayoutNewsCardWebItemHorizontalBinding((ConstraintLayout) rootView,
          loadPlaceholder, constraintLayout, moduleBizWebViewNewsCard, moduleBizWebViewShareAiFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
