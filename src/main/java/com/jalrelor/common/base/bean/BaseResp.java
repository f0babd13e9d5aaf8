/*
 * Serializable response wrapper that carries a status code, a message, a typed payload, a dialog
 * type and an optional dialog description.
 */
package com.jalrelor.common.base.bean;

import java.io.Serializable;

public class BaseResp<T> implements Serializable {
    /**
     * code
     */
    public int code;
    /**
     * message
     */
    public String msg;
    /**
     * 数据
     */
    public T data;
    /**
     * 弹窗类型
     */
    public int dialogType;
    /**
     * 弹窗描述
     */
    public DialogBean dialogBean;

    /**
     * Leaves all fields at their defaults: code and dialogType are 0, and msg, data and dialogBean
     * are null.
     */
    public BaseResp() {
    }

    /**
     * Builds a response with no payload or dialog description, so data and dialogBean stay null.
     */
    public BaseResp(int code, String msg, int type) {
        this.code = code;
        this.msg = msg;
        this.dialogType = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseResp{")
                .append("code='").append(code).append('\'')
                .append(", msg='").append(msg).append('\'')
                .append(", data=").append(data)
                .append(", dialogType=").append(dialogType)
                .append(", dialogBean=").append(dialogBean)
                .append('}');
        return sb.toString();
    }
}
