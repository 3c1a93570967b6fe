package com.uc.webview.export;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Api;

/**
 * Client class to be used with {@link WebView}.
 */
@SuppressLint("HandlerLeak")
@Api
public class WebChromeClient {
    /**
     * Parameters describing a file chooser request.
     * 
     */
    @Api
    public static abstract class FileChooserParams {
        /**
         * These are the values getMode() returns. Callers compare the int directly, so the four
         * values must stay distinct.
         */
        public static final int MODE_OPEN = 0;
        public static final int MODE_OPEN_MULTIPLE = 1;
        public static final int MODE_OPEN_FOLDER = 2;
        public static final int MODE_SAVE = 3;
 
        /**
         * Parse the result returned by Intent.
         *
         * @param resultCode The integer result code returned by the child activity
         *                   through its setResult().
         * @param data An Intent, which can return result data to the caller
         *               (various data can be attached to Intent "extras").
         * @return Uris of the selected files. Returns null in case of error.
         */
        public static Uri[] parseResult(int resultCode, Intent data) {
            // Any result other than RESULT_OK, a cancel included, gives null rather than an empty
            // array.
            if (resultCode != Activity.RESULT_OK)
                return null;
            Uri[] results = null;
            Uri result = null;
            // A successful result that carries no Intent also gives null.
            if (data == null) {
                return null;
            } else {
                // A picker that returns one file puts it in getData(). When present, it wins over
                // any clip data.
                result = data.getData();
            }
            // Multiple picks arrive as ClipData. If neither getData() nor ClipData is present, the
            // method returns null.
            if (result == null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // The array has one slot per clip item, in clip order; three items give a
                    // length-3 array. An item without a URI leaves a null slot instead of being
                    // skipped.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
            } else {
                // A single picked file is returned as a one-element array.
                results = new Uri[]{result};
            }
            // An empty array comes back only when the ClipData holds zero items.
            return results;
        }

        /**
         * Returns whether capture of image or video is enabled.
         * @return a boolean true for forced capture.
         */
        public abstract boolean isCaptureEnabled();
       
        /**
         * Returns the MIME types specified in an <input> tag's 'accept' attribute, or null if
         * the attribute is not present.
         *
         * @return string array for conforming types. Strings are either an IANA Media Type
         * or a dot-extension. Returns null if the attribute is missing.
         */
        public abstract String[] getAcceptTypes();

        /**
         * To determine the mode in which the file chooser should run. 
         * Returns one of MODE_OPEN, MODE_OPEN_MULTIPLE, MODE_OPEN_FOLDER,
         * MODE_SAVE.
         */
        public abstract int getMode();

        /**
         * File name of a default selection if specified, or null.
         *
         */
        public abstract String getFilenameHint();

        /**
         * Returns the title to use for this file selector.
         *
         * @return title string to use for the file selector, or null, in which
         * case a default is chosen by the WebView.
         */
        public abstract CharSequence getTitle();

        /**
         * Create an intent to run the file chooser.
         */
        public abstract Intent createIntent();
    }

    /**
     * Report a JavaScript console message to the host application.
     * @param consoleMessage Object containing details of the console message.
     * @return {@code true} if the message is handled by the client.
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Intentional no-op, WebChromeClient instances should override this.
        return false;
    }

    /**
     * Notify the host application of a change in the current progress of loading a page.
     * @param view
     * @param newProgress
     */
    public void onProgressChanged(WebView view, int newProgress) {
        // Intentional no-op, WebChromeClient instances should override this.
    }

    /**
     * Notify the host application that the current page would
     * like to show a custom View.
     * @param view is the View object to be shown.
     * @param callback is the callback to be invoked if and when the view
     * is dismissed.
     */
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Intentional no-op, WebChromeClient instances should override this.
    }


    /**
     * Notify the host application that the current page would
     * like to hide its custom view.
     */
    public void onHideCustomView() {
        // Intentional no-op, WebChromeClient instances should override this.
    }

    /**
     * Notify the host application that the web page wants to display an alert dialog.
     * @return {@code true} if the message is handled by the client.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Intentional no-op, WebChromeClient instances should override this.
        return false;
    }

    /**
     * Notify the host application that the web page wants to display a confirmation dialog to the
     * user.
     * @param view
     * @param url
     * @param message
     * @param result
     * @return {@code true} if the message is handled by the client.
     */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Intentional no-op, WebChromeClient instances should override this.
        return false;
    }

    /**
     * Notify the host application that the web page wants to display a prompt to the user.
     * @param view
     * @param url
     * @param message
     * @param defaultValue
     * @param result
     * @return {@code true} if the message is handled by the client.
     */
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        // Intentional no-op, WebChromeClient instances should override this.
        return false;
    }

    /**
     * Notify the host application that the web page wants to display a dialog
     * before the page is unloaded.
     * @param view
     * @param url
     * @param message
     * @param result
     * @return {@code true} if the dialog is handled by the client.
     */
    public boolean onJsBeforeUnload(WebView view, String url, String message,
            JsResult result) {
        // Intentional no-op, WebChromeClient instances should override this.
        return false;
    }
    
    /**
     * Notify the client of a new favicon for the current page.
     * @param view WebView
     * @param icon the favicon bitmap.
     */
    public void onReceivedIcon(WebView view, Bitmap icon) {
        // Intentional no-op, WebChromeClient instances should override this.
    }
    
    /**
     * Notify the client that the main-frame has the title of the given string.
     * @param view WebView
     * @param title string to be stored.
     */
    public void onReceivedTitle(WebView view, String title) {
        // Intentional no-op, WebChromeClient instances should override this.
    }
    
    /**
     * Notify the client that the main-frame's apple-touch-icon-precomposed.png or
     * apple-touch-icon.png has been found at the URL specified in the link tag.
     * @param webView WebView
     * @param url absolute url string
     * @param precomposed true if icon is precomposed.
     */
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        // Intentional no-op, WebChromeClient instances should override this.
    }

    /**
     * Notify the client to display a javascript {@code window.open()} request.
     * @param view the WebView from which the request is generated.
     * @param isDialog indicates that the new window should be opened as a dialog, rather than
     * as a new tab.
     * @param isUserGesture is {@code true} if and only if the request was made in the presence
     * of a user gesture.
     * @param resultMsg the message to send when once a link has been picked, whose target should
     * be used to complete the request.
     * @return {@code true} if the host application will create a new window, in which case
     * resultMsg will be sent to its target. Otherwise, return {@code false}.
     */
      public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
            Message resultMsg) {
        // Intentional no-op, WebChromeClient instances should override this.
        return false;
    }
    
    /**
     * Request display and focus for this WebView.
     * @param view the {@link WebView} that needs to be focused
     */
    public void onRequestFocus(WebView view) {
        // Intentional no-op, WebChromeClient instances should override this.
    }
    
    /**
     * Notify the host application to close the given {@link WebView} and remove it from the view
     * system if necessary.
     * @param window the WebView that needs to be closed.
     */
    public void onCloseWindow(WebView window) {
        // Intentional no-op, WebChromeClient instances should override this.
    }

    /**
     * Tell the client to show a file chooser.
     * This is called to handle HTML forms with 'file' input type, in response to the
     * user pressing the "Select File" button.
     * To cancel the request, call filePathCallback.onReceiveValue(null) and return true.
     * 
     * @param webView
     *        The WebView instance that shows the file chooser.
     * @param filePathCallback
     *        Invoke this callback to supply the list of paths to files to upload, or NULL
     *        to cancel. Must only be called if the implementation returns true.
     * 
     * @param fileChooserParams
     *        Describes the mode of file chooser to be opened, and options to be used with it.
     * 
     * @return True if filePathCallback will be invoked, false to use default handling.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        // Intentional no-op, WebChromeClient instances should override this.
        return false;
    }
    /**
     * Specify the default poster for video elements.
     * @return Returns a {@link android.graphics.Bitmap} default poster for the host's video
     * or null if no poster bitmap.
     */
    public Bitmap getDefaultVideoPoster() {
        // Returning null means no default poster is supplied.
        return null;
    }

    /**
     * Notify the host application that a Geolocation permissions prompt should be hidden.
     */
    public void onGeolocationPermissionsHidePrompt() {
        // Intentional no-op, WebChromeClient instances should override this.
    }

    /**
     * Notify the host application that a request for Geolocation permissions was made.
     * @param origin
     * @param callback
     */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Intentional no-op, WebChromeClient instances should override this.
    }

    /**
     * @deprecated This method is replaced by
     * {@link #onShowFileChooser(WebView, ValueCallback, FileChooserParams)}.
     * The default implementation cancels the request.
     */
    @Deprecated
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The default cancels the request by passing null. uploadMsg must be non-null, or this
        // call throws NullPointerException.
        uploadMsg.onReceiveValue(null);
    }

    public View getVideoLoadingProgressView() {
        // Returning null means no loading view is supplied.
        return null;
    }

    /**
     * Invoked to retrieve visited links from the client.
     *
     * @param callback the callback to be invoked
     */
    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    /**
     * Callback interface, used by the host application to notify
     * the current page that its custom view has been dismissed.
     */
    @Api
    public interface CustomViewCallback {
        /**
         * Invoked when the host application dismisses the
         * custom view.
         */
        void onCustomViewHidden();
    }
}
