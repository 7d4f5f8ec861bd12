// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): the request an
// ad is loaded with, here carrying only the ad string the app's AdLoader sets.
package com.google.android.gms.ads;

public class AdRequest {
    private final String adString;

    protected AdRequest(Builder builder) {
        this.adString = builder.adString;
    }

    public String getAdString() {
        return adString;
    }

    public static class Builder {
        private String adString;

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
