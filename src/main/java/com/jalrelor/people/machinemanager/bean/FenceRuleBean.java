/*
 * Carries one integer maxFenceSize, which reads 0 until setMaxFenceSize is called.
 */
package com.jalrelor.people.machinemanager.bean;

public class FenceRuleBean {

    private int maxFenceSize;

    public int getMaxFenceSize() {
        return maxFenceSize;
    }

    public void setMaxFenceSize(int maxFenceSize) {
        this.maxFenceSize = maxFenceSize;
    }
}
