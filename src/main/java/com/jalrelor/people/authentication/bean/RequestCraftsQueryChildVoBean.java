package com.jalrelor.people.authentication.bean;

/**
 * A chosen craft sent for price and level (craftsman/priceAndLevel): its id and name, and the chosen child craft below it.
 */
public class RequestCraftsQueryChildVoBean {
    private int id;
    private String name;
    private RequestCraftsQueryChildVoBean craftsQueryChildVo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RequestCraftsQueryChildVoBean getCraftsQueryChildVo() {
        return craftsQueryChildVo;
    }

    public void setCraftsQueryChildVo(RequestCraftsQueryChildVoBean craftsQueryChildVo) {
        this.craftsQueryChildVo = craftsQueryChildVo;
    }
}
