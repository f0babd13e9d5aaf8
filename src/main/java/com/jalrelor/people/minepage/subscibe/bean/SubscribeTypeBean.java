/*
 * code and name are read-only; only the selected flag has a setter.
 */
package com.jalrelor.people.minepage.subscibe.bean;

/**
 * 添加订阅时的一个选项（时间范围或金额档位）：code、名称和是否选中
 */
public class SubscribeTypeBean {

    private int code;
    private String name;
    private boolean select;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Marks this option as chosen or not; nothing here enforces a single choice.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
