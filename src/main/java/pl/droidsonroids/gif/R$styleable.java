/*
 * Exposes one shared static int array holding a single value.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    /**
     * Final fixes the reference only; callers can still change the element.
     */
    public static final int[] a = new int[]{2130969151};
}
