/*
 * Empty Bean whose toString renders it as JSON through fastjson.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

public class CloudDeteteAddressBean implements Bean {
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
