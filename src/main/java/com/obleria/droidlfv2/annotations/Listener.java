/*
 * Runtime-retained method annotation giving the listener type Binder attaches, overriding the type
 * it infers from the method name.
 */
package com.obleria.droidlfv2.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Listener {
	Class<?> value();
}
