/*
 * Five-argument function returning a non-null R, with every argument marked non-null. It has one
 * abstract method, so a lambda can implement it.
 */
package v6;

public interface j_2<T1, T2, T3, T4, T5, R> {
    @io.reactivex.annotations.NonNull
    R a(@io.reactivex.annotations.NonNull T1 t1, @io.reactivex.annotations.NonNull T2 t2, @io.reactivex.annotations.NonNull T3 t3, @io.reactivex.annotations.NonNull T4 t4, @io.reactivex.annotations.NonNull T5 t5) throws Exception;
}
