/*
 * Holds typed references to a ConstraintLayout root and four views under it: a CardView, two
 * ImageViews and a TextView. The inflate overloads build the layout as a separate tree, add it to
 * a parent only on request, and pass the new root to bind. bind finds each view by id and throws,
 * naming the first one that is absent.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * A view Binding object can inflate XML layout resources and provide type-safe references to the views within them.
 */
public final class ModuleBizPpwPublishUgcResultBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout after its lookups. Passing a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleBizCvPublishResultContainer;

  @NonNull
  public final ImageView moduleBizIvPublishResult;

  @NonNull
  public final ImageView moduleBizIvPublishResultCover;

  @NonNull
  public final TextView moduleBizTvPublishResult;

  private ModuleBizPpwPublishUgcResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moduleBizCvPublishResultContainer,
      @NonNull ImageView moduleBizIvPublishResult,
      @NonNull ImageView moduleBizIvPublishResultCover,
      @NonNull TextView moduleBizTvPublishResult) {
    this.rootView = rootView;
    this.moduleBizCvPublishResultContainer = moduleBizCvPublishResultContainer;
    this.moduleBizIvPublishResult = moduleBizIvPublishResult;
    this.moduleBizIvPublishResultCover = moduleBizIvPublishResultCover;
    this.moduleBizTvPublishResult = moduleBizTvPublishResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizPpwPublishUgcResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizPpwPublishUgcResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. Attaching happens
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_ppw_publish_ugc_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the CardView, the two ImageViews and the TextView in field order. For example, a
   * rootView lacking module_biz_iv_publish_result_cover passes two lookups, then fails, and that
   * id is the one named.
   */
  @NonNull
  public static ModuleBizPpwPublishUgcResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.module_biz_cv_publish_result_container;
      CardView moduleBizCvPublishResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCvPublishResultContainer == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_publish_result;
      ImageView moduleBizIvPublishResult = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvPublishResult == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_publish_result_cover;
      ImageView moduleBizIvPublishResultCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvPublishResultCover == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_publish_result;
      TextView moduleBizTvPublishResult = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvPublishResult == null) {
        break missingId;
      }

      return new ModuleBizPpwPublishUgcResultBinding((ConstraintLayout) rootView,
          moduleBizCvPublishResultContainer, moduleBizIvPublishResult, moduleBizIvPublishResultCover,
          moduleBizTvPublishResult);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
