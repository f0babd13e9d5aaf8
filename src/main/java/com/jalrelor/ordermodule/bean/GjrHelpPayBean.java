/*
 * Declares a fieldless Serializable Bean whose fastjson toString yields an empty JSON object.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class GjrHelpPayBean implements Bean, Serializable {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
