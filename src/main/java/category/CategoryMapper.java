/*
 * Maps the category codes "1", "2" and "3" to the names craftsman, machine and merchant. Any other
 * code falls back to craftsman.
 */
package category;

import java.util.HashMap;
import java.util.Map;

public class CategoryMapper {

    public static final String CODE_CRAFTSMAN = "1";
    public static final String CODE_MACHINE = "2";
    public static final String CODE_MERCHANT = "3";

    public static final String CRAFTSMAN_CATEGORY = "craftsman";
    public static final String MACHINE_CATEGORY = "machine";
    public static final String MERCHANT_CATEGORY = "merchant";

    /**
     * The map is filled only by the static block below.
     */
    private static Map<String, String> codeToCategory = new HashMap<>();

    static {
        codeToCategory.put(CODE_CRAFTSMAN, CRAFTSMAN_CATEGORY);
        codeToCategory.put(CODE_MACHINE, MACHINE_CATEGORY);
        codeToCategory.put(CODE_MERCHANT, MERCHANT_CATEGORY);
    }

    /**
     * For example, toCategory("2") returns "machine". toCategory("9") and toCategory(null) both
     * return "craftsman", because HashMap accepts a null lookup and finds no entry.
     */
    public static String toCategory(String code) {
        if (codeToCategory.containsKey(code)) {
            return codeToCategory.get(code);
        } else {
            return CRAFTSMAN_CATEGORY;
        }
    }
}
