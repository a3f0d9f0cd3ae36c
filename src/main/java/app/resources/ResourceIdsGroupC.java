/*
 * Holds four int constants that the static initializer assigns exactly once; all share the high
 * half 0x7f08 and differ only in the low bits.
 */
package app.resources;

public final class ResourceIdsGroupC {

    @SuppressWarnings("unused")
    public static final int resIdA;
    @SuppressWarnings("unused")
    public static final int resIdB;
    @SuppressWarnings("unused")
    public static final int resIdC;
    @SuppressWarnings("unused")
    public static final int resIdD;

    static {
        resIdA = 0x7f0801f0;
        resIdB = 0x7f08032a;
        resIdC = 0x7f080479;
        resIdD = 0x7f08047a;
    }
}
