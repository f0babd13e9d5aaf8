/*
 * Builds a non-null T from an int and may throw any checked exception.
 */
package v6;

public interface p_2<T> {
    @io.reactivex.annotations.NonNull
    T apply(int i) throws Exception;
}
