/*
 * Serializable holder for one album: a file path, the album name and the number of files in it,
 * each exposed through a plain getter and setter.
 */
package com.jalvimex.video.choose.multi;

import java.io.Serializable;

/**
 * 相册实体
 */
public class AlbumBean implements Serializable {

    public String filePath;
    public String name; //相册名
    public int count; //相册文件数目

    public int getCount() {
        return count;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }
}
