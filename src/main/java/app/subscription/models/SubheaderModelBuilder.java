/*
 * Chaining setter contract for the subheader model's text, id and flag.
 */
package app.subscription.models;

public interface SubheaderModelBuilder {
  SubheaderModelBuilder setSubHeader(String subHeader);

  SubheaderModelBuilder setId(CharSequence s);

  SubheaderModelBuilder setGcnPlusView(Boolean isGcnPlusView);
}
