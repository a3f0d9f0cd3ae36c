/*
 * Holds one string resource id as a compile-time int constant.
 */
package ui;

public final class StringResourceIds {

    public static final int stringId  = 2131951647;

}
