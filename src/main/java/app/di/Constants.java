/*
 * Holds one shared constant, DEFAULT_ID, stored as a boxed Long.
 */
package app.di;

public final class Constants {
    public static final Long DEFAULT_ID = 165L;
}
