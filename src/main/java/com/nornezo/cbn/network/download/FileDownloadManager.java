/*
 * Downloads files over HTTP into one save directory and resumes from whatever part of the file is
 * already on disk. Each download call builds a Retrofit service whose client carries a progress
 * interceptor for that url. It then runs an RxJava chain on the io scheduler: probe the total
 * length, derive the cache path and resume offset from the existing file, request the remaining
 * byte range, and append it to the file. The result or error is reported on the main thread.
 * Running tasks are kept by url in a map, so duplicate calls are ignored and stop can dispose a
 * task.
 */
package com.nornezo.cbn.network.download;

import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cbn.network.download.callback.DownFileCallback;
import com.nornezo.cbn.network.download.entity.DownloadInfoEntity;
import com.nornezo.cbn.network.download.interceptor.DownloadInterceptor;
import com.nornezo.cbn.network.download.service.DownloadService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

public class FileDownloadManager {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    static volatile FileDownloadManager mInstance;
    /**
     * Used only by getContentLength for the length probe, so that request does not pass through
     * the per-download interceptor.
     */
    OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Running tasks keyed by url; an entry exists from the download call until the chain succeeds,
     * fails or is stopped.
     */
    Map<String,ProgressDownSubscriber> mDownSubMap = new HashMap<>();
    /**
     * Shared by every task of the singleton; getTemporaryName reads it each time it builds a path.
     */
    String mSaveDir;

    /**
     * 开始下载到指定的保存目录
     * @param url
     * @param saveDir 保存目录
     * @param callback
     */
    public void download(String url,String saveDir, DownFileCallback callback) {
        mSaveDir = saveDir;
        download(url,callback);
    }

    private void download(String url, DownFileCallback callback) {
        // An empty url or one already in the map is ignored, so a second call for a running url
        // starts nothing.
        if(StringUtils.isEmpty(url) || mDownSubMap.get(url)!=null){
            return;
        }

        DownloadInterceptor interceptor = new DownloadInterceptor(callback,url);

        // A new helper and Retrofit for each download keeps each interceptor tied to its own
        // callback and url.
        RetrofitHelper helper = new RetrofitHelper();
        helper.setDownInterceptor(interceptor);
        helper.init();
        Retrofit retrofit = helper.build();
        DownloadService service = retrofit.create(DownloadService.class);
        ProgressDownSubscriber downSubscriber = getDownSubscriber(url,service,callback);
        // When download runs on the main thread, this put happens before onNext or onError, which
        // are delivered on the main thread, so their removal cannot come first.
        mDownSubMap.put(url,downSubscriber);
    }

    private FileDownloadManager(){
    }

    /**
     * 创建DownInfo
     * @param url
     */
    private DownloadInfoEntity createDownInfo(String url) {
        DownloadInfoEntity downloadInfo = new DownloadInfoEntity(url);
        //设置下载的总长度
        long contentLength = getContentLength(mOkHttpClient, url);
        downloadInfo.total = contentLength;
        String appName = url.substring(url.lastIndexOf("/"));//获取文件名
        downloadInfo.fileName = appName;
        return downloadInfo;
    }

    /**
     * 获取下载长度
     * @param client
     * @param downloadUrl
     * @return
     */
    private long getContentLength(OkHttpClient client, String downloadUrl){
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            // Blocking call; it runs on the io scheduler because getDownSubscriber subscribes
            // there.
            Response response = client.newCall(request).execute();
            if(response != null && response.isSuccessful()){
                long contentLength = response.body().contentLength();
                response.close();
                // A zero length is treated like an unknown one, so callers get -1 for an empty
                // body, an unknown length and any failed or unsuccessful request.
                return contentLength == 0? -1 : contentLength;
            }
            if(response != null){
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    private ProgressDownSubscriber getDownSubscriber(String url, DownloadService service, DownFileCallback callback){
        // The steps run in order on the io scheduler: length probe, resume offset, ranged request,
        // append to cache; only the observer callbacks switch to the main thread.
        return Observable.just(url)
                .flatMap(new Function<String, ObservableSource<DownloadInfoEntity>>() {
                    @Override
                    public ObservableSource<DownloadInfoEntity> apply(@NotNull String url) throws Exception {
                        return Observable.just(createDownInfo(url));
                    }
                }).map(entity -> getRealFileName(entity))
                .flatMap(new Function<DownloadInfoEntity, ObservableSource<ResponseBody>>() {
                        @Override
                        public ObservableSource<ResponseBody> apply(@NotNull DownloadInfoEntity entity) throws Exception {
                            // The Range header starts at the bytes already cached, e.g. 500 bytes
                            // on disk asks for "bytes=500-", and the answer is appended after
                            // them.
                            return service.download("bytes="+entity.progress+"-",entity.url);
                        }
                }).map(body -> {
                     try {
                            return writeCache(body, url);
                     } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new ProgressDownSubscriber<DownloadInfoEntity>() {
                            @Override
                            public void onNext(@NotNull DownloadInfoEntity downloadInfoEntity) {
                                callback.onSuccess(downloadInfoEntity);
                                // Removing the entry lets the same url be downloaded again.
                                mDownSubMap.remove(downloadInfoEntity.url);
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                callback.onFail(e.getMessage());
                                mDownSubMap.remove(url);
                            }
                        });
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static FileDownloadManager getInstance(){
        if(mInstance == null){
            synchronized (FileDownloadManager.class){
                if(mInstance == null){
                    mInstance = new FileDownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     *  处理文件名、支持断点续传
     * @param entity
     * @return
     */
    private DownloadInfoEntity getRealFileName(DownloadInfoEntity entity){
        String subFileName = entity.fileName;
        long rangeSize = 0;//范围（片段）长度,
        long total = entity.total;//总长度
        File file = new File(getTemporaryName(entity.url));//文件的缓存目录
        entity.savePath = getTemporaryName(entity.url);
        if(file.exists()){
            rangeSize = file.length();
        }
        // Example: with total 1000, a 400-byte cache resumes at 400, while a 1000-byte cache is
        // deleted so the download restarts at 0; when total is -1 an existing file is always
        // resumed.
        if(total > 0 && rangeSize >= total){//已经下载完成
            file.delete();//删除之前的缓存文件，重新下载
        }
        File cacheFile = new File(getTemporaryName(entity.url));
        // Read after the possible delete, so progress is 0 for a deleted or missing file.
        entity.progress = cacheFile.length();
        entity.fileName = cacheFile.getName();
        entity.savePath = getTemporaryPath()+cacheFile.getName();
        return entity;
    }

    private String getTemporaryPath(){
        return mSaveDir;
    }

    /**
     * Appends the body to the cache file. Read and write errors are printed and rethrown. total is
     * left unset.
     */
    private DownloadInfoEntity writeCache(ResponseBody body, String url) throws IOException {
        File cacheFile = new File(getTemporaryName(url));//文件的缓存目录
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = -1;
        //指定到缓存目录继续写入剩余字节
        RandomAccessFile accessFile = null;
        try {
            accessFile = new RandomAccessFile(getTemporaryName(url),"rw");
            is = body.byteStream();
            // Writing starts at the current end of the file, the same offset sent in the Range
            // header, so the new bytes extend the partial file.
            accessFile.seek(cacheFile.length());//指定缓存的长度
            while((len = is.read(buf)) != -1){
                accessFile.write(buf,0,len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }finally {
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(accessFile != null){
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            body.close();
        }
        DownloadInfoEntity downloadInfo = new DownloadInfoEntity(url);
        downloadInfo.savePath = getTemporaryName(url);
        downloadInfo.fileName = cacheFile.getName();
        // progress is the file length after writing, that is, all bytes now on disk.
        downloadInfo.progress = cacheFile.length();
        return downloadInfo;
    }

    //完整路径获取
    public String getTemporaryName(String url){
        return getTemporaryPath()+url.substring(url.lastIndexOf("/"));
    }
    /**
     * stop the download task
     * @param url
     */
    public void stop(String url){
        if (StringUtils.isEmpty(url)){
            return;
        }
        // dispose cancels the chain so neither callback fires; the cache file is kept, so a later
        // download of the url resumes from its length.
        if (mDownSubMap.containsKey(url)){
            mDownSubMap.get(url).dispose();
            mDownSubMap.remove(url);
        }
    }
}
