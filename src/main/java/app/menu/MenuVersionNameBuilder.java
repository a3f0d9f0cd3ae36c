package app.menu;

/**
 * A builder interface to build a {@link MenuVersionNameModel}.
 */
public interface MenuVersionNameBuilder {

    /**
     * MenuVersionNameModel passes this key unchanged to its superclass.
     */
    MenuVersionNameBuilder sequenceId(CharSequence key);

    /**
     * @see MenuVersionNameModel#text(String)
     */
    MenuVersionNameBuilder text(String text);

}
