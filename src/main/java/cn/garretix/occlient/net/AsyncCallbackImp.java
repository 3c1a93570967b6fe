/*
 * Implements every callback method as a no-op, so a subclass may override any subset of them.
 */
package cn.garretix.occlient.net;

public class AsyncCallbackImp<T> implements AsyncCallback<T> {
  public void onSuccess(T result) {
  }
  public void onProgress(String taskName, float progress) {
  }
  public void onFail(Throwable t) {
  }
}
