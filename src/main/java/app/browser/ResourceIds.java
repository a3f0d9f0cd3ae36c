/*
 * Holds two integer style resource ids, assigned once in the static initializer.
 */
package app.browser;

/**
 * Compiled resource ids.
 */
public final class ResourceIds {

    public static final int primaryStyleRes;

    public static final int secondaryStyleRes;

    static {
        primaryStyleRes = 2132082829;
        secondaryStyleRes = 2132083686;
    }
}
