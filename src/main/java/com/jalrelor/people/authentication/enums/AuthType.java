/*
 * Maps nine numeric ids to a label and two route strings that open the matching page; in every
 * constant the two route strings are identical, and engineerService reuses worker's edit page.
 * Callers turn an id into a constant through value(int), then read its label or routes through the
 * getters.
 */
package com.jalrelor.people.authentication.enums;

public enum AuthType {
    //1实名认证，2银行信息，3机械信息，4机械服务信息，5工人信息，6工人服务信息，7匠人信息，8家政公司，9家政公司服务信息
    auth_real(1,"实名认证","gjrrouter:///minepage/RealNameCertificationActivity",
            "gjrrouter:///minepage/RealNameCertificationActivity"),
    bank(2,"银行卡","gjrrouter:///bank/BankListPage",
            "gjrrouter:///bank/BankListPage"),
    machine(3,"机械信息","gjrrouter:///auth/MachineAuthInfoEditPage",
            "gjrrouter:///auth/MachineAuthInfoEditPage"),
    machineService(4,"机械服务信息","gjrrouter:///auth/MachineServiceInfoPage",
            "gjrrouter:///auth/MachineServiceInfoPage"),
    worker(5,"工人信息","gjrrouter:///auth/WorkerAuthInfoEditPage",
            "gjrrouter:///auth/WorkerAuthInfoEditPage"),
    workerService(6,"工人服务信息","gjrrouter:///auth/WorkerServiceInfoPage",
            "gjrrouter:///auth/WorkerServiceInfoPage"),
    engineerService(7,"匠人信息","gjrrouter:///auth/WorkerAuthInfoEditPage",
            "gjrrouter:///auth/WorkerAuthInfoEditPage"),
    houseKeepingShop(8,"家政店铺信息","gjrrouter:///auth/HouseKeepingCompanyInfoPage",
            "gjrrouter:///auth/HouseKeepingCompanyInfoPage"),
    houseKeepingShopService(9,"家政店铺服务信息","gjrrouter:///auth/HouseKeepingCompanyServiceInfoPage",
            "gjrrouter:///auth/HouseKeepingCompanyServiceInfoPage");
    /**
     * The fields are package-private and non-final, so any code in this package, not just the
     * setters, can change them.
     */
    int id;
    String desc;
    String routePath;
    String routePathUnAuth;

    /**
     * Scans the constants in declaration order and returns the first whose current id matches, so
     * value(3) gives machine; an id with no match, such as 0 or 10, returns null, and callers must
     * check for it.
     */
    public static AuthType value(int id) {
        AuthType[] values = AuthType.values();
        for (AuthType value : values) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }

    AuthType(int id,String desc,String routePath,String routePathUnAuth){
        this.id = id;
        this.desc = desc;
        this.routePath = routePath;
        this.routePathUnAuth = routePathUnAuth;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getRoutePath() {
        return routePath;
    }

    public String getRoutePathUnAuth() {
        return routePathUnAuth;
    }

    /**
     * The setters change the single shared constant, so a change is seen everywhere for the rest
     * of the process, and changing an id also changes what value(int) finds.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public void setRoutePathUnAuth(String routePathUnAuth) {
        this.routePathUnAuth = routePathUnAuth;
    }
}
