/*
 * Consumes one long value, returns nothing, and may throw any checked exception.
 */
package v6;

public interface q_2 {
    void a(long value) throws Exception;
}
