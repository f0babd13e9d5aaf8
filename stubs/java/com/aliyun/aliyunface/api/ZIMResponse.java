// Stand-in for the Aliyun face verification SDK (which can't be had here), written from the app's calls.
package com.aliyun.aliyunface.api;

/** Result handed to ZIMCallback. */
public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;
    public String deviceToken;
    public String videoFilePath;
}
