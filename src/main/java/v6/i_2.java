/*
 * Four-argument function returning a non-null R, with every argument marked non-null; it may throw
 * any checked exception.
 */
package v6;

public interface i_2<T1, T2, T3, T4, R> {
    @io.reactivex.annotations.NonNull
    R a(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2, @io.reactivex.annotations.NonNull T3 t3, @io.reactivex.annotations.NonNull T4 t4) throws Exception;
}
