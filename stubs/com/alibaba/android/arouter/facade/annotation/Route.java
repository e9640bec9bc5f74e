// Stand-in for ARouter's com.alibaba.android.arouter.facade.annotation.Route (arouter-annotation).
// The served ARouter finds its route tables by reading the APK's dex files, which do not exist on
// the JVM, so this stand-in keeps the annotation at run time and the stand-in ARouter reads it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /** Path of the route, "/group/name". */
    String path();

    /** Group of the route; empty means the first segment of the path. */
    String group() default "";

    String name() default "";

    int extras() default Integer.MIN_VALUE;

    int priority() default -1;
}
