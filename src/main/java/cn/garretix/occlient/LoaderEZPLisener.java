/*
 * Callback pair for loading: onSucess receives a directory path, and fail carries no details.
 */
package cn.garretix.occlient;

public interface LoaderEZPLisener {
    void onSucess(String albumDir);
    void fail();
}
