/*
 * Connects the module_me_activity_font_setting layout to typed views under a RelativeLayout root.
 * These include a seek bar, four text-size labels, author avatar, time and title views, content
 * and description text, a font size LinearLayout and the toolbar. inflate creates the tree and
 * passes its root to bind, which looks up fifteen ids in alphabetical order and builds the binding
 * only when all are found. A layout that drops or renames any of these ids makes bind throw,
 * naming the first missing id.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityFontSettingBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings in this package, this root is a
   * RelativeLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final SeekBar moduleFontSeekBar;

  @NonNull
  public final TextView moduleFontTextSizeBig;

  @NonNull
  public final TextView moduleFontTextSizeNormal;

  @NonNull
  public final TextView moduleFontTextSizeSmall;

  @NonNull
  public final TextView moduleFontTextSizeSuperBig;

  @NonNull
  public final RelativeLayout rlAuthor;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvAuthorTime;

  @NonNull
  public final TextView tvAuthorTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescAuthor;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes the views in the same order as its lookups.
   */
  private ModuleMeActivityFontSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageFilterView ivAvatar, @NonNull LinearLayout llFontSize,
      @NonNull SeekBar moduleFontSeekBar, @NonNull TextView moduleFontTextSizeBig,
      @NonNull TextView moduleFontTextSizeNormal, @NonNull TextView moduleFontTextSizeSmall,
      @NonNull TextView moduleFontTextSizeSuperBig, @NonNull RelativeLayout rlAuthor,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvAuthorTime,
      @NonNull TextView tvAuthorTitle, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvDescAuthor, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llFontSize = llFontSize;
    this.moduleFontSeekBar = moduleFontSeekBar;
    this.moduleFontTextSizeBig = moduleFontTextSizeBig;
    this.moduleFontTextSizeNormal = moduleFontTextSizeNormal;
    this.moduleFontTextSizeSmall = moduleFontTextSizeSmall;
    this.moduleFontTextSizeSuperBig = moduleFontTextSizeSuperBig;
    this.rlAuthor = rlAuthor;
    this.toolBar = toolBar;
    this.tvAuthorTime = tvAuthorTime;
    this.tvAuthorTitle = tvAuthorTitle;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvDescAuthor = tvDescAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent exists; the parent only provides layout
    // params, and attachment follows via addView.
    View root = inflater.inflate(R.layout.module_me_activity_font_setting, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children hold all fifteen ids, not only one inflated by this class.
   */
  @NonNull
  public static ModuleMeActivityFontSettingBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups share this pattern: set id, look it up among the children of rootView, break
    // on null. Since id is written before each lookup, a break after rl_author is found but
    // tool_bar is not leaves id at R.id.tool_bar.
    missingId: {
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_font_size;
      LinearLayout llFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }

      id = R.id.module_font_seek_bar;
      SeekBar moduleFontSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleFontSeekBar == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_big;
      TextView moduleFontTextSizeBig = ViewBindings.findChildViewById(rootView, id);
      if (moduleFontTextSizeBig == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_normal;
      TextView moduleFontTextSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (moduleFontTextSizeNormal == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_small;
      TextView moduleFontTextSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (moduleFontTextSizeSmall == null) {
        break missingId;
      }

      id = R.id.module_font_text_size_super_big;
      TextView moduleFontTextSizeSuperBig = ViewBindings.findChildViewById(rootView, id);
      if (moduleFontTextSizeSuperBig == null) {
        break missingId;
      }

      id = R.id.rl_author;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_author_time;
      TextView tvAuthorTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTime == null) {
        break missingId;
      }

      id = R.id.tv_author_title;
      TextView tvAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_author;
      TextView tvDescAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvDescAuthor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen views are non-null here. The cast fails with ClassCastException if rootView is
      // not a RelativeLayout, such as a root from another layout that happens to contain every id.
      return new ModuleMeActivityFontSettingBinding((RelativeLayout) rootView, ivAvatar, llFontSize,
          moduleFontSeekBar, moduleFontTextSizeBig, moduleFontTextSizeNormal,
          moduleFontTextSizeSmall, moduleFontTextSizeSuperBig, rlAuthor, toolBar, tvAuthorTime,
          tvAuthorTitle, tvContent, tvDesc, tvDescAuthor, tvTitle);
    }
    // Converts the stored id to its resource name so the message reads as a layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
