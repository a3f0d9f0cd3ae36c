/*
 * Lets a model take an id from one key or several keys and return itself for chaining.
 */
package app.model;

public interface IdentifiableModel {
    IdentifiableModel id(CharSequence key);

    IdentifiableModel ids(CharSequence idKey1, CharSequence... keys);
}
