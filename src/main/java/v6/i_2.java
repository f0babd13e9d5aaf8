package v6;

/**
 * Four inputs, one result; a may throw a checked Exception.
 */
public interface i_2<T1, T2, T3, T4, R> {
    @u6.f_2
    R a(@u6.f_2 T1 t1, @u6.f_2 T2 t2, @u6.f_2 T3 t3, @u6.f_2 T4 t4) throws Exception;
}
