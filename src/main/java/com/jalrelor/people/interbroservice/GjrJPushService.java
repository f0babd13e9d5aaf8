package com.jalrelor.people.interbroservice;

import cn.jpush.android.service.JCommonService;

/**
 * 注释: 推送服务类.
 */
public class GjrJPushService extends JCommonService {
}
