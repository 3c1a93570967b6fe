/*
 * Mutable record of one download, created from its URL and later given byte counts and a save
 * location.
 */
package com.nornezo.cbn.network.download.entity;

public class DownloadInfoEntity {
    public String url;
    public long total;
    public long progress;
    public String savePath;
    public String fileName;

    public DownloadInfoEntity(String url) {
        this.url = url;
    }
}
