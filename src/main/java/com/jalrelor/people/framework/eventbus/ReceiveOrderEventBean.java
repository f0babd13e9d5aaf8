package com.jalrelor.people.framework.eventbus;

/**
 * 抢单
 */
public class ReceiveOrderEventBean {
}
