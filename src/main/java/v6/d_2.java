/*
 * Boolean test over two non-null values that may throw any checked exception.
 */
package v6;

public interface d_2<T1, T2> {
    boolean a(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2) throws Exception;
}
