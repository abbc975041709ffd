// Stand-in for the ad SDK, which no registry here serves: only what the app calls.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
