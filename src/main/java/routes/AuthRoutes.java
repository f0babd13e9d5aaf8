/*
 * Holds the /auth/ route paths as string constants, one per certification, list, detail or edit
 * page, so callers refer to a page by field name rather than by retyped text. Each value is a
 * constant expression, so code that reads it keeps its own copy and must be rebuilt to see a
 * change. Targets are found by exact, case-sensitive text, so each string must match the target
 * letter for letter.
 */
package routes;

public class AuthRoutes {

  /**
   * The three mechanical paths use lower snake_case after the group, unlike the CamelCase pages
   * further down, and are separate strings from machineListPage and the other Machine paths.
   */
  public static final String mechanicalDetails = "/auth/mechanical_details";

  public static final String selectMechanicalType = "/auth/select_mechanical_type";

  public static final String mechanicalCertificationTypeEditDetails =
      "/auth/mechanical_certification_type_edit_details";

  /**
   * Written with /auth/ in full rather than through prefix, so a change to prefix does not reach
   * them; houseKeepingListUi ends in UI in capitals.
   */
  public static final String houseKeepingDetailPage = "/auth/HouseKeepingDetailPage";
  public static final String houseKeepingOtherDetailPage = "/auth/HouseKeepingOtherDetailPage";
  public static final String houseKeepingListUi = "/auth/HouseKeepingListUI";

  /**
   * Three construction paths, also written in full; the company and personal ones differ from the
   * first only by their suffix.
   */
  public static final String constructionCertificationActivity =
      "/auth/ConstructionCertificationActivity";
  public static final String constructionCertificationCompanyActivity =
      "/auth/ConstructionCertificationCompanyActivity";
  public static final String constructionCertificationPersonalActivity =
      "/auth/ConstructionCertificationPersonalActivity";

  /**
   * Group segment for every entry below; editing it moves all of them at once but leaves the
   * literal paths above untouched.
   */
  private static final String prefix = "/auth/";
  /** 机械的主页面 */
  public static final String machineListPage = prefix + "MachineListPage";
  /** 这三个应该合并为一个，这个先不用，直接进详情就行 */
  @Deprecated public static final String machineListSelectedPage = prefix + "MachineListSelectedPage";
  /** 班组的主页面 */
  public static final String workerListPage = prefix + "WorkerListPage";

  /** 机械设备认证信息详情主页面 */
  public static final String machineAuthInfoPage = prefix + "MachineAuthInfoPage";

  /** 机械设备认证信息增加信息页面 */
  public static final String machineAddInfoPage = prefix + "MachineAddInfoPage";

  /** 班组认证信息详情主页面 */
  public static final String workerAuthInfoPage = prefix + "WorkerAuthInfoPage";

  /**
   * A different string from houseKeepingDetailPage above, which adds Detail, so the two never
   * reach the same page.
   */
  public static final String houseKeepingPage = prefix + "HouseKeepingPage";

  /** 机械设备认证信息详情编辑页面 */
  public static final String machineAuthInfoEditPage = prefix + "MachineAuthInfoEditPage";

  /** 班组认证信息详情编辑页面 */
  public static final String workerAuthInfoEditPage = prefix + "WorkerAuthInfoEditPage";

  /** 机械设备认证介绍页面 */
  public static final String machineAuthIntroPage = prefix + "MachineAuthIntroPage";

  /** 机械设备认证服务介绍页面 */
  public static final String machineServiceInfoPage = prefix + "MachineServiceInfoPage";

  /** 班组认证服务介绍页面 */
  public static final String workerServiceInfoPage = prefix + "WorkerServiceInfoPage";

  /** 家政（个人）认证服务介绍页面 */
  public static final String houseKeepingServiceInfoPage = prefix + "HouseKeepingServiceInfoPage";

  /** 家政（公司）认证服务介绍页面 */
  public static final String houseKeepingCompanyServiceInfoPage =
          prefix + "HouseKeepingCompanyServiceInfoPage";

  /**
   * Company info path, distinct from the company service-info and company edit paths on either
   * side of it.
   */
  public static final String houseKeepingCompanyInfoPage =
          prefix + "HouseKeepingCompanyInfoPage";


  /** 家政认证服务详情编辑页面 */
  public static final String houseKeepingServiceInfoEditPage =
      prefix + "HouseKeepingServiceInfoEditPage";

  /** 家政公司认证服务详情编辑页面 */
  public static final String houseKeepingCompanyInfoEditPage =
          prefix + "HouseKeepingCompanyInfoEditPage";


  /** 认证的输入信息页面 */
  public static final String authInputInfoPage = prefix + "AuthInputInfoPage";

  /** 机械详情页（选择机械的页面） */
  public static final String machineDetailPage = prefix + "MachineDetailPage";
  /** 工友详情页（选择班组的页面） */
  public static final String workerDetailPage = prefix + "WorkerDetailPage";
  /** 认证列表页 */
  public static final String certificationList = prefix + "certification_list";

  /** 认证选择页 */
  public static final String certificationSelector = prefix + "certification_selector";

  /** oss 工人编辑页 */
  public static final String certificationEditPrice = prefix + "certification_edit_price";

  /** 工人编辑页，带评价标签 */
  public static final String certificationEditDetailed = prefix + "certification_edit_detailed";

  /** 工人继续编辑，带评价标签 */
  public static final String certificationDetails = prefix + "certification_details";
}
