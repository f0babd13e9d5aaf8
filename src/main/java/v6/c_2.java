package v6;

/**
 * Two inputs, one result; apply may throw any checked Exception.
 */
public interface c_2<T1, T2, R> {
    @u6.f_2
    R apply(@u6.f_2 T1 t1, @u6.f_2 T2 t2) throws Exception;
}
