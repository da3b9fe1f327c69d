// Stand-in for the i-mobile SDK (an ad network, not rebuilt): why an ad failed.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
}
