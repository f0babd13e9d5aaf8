package com.jalrelor.people.authentication.bean;

import java.util.List;

/**
 * A page of my machines, with whether another machine may be added and the message when not.
 */
public class MachineListResponseBean {
    private List<MachineDetailBean> list;
    private boolean isCanAddMachine;
    private String errorMsg;

    public List<MachineDetailBean> getList() {
        return list;
    }

    public void setList(List<MachineDetailBean> list) {
        this.list = list;
    }

    public boolean isCanAddMachine() {
        return isCanAddMachine;
    }

    public void setCanAddMachine(boolean isCanAddMachine) {
        this.isCanAddMachine = isCanAddMachine;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
