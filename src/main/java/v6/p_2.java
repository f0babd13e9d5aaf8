package v6;

/**
 * Builds a T from a primitive int, which therefore cannot be null.
 */
public interface p_2<T> {
    @u6.f_2
    T apply(int i) throws Exception;
}
