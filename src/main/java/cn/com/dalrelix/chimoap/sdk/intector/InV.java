package cn.com.dalrelix.chimoap.sdk.intector;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field for ViewInjector: the view is found by id, or by name in the given R.id
 * class, and on = true makes the owner its click listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InV {
    int id() default 0;

    String name() default "";

    boolean on() default false;
}
