// Stand-in for the ad SDK's AdRequest, which is not served here: it only lets the app's ad calls run.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
