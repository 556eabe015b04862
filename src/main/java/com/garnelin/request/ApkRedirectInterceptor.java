/*
 * OkHttp interceptor for a resumable download. It follows a redirect itself when the Location
 * header is an APK link. For a 206 Partial Content response, it streams the body through a
 * progress-reporting wrapper, appends it to the target file, and returns a response with a
 * replacement body. The file path and progress callback are fixed per instance, so one instance
 * serves one target file.
 */
package com.garnelin.request;

import androidx.annotation.NonNull;

import com.garnelin.request.interfaces.IDownloadProgressCallback;
import com.garnelin.request.response.ProgressResponseBody;
import com.garnelin.request.utils.Logger;
import com.sdk.common.utils.CheckUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApkRedirectInterceptor implements Interceptor {
    private final String filePath;
    private final IDownloadProgressCallback progressCallback;
    /**
     * Chooses which ResponseBody.create overload builds the replacement body.
     */
    private boolean textMode = false;

    public ApkRedirectInterceptor(String filePath, boolean textMode, IDownloadProgressCallback progressCallback) {
        this.filePath = filePath;
        this.textMode = textMode;
        this.progressCallback = progressCallback;
    }


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Logger.debug("Apk Redirect Interceptor");
        Request request = chain.request();
        Response response = chain.proceed(request);
        Logger.debug("Apk Redirect Interceptor , isRedirect : " + response.isRedirect());

        // 如果重定向到 APK 链接，自动跳转到新的URL
        if (response.isRedirect()) {
            String redirectUrl = response.header("Location");
            Logger.debug("Apk Redirect Interceptor , redirectUrl : " + redirectUrl + " , isApkLink : " + CheckUtils.isApkLink(redirectUrl));
            if (CheckUtils.isApkLink(redirectUrl)) {
                // OkHttp requires the earlier response to be closed before proceeding again on the
                // same chain.
                response.close(); // 关闭当前响应
                // newBuilder keeps the original headers, including any Range header, and only
                // changes the URL.
                Request newRequest = request.newBuilder()
                        .url(redirectUrl)
                        .build();
                // 继续请求重定向后的URL
                response = chain.proceed(newRequest);
            }
        }

        // Only partial content is written to the file; any other status, such as a full 200,
        // passes through untouched.
        if (response.code() == 206) {
            ResponseBody originalBody = response.body();
            Logger.debug("Apk Redirect Interceptor , OriginalBody : " + originalBody);
            if (originalBody != null) {
                // The wrapper's progress updates are forwarded to the optional callback; with no
                // callback set, they are dropped.
                ProgressResponseBody pResponseBody = new ProgressResponseBody(originalBody, (progress, contentLength) -> {
                    if (progressCallback != null) {
                        progressCallback.onProgress(progress, contentLength);
                    }
                });
                Logger.debug("Apk Redirect Interceptor , ProgressResponseBody : " + pResponseBody);
                // Saving consumes the body, so the returned response cannot carry the downloaded
                // bytes and needs the replacement built below.
                saveBody(pResponseBody, new File(filePath));

                ResponseBody modifiedBody = textMode ? ResponseBody.create(null, originalBody.toString()) :
                        ResponseBody.create(originalBody.toString(), null);

                response = response.newBuilder()
                        .body(modifiedBody)
                        .code(response.code())
                        .build();
            }
        }
        return response;
    }

    private void saveBody(ResponseBody body, File file) throws IOException {
        // Each 206 response is the range from the file's current length, so it is appended.
        try (InputStream is = body.byteStream(); OutputStream os = Files.newOutputStream(file.toPath(),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
        }
    }
}
