/*
 * Glide lazy header whose value is a fixed string; equality and hash code follow that string, so
 * two factories built with the same text are interchangeable.
 */
package com.cynovia.project;

import com.bumptech.glide.load.model.LazyHeaderFactory;

public final class StringHeaderFactory implements LazyHeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public final String buildHeader() {
        return this.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringHeaderFactory) {
            StringHeaderFactory other = (StringHeaderFactory) o;
            return this.value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // The value is printed in quotes, which makes empty or padded values visible in logs.
        return "StringHeaderFactory{value='" + this.value + "'}";
    }
}
