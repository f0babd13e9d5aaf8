/*
 * Read-only pair of name and code; nothing in this class assigns either field.
 */
package app.holder;

public class StringPair {
    private String name;
    private String code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
