/*
 * Logs each HTTP exchange at debug level. When HttpLoggingInterceptor can be loaded, it does the
 * work at BODY level. Its lines are gathered into one buffer, then URL-decoded and printed as a
 * block when the end-of-response line arrives. Otherwise a manual path builds a summary of URL,
 * method, headers and bodies. Both paths split lines longer than 3000 characters, unescape Unicode
 * in JSON-looking bodies, and mask the Authorization header.
 */
package com.garnelin.request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnelin.request.utils.JsonUtil;
import com.garnelin.request.utils.Logger;
import com.garnelin.mobile.utils.ClassUtils;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class DebugLogInterceptor implements Interceptor {

    /**
     * Stays null when the class cannot be loaded, which sends intercept down the manual path.
     */
    private HttpLoggingInterceptor loggingInterceptor = null;

    public DebugLogInterceptor(@NonNull Context context) {
        Class<?> loggingInterceptorClass = ClassUtils.getInstance().loadClass(context, "okhttp3.logging.HttpLoggingInterceptor");
        if (loggingInterceptorClass != null) {
            // One buffer, captured by the logger lambda, collects lines for every call made
            // through this interceptor.
            StringBuilder sb = new StringBuilder();
            loggingInterceptor = new HttpLoggingInterceptor(message -> {

                String formattedMessage = formatBody(message);

                // The buffer is cleared when a POST starts and after each flush. Lines from other
                // methods pile up until an "<-- END HTTP" line flushes them.
                if (formattedMessage.startsWith("--> POST")) {
                    sb.setLength(0); // 每次新的 POST 请求开始时重置StringBuilder
                }

                // 根据换行符分割消息，并检查每一行的长度
                String[] lines = formattedMessage.split("\n");
                for (String line : lines) {
                    // Example: a 7000-character line becomes pieces of 3000, 3000 and 1000
                    // characters, each followed by a newline.
                    while (line.length() > 3000) {
                        sb.append(line.substring(0, 3000));
                        sb.append("\n"); // 在分割的部分之间添加换行符
                        line = line.substring(3000); // 更新line为剩余部分
                    }
                    sb.append(line);
                    sb.append("\n"); // 保持原始换行
                }

                // 当日志结束标志出现时，输出整个日志
                if (formattedMessage.startsWith("<-- END HTTP")) {
                    String content = sb.toString();

                    try {
                        // URL-decoding turns %XX sequences into characters and '+' into spaces
                        // across the whole block. If decoding throws, for example on a stray '%',
                        // the undecoded text is logged instead.
                        content = URLDecoder.decode(content, "UTF-8");
                    } catch (Exception e) {
                        content = sb.toString();
                    }

                    Logger.debug(content);
                    sb.setLength(0);
                }

            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The manual path below masks the same header itself.
            loggingInterceptor.redactHeader("Authorization");
        }
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (loggingInterceptor != null) {
            return loggingInterceptor.intercept(chain);
        }
        StringBuilder sb = new StringBuilder();
        //获取request
        Request request = chain.request();
        sb.append("Request : ").append(request.url()).append("\n");
        sb.append("Method : ").append(request.method()).append("\n");
        //请求头，隐去鉴权信息
        Headers headers = request.headers();
        // The value is replaced in a copy used only for the log; the request that is sent still
        // carries the real header.
        if (headers.get("Authorization") != null) {
            headers = headers.newBuilder().set("Authorization", "██").build();
        }
        sb.append("Headers : ").append(headers).append("\n");
        // 获取body
        RequestBody requestBody = request.body();
        if (null != requestBody) {
            Buffer buffer = new Buffer();
            // The body is serialized into a local buffer just for logging, before the request
            // proceeds.
            requestBody.writeTo(buffer);
            String bodyString = formatBody(buffer.readUtf8());
            String[] lines = bodyString.split("\n");
            for (String line : lines) {
                while (line.length() > 3000) {
                    sb.append(line.substring(0, 3000));
                    sb.append("\n"); // 在分割的部分之间添加换行符
                    line = line.substring(3000); // 更新line为剩余部分
                }
                sb.append(line);
                sb.append("\n"); // 保持原始换行
            }
        }

        Response response = chain.proceed(request);
        sb.append("Response : ").append(response.code()).append("\n");
        sb.append("Method : ").append(response.message()).append("\n");
        Headers respHeaders = response.headers();
        sb.append("Headers : ").append(respHeaders).append("\n");

        //响应体
        ResponseBody responseBody = response.body();
        if (null != responseBody) {
            String[] lines = formatBody(responseBody.toString()).split("\n");
            for (String line : lines) {
                while (line.length() > 3000) {
                    sb.append(line.substring(0, 3000));
                    sb.append("\n"); // 在分割的部分之间添加换行符
                    line = line.substring(3000); // 更新line为剩余部分
                }
                sb.append(line);
                sb.append("\n"); // 保持原始换行
            }
        }

        String content = sb.toString();
        try {
            content = URLDecoder.decode(content, "UTF-8");
        } catch (Exception e) {
            content = sb.toString();
        }

        Logger.debug(content);

        return response;
    }

    /**
     * 若内容形如 JSON 对象或数组，则还原其中的 Unicode 转义。
     *
     * @param body 待格式化的内容
     * @return {@code String}
     */
    private String formatBody(String body) {
        // Only text that starts and ends with matching braces or brackets counts as JSON:
        // "{"a":1}" qualifies, while "ok" is returned as is. Decoding errors are logged and the
        // input comes back unchanged.
        if ((body.startsWith("{") && body.endsWith("}")) || (body.startsWith("[") && body.endsWith("]"))) {
            //防止解析错误
            try {
                body = JsonUtil.decodeUnicode(body);
            } catch (Exception e) {
                Logger.error("formatBody Error", e);
            }
        }
        return body;
    }

}
