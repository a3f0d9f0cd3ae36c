// Stand-in for OneTrust's OTResponse: what startSDK reports back.
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final String responseData;

    public OTResponse(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseData() {
        return responseData;
    }
}
