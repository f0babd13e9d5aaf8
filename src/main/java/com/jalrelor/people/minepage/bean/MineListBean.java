package com.jalrelor.people.minepage.bean;

/**
 * 我的页面的列表项。MineFragment keeps a list of these but reads no field; the menu itself comes
 * from MineInfoBean.ModuleListBean.
 */
public class MineListBean {
}
