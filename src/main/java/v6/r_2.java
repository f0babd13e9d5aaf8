/*
 * Predicate on one non-null value that may throw any checked exception.
 */
package v6;

public interface r_2<T> {
    boolean test(@io.reactivex.annotations.NonNull T t) throws Exception;
}
