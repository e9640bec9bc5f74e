// Stand-in for ARouter's com.alibaba.android.arouter.facade.annotation.Autowired. Kept at run time
// so the stand-in ARouter.inject can fill the fields from the Intent extras (see ARouter.java).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {
    /** Key of the extra; empty means the field's name. */
    String name() default "";

    boolean required() default false;

    String desc() default "";
}
