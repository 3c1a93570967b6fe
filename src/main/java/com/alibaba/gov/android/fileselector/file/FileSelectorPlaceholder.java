/*
 * Empty final class with no members or behavior.
 */
package com.alibaba.gov.android.fileselector.file;

public final class FileSelectorPlaceholder {}
