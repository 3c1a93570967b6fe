package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

import java.io.InputStream;
import java.util.Map;

/**
 * WebResourceResponse represents a resource response.
 * <p>
 */
@Api
public class WebResourceResponse {
    public String mimeType;
    
    public String encoding;
    
    public String reasonPhrase;
    
    public InputStream data;
    
    public Map<String, String> responseHeaders;
    
    public int statusCode;
    
    /**
     * The constructor sets status 200 with reason "OK". Response headers stay null until
     * setResponseHeaders is called.
     */
    public WebResourceResponse(String mimeType, String encoding, 
            InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
        // Only the constructor sets this default. setStatusAndReasonPhrase replaces both values
        // together, so a new code never keeps a stale reason.
        this.reasonPhrase = "OK";
        this.statusCode = 200;
    }
    
    public String getMimeType() {
        return mimeType;
    }
    
    public String getEncoding() {
        return encoding;
    }
    
    /**
     * Sets the status code and reason phrase for the response.
     * The values are stored as given; no validation is done.
     * @param statusCode The status response code value.
     * @param reasonPhrase The status response reason phrase.
     */
    public void setStatusAndReasonPhrase(int statusCode, String reasonPhrase) {
        // Neither value is checked. An out-of-range code or a null reason is stored as is.
        this.reasonPhrase = reasonPhrase;
        this.statusCode = statusCode;
    }

    /**
     * Returns the response headers.
     * @return the response headers, can be {@code null} if not set
     */
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public InputStream getData() {
        return data;
    }

    /**
     * Sets the response headers.
     * @param responseHeaders A map containing the response headers (NOT checked).
     */
    public void setResponseHeaders(Map<String, String> responseHeaders) {
        // The map is stored by reference without copying, and null is accepted.
        this.responseHeaders = responseHeaders;
    }

    /**
     * @param mimeType MIME type(i.e 'text/html') specified in Content-Type
     * header
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
    
    /**
     * @param encoding character encoding(i.e 'utf-8') specified in Content-Type
     * header
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
    
    /**
     * @param data Input stream containing resource contents
     */
    public void setData(InputStream data) {
        // The stream is kept as given. This class never reads or closes it, and a null stream is
        // accepted.
        this.data = data;
    }
}
