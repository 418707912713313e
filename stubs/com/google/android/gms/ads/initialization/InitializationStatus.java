// Stand-in for Google Mobile Ads (the registry does not serve it).
package com.google.android.gms.ads.initialization;

/**
 * Lacks getAdapterStatusMap.
 */
public interface InitializationStatus {
}
