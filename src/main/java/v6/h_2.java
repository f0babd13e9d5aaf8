/*
 * Three-argument function returning a non-null R; it may throw any checked exception.
 */
package v6;

public interface h_2<T1, T2, T3, R> {
    @io.reactivex.annotations.NonNull
    R a(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2, @io.reactivex.annotations.NonNull T3 t3) throws Exception;
}
