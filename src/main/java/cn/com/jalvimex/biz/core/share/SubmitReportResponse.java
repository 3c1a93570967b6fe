/*
 * Holds the code and message returned for a report submission.
 */
package cn.com.jalvimex.biz.core.share;

public class SubmitReportResponse {
    public int code;
    public String message;
}
