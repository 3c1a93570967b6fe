/*
 * Holds direct references to the views of the module_topic_item_minimalism layout, so callers can
 * set images, text and listeners without repeated id searches. Callers get an instance from one of
 * the two inflate overloads, which inflate the layout and delegate to bind, or they call bind
 * directly on a view inflated elsewhere. bind casts the root to ConstraintLayout and looks up
 * twelve child views by id in a fixed order. It fails on the first one that is absent, and only
 * after all twelve are found does the private constructor store them. All fields are final and are
 * set once.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicItemMinimalismBinding implements ViewBinding {
  /**
   * This is the object that getRoot returns, and it is also the object moduleTopicClContainer
   * refers to, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleTopicClContainer;

  @NonNull
  public final ImageView moduleTopicIvAvatar;

  @NonNull
  public final ImageView moduleTopicIvCert;

  @NonNull
  public final ImageView moduleTopicIvComment;

  @NonNull
  public final ImageView moduleTopicIvPic;

  @NonNull
  public final ImageView moduleTopicIvVideo;

  @NonNull
  public final ImageView moduleTopicOfficialCert;

  @NonNull
  public final TextView moduleTopicTvCommentCount;

  @NonNull
  public final TextView moduleTopicTvTime;

  @NonNull
  public final TextView moduleTopicTvTimeWithUser;

  @NonNull
  public final TextView moduleTopicTvTitle;

  @NonNull
  public final TextView moduleTopicTvUserName;

  /**
   * Declared as a plain View, so bind accepts any view type that carries this id, and callers
   * needing a subtype must cast it themselves.
   */
  @NonNull
  public final View moduleTopicUserClick;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is a non-null view found under the same root.
   */
  private ModuleTopicItemMinimalismBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleTopicClContainer, @NonNull ImageView moduleTopicIvAvatar,
      @NonNull ImageView moduleTopicIvCert, @NonNull ImageView moduleTopicIvComment,
      @NonNull ImageView moduleTopicIvPic, @NonNull ImageView moduleTopicIvVideo,
      @NonNull ImageView moduleTopicOfficialCert, @NonNull TextView moduleTopicTvCommentCount,
      @NonNull TextView moduleTopicTvTime, @NonNull TextView moduleTopicTvTimeWithUser,
      @NonNull TextView moduleTopicTvTitle, @NonNull TextView moduleTopicTvUserName,
      @NonNull View moduleTopicUserClick) {
    this.rootView = rootView;
    this.moduleTopicClContainer = moduleTopicClContainer;
    this.moduleTopicIvAvatar = moduleTopicIvAvatar;
    this.moduleTopicIvCert = moduleTopicIvCert;
    this.moduleTopicIvComment = moduleTopicIvComment;
    this.moduleTopicIvPic = moduleTopicIvPic;
    this.moduleTopicIvVideo = moduleTopicIvVideo;
    this.moduleTopicOfficialCert = moduleTopicOfficialCert;
    this.moduleTopicTvCommentCount = moduleTopicTvCommentCount;
    this.moduleTopicTvTime = moduleTopicTvTime;
    this.moduleTopicTvTimeWithUser = moduleTopicTvTimeWithUser;
    this.moduleTopicTvTitle = moduleTopicTvTitle;
    this.moduleTopicTvUserName = moduleTopicTvUserName;
    this.moduleTopicUserClick = moduleTopicUserClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemMinimalismBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create LayoutParams from the root's layout attributes,
    // so the caller supplies them when adding the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemMinimalismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type. Attachment is left
    // false so the inflater returns the layout root itself rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.module_topic_item_minimalism, parent, false);
    // Attaching here gives the same end result as letting the inflater attach. When attachToParent
    // is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemMinimalismBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the constructor call and
    // falls through to the exception below with id still holding the failed lookup's id.
    missingId: {
      // The root itself doubles as the container field. A root that is not a ConstraintLayout
      // fails here with a ClassCastException before any lookup runs.
      ConstraintLayout moduleTopicClContainer = (ConstraintLayout) rootView;

      id = R.id.module_topic_iv_avatar;
      // findChildViewById returns null when no view with this id exists under rootView, and that
      // null is what triggers the break.
      ImageView moduleTopicIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_cert;
      ImageView moduleTopicIvCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvCert == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_comment;
      ImageView moduleTopicIvComment = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvComment == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_pic;
      ImageView moduleTopicIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvPic == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_video;
      ImageView moduleTopicIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvVideo == null) {
        break missingId;
      }

      id = R.id.module_topic_official_cert;
      ImageView moduleTopicOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_comment_count;
      TextView moduleTopicTvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvCommentCount == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_time;
      TextView moduleTopicTvTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvTime == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_time_with_user;
      TextView moduleTopicTvTimeWithUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvTimeWithUser == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_title;
      TextView moduleTopicTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvTitle == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_user_name;
      TextView moduleTopicTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvUserName == null) {
        break missingId;
      }

      id = R.id.module_topic_user_click;
      View moduleTopicUserClick = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicUserClick == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast again for the rootView
      // field, giving the same object as moduleTopicClContainer.
      return new ModuleTopicItemMinimalismBinding((ConstraintLayout) rootView,
          moduleTopicClContainer, moduleTopicIvAvatar, moduleTopicIvCert, moduleTopicIvComment,
          moduleTopicIvPic, moduleTopicIvVideo, moduleTopicOfficialCert, moduleTopicTvCommentCount,
          moduleTopicTvTime, moduleTopicTvTimeWithUser, moduleTopicTvTitle, moduleTopicTvUserName,
          moduleTopicUserClick);
    }
    // Converts the numeric id of the missing view into a resource name of the form
    // package:id/entry, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one view is reported even if several are missing, because the block exits on the first
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
