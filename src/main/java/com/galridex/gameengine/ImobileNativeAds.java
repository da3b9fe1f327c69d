/*
 * Shows the title of one native ad as a text label laid over the activity, placed by a virtual
 * coordinate system. initImobileNative registers and starts the ad spot, builds a hidden TextView
 * and requests native ad data. It then attaches the label inside a full-screen FrameLayout added
 * on top of the content. When ad data arrives, the first item's title becomes the label text, the
 * label is repositioned at the last stored position, and the ad's click handling is bound to it.
 * The other methods rewrite the layout or visibility on the UI thread and use views created by
 * initImobileNative, so that method must run first.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;

public class ImobileNativeAds {

	private Activity myMainActivity;
	TextView myImobileNativeAdsTextView;

	/**
	 * Static, so it is shared by every instance; initImobileNative fills it from the default
	 * display, and setPosition uses its pixel sizes as the screen scale.
	 */
	private static DisplayMetrics m_displaymetrics = new DisplayMetrics();

	private boolean myInitFlag = false;
	private FrameLayout myAdsMainLayout;
	/**
	 * Label size used by addView and setGravity; initImobileNative sets both to WRAP_CONTENT.
	 */
	private static int myflParamsWidth;
	private static int myflParamsHeight;
	private boolean myIsAddedView = false;
	/**
	 * Gravity bits for the container and the label; they stay 0 until setGravity(int) runs, and
	 * addView reads them when the label is first attached.
	 */
	private int myGravity;

	private static int myWidth, myHeight;
	private int myIconWidth, myIconHeight;
	/**
	 * Last requested position, kept so the ad-data callback can place the label again once the
	 * title has changed its size.
	 */
	private float myPosX = 0f;
	private float myPosY = 0f;


	/**
	 * uid, mid and sid go to registerSpotInline; sid also keys the listener, start and the native
	 * data request.
	 */
	public void initImobileNative(final String uid, final String mid, final String sid, Activity act, int gravity, int offsetY) {
		myMainActivity = act;

		// These metrics are captured once here and reused by every later setPosition call.
		myMainActivity.getWindowManager().getDefaultDisplay().getMetrics(m_displaymetrics);
		myflParamsWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
		myflParamsHeight = FrameLayout.LayoutParams.WRAP_CONTENT;

		myMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The flag stops a second registration and a second label when initialization is
				// requested again; it is set only after the label has been attached.
				if (!myInitFlag) {
					//  Spotの初期化
					ImobileSdkAd.registerSpotInline(act, uid, mid, sid);
					// リスナー設定
					ImobileSdkAd.setImobileSdkAdListener(sid, getSpotListener(act, sid));
					//  広告取得開始
					ImobileSdkAd.start(sid);

					myImobileNativeAdsTextView = new TextView(myMainActivity);
					myImobileNativeAdsTextView.setText("");
					// The label starts empty and hidden; showAds(true) is what reveals it.
					myImobileNativeAdsTextView.setVisibility(myImobileNativeAdsTextView.INVISIBLE);
					myImobileNativeAdsTextView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
					Typeface type = Typeface.createFromAsset(myMainActivity.getAssets(), "fonts/PixelMplus10-Bold.ttf");
					myImobileNativeAdsTextView.setTypeface(type);
					myImobileNativeAdsTextView.setTextColor(Color.parseColor("#FFFFFF"));
					myImobileNativeAdsTextView.setBackgroundColor(Color.TRANSPARENT);
					// setLayerType exists only from API 11, hence the version guard.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						myImobileNativeAdsTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
					// The view has not been laid out yet, so both sizes log as 0 here.
					Log.v("imobile", "on init width= "+myImobileNativeAdsTextView.getWidth()+" height= "+myImobileNativeAdsTextView.getHeight());

					ImobileSdkAd.getNativeAdData(act, sid, new ImobileSdkAdListener() {
						@Override
						public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDatas) {
							// Only the first item is used, because of the break below; an empty
							// list leaves the label text empty.
							for (ImobileSdkAdsNativeAdData nativeAdData:nativeAdDatas) {
								// 広告のViewにTitleとDescriptionを追加
								myImobileNativeAdsTextView.setText(nativeAdData.getTitle());
								Log.v("imobile", "title ="+nativeAdData.getTitle());
								// The new title changes the label's natural size, so the stored
								// position is applied again to re-measure and re-center it.
								setPosition(myPosX, myPosY);
								// クリック処理も自分で作った広告のviewに追加(ImageView,TextViewを明示的に指定)
								nativeAdData.setClickEvent(myImobileNativeAdsTextView);
								break;
							}
						}
					});
					addView(myImobileNativeAdsTextView);
					myInitFlag = true;
				}
			}
		});

	}

	/**
	 * Builds the container only once; later calls do nothing, even if they pass a different view.
	 */
	public void addView(TextView v) {
		if (myIsAddedView == false) {
			Log.v("imobile", "addview");
			myAdsMainLayout = new FrameLayout(myMainActivity);
			FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			fParams.gravity = myGravity;
			myAdsMainLayout.setLayoutParams(fParams);
			FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
			tParams.gravity = myGravity | Gravity.CENTER_HORIZONTAL;
			myAdsMainLayout.addView(v, tParams);
			myAdsMainLayout.setBackgroundColor(Color.TRANSPARENT);
			// addContentView lays the container over the existing content instead of replacing it.
			myMainActivity.addContentView(myAdsMainLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
			myIsAddedView = true;
		}
	}

	public void setGravity(int g) {
		myGravity = g;
		setGravity();
	}

	/**
	 * Rebuilds the container and label params from the stored gravity. The new label params carry
	 * no margins, so the placement from setPosition is lost until setPosition runs again.
	 */
	public void setGravity() {
		myMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
				fParams.gravity = myGravity;
				myAdsMainLayout.setLayoutParams(fParams);

				FrameLayout.LayoutParams tParams = new FrameLayout.LayoutParams(myflParamsWidth, myflParamsHeight);
				tParams.gravity = myGravity|Gravity.CENTER_HORIZONTAL;
				// The label is removed before being re-added because a view that already has a
				// parent cannot be added again.
				myAdsMainLayout.removeView(myImobileNativeAdsTextView);
				myAdsMainLayout.addView(myImobileNativeAdsTextView, tParams);

				myAdsMainLayout.requestLayout();
			}
		});
	}

	/**
	 * Calls made before initialization and attachment finish are ignored; visibility changes only
	 * when it differs from the requested state.
	 */
	public void showAds(final boolean flag) {
		myMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (myInitFlag && myIsAddedView) {
					if (flag) {
						Log.v("Imobile", "show myImobileNativeAdsTextView");
						if (myImobileNativeAdsTextView.getVisibility() == myImobileNativeAdsTextView.INVISIBLE) {
							myAdsMainLayout.requestLayout();
							myImobileNativeAdsTextView.setVisibility(myImobileNativeAdsTextView.VISIBLE);
						}
					} else {
						Log.v("Imobile", "hide myImobileNativeAdsTextView");
						if (myImobileNativeAdsTextView.getVisibility() == myImobileNativeAdsTextView.VISIBLE)
							myImobileNativeAdsTextView.setVisibility(myImobileNativeAdsTextView.INVISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Converts a virtual point to bottom and left margins so that the label's center lands on the
	 * point. Phones map 640 units to the screen width. Tablets map 960 units to the screen height
	 * and also scale the label. For example, on a 1080-pixel-wide phone with xPos 320 and a label
	 * 200 pixels wide, leftMargin = 320*1080/640 - 100 = 440, so the center sits at pixel 540.
	 */
	public void setPosition(final float xPos, final float yPos) {
		myPosX = xPos;
		myPosY = yPos;
		myMainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams lParams;

				// measure(0, 0) uses UNSPECIFIED specs in both directions, which gives the text's
				// natural size without a layout pass.
				myImobileNativeAdsTextView.measure(0, 0);
				Log.v("imobile",
						"after measure width= " + myImobileNativeAdsTextView.getMeasuredWidth() + " height= " +
						myImobileNativeAdsTextView.getMeasuredHeight());
				myWidth = myImobileNativeAdsTextView.getMeasuredWidth();
				myHeight = myImobileNativeAdsTextView.getMeasuredHeight();

				// Screens whose layout size is large or xlarge take the tablet branch.
				boolean isTablet = (myMainActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
				if (!isTablet) {
					Log.v("Imobile", "not tablet");
					float dpi = myMainActivity.getApplicationContext().getResources().getDisplayMetrics().density;
					Log.v("Imobile", "dpi= "+dpi+" m_displaymetrics.heightPixels= "+m_displaymetrics.heightPixels);
					float adsWidth = myWidth;
					float adsHeight = myHeight;
					Log.v("imobile", "adsWidth= "+adsWidth+" adsHeight= "+adsHeight);
					Log.v("Imobile", "m_displaymetrics.widthPixels = " + m_displaymetrics.widthPixels);
					lParams = new FrameLayout.LayoutParams((int) (adsWidth), (int) (adsHeight));
					lParams.bottomMargin = (int) ((yPos*m_displaymetrics.widthPixels/640f)-(adsHeight/2f));
					lParams.leftMargin = (int) ((xPos*m_displaymetrics.widthPixels/640f)-(adsWidth/2f));
					Log.v("Imobile", "leftMargin = " + lParams.leftMargin);
					lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
					myImobileNativeAdsTextView.setLayoutParams(lParams);
				}
				else {
					Log.v("Imobile", "is tablet");
					float adsWidth = myWidth;
					float adsHeight = myHeight;
					Log.v("Imobile", "m_displaymetrics.heightPixels / 960="+m_displaymetrics.heightPixels/960);
					Log.v("Imobile", "adWidth= "+adsWidth+" adHeight"+adsHeight);
					float dpi = myMainActivity.getApplicationContext().getResources().getDisplayMetrics().density;
					float iconHeight = adsHeight*dpi;
					// The measured height cancels out of the ratio below, so scaleFactor =
					// 1.8*heightPixels/(960*density). For example, heightPixels 1600 with density
					// 2 gives 1.8*1600/1920 = 1.5.
					float iconAllowHeight = (float) (adsHeight * 1.8 * m_displaymetrics.heightPixels / 960);
					float scaleFactor = iconAllowHeight/iconHeight;
					Log.v("Imobile", "dpi= "+dpi+" m_displaymetrics.heightPixels= "+m_displaymetrics.heightPixels);
					Log.v("Imobile", "icon allow height= "+iconAllowHeight+" scale factor= "+scaleFactor);

					lParams = new FrameLayout.LayoutParams((int) (adsWidth), (int) (adsHeight));
					// The bottom offset subtracts half of the scaled height, while the left offset
					// subtracts half of the unscaled width.
					lParams.bottomMargin = (int) ((yPos*m_displaymetrics.heightPixels/960f)-(adsHeight*scaleFactor/2f));
					lParams.leftMargin = (int) ((xPos*m_displaymetrics.heightPixels/960f)-(adsWidth/2f));
					lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
					myImobileNativeAdsTextView.setLayoutParams(lParams);
					// Scaling changes only how the label is drawn; its layout size stays the
					// measured size.
					myImobileNativeAdsTextView.setScaleX(scaleFactor);
					myImobileNativeAdsTextView.setScaleY(scaleFactor);
				}
			}
		});
	}

	/**
	 * リスナー設定
	 */
	public ImobileSdkAdListener getSpotListener(final Context context, final String spotId) {
		// Each callback only writes a log line; the label itself is driven by the getNativeAdData
		// listener instead.
		return new ImobileSdkAdListener() {
			// 広告取得完了通知
			@Override
			public void onAdReadyCompleted() {
				Log.v("Imobile", "ad reday completed");
			}

			// 広告表示完了通知
			@Override
			public void onAdShowCompleted() {
				Log.v("Imobile", "ad show completed");
			}

			// 広告クリック通知
			@Override
			public void onAdCliclkCompleted() {
				Log.v("Imobile", "ad clicked completed");
			}

			// インタースティシャル広告の×ボタン押下時に通知
			@Override
			public void onAdCloseCompleted() {
				Log.v("Imobile", "ad closed completed");
			}

			@Override
			public void onFailed(FailNotificationReason reason) {
				Log.v("Imobile", "ad fail" + reason);
			}

		};
	}
}
