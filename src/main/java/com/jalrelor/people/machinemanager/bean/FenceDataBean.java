/*
 * Pairs one MachineDetailBean with its FenceRuleBean; both stay null until set, so callers need
 * null checks.
 */
package com.jalrelor.people.machinemanager.bean;

public class FenceDataBean {

    private MachineDetailBean data;
    private FenceRuleBean rule;

    public MachineDetailBean getData() {
        return data;
    }

    public FenceRuleBean getRule() {
        return rule;
    }

    public void setData(MachineDetailBean data) {
        this.data = data;
    }

    public void setRule(FenceRuleBean rule) {
        this.rule = rule;
    }

}
