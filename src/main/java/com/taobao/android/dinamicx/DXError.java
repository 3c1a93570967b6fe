/*
 * Collects error records for one business type under a time-based errorId, with the failing
 * template item attached when known. Each DXErrorInfo pairs an int code with the feature and
 * service that reported it, an optional reason and a creation timestamp. The constructor starts
 * with an empty list that callers append to. The code constants are plain ints grouped by the word
 * in their names, and each value equals the digits in its name.
 */
package com.taobao.android.dinamicx;

import android.text.TextUtils;

import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DXError {
    public String bizType;
    public String errorId;// 每个模板渲染时都有一个唯一标识
    public List<DXErrorInfo> errorInfos;// 整个执行流程的错误信息

    /**
     * Codes are plain ints, not an enum, so errorCode accepts any value and a code is matched only
     * by its exact number.
     */
    public static final int ERROR_GENERIC_10000 = 10000;
    public static final int ERROR_PARAM_20005 = 20005;
    public static final int ERROR_PARAM_20011 = 20011;
    /**
     * This parameter code has six digits, 200014, unlike the five-digit 200xx codes around it, so
     * it must be written out in full when compared.
     */
    public static final int ERROR_PARAM_200014 = 200014;
    public static final int ERROR_DATA_60000 = 60000;
    public static final int ERROR_DATA_60001 = 60001;
    public static final int ERROR_DATA_60002 = 60002;
    public static final int ERROR_DATA_60016 = 60016;
    public static final int ERROR_DATA_60021 = 60021;
    public static final int ERROR_DATA_60022 = 60022;
    public static final int ERROR_DATA_60010 = 60010;
    public static final int ERROR_DATA_60012 = 60012;
    public static final int ERROR_DATA_60011 = 60011;
    public static final int ERROR_DATA_60013 = 60013;
    public static final int ERROR_DATA_60014 = 60014;

    /**
     * Data codes come from the 600xx range and are not declared in numeric order, e.g. 60010
     * follows 60022.
     */
    public static final int ERROR_DATA_60015 = 60015;

    public static final int ERROR_DATA_60020 = 60020;
    public static final int ERROR_TEMPLATE_30000 = 30000;
    public static final int ERROR_TEMPLATE_30017 = 30017;
    public static final int ERROR_TEMPLATE_30004 = 30004;
    /**
     * A download code sits among the template codes; the rest of the download range is declared
     * further down.
     */
    public static final int ERROR_DOWNLOAD_70017 = 70017;
    public static final int ERROR_TEMPLATE_30012 = 30012;

    /**
     * Render codes run 40000 to 40009, and the next one is 400010, six digits rather than 40010.
     */
    public static final int ERROR_RENDER_40000 = 40000;
    public static final int ERROR_RENDER_40001 = 40001;

    public static final int ERROR_RENDER_40002 = 40002;

    public static final int ERROR_RENDER_40003 = 40003;

    public static final int ERROR_RENDER_40004 = 40004;

    public static final int ERROR_RENDER_40005 = 40005;

    public static final int ERROR_RENDER_40006 = 40006;
    public static final int ERROR_RENDER_40007 = 40007;
    public static final int ERROR_RENDER_40008 = 40008;
    public static final int ERROR_RENDER_40009 = 40009;
    public static final int ERROR_RENDER_400010 = 400010;

    /**
     * Cache codes use six digits, 100001 to 100004.
     */
    public static final int ERROR_CACHE_100001 = 100001;
    public static final int ERROR_CACHE_100002 = 100002;
    public static final int ERROR_CACHE_100003 = 100003;
    public static final int ERROR_CACHE_100004 = 100004;

    /**
     * Event codes run 80001 to 80007 and expression codes 90001 to 90006, following the five-digit
     * pattern.
     */
    public static final int ERROR_EVENT_80001 = 80001;
    public static final int ERROR_EVENT_80002 = 80002;

    public static final int ERROR_EVENT_80003 = 80003;

    public static final int ERROR_EVENT_80004 = 80004;

    public static final int ERROR_EVENT_80005 = 80005;
    public static final int ERROR_EVENT_80006 = 80006;
    public static final int ERROR_EVENT_80007 = 80007;
    public static final int ERROR_EXPRESSION_90001 = 90001;
    public static final int ERROR_EXPRESSION_90002 = 90002;
    public static final int ERROR_EXPRESSION_90003 = 90003;
    public static final int ERROR_EXPRESSION_90004 = 90004;
    public static final int ERROR_EXPRESSION_90005 = 90005;
    public static final int ERROR_EXPRESSION_90006 = 90006;

    /**
     * View, layout and parse codes use six digits; layout and parse share the 12xxxx range, with
     * parse codes at 121001 to 121005 and a separate layout code at 122000.
     */
    public static final int ERROR_VIEW_110001 = 110001;
    public static final int ERROR_VIEW_111001 = 111001;

    public static final int ERROR_LAYOUT_120001 = 120001;
    public static final int ERROR_LAYOUT_120002 = 120002;
    public static final int ERROR_LAYOUT_120003 = 120003;
    public static final int ERROR_LAYOUT_120004 = 120004;
    public static final int ERROR_LAYOUT_122000  = 122000;


    public static final int ERROR_PARSE_121001 = 121001;
    public static final int ERROR_PARSE_121002 = 121002;
    public static final int ERROR_PARSE_121003 = 121003;
    public static final int ERROR_PARSE_121004 = 121004;
    public static final int ERROR_PARSE_121005 = 121005;

    /**
     * Further parameter and template codes, declared apart from the first few, fill the gaps
     * between them, such as 20006 to 20013 and 30001 to 30016.
     */
    public static final int ERROR_PARAM_20006 = 20006;
    public static final int ERROR_PARAM_20007 = 20007;
    public static final int ERROR_PARAM_20008 = 20008;
    public static final int ERROR_PARAM_20009 = 20009;
    public static final int ERROR_PARAM_20010 = 20010;
    public static final int ERROR_PARAM_20012 = 20012;
    public static final int ERROR_PARAM_20013 = 20013;

    public static final int ERROR_TEMPLATE_30001 = 30001;
    public static final int ERROR_TEMPLATE_30002 = 30002;
    public static final int ERROR_TEMPLATE_30003 = 30003;
    public static final int ERROR_TEMPLATE_30005 = 30005;
    public static final int ERROR_TEMPLATE_30006 = 30006;
    public static final int ERROR_TEMPLATE_30007 = 30007;
    public static final int ERROR_TEMPLATE_30008 = 30008;
    public static final int ERROR_TEMPLATE_30009 = 30009;
    public static final int ERROR_TEMPLATE_30010 = 30010;
    public static final int ERROR_TEMPLATE_30011 = 30011;
    public static final int ERROR_TEMPLATE_30013 = 30013;
    public static final int ERROR_TEMPLATE_30014 = 30014;
    public static final int ERROR_TEMPLATE_30015 = 30015;
    public static final int ERROR_TEMPLATE_30016 = 30016;

    /**
     * Download codes run 70001 to 70025, with 70017 declared above, and continue at 71001 to
     * 71009.
     */
    public static final int ERROR_DOWNLOAD_70001 = 70001;
    public static final int ERROR_DOWNLOAD_70002 = 70002;
    public static final int ERROR_DOWNLOAD_70003 = 70003;
    public static final int ERROR_DOWNLOAD_70004 = 70004;
    public static final int ERROR_DOWNLOAD_70005 = 70005;
    public static final int ERROR_DOWNLOAD_70006 = 70006;
    public static final int ERROR_DOWNLOAD_70007 = 70007;
    public static final int ERROR_DOWNLOAD_70008 = 70008;
    public static final int ERROR_DOWNLOAD_70009 = 70009;
    public static final int ERROR_DOWNLOAD_70010 = 70010;
    public static final int ERROR_DOWNLOAD_70011 = 70011;
    public static final int ERROR_DOWNLOAD_70012 = 70012;
    public static final int ERROR_DOWNLOAD_70013 = 70013;
    public static final int ERROR_DOWNLOAD_70014 = 70014;
    public static final int ERROR_DOWNLOAD_70015 = 70015;
    public static final int ERROR_DOWNLOAD_70016 = 70016;
    public static final int ERROR_DOWNLOAD_70018 = 70018;
    public static final int ERROR_DOWNLOAD_70019 = 70019;
    public static final int ERROR_DOWNLOAD_70020 = 70020;
    public static final int ERROR_DOWNLOAD_70021 = 70021;
    public static final int ERROR_DOWNLOAD_70022 = 70022;
    public static final int ERROR_DOWNLOAD_70023 = 70023;
    public static final int ERROR_DOWNLOAD_70024 = 70024;
    public static final int ERROR_DOWNLOAD_70025 = 70025;
    public static final int ERROR_DOWNLOAD_71001 = 71001;
    public static final int ERROR_DOWNLOAD_71002 = 71002;
    public static final int ERROR_DOWNLOAD_71003 = 71003;
    public static final int ERROR_DOWNLOAD_71004 = 71004;
    public static final int ERROR_DOWNLOAD_71005 = 71005;
    public static final int ERROR_DOWNLOAD_71006 = 71006;
    public static final int ERROR_DOWNLOAD_71007 = 71007;
    public static final int ERROR_DOWNLOAD_71008 = 71008;
    public static final int ERROR_DOWNLOAD_71009 = 71009;

    /**
     * System codes use six digits; 150000 is declared after 200000 and 200001.
     */
    public static final int ERROR_SYSTEM_200000 = 200000;
    public static final int ERROR_SYSTEM_200001 = 200001;
    public static final int ERROR_SYSTEM_150000 = 150000;

    /**
     * Not set by the constructor; it stays null until assigned, and toString then prints null.
     */
    public DXTemplateItem templateItem;

    public DXError(String bizType) {
        // TextUtils.isEmpty treats null and "" alike, so both become the literal "NULL" and
        // bizType is never null or empty afterwards.
        if (!TextUtils.isEmpty(bizType)) {
            this.bizType = bizType;
        } else {
            this.bizType = "NULL";
        }

        // The list is created empty so callers can add records without a null check.
        errorInfos = new ArrayList<>();
        // nanoTime is elapsed time from an arbitrary origin, not wall-clock time, written here as
        // a decimal string; two errors built before the clock advances would share an id.
        errorId = System.nanoTime() + "";
    }

    public String getErrorId() {
        return errorId;
    }

    @Override
    public String toString() {
        // The list's own toString calls DXErrorInfo.toString for each record, so every entry
        // appears in full.
        return "DXError{" +
                "biztype='" + bizType + '\'' +
                ", dxTemplateItem=" + templateItem +
                ", dxErrorInfoList=" + errorInfos +
                '}';
    }

    /**
     * 任务执行错误信息
     */
    public static class DXErrorInfo {

        /**
         * timeStampMillis is filled by its field initializer when the record is built, not when it
         * is reported or logged; reason stays null with this constructor.
         */
        public DXErrorInfo(String featureType, String serviceId, int errorCode) {
            this.featureType = featureType;
            this.serviceId = serviceId;
            this.errorCode = errorCode;
        }

        public DXErrorInfo(String featureType, String serviceId, int errorCode, String reason) {
            this.featureType = featureType;
            this.serviceId = serviceId;
            this.errorCode = errorCode;
            this.reason = reason;
        }

        /**
         * Expected to hold one of the DXError code constants, though nothing here checks it.
         */
        public int errorCode;

        /**
         * 错误的原因描述
         */
        public String reason;

        public String featureType;

        public String serviceId;

        //时间
        public long timeStampMillis = System.currentTimeMillis();

        /**
         * 额外数据
         */
        public Map<String, String> extras;

        @Override
        public String toString() {
            // extras is not included in the text.
            return "DXErrorInfo{" +
                    "timeStamp=" + timeStampMillis +
                    ", serviceId='" + serviceId + '\'' +
                    ", featureType='" + featureType + '\'' +
                    ", code=" + errorCode +
                    ", reason='" + reason + '}';
        }
    }
}
