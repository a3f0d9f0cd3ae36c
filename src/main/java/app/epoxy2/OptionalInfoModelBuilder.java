package app.epoxy2;

/**
 * A builder interface to set attributes on a DaldevoOptionalInfoModel
 */
public interface OptionalInfoModelBuilder {

  /**
   * setKey is the only attribute, and the key becomes the model id.
   */
  OptionalInfoModelBuilder setKey(CharSequence key);

}
