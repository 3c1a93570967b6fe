/*
 * Drives the camera scan loop as a state machine. startPreview stores the decode thread, starts
 * the preview, and asks for a frame to be decoded on that thread's handler, with an autofocus
 * callback to this handler. A failed decode asks for the next frame. A success switches to
 * SUCCESS, updates the viewfinder and ScanUtils, and forwards the Result. restart_preview starts a
 * new cycle from SUCCESS. startPreview, setViewfinder and setResultHandler must all run before
 * decode results arrive.
 */
package cn.com.jalvimex.scanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
@SuppressLint("HandlerLeak")
public final class CaptureActivityHandler extends Handler {

  Activity activity = null;
  private State state;
  private cn.com.jalvimex.scanner.result.ResultHandler resultHandler;
  private cn.com.jalvimex.scanner.view.ViewfinderView viewfinder;

  private enum State {
    PREVIEW,
    SUCCESS,
    DONE
  }

  /**
   * The decode thread whose handler receives preview frames; it stays null until startPreview sets
   * it.
   */
  DecodeThread cameraManager = null;

  public CaptureActivityHandler(Activity activity) {
    this.activity = activity;
    // Starting in SUCCESS lets the first requestDecode from startPreview pass its guard.
    state = State.SUCCESS;
  }

  @Override
  public void handleMessage(Message message) {
    if (message.what == R.id.auto_focus) {
      // Autofocus is re-requested only while previewing, so the focus loop stops after a success
      // or a quit.
      if (state == State.PREVIEW) {
        CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
      }
    } else if (message.what == R.id.restart_preview) {
      // Has an effect only in SUCCESS; in PREVIEW or DONE, requestDecode does nothing.
      requestDecode();
    } else if (message.what == R.id.decode_succeeded) {
      state = State.SUCCESS;
      viewfinder.onScanSuccess();
      cn.com.jalvimex.scanner.utils.ScanUtils.onScanSuccess(activity, true);
      // With a null obj, the viewfinder and ScanUtils are still notified but nothing is forwarded.
      if (message.obj != null) {
        // 处理转发
        resultHandler.handleResult((Result) message.obj);
      }
    } else if (message.what == R.id.decode_failed) {
      // We're decoding as fast as possible, so when one decode fails, move on
      // to the next.
      // 没有解析到，再次请求解码
      state = State.PREVIEW;
      CameraManager.get().requestPreviewFrame(cameraManager.getHandler(), R.id.decode);
    }
  }

  // 请求一帧预览数据解码并开始自动对焦
  private void requestDecode() {
    // The guard keeps a second frame request from being queued while one decode is still pending.
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      CameraManager.get().requestPreviewFrame(cameraManager.getHandler(), R.id.decode);
      CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
    }
  }

  public void quitSynchronously() {
    // Setting DONE makes later restart_preview and auto_focus messages do nothing; the removals
    // drop messages already queued.
    state = State.DONE;
    CameraManager.get().stopPreview();
    removeMessages(R.id.decode_succeeded);
    removeMessages(R.id.decode_failed);
    removeMessages(R.id.decode);
    removeMessages(R.id.auto_focus);
  }

  // 开启预览并请求解码
  public void startPreview(DecodeThread cameraManager) {
    this.cameraManager= cameraManager;
    CameraManager.get().startPreview();
    requestDecode();
  }

  public void setViewfinder(cn.com.jalvimex.scanner.view.ViewfinderView viewfinder) {
    this.viewfinder = viewfinder;
  }

  public void setResultHandler(cn.com.jalvimex.scanner.result.ResultHandler resultHandler) {
    this.resultHandler = resultHandler;
  }

}
