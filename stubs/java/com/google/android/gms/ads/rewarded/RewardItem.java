// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants (no members used).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
