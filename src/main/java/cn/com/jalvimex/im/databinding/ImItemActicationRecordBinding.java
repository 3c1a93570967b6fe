/*
 * Binds the im_item_actication_record layout, a ConstraintLayout root with two ImageViews
 * (im_iv_logo, im_iv_lottery) and three TextViews (im_tv_action, im_tv_content, im_tv_title). Both
 * inflate overloads create the tree and pass it to bind, which resolves the five views in that
 * order. If one is missing, bind throws a NullPointerException naming the first missing ID. A
 * returned binding therefore holds five non-null final references plus the root, and keeps no
 * other state.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ImItemActicationRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imIvLogo;

  @NonNull
  public final ImageView imIvLottery;

  @NonNull
  public final TextView imTvAction;

  @NonNull
  public final TextView imTvContent;

  @NonNull
  public final TextView imTvTitle;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private ImItemActicationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imIvLogo, @NonNull ImageView imIvLottery, @NonNull TextView imTvAction,
      @NonNull TextView imTvContent, @NonNull TextView imTvTitle) {
    this.rootView = rootView;
    this.imIvLogo = imIvLogo;
    this.imIvLottery = imIvLottery;
    this.imTvAction = imTvAction;
    this.imTvContent = imTvContent;
    this.imTvTitle = imTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemActicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemActicationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It is done by addView only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.im_item_actication_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemActicationRecordBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants, so these IDs may sit at any depth; if an
    // ID occurs more than once, the first match found is the one bound.
    missingId: {
      id = R.id.im_iv_logo;
      ImageView imIvLogo = rootView.findViewById(id);
      if (imIvLogo == null) {
        break missingId;
      }

      id = R.id.im_iv_lottery;
      ImageView imIvLottery = rootView.findViewById(id);
      if (imIvLottery == null) {
        break missingId;
      }

      id = R.id.im_tv_action;
      TextView imTvAction = rootView.findViewById(id);
      if (imTvAction == null) {
        break missingId;
      }

      id = R.id.im_tv_content;
      TextView imTvContent = rootView.findViewById(id);
      if (imTvContent == null) {
        break missingId;
      }

      id = R.id.im_tv_title;
      TextView imTvTitle = rootView.findViewById(id);
      if (imTvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, else this cast throws ClassCastException once all
      // five lookups have passed.
      return new ImItemActicationRecordBinding((ConstraintLayout) rootView, imIvLogo, imIvLottery,
          imTvAction, imTvContent, imTvTitle);
    }
    // The message uses the resource name of whichever ID was being checked at the break. For
    // example, a missing im_tv_content yields a name ending in id/im_tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
