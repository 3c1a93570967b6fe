/*
 * Receives an operation's result, its progress fraction with a task name, or its failure.
 */
package cn.garretix.occlient.net;

public interface AsyncCallback<T> {
  void onSuccess(T result);
  void onProgress(String taskName, float progress);
  void onFail(Throwable t);
}
