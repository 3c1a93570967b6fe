/*
 * Parses an HTML body fragment with Jsoup and collects clickable image URLs, the page text and the
 * number of audio tags, reporting each through an optional callback. It returns HTML that may have
 * been rewritten. While collecting, an image's src can get an image-processing query parameter
 * appended. Each collected image also gets an onClick that calls imageBrowse with the browse key
 * and its position in the list. Any exception during parsing falls back to returning the input
 * unchanged.
 */
package com.common.bridge.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class HtmlParseUtils {

    public static final class html {
        public static final class tag {

            // IMG
            public static final String IMG = "img";
            public static final String IFRAME = "iframe";
            public static final String VIDEO = "video";
            public static final String A = "a";
            public static final String AUDIO = "audio";
        }

        public static final class attr {

            // IMG SRC
            public static final String SRC = "src";
            public static final String WIDTH = "width";
            public static final String HEIGHT = "height";
            public static final String HREF = "href";
            /**
             * An img whose value for this attribute is exactly true is neither collected nor given
             * a click handler.
             */
            public static final String ZBJT_CLICK_DISABLE = "zbjt_click_disable";
        }
    }

    public interface ImgCallback {
        void onImagesParsed(List<String> imgList);
    }

    public interface TextCallback {
        void callback(String content);
    }

    public interface AudioCallback {
        void callback(int audioCount);
    }

    /**
     * Same as parseHtmlWithBrowseKey with no image suffix, so src attributes are not rewritten.
     */
    public static String parseHtml(String browseKey, String html, ImgCallback imgCallback, TextCallback textCallback, AudioCallback audioCallback) {
        return parseHtmlWithBrowseKey(browseKey, html, null, imgCallback, textCallback, audioCallback);
    }

    public static String parseHtmlWithBrowseKey(String browseKey, String html,
                                                String imgSuffix, ImgCallback imgCallback, TextCallback textCallback, AudioCallback audioCallback) {
        // Null or empty input is returned as is, without calling any callback.
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        try {
            // parseBodyFragment wraps the input in a body, so any returned rewrite is the body's
            // inner markup, not a full document.
            Document documentHtml = Jsoup.parseBodyFragment(html);
            List<String> imgSources = collectImageSourcesWithBrowseKey(documentHtml, browseKey, imgSuffix);
            // Callbacks run synchronously in a fixed order: images, then text, then audio count.
            if (imgCallback != null) {
                imgCallback.onImagesParsed(imgSources);
            }
            if (textCallback != null) {
                String contentText = documentHtml.text();
                textCallback.callback(contentText);
            }
            if(audioCallback != null){
                int sum = countAudioTags(documentHtml);
                audioCallback.callback(sum);
            }
            // When no image was collected, the original string is returned, so Jsoup's
            // reformatting and any src rewrite on uncollected images are not kept. Otherwise the
            // re-serialised body carries the onClick and src changes.
            return imgSources.isEmpty() ? html : documentHtml.body().html();
        } catch (Exception exception) {
            exception.printStackTrace();
            return html;
        }
    }

    /**
     * Returns the number of audio elements, and 0 for a null document.
     */
    public static int countAudioTags(Document documentHtml) {
        if (documentHtml == null) {
            return 0;
        }
        Elements elements = documentHtml.getElementsByTag(html.tag.AUDIO);
        if (elements == null || elements.isEmpty()) {
            return 0;
        }
        return elements.size();
    }

    /**
     * Variant that adds click handlers but never rewrites src.
     */
    public static List<String> collectImageSources(Document documentHtml, String browseKey) {
        return collectImageSourcesWithBrowseKey(documentHtml, browseKey, null);
    }

    public static List<String> collectImageSourcesWithBrowseKey(Document documentHtml, String browseKey,
                                                                 String imgSuffix) {
        List<String> imgList = new ArrayList<>();
        if (documentHtml == null) {
            return imgList;
        }
        Elements imgElements = documentHtml.getElementsByTag(html.tag.IMG);
        if (imgElements != null) {
            // Counts only collected images, starting at -1 so the first one gets 0. This keeps
            // each onClick position equal to the image's index in the returned list.
            int index = -1;
            for (int i = 0; i < imgElements.size(); i++) {
                Element item = imgElements.get(i);
                Element aElement = item.parent();
                // src is read before any rewrite, so the list holds original URLs while the
                // element carries the processed one.
                String src = item.attr(html.attr.SRC);
                String zbjtClickDisable = item.attr(html.attr.ZBJT_CLICK_DISABLE);
                // A rewrite needs both a non-empty src and a non-empty suffix. A null result from
                // appendImageProcessParam leaves src unchanged.
                if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(imgSuffix)) {
                    String newSrc = appendImageProcessParam(src, imgSuffix);
                    if (!TextUtils.isEmpty(newSrc)) {
                        item.attr(html.attr.SRC, newSrc);
                    }
                }
                // 排除被带链接的a标签包裹的img标签
                if (!TextUtils.isEmpty(src) && !TextUtils.equals(zbjtClickDisable, "true")
                        && (!html.tag.A.equalsIgnoreCase(aElement.tagName())
                        || TextUtils.isEmpty(aElement.attr(html.attr.HREF)))) {
                    // Only the direct parent is checked, so an img nested deeper inside a linked
                    // a, as in a > span > img, is still collected. An a without href does not
                    // block it.
                    imgList.add(src);
                    index++;
                    // browseKey is inserted verbatim as the first argument; for example, key k and
                    // the third collected image give imageBrowse(k,2). An empty key still collects
                    // the URL but adds no handler.
                    if (!TextUtils.isEmpty(browseKey)) {
                        StringBuilder onClicked = new StringBuilder();
                        onClicked.append("imageBrowse(")
                                .append(browseKey)
                                .append(",")
                                .append(index)
                                .append(")");
                        item.attr("onClick", onClicked.toString());
                    }
                }
            }
        }
        return imgList;
    }

    /**
     * Rebuilds the URL so it carries exactly one x-oss-process value, appended last and
     * URL-encoded by the builder. Any parse or build exception makes it return null.
     */
    public static String appendImageProcessParam(String originUrl, String imgSuffix) {
        try {
            Uri uri = Uri.parse(originUrl);
            Uri.Builder builder = uri.buildUpon();
            Set<String> queryParamNames = uri.getQueryParameterNames();
            String imageProcessValue = null;
            if (queryParamNames != null && queryParamNames.contains("x-oss-process")) {
                // 移除原有的 x-oss-process 参数
                imageProcessValue = uri.getQueryParameter("x-oss-process");
                // clearQuery drops every parameter, so all names except x-oss-process are re-added
                // in their original order, with every repeated value kept.
                Set<String> newParamNames = new LinkedHashSet<>(queryParamNames);
                newParamNames.remove("x-oss-process");
                // 重构URL参数
                builder.clearQuery();
                for (String name : newParamNames) {
                    List<String> values = uri.getQueryParameters(name);
                    if (values != null) {
                        for (String value : values) {
                            builder.appendQueryParameter(name, value);
                        }
                    }
                }
            }
            StringBuilder newImageProcessValueBuilder;
            // An existing value that starts with image gets /auto-orient,1 inserted after those
            // five characters unless it already contains auto-orient, then the suffix is appended.
            // Example: x-oss-process=image/resize,w_100&v=1 with suffix /quality,q_80 becomes
            // v=1&x-oss-process=image/auto-orient,1/resize,w_100/quality,q_80.
            if (!TextUtils.isEmpty(imageProcessValue) && imageProcessValue.startsWith("image")) {
                newImageProcessValueBuilder = new StringBuilder(imageProcessValue);
                if (!imageProcessValue.contains("auto-orient")) {
                    newImageProcessValueBuilder.insert(5, "/auto-orient,1");
                }
                newImageProcessValueBuilder.append(imgSuffix);
            } else {
                // A missing, empty or non-image value becomes image plus the suffix, so any such
                // existing value is dropped.
                newImageProcessValueBuilder = new StringBuilder("image");
                newImageProcessValueBuilder.append(imgSuffix);
            }
            // 追加参数并进行 URL 编码
            builder.appendQueryParameter("x-oss-process", newImageProcessValueBuilder.toString());
            // 返回编码后的URL
            return builder.build().toString();
        } catch (Exception exception) {
            // Failures are logged and end in null, which the caller treats as leaving src
            // unchanged.
            exception.printStackTrace();
        }
        return null;
    }
}
