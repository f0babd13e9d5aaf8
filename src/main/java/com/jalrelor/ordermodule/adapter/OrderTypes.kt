/*
 * Two integer order-type constants, 0x01 and 0x02, grouped under one object.
 */
package com.jalrelor.ordermodule.adapter

object OrderTypes {
    const val TYPE_1: Int = 0x01
    const val TYPE_2: Int = 0x02
}
