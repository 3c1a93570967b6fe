/*
 * Binds a layout holding a CardView, two ImageViews, a ProgressBar and four TextViews to typed
 * fields. inflate adds the layout straight into a caller-given parent, and bind then looks each
 * child up inside that parent, so the binding's root is the parent and not a new view. bind throws
 * a NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.fashion.R;

public final class ModuleFashionLayoutPublishUgcBinding implements ViewBinding {
  /**
   * The view passed to bind; when created through inflate this is the caller's parent, which holds
   * the inflated children alongside any views it already had.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView moduleNewsCvContainer;

  @NonNull
  public final ImageView moduleNewsIvPublishVideoCover;

  @NonNull
  public final ImageView moduleNewsIvPublishVideoFailed;

  @NonNull
  public final ProgressBar moduleNewsPbPublishVideoProgress;

  @NonNull
  public final TextView moduleNewsTvPublishVideoCancel;

  @NonNull
  public final TextView moduleNewsTvPublishVideoProgress;

  @NonNull
  public final TextView moduleNewsTvPublishVideoRetry;

  @NonNull
  public final TextView moduleNewsTvPublishVideoStatus;

  private ModuleFashionLayoutPublishUgcBinding(@NonNull View rootView,
      @NonNull CardView moduleNewsCvContainer, @NonNull ImageView moduleNewsIvPublishVideoCover,
      @NonNull ImageView moduleNewsIvPublishVideoFailed,
      @NonNull ProgressBar moduleNewsPbPublishVideoProgress,
      @NonNull TextView moduleNewsTvPublishVideoCancel,
      @NonNull TextView moduleNewsTvPublishVideoProgress,
      @NonNull TextView moduleNewsTvPublishVideoRetry,
      @NonNull TextView moduleNewsTvPublishVideoStatus) {
    this.rootView = rootView;
    this.moduleNewsCvContainer = moduleNewsCvContainer;
    this.moduleNewsIvPublishVideoCover = moduleNewsIvPublishVideoCover;
    this.moduleNewsIvPublishVideoFailed = moduleNewsIvPublishVideoFailed;
    this.moduleNewsPbPublishVideoProgress = moduleNewsPbPublishVideoProgress;
    this.moduleNewsTvPublishVideoCancel = moduleNewsTvPublishVideoCancel;
    this.moduleNewsTvPublishVideoProgress = moduleNewsTvPublishVideoProgress;
    this.moduleNewsTvPublishVideoRetry = moduleNewsTvPublishVideoRetry;
    this.moduleNewsTvPublishVideoStatus = moduleNewsTvPublishVideoStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionLayoutPublishUgcBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed; the return inside the block runs only when all eight views are found. Lookups
    // go in field order, so if both the cover and status views are absent the cover's id is
    // reported.
    missingId: {
      id = R.id.module_news_cv_container;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself; its result is cast to the variable's type, so a view of another class under this
      // id fails with ClassCastException.
      CardView moduleNewsCvContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCvContainer == null) {
        break missingId;
      }

      id = R.id.module_news_iv_publish_video_cover;
      ImageView moduleNewsIvPublishVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvPublishVideoCover == null) {
        break missingId;
      }

      id = R.id.module_news_iv_publish_video_failed;
      ImageView moduleNewsIvPublishVideoFailed = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvPublishVideoFailed == null) {
        break missingId;
      }

      id = R.id.module_news_pb_publish_video_progress;
      ProgressBar moduleNewsPbPublishVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsPbPublishVideoProgress == null) {
        break missingId;
      }

      id = R.id.module_news_tv_publish_video_cancel;
      TextView moduleNewsTvPublishVideoCancel = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvPublishVideoCancel == null) {
        break missingId;
      }

      id = R.id.module_news_tv_publish_video_progress;
      TextView moduleNewsTvPublishVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvPublishVideoProgress == null) {
        break missingId;
      }

      id = R.id.module_news_tv_publish_video_retry;
      TextView moduleNewsTvPublishVideoRetry = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvPublishVideoRetry == null) {
        break missingId;
      }

      id = R.id.module_news_tv_publish_video_status;
      TextView moduleNewsTvPublishVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvPublishVideoStatus == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two TextViews would
      // still compile but bind each field to the wrong view.
      return new ModuleFashionLayoutPublishUgcBinding(rootView, moduleNewsCvContainer,
          moduleNewsIvPublishVideoCover, moduleNewsIvPublishVideoFailed,
          moduleNewsPbPublishVideoProgress, moduleNewsTvPublishVideoCancel,
          moduleNewsTvPublishVideoProgress, moduleNewsTvPublishVideoRetry,
          moduleNewsTvPublishVideoStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // local name may match the block label because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no overload without a parent and no attach flag, so this layout is always attached to
   * the parent it is given.
   */
  @NonNull
  public static ModuleFashionLayoutPublishUgcBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so bind is called on parent rather than on a separate view.
    inflater.inflate(R.layout.module_fashion_layout_publish_ugc, parent);
    return bind(parent);
  }
}
