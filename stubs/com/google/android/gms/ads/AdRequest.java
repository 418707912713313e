// Stand-in for Google Mobile Ads (the registry does not serve it): builds an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
