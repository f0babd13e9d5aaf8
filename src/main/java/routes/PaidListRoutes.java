/*
 * Holds the /paidList/ route paths for audit status, description editing, ranking, adding top
 * entries and the list page; the group segment has a capital L and is matched exactly.
 */
package routes;

public class PaidListRoutes {
    private static final String prefix = "/paidList/";

    /** 审核页 */
    public static final String auditStatus = prefix + "AuditStatus";
    /** 编辑页面 */
    public static final String enterpriseEditDescriptionUi = prefix + "EnterpriseEditDescriptionUI";
    /** 调整排名 */
    public static final String adjustTopEnterprise = prefix + "AdjustTopEnterprise";
    /** 添加置顶页面 */
    public static final String addTopEnterprise = prefix + "AddTopEnterprise";
    /** 列表页面 */
    public static final String paidListUi = prefix + "PaidListUI";
}
