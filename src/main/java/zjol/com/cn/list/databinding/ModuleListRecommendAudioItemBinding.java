/*
 * Gives an audio list item typed access to its background, cover picture, decoration, play button,
 * name and title views. Callers inflate the item layout, or hand an existing root to bind. bind
 * finds those six children by id below the root and passes them to the private constructor. A
 * missing child ends binding with a NullPointerException naming the view's resource.
 */
package zjol.com.cn.list.databinding;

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

import zjol.com.cn.list.R;

public final class ModuleListRecommendAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListAudioBg;

  @NonNull
  public final TextView moduleListAudioName;

  @NonNull
  public final ImageView moduleListAudioPic;

  @NonNull
  public final ImageView moduleListAudioPicDecorate;

  @NonNull
  public final ImageView moduleListAudioPlay;

  @NonNull
  public final TextView moduleListAudioTitle;

  /**
   * Only bind calls this, after checking that each of the six views is non-null.
   */
  private ModuleListRecommendAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListAudioBg, @NonNull TextView moduleListAudioName,
      @NonNull ImageView moduleListAudioPic, @NonNull ImageView moduleListAudioPicDecorate,
      @NonNull ImageView moduleListAudioPlay, @NonNull TextView moduleListAudioTitle) {
    this.rootView = rootView;
    this.moduleListAudioBg = moduleListAudioBg;
    this.moduleListAudioName = moduleListAudioName;
    this.moduleListAudioPic = moduleListAudioPic;
    this.moduleListAudioPicDecorate = moduleListAudioPicDecorate;
    this.moduleListAudioPlay = moduleListAudioPlay;
    this.moduleListAudioTitle = moduleListAudioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only when asked, so bind always works on the item
    // root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_list_recommend_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendAudioItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go from background to title. For example, if both the play and title views are
      // absent, only module_list_audio_play is named, because the block breaks at the first
      // failure.
      id = R.id.module_list_audio_bg;
      ImageView moduleListAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListAudioBg == null) {
        break missingId;
      }

      id = R.id.module_list_audio_name;
      TextView moduleListAudioName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListAudioName == null) {
        break missingId;
      }

      id = R.id.module_list_audio_pic;
      ImageView moduleListAudioPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListAudioPic == null) {
        break missingId;
      }

      id = R.id.module_list_audio_pic_decorate;
      ImageView moduleListAudioPicDecorate = ViewBindings.findChildViewById(rootView, id);
      if (moduleListAudioPicDecorate == null) {
        break missingId;
      }

      id = R.id.module_list_audio_play;
      ImageView moduleListAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListAudioPlay == null) {
        break missingId;
      }

      id = R.id.module_list_audio_title;
      TextView moduleListAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListAudioTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is caught only after every child
      // lookup has passed.
      return new ModuleListRecommendAudioItemBinding((ConstraintLayout) rootView, moduleListAudioBg,
          moduleListAudioName, moduleListAudioPic, moduleListAudioPicDecorate,
          moduleListAudioPlay, moduleListAudioTitle);
    }
    // Turns the failing int id into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
