/*
 * Two-argument function returning R that may throw any checked exception; its arguments and result
 * are marked non-null.
 */
package v6;

public interface c_2<T1, T2, R> {
    @io.reactivex.annotations.NonNull
    R apply(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2) throws Exception;
}
