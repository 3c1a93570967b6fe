/*
 * Exposes the module_list_recommend_video_gallery_holder layout as a ConstraintLayout root with a
 * RecommendTitleView and a RecyclerView named recycler. bind() resolves recommendTitle and then
 * recycler beneath the root, and builds the binding only if both exist. inflate() only creates the
 * view tree and then delegates to bind().
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * Typed handles to the views of module_list_recommend_video_gallery_holder. Every field is non-null once
 * built, because bind() throws rather than return a partial binding.
 */
public final class ModuleListRecommendVideoGalleryHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendTitleView recommendTitle;

  /**
   * Final, so a binding always refers to the RecyclerView found at bind time; inflating again
   * yields a new binding rather than updating this one.
   */
  @NonNull
  public final RecyclerView recycler;

  private ModuleListRecommendVideoGalleryHolderBinding(@NonNull ConstraintLayout rootView, @NonNull RecommendTitleView recommendTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendVideoGalleryHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so code
    // that needs the size given in the layout XML should use the three-argument overload with a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendVideoGalleryHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_recommend_video_gallery_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendVideoGalleryHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the code after the block can name whichever view
      // was absent; with the title present but recycler absent, the message ends in id/recycler.
      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ModuleListRecommendVideoGalleryHolderBinding((ConstraintLayout) rootView, recommendTitle, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
