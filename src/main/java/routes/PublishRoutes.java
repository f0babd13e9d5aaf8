/*
 * Holds the /publish/ route paths for posting and editing listings: finding, leasing, buying and
 * selling machines, finding drivers, workers and companies, and law exchange posts. It also holds
 * brand choice, resource upload and order payment paths. Each is the private prefix plus a page
 * name, matched as exact text.
 */
package routes;

public class PublishRoutes {

    private static final String prefix = "/publish/";

    /**
     * The New-prefixed paths are separate strings from findMachineActivity and the other
     * unprefixed find paths below, so they lead to different targets.
     */
    public static final String newFindMachineActivity = prefix + "NewFindMachineActivity";

    public static final String newLeaseMachineActivity = prefix + "NewLeaseMachineActivity";

    public static final String newBuyMachineActivity = prefix + "NewBuyMachineActivity";

    public static final String newSellMachineActivity = prefix + "NewSellMachineActivity";

    public static final String newFindMachineDriverActivity = prefix + "NewFindMachineDriverActivity";

    public static final String newEmployerFindPeopleActivity = prefix + "NewEmployerFindPeopleActivity";

    public static final String newMasterFindWorkerActivity = prefix + "NewMasterFindWorkerActivity";

    /**
     * Find and edit paths come in pairs, machine, workers and company, with a separate
     * editDesActivity in between.
     */
    public static final String findMachineActivity = prefix + "FindMachineActivity";

    public static final String editMachineActivity = prefix + "EditMachineActivity";

    public static final String editDesActivity = prefix + "EditDesActivity";

    public static final String findWorkersActivity = prefix + "FindWorkersActivity";

    public static final String editWorkersActivity = prefix + "EditWorkersActivity";

    public static final String findCompanyActivity = prefix + "FindCompanyActivity";

    public static final String editCompanyActivity = prefix + "EditCompanyActivity";

    public static final String publishLawExchangeActivity = prefix + "PublishLawExchangeActivity";

    public static final String machineBrandActivity = prefix + "MachineBrandActivity";

    public static final String resourceUpActivity = prefix + "ResourceUpActivity";

    /**
     * Order payment and preset payment are two distinct paths in this group.
     */
    public static final String orderPayActivity = prefix + "OrderPayActivity";

    public static final String orderPresetPayActivity = prefix + "OrderPresetPayActivity";

}
