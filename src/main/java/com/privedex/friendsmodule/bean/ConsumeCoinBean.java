package com.privedex.friendsmodule.bean;

/**
 * Answer of a coin spend (square/engineMachine/consumeCoin); no caller reads its fields yet.
 */
public class ConsumeCoinBean {
}
