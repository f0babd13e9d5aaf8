package v6;

/**
 * Five inputs, passed in declaration order T1 to T5, and one result.
 */
public interface j_2<T1, T2, T3, T4, T5, R> {
    @u6.f_2
    R a(@u6.f_2 T1 t1, @u6.f_2 T2 t2, @u6.f_2 T3 t3, @u6.f_2 T4 t4, @u6.f_2 T5 t5) throws Exception;
}
