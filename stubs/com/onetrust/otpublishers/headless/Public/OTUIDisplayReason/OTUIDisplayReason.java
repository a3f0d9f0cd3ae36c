// Stand-in for OneTrust's OTUIDisplayReason: why the banner or preference centre is shown.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    private final String responseMessage;

    public OTUIDisplayReason(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
