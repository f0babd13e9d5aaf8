package v6;

/**
 * A single-argument predicate; test may throw a checked Exception.
 */
public interface r_2<T> {
    boolean test(@u6.f_2 T t) throws Exception;
}
