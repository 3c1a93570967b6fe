/*
 * Binds the web card item layout, a ConstraintLayout whose one bound child is a CommonWebView.
 * inflate creates the tree and forwards the root to bind. bind finds the web view by id and
 * throws, naming the id, if it is absent; the root is cast, not looked up.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;

public final class ModuleBizLayoutNewsCardItemWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the web view found in the tree. The binding keeps only the reference, so loading pages,
   * lifecycle calls and destroying the view are left to the caller.
   */
  @NonNull
  public final CommonWebView moduleBizWebViewNewsCard;

  private ModuleBizLayoutNewsCardItemWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonWebView moduleBizWebViewNewsCard) {
    this.rootView = rootView;
    this.moduleBizWebViewNewsCard = moduleBizWebViewNewsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutNewsCardItemWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardItemWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_layout_news_card_item_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutNewsCardItemWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_biz_web_view_news_card;
      CommonWebView moduleBizWebViewNewsCard = rootView.findViewById(id);
      if (moduleBizWebViewNewsCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleBizLayoutNewsCardItemWebBinding((ConstraintLayout) rootView,
          moduleBizWebViewNewsCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
