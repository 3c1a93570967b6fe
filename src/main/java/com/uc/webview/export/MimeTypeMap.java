package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.internal.SDKFactory;
import com.uc.webview.export.internal.interfaces.IMimeTypeMap;

import java.util.HashMap;

@Api
/**
 * Two-way map that maps MIME-types to file extensions and vice versa.
 */
public class MimeTypeMap {

    /**
     * One wrapper per core type. getInstance(int) fills it lazily under the class lock.
     */
    public static HashMap<Integer,MimeTypeMap> instances;

    /**
     * The first call for a coreType creates and caches the wrapper, and later calls return that
     * same object.
     */
    public static synchronized MimeTypeMap getInstance(int coreType) throws RuntimeException {
        if(instances==null){
            instances = new HashMap<Integer, MimeTypeMap>();
        }
        MimeTypeMap instance = instances.get(coreType);
        if(instance==null){
            // Creation comes before the put, so a factory exception leaves the map unchanged. A
            // null delegate would still be wrapped and cached.
            instance = new MimeTypeMap(SDKFactory.getMimeTypeMap(coreType));
            instances.put(coreType, instance);
        }
        return instance;
    }
    
    public IMimeTypeMap delegate;
    
    /**
     * The delegate is stored as given. The instance methods forward to it without a null check.
     */
    public MimeTypeMap(IMimeTypeMap delegate){
        this.delegate = delegate;
    }
    
    /**
     * Returns the file extension of the given url, as reported by the
     * instance for the default core type.
     * @param url The url to inspect.
     * @return The file extension of the given url.
     */
    public static String getFileExtensionFromUrl(String url) {
        // This static method always uses the default core type's wrapper, even for callers working
        // with a WebView of another core type. It may create that wrapper on its first use.
        return getInstance().delegate.getFileExtensionFromUrl(url);
    }

    /**
     * 
     *  Gets the {@code MimeTypeMap} for the default core type.
     * 
     * @return The instance of {@code MimeTypeMap} for the default core type.
     */
    public static MimeTypeMap getInstance() throws RuntimeException{
        // The default core type is read on each call, so the result follows it if it changes.
        return getInstance(SDKFactory.getCoreType());
    }
    
    /**
     * Gets the {@code MimeTypeMap} for the specified {@code WebView}'s core type.
     *
     * @param webview The specified {@code WebView}.
     * @return The instance of {@code MimeTypeMap} for the specified {@code WebView}'s core type.
     */
    public static MimeTypeMap getInstance(WebView webview) throws RuntimeException{
        // webview must be non-null, and its current core type selects the wrapper.
        return getInstance(webview.getCurrentViewCoreType());
    }
    
    /**
     * Returns the MIME type for the given extension.
     * @param extension A file extension without the leading '.'
     * @return The MIME type for the given extension or null iff there is none.
     */
    public String getMimeTypeFromExtension(String extension) {
        return delegate.getMimeTypeFromExtension(extension);
    }

    /**
     * Returns the registered extension for the given MIME type.
     * @param mimeType A MIME type (i.e. text/plain)
     * @return The extension for the given MIME type or null iff there is none.
     */
    public String getExtensionFromMimeType(String mimeType) {
        return delegate.getExtensionFromMimeType(mimeType);
    }

    /**
     * Returns true iff there is a mimeType registered for the given
     * extension
     * @param extension A file extension without the leading '.'
     * @return true iff there is a mimeType registered for the given
     * extension
     */
    public boolean hasExtension(String extension) {
        return delegate.hasExtension(extension);
    }

    /**
     * Returns true iff there is an extension registered for the given
     * mimeType
     * @param mimeType A MIME type (i.e. text/plain)
     * @return true iff there is an extension registered for the given
     * mimeType
     */
    public boolean hasMimeType(String mimeType) {
        return delegate.hasMimeType(mimeType);
    }
    
    @Override
    public String toString(){
        return "MimeTypeMap@"+hashCode() + "["+delegate+"]";
    }
}
