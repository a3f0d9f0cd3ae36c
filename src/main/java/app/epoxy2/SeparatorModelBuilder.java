package app.epoxy2;

/**
 * A builder interface to generate {@link SeparatorViewBindingModel} instances.
 */
public interface SeparatorModelBuilder {

    /**
     * Returns a builder so calls chain; SeparatorViewBindingModel returns itself.
     */
    SeparatorModelBuilder id(CharSequence key);
}
