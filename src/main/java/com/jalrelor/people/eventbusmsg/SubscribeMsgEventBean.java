/*
 * Immutable holder of a type id, a province id and a subscription id.
 */
package com.jalrelor.people.eventbusmsg;

public class SubscribeMsgEventBean {
    public final int    typeId;
    public final int    provinceId;
    public final long   subscribeId;
    public SubscribeMsgEventBean(int typeId, int provinceId, long subscribeId) {
        this.typeId = typeId;
        this.provinceId = provinceId;
        this.subscribeId = subscribeId;
    }
}
