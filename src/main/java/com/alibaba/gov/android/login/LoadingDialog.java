/*
 * A loading dialog whose progress image spins only while the dialog is visible: show starts the
 * animation and dismiss clears it.
 */
package com.alibaba.gov.android.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class LoadingDialog extends Dialog {
  private ImageView mProgress;
  private Context mContext;

  public LoadingDialog(Context context) {
    // Theme 0 lets Dialog fall back to its default theme.
    this(context, 0);
  }

  public LoadingDialog(Context context, int themeResId) {
    super(context, themeResId);
    mContext = context;
  }

  @Override
  public void dismiss() {
    if (!isShowing()) {
      return;
    }
    super.dismiss();
    if (mProgress != null) {
      mProgress.clearAnimation();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(View.inflate(getContext(), R.layout.core_dialog_loading, null));
    mProgress = findViewById(R.id.iv_progress);
  }

  @Override
  public void show() {
    // Returning early keeps a second show from reloading and restarting the animation. mProgress
    // is set in onCreate, which Dialog runs during the first super.show(), so the image is
    // normally found by the time the animation starts.
    if (isShowing()) {
      return;
    }
    super.show();
    if (mProgress != null) {
      mProgress.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.core_anim_progress));
    }
  }
}
