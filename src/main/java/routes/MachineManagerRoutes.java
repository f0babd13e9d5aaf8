/*
 * Holds two /machinemanager/ list paths; the second differs from the first only by its ByOrder
 * suffix.
 */
package routes;

public class MachineManagerRoutes {
    private static final String prefix = "/machinemanager/";
    /** 列表ui */
    public static final String machineManagerUi = prefix + "MachineManagerUI";

    /** 列表ui */
    public static final String machineManagerByOrderUi = prefix + "MachineManagerByOrderUI";

}
