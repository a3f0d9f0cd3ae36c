package app.epoxy2;

import app.daldevo.model.DaldevoHeader;

/**
 * A builder interface for an Epoxy model.
 */
public interface ModelBuilder {

    ModelBuilder subcategory(DaldevoHeader subcategory);

    ModelBuilder id(CharSequence key);

    /**
     * Needs at least one title; further titles are optional.
     */
    ModelBuilder title(CharSequence firstTitle, CharSequence... others);
}
