/*
 * Holds typed references to the views of the font-setting layout: a RelativeLayout root with a
 * seek bar, four text-size labels, and author and content text views. Both inflate overloads build
 * the view tree from R.layout.activity_font_setting and pass it to bind. bind looks up every
 * required child by id and only then builds the holder through the private constructor. A missing
 * child makes bind throw instead of returning a partial holder, so each public field is non-null
 * once an instance exists.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ActivityFontSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout for callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout fontSizeLayout;

  @NonNull
  public final SeekBar fontSeekBar;

  @NonNull
  public final TextView textSizeBig;

  @NonNull
  public final TextView textSizeNormal;

  @NonNull
  public final TextView textSizeSmall;

  @NonNull
  public final TextView textSizeSuperBig;

  @NonNull
  public final RelativeLayout authorLayout;

  @NonNull
  public final TextView authorTime;

  @NonNull
  public final TextView authorTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descAuthor;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored without being checked again.
   */
  private ActivityFontSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout fontSizeLayout, @NonNull SeekBar fontSeekBar,
      @NonNull TextView textSizeBig, @NonNull TextView textSizeNormal,
      @NonNull TextView textSizeSmall, @NonNull TextView textSizeSuperBig,
      @NonNull RelativeLayout authorLayout, @NonNull TextView authorTime,
      @NonNull TextView authorTitle, @NonNull TextView content, @NonNull TextView desc,
      @NonNull TextView descAuthor, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fontSizeLayout = fontSizeLayout;
    this.fontSeekBar = fontSeekBar;
    this.textSizeBig = textSizeBig;
    this.textSizeNormal = textSizeNormal;
    this.textSizeSmall = textSizeSmall;
    this.textSizeSuperBig = textSizeSuperBig;
    this.authorLayout = authorLayout;
    this.authorTime = authorTime;
    this.authorTitle = authorTitle;
    this.content = content;
    this.desc = desc;
    this.descAuthor = descAuthor;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent, which bind needs. The parent is still passed so that its layout params are
    // applied to the root.
    View root = inflater.inflate(R.layout.activity_font_setting, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSettingBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to that view's resource id, so after a break it holds exactly
    // the first view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below. Lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById is generic, so the assignment casts; a view with this id but of another type
      // throws ClassCastException here rather than reaching the missing-id error.
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_font_size;
      LinearLayout fontSizeLayout = rootView.findViewById(id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = R.id.module_font_seek_bar;
      SeekBar fontSeekBar = rootView.findViewById(id);
      if (fontSeekBar == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_big;
      TextView textSizeBig = rootView.findViewById(id);
      if (textSizeBig == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_normal;
      TextView textSizeNormal = rootView.findViewById(id);
      if (textSizeNormal == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_small;
      TextView textSizeSmall = rootView.findViewById(id);
      if (textSizeSmall == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_super_big;
      TextView textSizeSuperBig = rootView.findViewById(id);
      if (textSizeSuperBig == null) {
        break missingId;
      }

      id = R.id.rl_author;
      RelativeLayout authorLayout = rootView.findViewById(id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.tv_author_time;
      TextView authorTime = rootView.findViewById(id);
      if (authorTime == null) {
        break missingId;
      }

      id = R.id.tv_author_title;
      TextView authorTitle = rootView.findViewById(id);
      if (authorTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_desc_author;
      TextView descAuthor = rootView.findViewById(id);
      if (descAuthor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityFontSettingBinding((RelativeLayout) rootView, avatar, fontSizeLayout,
          fontSeekBar, textSizeBig, textSizeNormal, textSizeSmall, textSizeSuperBig, authorLayout,
          authorTime, authorTitle, content, desc, descAuthor, title);
    }
    // Turns the numeric id into its full resource name so the message identifies the view. For
    // example, if iv_avatar and ll_font_size exist but module_font_seek_bar does not, the third
    // lookup breaks and the message ends with id/module_font_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a holder with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
