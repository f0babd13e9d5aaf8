/*
 * Record that FriendsSearchTagHistoryBeanDao maps to a row of two columns; value may be null
 * because its TEXT column has no NOT NULL rule, and id stays null until the row is inserted.
 */
package com.jalrelor.dblib.bean;

/**
 * A word the user searched the friends circle for (table FRIENDS_SEARCH_TAG_HISTORY_BEAN).
 */
public class FriendsSearchTagHistoryBean {

    private Long id;
    private String value;

    public FriendsSearchTagHistoryBean(Long id, String value) {
        this.id = id;
        this.value = value;
    }

    public FriendsSearchTagHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
