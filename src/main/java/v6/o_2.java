/*
 * One-argument function; unlike the multi-argument ones, its result carries no non-null mark.
 */
package v6;

public interface o_2<T, R> {
    R apply(@io.reactivex.annotations.NonNull T t) throws Exception;
}
