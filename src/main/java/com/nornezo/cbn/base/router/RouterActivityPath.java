/*
 * Turns a numeric click type from a content entry into a route path and opens the matching
 * activity, passing the entry's title, request address and id as Intent extras. typeToPath
 * resolves the type to one of the nested path constants, and navigationTypeStatisitics uses that
 * path to choose between DetailActivity and FiltrateLabelActivity. The nested classes group the
 * route strings by area, each built from a private prefix.
 */
package com.nornezo.cbn.base.router;

import android.content.Context;
import android.content.Intent;

import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.media.channel.activity.FiltrateLabelActivity;
import com.nornezo.cshd.media.detail.activity.DetailActivity;

public class RouterActivityPath {


    public static void navigationTypeStatisitics(final Context context, final ManualEntity e) {
        // Unpacks the entity's click type, title, request address and id and delegates to the
        // five-argument overload; e must be non-null.
        navigationTypeStatisitics(context, e.getClickType(), e.getTitle(), e.getReqUrl(), e.getId());
    }

    /**
     * 基础内容跳转
     *
     * @param context  上下文
     * @param typeName 跳转的类型
     * @param title    标题
     * @param type     请求地址
     * @param id       内容的ID
     */
    public static void navigationTypeStatisitics(final Context context, int typeName, String title, final String type, String id) {
        // Returns early for an empty request address or type -1; a null request address throws
        // NullPointerException here.
        if (type.isEmpty() || typeName == -1) {
            return;
        }

        // Only types 3–7, 9 and 10 have a path; any other type, e.g. 8, gets "" and opens nothing.
        String path = typeToPath(typeName);
        if (ObjectUtils.isEmpty(path)) {
            return;
        }

        // Type 7 also maps to the video path but is checked first, so it sends the id as "VID"
        // instead of "EXTRA_TAG"; types 3–6 fall through to the next branch.
        if (typeName == 7) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("NEWS_TYPE", typeName);
            intent.putExtra("VID", id);
            intent.putExtra("REQ_URL", type);
            intent.putExtra("TITLE", title);
            context.startActivity(intent);
        } else if (RouterActivityPath.Detail.ACTIVITY_VIDEO.equals(path)) { // 影视详情页面
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("EXTRA_TAG", id);
            intent.putExtra("NEWS_TYPE", typeName);
            intent.putExtra("REQ_URL", type);
            intent.putExtra("TITLE", title);
            context.startActivity(intent);
        } else if (RouterActivityPath.List.ACTIVITY_VERTICAL_LABEL.equals(path)) { // 垂直列表页面
            // Types 9 and 10 send identical extras, using CLICK_TYPE rather than NEWS_TYPE; only
            // the path they matched differs.
            Intent intent = new Intent(context, FiltrateLabelActivity.class);
            intent.putExtra("EXTRA_TAG", id);
            intent.putExtra("CLICK_TYPE", typeName);
            intent.putExtra("TITLE", title);
            intent.putExtra("REQ_URL", type);
            context.startActivity(intent);
        } else if (RouterActivityPath.List.ACTIVITY_HORIZONTAL_LABEL.equals(path)) {
            Intent intent = new Intent(context, FiltrateLabelActivity.class);
            intent.putExtra("EXTRA_TAG", id);
            intent.putExtra("CLICK_TYPE", typeName);
            intent.putExtra("TITLE", title);
            intent.putExtra("REQ_URL", type);
            context.startActivity(intent);
        }
    }


    private static boolean isSchemeToApp(String path) {
        // scheme类型
        if (StringUtils.equals("/scheme/App", path)) {
            return true;
        }

        return false;
    }

    /**
     * @param typeName typeName
     * @return 跳转类型对应的路由，无对应时为空字符串
     */
    public static String typeToPath(int typeName) {
        // Starts empty so unmatched types, including -1, return "", which the caller treats as no
        // route.
        String path = "";
        switch (typeName) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                path = RouterActivityPath.Detail.ACTIVITY_VIDEO;
                break;
            case 9:
                path = RouterActivityPath.List.ACTIVITY_VERTICAL_LABEL;
                break;
            case 10:
                path = RouterActivityPath.List.ACTIVITY_HORIZONTAL_LABEL;
                break;
        }

        return path;
    }


    /**
     * Route strings are the area prefix plus a page suffix, e.g. "/main" + "/Web" gives
     * "/main/Web".
     */
    public static class Main {
        private static final String MAIN = "/main";
        public static final String ACTIVITY_WEB = MAIN + "/Web";
    }

    public static class Search {
        private static final String SEARCH = "/search";
        public static final String ACTIVITY_SEARCH = SEARCH + "/Search";
    }

    public static class Detail {

        private static final String DETAIL = "/detail";


        /**
         * typeToPath returns this path for types 3 to 7.
         */
        public static final String ACTIVITY_VIDEO = DETAIL + "/videos";
        public static final String ACTIVITY_LIVE_DETAIL = DETAIL + "/live";
    }

    public static class List {
        private static final String LIST = "/list";

        public static final String ACTIVITY_VERTICAL_LABEL = LIST + "/verticalLabel"; // 垂直列表，类型 9
        public static final String ACTIVITY_HORIZONTAL_LABEL = LIST + "/horizontalLabel"; // 水平列表，类型 10
    }
}
