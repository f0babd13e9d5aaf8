package com.jalrelor.common.network.oss;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.network.ServerUrls;

import app.store.AppEnvironment;

/**
 * The object-storage client the uploads go through. With a custom server (AppEnvironment SERVER_CUSTOM)
 * the storage is that server too; otherwise the storage host.
 */
public class OssClientFactory {

    public static final String BUCKET_NAME = "images-bucket";

    private static final String STORAGE_ENDPOINT = "http://images-bucket.oss.example";

    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    private static OSS client;
    private static String clientEndpoint;

    public static String getEndpoint() {
        if (AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_CUSTOM) {
            return ServerUrls.UrlBuilder.customServerUrl;
        }
        return STORAGE_ENDPOINT;
    }

    /**
     * The address object paths are appended to, ending in "/": the storage host names the bucket itself;
     * an endpoint given as an IP address (a local server) serves the bucket as the first path segment.
     */
    public static String getObjectBaseUrl() {
        String endpoint = getEndpoint();
        String base = endpoint.endsWith("/") ? endpoint : endpoint + "/";
        boolean ipAddress;
        try {
            ipAddress = OSSUtils.isValidateIP(Uri.parse(endpoint).getHost());
        } catch (Exception e) {
            ipAddress = false;
        }
        return ipAddress ? base + BUCKET_NAME + "/" : base;
    }

    /**
     * One client per endpoint; a new one when the endpoint has changed since the last call.
     */
    public static synchronized OSS createOssClient() {
        String endpoint = getEndpoint();
        if (client == null || !endpoint.equals(clientEndpoint)) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            conf.setHttpDnsEnable(false);
            // an endpoint given as an IP address is addressed path-style and needs its Host header named
            conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            client = new OSSClient(BaseApplication.getApplication(), endpoint, credentialProvider, conf);
            clientEndpoint = endpoint;
        }
        return client;
    }
}
