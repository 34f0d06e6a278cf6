/*
 * Contract for turning a typed value into text and back.
 */
package com.obleria.droidlfv2.binding.converters;

public interface Converter<T> {
	public abstract T convertFromString(String value);
	public abstract void setFromString(T result, String value);
	public abstract String convertToString(T value);
	public Class<T> getType();

}
