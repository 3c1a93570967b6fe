/*
 * Connects an audio item holder to its time, title, play-state icon, seek bar, play-time and
 * total-time views, and forwards taps on the play-state icon to the holder's onClick. Binding
 * happens once in the constructor on the UI thread. Unbind nulls every field and detaches the
 * click listener, so the view no longer references the holder. The quoted names in each lookup
 * appear only in the exception raised when a view is missing or has the wrong type.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.selrovel.zjxw.detail.R;

public class VideoDetailLiveAudioHolder_ViewBinding implements Unbinder {
  private VideoDetailLiveAudioHolder target;

  private View playClickView;

  @UiThread
  public VideoDetailLiveAudioHolder_ViewBinding(final VideoDetailLiveAudioHolder target,
      View source) {
    this.target = target;

    View view;
    target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mContentTime'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mContentView'", ReadMoreTextView.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.audio_state, "field 'mPlayView' and method 'onPlayAudio'");
    target.audioStateView = Utils.castView(view, R.id.audio_state, "field 'mPlayView'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked View to ImageView and throws IllegalStateException naming
        // onPlayAudio if it is not one.
        target.onClick(Utils.castParam(v, "doClick", 0, "onPlayAudio", 0, ImageView.class));
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekBarView'", SeekBar.class);
    target.playTimeView = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTime'", TextView.class);
    target.totalTimeView = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailLiveAudioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.titleView = null;
    target.audioStateView = null;
    target.progressBar = null;
    target.playTimeView = null;
    target.totalTimeView = null;

    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}
