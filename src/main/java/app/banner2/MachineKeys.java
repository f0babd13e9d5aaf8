/*
 * Holds one statically exposed string constant, the machine add-info key.
 */
package app.banner2;

public class MachineKeys {
        public static final String MACHINE_ADD_INFO ="machine_add_info";
}
