/*
 * Search entry for a shop: extends Search2WorkerBean with the shop id, name, mall store address
 * and the shop's skills, both as a full list and as a summary string.
 */
package com.jalrelor.people.search.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

public class Search3ShopBean extends Search2WorkerBean implements Bean {

    /**
     * shopId : 159
     * skillList : ["瓦工","泥水工","钢筋工","测量员","材料员","资料员","造价员","劳务员"]
     * skills : 瓦工，泥水工等100种
     */

    private List<String> skillList;
    /**
     * Display summary of skillList; the two are set separately, so nothing keeps them consistent.
     */
    private String skills;
    private String name;
    private String mallStoreAddress;
    /**
     * A primitive, so an entry with no shop id reads as 0.
     */
    private long shopId;

    public String getMallStoreAddress() {
        return mallStoreAddress;
    }

    public String getName() {
        return name;
    }

    public long getShopId() {
        return shopId;
    }

    public List<String> getSkillList() {
        return skillList;
    }

    public String getSkills() {
        return skills;
    }

    public void setMallStoreAddress(String mallStoreAddress) {
        this.mallStoreAddress = mallStoreAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSkillList(List<String> skillList) {
        this.skillList = skillList;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }
}
