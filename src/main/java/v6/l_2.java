/*
 * Seven-argument function returning a non-null R, with every argument marked non-null. It may
 * throw any checked exception, and a seven-parameter lambda can implement its single abstract
 * method.
 */
package v6;

public interface l_2<T1, T2, T3, T4, T5, T6, T7, R> {
    @io.reactivex.annotations.NonNull
    R a(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2, @io.reactivex.annotations.NonNull T3 t3, @io.reactivex.annotations.NonNull T4 t4, @io.reactivex.annotations.NonNull T5 t5, @io.reactivex.annotations.NonNull T6 t6,
            @io.reactivex.annotations.NonNull T7 t7) throws Exception;
}
