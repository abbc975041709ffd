// Stand-in for the ad SDK, not served here.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
