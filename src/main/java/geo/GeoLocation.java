/*
 * Holds a latitude and a longitude as doubles in a protobuf-lite message, field numbers 1 and 2.
 * The message's setters are private, so values change only through its Builder, which calls
 * copyOnWrite before each set so a message already built is not altered. dynamicMethod answers the
 * protobuf runtime's requests for instances, builders, message info, the default instance and the
 * parser.
 */
package geo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class GeoLocation extends GeneratedMessageLite<GeoLocation, GeoLocation.Builder>
    implements MessageLiteOrBuilder {
  private static final GeoLocation DEFAULT_INSTANCE;
  public static final int LATITUDE_FIELD_NUMBER = 1;
  public static final int LONGITUDE_FIELD_NUMBER = 2;
  /**
   * Created on the first GET_PARSER request; volatile plus the second null check inside the lock
   * keep racing threads from storing two parsers.
   */
  private static volatile Parser<GeoLocation> PARSER;
  /**
   * Both fields start at 0.0, which is what the default instance reports.
   */
  private double latitude_ = 0D;
  private double longitude_ = 0D;

  private GeoLocation() {
  }

  public static GeoLocation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  private void setLatitude(double val) {
    this.latitude_ = val;
  }

  private void setLongitude(double val) {
    this.longitude_ = val;
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new GeoLocation();
      case NEW_BUILDER:
        return new GeoLocation.Builder();
      case BUILD_MESSAGE_INFO: {
        // The runtime refers to these fields by name, so the strings must match latitude_ and
        // longitude_.
        Object[] objects = new Object[] {"latitude_", "longitude_"};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<GeoLocation> parser = PARSER;
        if (parser == null) {
          synchronized (GeoLocation.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<GeoLocation>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        // No required fields exist, so the message always reports itself initialized and the set
        // request is ignored.
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public double getLatitude() {
    return this.latitude_;
  }

  public double getLongitude() {
    return this.longitude_;
  }

  static {
    // Registers the default instance when the class loads, before any builder or parser can use
    // it.
    GeoLocation instance = new GeoLocation();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(GeoLocation.class, instance);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<GeoLocation, GeoLocation.Builder>
      implements MessageLiteOrBuilder {
    public Builder setLatitude(double value) {
      this.copyOnWrite();
      this.instance.setLatitude(value);
      return this;
    }

    public Builder setLongitude(double value) {
      this.copyOnWrite();
      this.instance.setLongitude(value);
      return this;
    }

    private Builder() {
      super(GeoLocation.DEFAULT_INSTANCE);
    }

  }
}
