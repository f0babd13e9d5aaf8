// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit, which can't be had here), written from the app's calls.
package com.tencent.qcloud.tim.uikit.config;

/** Custom face (emoji) groups; none are configured here. */
public class CustomFaceConfig {
}
