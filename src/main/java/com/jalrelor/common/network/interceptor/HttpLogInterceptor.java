/*
 * OkHttp interceptor that logs each request and its response through a Logger, by default LogUtils
 * with the tag AppHttp. One line describes the request: its URL, its body text (captured only at
 * BODY level) and, at HEADERS or BODY, its content type, length and headers. The request then
 * proceeds and the elapsed time is measured. At HEADERS or BODY, two more lines describe the
 * response: status, timing, size and headers, then the body. At BODY level the whole response body
 * is buffered and read from a copy, so the caller can still consume it. The static writeFile
 * helper stands apart from this flow.
 */
package com.jalrelor.common.network.interceptor;

import com.jalrelor.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLogInterceptor implements Interceptor {

    /**
     * NONE skips all logging. BASIC logs only the request line, with method, protocol and body
     * size. HEADERS adds headers and the response lines. BODY adds request and response bodies.
     */
    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    public interface Logger {
        void log(String message);

        /**
         * Discards every message; pass it to the Logger constructor to get a silent interceptor.
         */
        Logger NO_OP = new Logger() {
            @Override
            public void log(String message) {
            }
        };
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Logger logger;
    /**
     * Volatile, and intercept reads it once into a local, so a single call uses one consistent
     * level.
     */
    private volatile LogLevel level = LogLevel.BODY;

    public HttpLogInterceptor() {
        this.logger = new Logger() {
            @Override
            public void log(String message) {
                LogUtils.logInfo("AppHttp", message);
            }
        };
    }

    public HttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * 是否编码
     */
    private boolean isEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Any protocol other than HTTP/1.0, including HTTP/2, is shown as "HTTP/1.1".
     */
    private static String protocolName(Protocol protocol) {
        return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
    }

    /**
     * Request bodies over 1,048,576 bytes are replaced by a placeholder; response bodies have no
     * such cap.
     */
    public static final int MAX_BODY_SIZE = 1024 * 1024;  // 缓存1M Body

    /**
     * Creates missing parent directories, overwrites the file with the platform's default charset,
     * and returns true on success or false on any exception; the stream is closed in finally
     * either way.
     */
    public static boolean writeFile(String file, String content) {
        FileOutputStream fos = null;
        try {
            File f = new File(file);
            if (f.getParentFile() != null && !f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        LogLevel level = this.level;
        StringBuffer requestLogInfoBuffer = new StringBuffer();

        Request request = chain.request();
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }

        boolean logBody = level == LogLevel.BODY;
        boolean logHeaders = logBody || level == LogLevel.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        // connection is null when this runs as an application interceptor, so the protocol then
        // defaults to HTTP/1.1.
        Connection connection = chain.connection();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        requestLogInfoBuffer.append(request.method());
        requestLogInfoBuffer.append(" ");
        requestLogInfoBuffer.append(protocolName(protocol));
        // Only at BASIC; an unknown length appears as "(-1-byte body)".
        if (!logHeaders && hasRequestBody) {
            requestLogInfoBuffer.append(" (")
                    .append(requestBody.contentLength())
                    .append("-byte body)");
        }
        String requestParams = "";
        // At HEADERS level requestParams stays empty, because the body is read only at BODY.
        if (logHeaders) {
            if (hasRequestBody) {
                // 请求类型
                if (requestBody.contentType() != null) {
                    requestLogInfoBuffer.append(" Content-Type: ").append(requestBody.contentType());
                }
                // 请求长度
                if (requestBody.contentLength() != -1) {
                    requestLogInfoBuffer.append(" Content-Length: ").append(requestBody.contentLength());
                }
            }
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skipped here because the values were already appended from the body itself
                // above.
                if ("Content-Type".equalsIgnoreCase(name) || "Content-Length".equalsIgnoreCase(name)) {
                    continue;
                }
                requestLogInfoBuffer.append(name).append(": ").append(headers.value(i));
            }
            if (!logBody || !hasRequestBody) {
                requestLogInfoBuffer.append("--> END ")
                        .append(request.method());
            } else if (isEncodedBody(request.headers())) {
                requestLogInfoBuffer.append("--> END ")
                        .append(request.method())
                        .append(" (encoded body omitted)");
            } else {
                // The body is written into a separate Buffer, so its text can be read without
                // consuming what OkHttp sends afterwards.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                // The size is checked before decoding, so very large uploads are never turned into
                // a String.
                if (buffer.size() > MAX_BODY_SIZE) {
                    requestParams = " content too large ";//此处要避免OMM
                } else {
                    requestParams = buffer.readString(charset);
                }
                if (contentType != null && "application/json; charset=utf-8".equals(contentType.toString())) {
                }
                // Multipart text is cut to its first 1000 characters, so 5000 characters become
                // 1000 and shorter bodies stay whole.
                if (contentType != null && "multipart".equals(contentType.type())) {
                    int max = Math.min(requestParams.length(), 1000);
                    requestParams = requestParams.substring(0, max);
                }
                requestLogInfoBuffer.append(" --> END ")
                        .append(request.method())
                        .append(" (")
                        .append(requestBody.contentLength())
                        .append("-byte body)");

            }
        }
        // Logged before proceed, so the request appears even if the call then fails; an exception
        // from proceed skips all response logging.
        logger.log("HTTP==request=info==" + request.url() + " params = 【" + requestParams + "】" + requestLogInfoBuffer.toString());
        StringBuffer responseLogInfoBuffer = new StringBuffer();
        long startNs = System.nanoTime();
        Response response;
        response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // A length of -1 means the server sent none, for example with chunked transfer.
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";


        // This placeholder remains when the body is not logged, is encoded, or has a declared
        // length of 0.
        String responseBodyStr = "哇噢，没有返回结果";
        long buffSize = 0L;
        responseLogInfoBuffer.append("HTTP==request==");
        responseLogInfoBuffer.append(response.request().url()).append(" params = 【").append(requestParams).append("】 ");
        responseLogInfoBuffer.append(response.code()).append(" (").append(tookMs).append("ms) ");
        responseLogInfoBuffer.append("bodySize = ").append(bodySize);
        if (logHeaders) {
            Headers headers = response.headers();
            responseLogInfoBuffer.append(" headers == ");
            for (int i = 0, count = headers.size(); i < count; i++) {
                responseLogInfoBuffer.append(headers.name(i));
                responseLogInfoBuffer.append(": ");
                responseLogInfoBuffer.append(headers.value(i));
                responseLogInfoBuffer.append(", ");
            }
            logger.log(responseLogInfoBuffer.toString());
            if (logBody) {
                if (isEncodedBody(response.headers())) {
                    logger.log("<--==END HTTP (encoded body omitted)");
                } else {
                    BufferedSource source = responseBody.source();
                    // Reading the clone leaves the buffered bytes in place, so the caller
                    // downstream still gets the whole body.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    // Only an exact 0 skips reading; an unknown length of -1 is still read in
                    // full.
                    if (contentLength != 0) {
                        responseBodyStr = buffer.clone().readString(charset);
                        buffSize = buffer.size();
                    }
                }
            }
            logger.log("HTTP==response=info== " + response.request().url() +
                    " params = 【" + requestParams + "】" + " \n" +
                    " result = 【" + responseBodyStr + "】" + " (" + buffSize + "-byte body)");

        }


        return response;
    }
}
