/*
 * Wraps the news-card web item layout, whose root is a ConstraintLayout, and gives typed access to
 * its load placeholder, web view and share flag image. Both inflate overloads inflate the layout
 * without attaching it, attach it only on request, then hand the root to bind. bind can also be
 * called directly on a view already inflated from this layout. It resolves each child once and
 * passes the references to the private constructor, so every instance holds only views that were
 * actually found.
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

public final class ModuleBizLayoutNewsCardWebItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so no
   * missing-id check covers this field.
   */
  @NonNull
  public final ConstraintLayout moduleBizClWebContainer;

  @NonNull
  public final CommonWebView moduleBizWebViewNewsCard;

  @NonNull
  public final ImageView moduleBizWebViewShareAiFlag;

  private ModuleBizLayoutNewsCardWebItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleBizLayoutNewsCardWebItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardWebItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. Attaching happens through
    // addView below, so a true attachToParent with a null parent ends in a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.module_biz_layout_news_card_web_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardWebItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws a ClassCastException rather than the
      // missing-id error.
      ConstraintLayout moduleBizClWebContainer = (ConstraintLayout) rootView;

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

      return new ModuleBizLayoutNewsCardWebItemBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleBizClWebContainer, moduleBizWebViewNewsCard, moduleBizWebViewShareAiFlag);
    }
    // id still holds the last id tried. For example, if the web view is absent, id is
    // R.id.module_biz_web_view_news_card and the message ends with its full resource name in the
    // form package:id/module_biz_web_view_news_card. The placeholder found earlier is simply
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
