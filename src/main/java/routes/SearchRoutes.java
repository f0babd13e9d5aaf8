/*
 * Holds the /search/ route paths of the main search page and the address search page.
 */
package routes;

/**
 * 搜索模块路由定义
 */
public class SearchRoutes {
    private static final String prefix = "/search/";
    
    /** 搜索主页面 */
    public static final String searchMainUi = prefix + "SearchMainUI";
    
    /** 搜索地址页面 */
    public static final String searchAddressUi = prefix + "SearchAddressUI";
}
