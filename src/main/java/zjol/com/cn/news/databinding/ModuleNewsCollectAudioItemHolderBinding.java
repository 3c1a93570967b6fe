/*
 * Binds the audio collection row, giving typed access to its article picture, title, duration text
 * and duration icon under a ConstraintLayout root. Construction goes through inflate, which
 * creates and optionally attaches the tree before calling bind, or through bind on an existing
 * view. The private constructor only stores what bind has already found. Every field is final and
 * assigned once, so a binding always reflects the single view tree it was built from.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsCollectAudioItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleNewsCollectAudioArticlePic;

  @NonNull
  public final TextView moduleNewsCollectAudioArticleTitle;

  @NonNull
  public final TextView moduleNewsCollectAudioDuration;

  @NonNull
  public final ImageView moduleNewsCollectAudioDurationPic;

  /**
   * Inflates without a parent, so the root gets no parent-specific layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ModuleNewsCollectAudioItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsCollectAudioItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_collect_audio_item_holder, parent, false);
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

  private ModuleNewsCollectAudioItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleNewsCollectAudioArticlePic,
      @NonNull TextView moduleNewsCollectAudioArticleTitle,
      @NonNull TextView moduleNewsCollectAudioDuration,
      @NonNull ImageView moduleNewsCollectAudioDurationPic) {
    this.rootView = rootView;
    this.moduleNewsCollectAudioArticlePic = moduleNewsCollectAudioArticlePic;
    this.moduleNewsCollectAudioArticleTitle = moduleNewsCollectAudioArticleTitle;
    this.moduleNewsCollectAudioDuration = moduleNewsCollectAudioDuration;
    this.moduleNewsCollectAudioDurationPic = moduleNewsCollectAudioDurationPic;
  }

  @NonNull
  public static ModuleNewsCollectAudioItemHolderBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; after a failed lookup it still names that view, so the error
    // points at the exact missing child.
    int id;
    // The four lookups run in the order picture, title, duration, duration icon. If only the
    // duration text is missing, the first two succeed, id becomes
    // R.id.module_news_collect_audio_duration, and the break skips to the exception with that
    // name.
    missingId: {
      id = R.id.module_news_collect_audio_article_pic;
      ImageView moduleNewsCollectAudioArticlePic = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCollectAudioArticlePic == null) {
        break missingId;
      }

      id = R.id.module_news_collect_audio_article_title;
      TextView moduleNewsCollectAudioArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCollectAudioArticleTitle == null) {
        break missingId;
      }

      id = R.id.module_news_collect_audio_duration;
      TextView moduleNewsCollectAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCollectAudioDuration == null) {
        break missingId;
      }

      id = R.id.module_news_collect_audio_duration_pic;
      ImageView moduleNewsCollectAudioDurationPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsCollectAudioDurationPic == null) {
        break missingId;
      }

      // Reached only when all four children were found, so every @NonNull field is set to a real
      // view.
      return new ModuleNewsCollectAudioItemHolderBinding((ConstraintLayout) rootView,
          moduleNewsCollectAudioArticlePic, moduleNewsCollectAudioArticleTitle,
          moduleNewsCollectAudioDuration, moduleNewsCollectAudioDurationPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
