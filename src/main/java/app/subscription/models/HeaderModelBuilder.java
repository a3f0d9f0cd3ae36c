/*
 * Chaining setter contract for the header model's id, title and flag.
 */
package app.subscription.models;

public interface HeaderModelBuilder {
  HeaderModelBuilder setId(CharSequence s);

  HeaderModelBuilder setTitle(String title);

  HeaderModelBuilder setGcnPlusView(Boolean isGcnPlusView);
}
