/*
 * Binds an ad layout with a ConstraintLayout root and two ImageViews. inflate creates the layout
 * unattached and passes its root to bind. bind checks each required child and returns one object
 * holding all three views. The container field and the root are the same ConstraintLayout
 * instance.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsViewStubAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleNewsAdContainer;

  @NonNull
  public final ImageView moduleNewsIvAd;

  @NonNull
  public final ImageView moduleNewsIvCloseAd;

  private ModuleNewsViewStubAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleNewsAdContainer, @NonNull ImageView moduleNewsIvAd,
      @NonNull ImageView moduleNewsIvCloseAd) {
    this.rootView = rootView;
    this.moduleNewsAdContainer = moduleNewsAdContainer;
    this.moduleNewsIvAd = moduleNewsIvAd;
    this.moduleNewsIvCloseAd = moduleNewsIvCloseAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsViewStubAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsViewStubAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root for bind; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.module_news_view_stub_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsViewStubAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, in the order ad image then close image. A break
    // therefore leaves id naming the first view not found.
    missingId: {
      // No lookup is done here: the container is the root view itself, cast to ConstraintLayout.
      ConstraintLayout moduleNewsAdContainer = (ConstraintLayout) rootView;

      id = R.id.module_news_iv_ad;
      ImageView moduleNewsIvAd = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvAd == null) {
        break missingId;
      }

      id = R.id.module_news_iv_close_ad;
      ImageView moduleNewsIvCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvCloseAd == null) {
        break missingId;
      }

      return new ModuleNewsViewStubAdBinding((ConstraintLayout) rootView, moduleNewsAdContainer,
          moduleNewsIvAd, moduleNewsIvCloseAd);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
