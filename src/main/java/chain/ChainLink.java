/*
 * Abstract linked node: each link has a label, and hasNext is true while next() is non-null.
 */
package chain;

public abstract class ChainLink {

    public abstract ChainLink next();

    public boolean hasNext() {
        return next() != null;
    }

    public abstract String label();

}
