package v6;

/**
 * Seven inputs, one result; a may throw any checked Exception.
 */
public interface l_2<T1, T2, T3, T4, T5, T6, T7, R> {
    @u6.f_2
    R a(@u6.f_2 T1 t1, @u6.f_2 T2 t2, @u6.f_2 T3 t3, @u6.f_2 T4 t4, @u6.f_2 T5 t5, @u6.f_2 T6 t6,
            @u6.f_2 T7 t7) throws Exception;
}
