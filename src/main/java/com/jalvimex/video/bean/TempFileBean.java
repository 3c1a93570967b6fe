/*
 * Pairs a file with an MD5 string kept for it.
 */
package com.jalvimex.video.bean;

import java.io.File;

public class TempFileBean {
    public String md5;
    public File file;
}
