package v6;

/**
 * A two-argument predicate whose method a may throw a checked Exception.
 */
public interface d_2<T1, T2> {
    boolean a(@u6.f_2 T1 t1, @u6.f_2 T2 t2) throws Exception;
}
