/*
 * Retrofit calls for downloads: a HEAD request whose headers give the file size, and a streamed
 * GET with a Range header, so the body is read as it arrives.
 */
package com.garnelin.request.models.service;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    /**
     * Streaming 批量传输
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("Range") String range, @Url String url);

    @HEAD
    Observable<Response<Void>> getDownloadFileSize(@Url String url);
}
