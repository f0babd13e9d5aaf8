/*
 * Declares a fieldless Serializable Bean with no members of its own.
 */
package com.jalrelor.ordermodule.bean;

import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class NorsaNixReceivingBean implements Bean, Serializable {

}
