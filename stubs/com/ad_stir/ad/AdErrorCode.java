// Stand-in for the AdStir SDK (an ad network, not rebuilt): its error codes.
package com.ad_stir.ad;

public enum AdErrorCode {
}
