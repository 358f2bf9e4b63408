/*
 * Stand-in for the Realm database library's @RealmClass annotation, written for this project.
 * name gives the stored table a name of its own; the in-memory store keys tables by Java class,
 * so two model classes with the same simple name never collide there anyway.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmClass {
    String name() default "";
}
