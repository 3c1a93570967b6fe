/*
 * Declares an empty final class that has no constants or other members.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.activity;

public final class ReporterHelpActivityConstants {
}
