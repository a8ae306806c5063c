/*
 * Static methods, each forwarding its arguments to one method of kotlin.jvm.internal.Intrinsics
 * and returning its result.
 */
package la;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-check intrinsics, as the switch classes call them. */
public final class i_2 {
    /**
     * Throws a NullPointerException that names the parameter when value is null.
     */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws, reporting that the lateinit property name was read before it was set.
     */
    public static void l(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /**
     * Equality that allows nulls: two nulls are equal, and otherwise the result is
     * first.equals(second).
     */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
