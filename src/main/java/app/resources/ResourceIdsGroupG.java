/*
 * Holds two int constants assigned once in the static initializer, both sharing the high half
 * 0x7f16.
 */
package app.resources;

public final class ResourceIdsGroupG {

    @SuppressWarnings("unused")
    public static final int resIdA;
    @SuppressWarnings("unused")
    public static final int resIdB;

    static {
        resIdA = 0x7f1602e0;
        resIdB = 0x7f16047d;
    }
}
