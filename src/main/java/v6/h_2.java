package v6;

/**
 * Three inputs, one result; callers of a must handle Exception.
 */
public interface h_2<T1, T2, T3, R> {
    @u6.f_2
    R a(@u6.f_2 T1 t1, @u6.f_2 T2 t2, @u6.f_2 T3 t3) throws Exception;
}
