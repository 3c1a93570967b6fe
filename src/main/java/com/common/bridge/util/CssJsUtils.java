/*
 * Builds an HTML page string from a format template. It fills in a script snippet, an optional
 * @font-face rule for a font file in the app's external files directory, tags for the given script
 * and stylesheet URLs, and then the body content. The instance is a lazily created singleton using
 * double-checked locking on a volatile field.
 */
package com.common.bridge.util;

import android.text.TextUtils;

import com.common.bridge.widget.CommonWebView;

import java.io.File;
import java.util.List;

public final class CssJsUtils {

    public static String fontDirName = "font";
    public static String fontFileName = "kaiti.ttf";

    public static volatile CssJsUtils instance;

    public static CssJsUtils getInstance() {
        if (instance == null) {
            synchronized (CssJsUtils.class) {
                if (instance == null) {
                    instance = new CssJsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The template must take four format arguments in this order: js, font CSS, the script and
     * link tags, then content. An empty or null template returns null, and null or empty lists add
     * no tags.
     */
    public String buildHtml(CommonWebView webView, String template, String content, List<String> jsList, List<String> cssList, String js) {
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        // 脚本和样式标签拼接在一起
        StringBuilder headBuilder = new StringBuilder();
        if (jsList != null && !jsList.isEmpty()) {
            for (String item : jsList) {
                headBuilder.append(String.format("<script type=\"text/javascript\" charset=\"UTF-8\" src=\"%1$s\"></script>", item));
            }
        }
        if (cssList != null && !cssList.isEmpty()) {
            for (String item : cssList) {
                headBuilder.append(String.format("<link id=\"ui_mode_link\" charset=\"UTF-8\" href=\"%1$s\" rel=\"stylesheet\" type=\"text/css\"/>",
                        item));
            }
        }
        return String.format(template, js, getFontFaceCss(webView), headBuilder, content);
    }

    public final String getFontFaceCss(CommonWebView webView) {
        String cssFontStr = "";
        // Looks for fontFileName inside the fontDirName folder of external files. If the folder or
        // file is absent, an empty string is returned and no font rule is inserted.
        File cacheDir = webView.getContext().getExternalFilesDir(fontDirName);
        if (cacheDir == null || !cacheDir.exists()) {
            return cssFontStr;
        }
        String fontFilePath = cacheDir.getAbsolutePath() + File.separator + fontFileName;
        if (!new File(fontFilePath).exists()) {
            return cssFontStr;
        }
        cssFontStr = "@font-face {"
                + "font-family:楷体; "
                + "src:url" + "(\"" + "file:///" + fontFilePath + "\")" + "format('truetype'); "
                + "font-weight:normal;"
                + "font-style:normal;"
                + "}";
        return cssFontStr;
    }
}
