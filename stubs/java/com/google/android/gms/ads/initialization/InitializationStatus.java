// Stand-in for Google Mobile Ads' InitializationStatus: the SDK's start-up state (no members used).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
