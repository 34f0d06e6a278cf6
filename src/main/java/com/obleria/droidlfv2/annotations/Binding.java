/*
 * Runtime-retained field annotation whose value is a dot-separated property path that Binder reads
 * when copying values.
 */
package com.obleria.droidlfv2.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Binding {
	String value();
}
