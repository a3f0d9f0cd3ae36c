// Stand-in for OneTrust's OTSdkParams: the settings passed to startSDK.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final OTUXParams uxParams;

    private OTSdkParams(OTUXParams uxParams) {
        this.uxParams = uxParams;
    }

    public static class SdkParamsBuilder {
        private OTUXParams uxParams;

        private SdkParamsBuilder() {
        }

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams uxParams) {
            this.uxParams = uxParams;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(uxParams);
        }
    }
}
