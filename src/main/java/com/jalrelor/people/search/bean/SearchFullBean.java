/*
 * Concrete search entry type; it inherits everything through Search4HouseKeepingBean and adds
 * nothing.
 */
package com.jalrelor.people.search.bean;

import com.jalrelor.common.base.bean.Bean;

public class SearchFullBean extends Search4HouseKeepingBean implements Bean {
}
