/*
 * Binds the music chooser home layout to typed fields: a RelativeLayout root with navigation and
 * edit icons, a sliding tab layout over a CompatViewPager, a sound track scroll view, selection
 * and time texts, and the used-track and bottom music rows. inflate builds the view tree and hands
 * its root to bind. bind resolves each of the twelve child ids in a fixed order and constructs the
 * binding only when all of them are found. A missing id ends the lookup at once and throws a
 * NullPointerException naming that resource, so ids after it are never checked.
 */
package cn.com.jalvimex.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.music.R;
import cn.com.jalvimex.music.widget.ScrollSoundTrackView;

import com.selrovel.core.ui.widget.CompatViewPager;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleMusicChooserHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomMusicLayout;

  @NonNull
  public final ImageView navBackIcon;

  @NonNull
  public final ImageView editCloseIcon;

  @NonNull
  public final ImageView editSelectIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View chooserBackground;

  @NonNull
  public final ScrollSoundTrackView soundTrackView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView usedNameText;

  @NonNull
  public final LinearLayout usedLayout;

  @NonNull
  public final CompatViewPager viewPager;

  private ModuleMusicChooserHomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomMusicLayout, @NonNull ImageView navBackIcon,
      @NonNull ImageView editCloseIcon, @NonNull ImageView editSelectIcon,
      @NonNull View chooserBackground, @NonNull ScrollSoundTrackView soundTrackView,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView selectText,
      @NonNull TextView timeText, @NonNull TextView usedNameText, @NonNull LinearLayout usedLayout,
      @NonNull CompatViewPager viewPager) {
    this.rootView = rootView;
    this.bottomMusicLayout = bottomMusicLayout;
    this.navBackIcon = navBackIcon;
    this.editCloseIcon = editCloseIcon;
    this.editSelectIcon = editSelectIcon;
    this.chooserBackground = chooserBackground;
    this.soundTrackView = soundTrackView;
    this.tabLayout = tabLayout;
    this.selectText = selectText;
    this.timeText = timeText;
    this.usedNameText = usedNameText;
    this.usedLayout = usedLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMusicChooserHomeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is created with no parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMusicChooserHomeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_music_chooser_home_layout, parent, false);
    // The caller must pass a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMusicChooserHomeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed; for example, if tv_time is absent, id equals R.id.tv_time when the block exits and
    // the message names it.
    missingId: {
      // Lookups follow this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.bottom_music_layout;
      LinearLayout bottomMusicLayout = rootView.findViewById(id);
      if (bottomMusicLayout == null) {
        break missingId;
      }

      id = R.id.ic_nav_back;
      ImageView navBackIcon = rootView.findViewById(id);
      if (navBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit_close;
      ImageView editCloseIcon = rootView.findViewById(id);
      if (editCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit_select;
      ImageView editSelectIcon = rootView.findViewById(id);
      if (editSelectIcon == null) {
        break missingId;
      }

      id = R.id.module_music_view_chooser_bg;
      View chooserBackground = rootView.findViewById(id);
      if (chooserBackground == null) {
        break missingId;
      }

      id = R.id.scroll_sound_track;
      ScrollSoundTrackView soundTrackView = rootView.findViewById(id);
      if (soundTrackView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_used_name;
      TextView usedNameText = rootView.findViewById(id);
      if (usedNameText == null) {
        break missingId;
      }

      id = R.id.used_layout;
      LinearLayout usedLayout = rootView.findViewById(id);
      if (usedLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CompatViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the inflated root to be
      // a RelativeLayout, else ClassCastException.
      return new ModuleMusicChooserHomeLayoutBinding((RelativeLayout) rootView,
          bottomMusicLayout, navBackIcon, editCloseIcon, editSelectIcon, chooserBackground,
          soundTrackView, tabLayout, selectText, timeText, usedNameText, usedLayout, viewPager);
    }
    // Runs only after a break, when id holds the last id assigned, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
