package cn.com.jalvimex.biz.core.network.compatible;

/**
 * What an upload's progress callback is handed to go on with (ProgressCallBack.onProgress); no
 * caller uses a member of it.
 */
public interface Done {
}
