/*
 * Resumable file download. download compares the local file's length with the Content-Length from
 * a HEAD request, then either reports completion at once or calls startDownload for a ranged GET
 * from the current length. Each download builds its own client, with redirects and retries on and
 * an ApkRedirectInterceptor given the path and progress callback. Both streams go into DOWNLOADS
 * so cancelAll can dispose them, and errors become onDownloadError messages through dispatchError.
 */
package com.garnelin.request.request;

import android.content.Context;

import com.garnelin.request.ApkRedirectInterceptor;
import com.garnelin.request.interfaces.IDownloadCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.garnelin.request.models.service.DownloadService;
import com.garnelin.request.utils.Logger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 文件下载
 */
public class DownloadRequest extends BaseRequest {

    private static volatile DownloadRequest instance;
    /**
     * Static, so it holds the streams of every download; entries stay until cancelAll clears them.
     */
    private static final CompositeDisposable DOWNLOADS = new CompositeDisposable();
    /**
     * Set only by init; a download before init gives Retrofit a null base URL, which throws and is
     * reported through notifyDownloadError.
     */
    private String baseUrl;

    public static DownloadRequest getInstance() {
        if (instance == null) {
            synchronized (DownloadRequest.class) {
                if (instance == null) {
                    instance = new DownloadRequest();
                }
            }
        }
        return instance;
    }

    public void download(String downloadUrl, String filePath, IDownloadCallback downloadCallback) {
        Logger.debug("Download Url : " + downloadUrl + " , File Path : " + filePath
                + " , Callback : " + downloadCallback);
        try {

            // createClient uses this class's createClientBuilder and empty interceptor list, so
            // NetworkHeaderInterceptor is present and the redirect interceptor is appended after
            // it.
            OkHttpClient.Builder builder = createClient(appContext).newBuilder();
            builder.addInterceptor(new ApkRedirectInterceptor(filePath, fitLowerVersion, downloadCallback::onProgress));
            OkHttpClient client = builder.build();
            Logger.debug("interceptors : " + client.interceptors());
            // No converter factory is added because ResponseBody and Void use Retrofit's built-in
            // converters.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
            final DownloadService downloadService = retrofit.create(DownloadService.class);

            long bytes = getFileLength(filePath);
            Logger.debug("Download File Bytes : " + bytes);
            //获取文件大小
            DOWNLOADS.add(downloadService.getDownloadFileSize(downloadUrl)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.computation())
                    .map(response -> {
                        Logger.debug("Download getDownloadFileSize map");
                        // A missing Content-Length leaves 0, which doOnNext reports as a size
                        // error; a non-numeric value throws and goes to onErrorComplete.
                        Long fileSize = 0L;
                        String contentLengthStr = response.headers().get("Content-Length");
                        if (contentLengthStr != null) {
                            fileSize = Long.parseLong(contentLengthStr);
                        }
                        return fileSize;
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnNext(fileSize -> {
                        Logger.debug("Download getDownloadFileSize doOnNext , " + fileSize);
                        // Example: 400 local bytes against a size of 1000 start a ranged GET at
                        // 400, while 1000 against 1000 skips the GET and reports completion
                        // directly, not through MainThreadHandler.
                        if (fileSize > 0) {
                            if (bytes == fileSize) {
                                Logger.debug("文件已下载完全，无需重新下载");
                                downloadCallback.onDownloadComplete();//报告下载完成
                            } else {
                                // startDownload only subscribes a second stream and returns, so
                                // this size stream completes independently of the download.
                                startDownload(downloadService, downloadUrl, filePath, bytes, fileSize, downloadCallback);
                            }
                        } else {
                            // The plain Throwable falls into dispatchError's other-error branch,
                            // so the message embeds its text.
                            notifyDownloadError(downloadCallback, new Throwable("获取文件大小失败"));
                        }
                    })
                    .onErrorComplete(throwable -> shouldRetry(this, downloadCallback, throwable))
                    .doOnComplete(() -> {
                        Logger.debug("Download getDownloadFileSize doOnComplete");
                    })
                    .subscribe());
        } catch (Exception e) {
            // Synchronous failures while building the client or Retrofit, such as a missing base
            // URL, end up here.
            notifyDownloadError(downloadCallback, e);
        }
    }

    @Override
    public void init(Context context, String baseUrl) {
        super.init(context, baseUrl);
        // super.init runs first so fitLowerVersion is loaded before any download builds a client.
        this.baseUrl = baseUrl;
    }

    /**
     * Empty, so createClient adds NetworkHeaderInterceptor and no content-type interceptor.
     */
    @Override
    protected List createInterceptors() {
        return Collections.emptyList();
    }

    /**
     * 获取文件大小
     */
    private long getFileLength(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }

    /**
     * 开始下载
     */
    private void startDownload(DownloadService downloadService,
                               String downloadUrl,
                               String filePath,
                               long downloadStart,
                               long serviceFileSize,
                               IDownloadCallback downloadCallback) {
        Logger.debug("Start Download Url : " + downloadUrl
                + " , File Path : " + filePath
                + " , Download Start Size : " + downloadStart
                + " , Service File Size : " + serviceFileSize
                + " , Callback : " + downloadCallback);
        try {
            // Called directly, not through MainThreadHandler, unlike the errors sent by
            // notifyDownloadError.
            if (downloadCallback != null) {
                downloadCallback.onDownloadStart();//报告文件开始下载
            }

            // The Range header starts at the bytes already on disk, so the server sends only the
            // rest; for example, 400 local bytes give a header beginning bytes=400-.
            DOWNLOADS.add(downloadService.downloadFile("bytes=" + downloadStart + "-" + serviceFileSize, downloadUrl)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .doOnComplete(() -> {
                        // Runs only if the GET finishes without error; a failure is reported by
                        // shouldRetryFallback and completed, so this check is skipped.
                        Logger.debug("Download downloadFile doOnComplete" +
                                " , " + getFileLength(filePath) + " , " + serviceFileSize);
                        // Completion is judged only by the length on disk equalling the HEAD size,
                        // so any other length, shorter or longer, deletes the file and reports an
                        // error.
                        if (getFileLength(filePath) == serviceFileSize) {//下载字节数=需要下载的字节数
                            if (downloadCallback != null) {
                                downloadCallback.onDownloadComplete();
                            }
                        } else {
                            File downloadFile = new File(filePath);//删除不完整的文件
                            if (downloadFile.exists()) {
                                boolean delete = downloadFile.delete();
                                Logger.debug("Download downloadFile doOnComplete , Delete : " + delete);
                            }
                            if (downloadCallback != null) {
                                // Called directly, not through dispatchError or MainThreadHandler,
                                // so no error-type prefix is added.
                                downloadCallback.onDownloadError("文件下载不完整,请重新下载");
                            }
                        }
                    })
                    .onErrorComplete(throwable -> shouldRetryFallback(this, downloadCallback, throwable))
                    .subscribeOn(Schedulers.io())
                    .subscribe());
        } catch (Exception e) {
            notifyDownloadError(downloadCallback, e);
        }
    }

    /**
     * Stops every download still running; their callbacks get no further calls.
     */
    public static void cancelAll() {
        DOWNLOADS.clear();
    }

    /**
     * Reports a failed size request to the callback; true completes the stream instead of failing it.
     */
    public static boolean shouldRetry(DownloadRequest request, IDownloadCallback downloadCallback, Throwable throwable) {
        Logger.debug("Download getDownloadFileSize onErrorComplete");
        request.notifyDownloadError(downloadCallback, throwable);
        return true;
    }

    /**
     * Reports a failed file download to the callback, as shouldRetry does for the size request.
     */
    public static boolean shouldRetryFallback(DownloadRequest request, IDownloadCallback downloadCallback, Throwable throwable) {
        Logger.debug("Download downloadFile onErrorComplete");
        request.notifyDownloadError(downloadCallback, throwable);
        return true;
    }

    /**
     * Wraps the download callback so that dispatchError's Failed path becomes onDownloadError; a
     * null download callback is skipped there.
     */
    private void notifyDownloadError(IDownloadCallback downloadCallback, Throwable throwable) {
        dispatchError(new IRequestCallback() {
            @Override
            public void onSuccess(RequestCode requestCode, String message, String data) {

            }

            @Override
            public void onFailed(RequestCode requestCode, String message) {
                if (downloadCallback != null) {
                    downloadCallback.onDownloadError(message);
                }
            }
        }, throwable);
    }

    @Override
    protected OkHttpClient.Builder createClientBuilder() {
        // Unlike the base builder, downloads follow HTTP and HTTPS redirects and retry failed
        // connections.
        OkHttpClient.Builder builder = super.createClientBuilder();
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.retryOnConnectionFailure(true);
        return builder;
    }

}
