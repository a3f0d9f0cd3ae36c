package app.menu;

/**
 * A builder interface to build a {@link MenuHeaderModel}.
 */
public interface MenuHeaderBuilder {

    /**
     * MenuHeaderModel passes this key unchanged to its superclass.
     */
    MenuHeaderBuilder sequenceId(CharSequence key);

    /**
     * @see MenuHeaderModel#title(String)
     */
    MenuHeaderBuilder title(String title);

    /**
     * @see MenuHeaderModel#description(String)
     */
    MenuHeaderBuilder description(String description);

}
