// Stand-in for the Aliyun face verification SDK (which can't be had here), written from the app's calls.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
