package v6;

/**
 * Eight inputs, one result; callers must catch or rethrow Exception.
 */
public interface m_2<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    @u6.f_2
    R a(@u6.f_2 T1 t1, @u6.f_2 T2 t2, @u6.f_2 T3 t3, @u6.f_2 T4 t4, @u6.f_2 T5 t5, @u6.f_2 T6 t6,
            @u6.f_2 T7 t7, @u6.f_2 T8 t8) throws Exception;
}
