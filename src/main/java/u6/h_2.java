/*
 * Runtime-retained annotation for types, constructors and methods that takes a single string
 * value. The constants offer ready-made values: two plain ones and five prefixed with
 * io.reactivex.
 */
package u6;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
public @interface h_2 {
    String L = "none";
    String M = "custom";
    String N = "io.reactivex:computation";
    String O = "io.reactivex:io";
    String P = "io.reactivex:new-thread";
    String Q = "io.reactivex:trampoline";
    String R = "io.reactivex:single";

    String value();
}
