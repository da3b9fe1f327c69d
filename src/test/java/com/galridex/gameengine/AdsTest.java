/*
 * Drives every ad network wrapper that CommonFunction exposes through a Robolectric AppActivity.
 * Each test checks what the wrapper puts on screen: views and their visibility, dialogs, separate
 * windows, started activities, and the native video callbacks that ShadowCommonFunction records.
 * The layout tests fix how positions in the game's frame, 640 units wide or 960 high, turn into
 * screen pixels.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ad_stir.webview.AdstirMraidView;
import com.galridex.ojisancatch.AppActivity;
import com.galridex.ojisancatch.R;
import com.playhaven.android.view.FullScreen;

import jp.live_aid.aid.AdController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCommonFunction.class)
public class AdsTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void startGame() {
		// setup runs the whole create, start and resume sequence, so CommonFunction is initialised
		// before any ad call is made.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// The recorded calls list is static and would otherwise carry entries from one test into
		// the next.
		ShadowCommonFunction.calls.clear();
	}

	private static boolean dialogShowing() {
		// The latest dialog is null when none has been shown yet in this test.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	@Test
	public void amazonBannerShowsAndHidesAndTheInterstitialShows() {
		CommonFunction.initAmazon("app-key", false);
		// initAmazon attaches a FrameLayout to the content view and puts the banner inside it,
		// invisible until showAmazon is called.
		assertSame(activity.findViewById(android.R.id.content), Amazon.fLayout.getParent());
		assertSame(Amazon.fLayout, Amazon.adView.getParent());
		assertEquals(View.INVISIBLE, Amazon.adView.getVisibility());
		assertFalse(dialogShowing());

		CommonFunction.showAmazon();
		assertEquals(View.VISIBLE, Amazon.adView.getVisibility());
		CommonFunction.hideAmazon();
		assertEquals(View.INVISIBLE, Amazon.adView.getVisibility());
		// Unlike the banner, which only toggles visibility, the interstitial opens a dialog.
		CommonFunction.showAmazonDialog();
		assertTrue(dialogShowing());
	}

	@Test
	public void dialogAdInstallOpensTheLinkAndCancelCloses() {
		CommonFunction.showDialogAds("New game", "Try it", "Later", "Install", "example.com/app");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New game", shadowOf(dialog).getTitle().toString());
		assertEquals("Try it", shadowOf(dialog).getMessage().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main looper before the started activity is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("http://example.com/app"), opened.getData());

		CommonFunction.showDialogAds("New game", "Try it", "Later", "Install", "example.com/app");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	private View adstirWindow() {
		// The Adstir banner is added as a window of its own, so it is searched for among the
		// window manager's views and not in the content view.
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		for (View view : windows.getViews()) {
			if (view instanceof LinearLayout && ((LinearLayout) view).getChildAt(0) instanceof AdstirMraidView) {
				return view;
			}
		}
		return null;
	}

	@Test
	public void adstirBannerIsPlacedForItsFrameAndRemoved() {
		CommonFunction.initAdstir("media", 1, 400, 100, 320, 50, 640, 960);
		CommonFunction.showAdstir(2);
		// Index 2 was never initialised, so showing it adds no window.
		assertNull(adstirWindow());

		CommonFunction.showAdstir(1);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) adstirWindow().getLayoutParams();
		// 320x470 screen, scaled by height: 470 / 960
		assertEquals(39, params.x);
		assertEquals(24, params.y);

		CommonFunction.hideAdstir(1);
		// hideAdstir removes the window entirely instead of only hiding it.
		assertNull(adstirWindow());
	}

	@Test
	public void aidShowsItsExitDialogOnceAndSwitchesPreloading() throws Exception {
		CommonFunction.showAIDDialog();
		CommonFunction.startAIDLoading();
		// Before initAID both calls do nothing, so no dialog exists.
		assertNull(ShadowDialog.getLatestDialog());

		CommonFunction.initAID("media-code");
		CommonFunction.showAIDDialog();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		CommonFunction.showAIDDialog();
		// A second showAIDDialog while the exit dialog is up opens no new dialog.
		assertSame(exit, ShadowDialog.getLatestDialog());

		// The private static controller is read by reflection to reach the preloading flag that
		// start and stop loading toggle.
		java.lang.reflect.Field field = CommonFunction.class.getDeclaredField("_aidSdkController");
		field.setAccessible(true);
		AdController controller = (AdController) field.get(null);
		CommonFunction.startAIDLoading();
		assertTrue(controller.preloading);
		CommonFunction.stopAIDLoading();
		assertFalse(controller.preloading);
	}

	@Test
	public void fullScreenAdsOfNendAppFloodPlayHavenAndGoodAd() {
		CommonFunction.initNendInterstitial("api-key", "12345");
		CommonFunction.showNendInterstitial();
		// Nend's interstitial is a dialog. It is dismissed so that the next check sees only its
		// own dialog.
		assertTrue(dialogShowing());
		ShadowDialog.getLatestDialog().dismiss();

		CommonFunction.initAppFlood("key", "secret");
		CommonFunction.showAppFloodFullScreen();
		// AppFlood's full-screen ad is also a dialog, dismissed before PlayHaven is checked.
		assertTrue(dialogShowing());
		ShadowDialog.getLatestDialog().dismiss();

		CommonFunction.showPlayhavenInterstitial("token", "secret", "level_end");
		// PlayHaven instead starts its FullScreen activity and passes the placement as an extra.
		Intent fullScreen = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreen.class.getName(), fullScreen.getComponent().getClassName());
		assertEquals("level_end", fullScreen.getStringExtra(FullScreen.EXTRA_PLACEMENT));

		assertFalse(CommonFunction.isGoodAdShowing());
		CommonFunction.initGoodAd();
		CommonFunction.showGoodAd();
		// isGoodAdShowing follows the dialog: true once it is shown and false again after it is
		// dismissed.
		assertTrue(CommonFunction.isGoodAdShowing());
		ShadowDialog.getLatestDialog().dismiss();
		assertFalse(CommonFunction.isGoodAdShowing());
	}

	private String retryMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert is showing, so a silent success can be told apart from a
		// retry prompt.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void adfurikunVideoRewardsOnceAndAsksToRetryWhenNotReady() {
		CommonFunction.initAdfurikunVideo("app-id");
		CommonFunction.showAdfurikunVideo();
		// One successful show reports started, reward and closed to the native side, in that
		// order.
		assertEquals(Arrays.asList("started", "reward", "closed"), ShadowCommonFunction.calls);
		assertNull(retryMessage());

		CommonFunction.showAdfurikunVideo();
		// When no video is ready, the second show reports nothing and asks the player to retry in
		// a notice dialog.
		assertEquals(3, ShadowCommonFunction.calls.size());
		assertEquals(activity.getString(R.string.ads_video_loading), retryMessage());
		assertEquals(activity.getString(R.string.notice), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// After a pause and resume cycle, the next show plays and rewards once more.
		controller.pause().resume();
		CommonFunction.showAdfurikunVideo();
		assertEquals(Arrays.asList("started", "reward", "closed", "started", "reward", "closed"), ShadowCommonFunction.calls);
	}

	@Test
	public void smaadVideoRewardsOnceAndAsksToRetryWhenNoVideo() {
		CommonFunction.initSmaadVideo("zone", "user");
		CommonFunction.showSmaadVideo();
		// Smaad follows the same pattern: one full set of callbacks, then a retry prompt while no
		// video is available.
		assertEquals(Arrays.asList("started", "reward", "closed"), ShadowCommonFunction.calls);

		CommonFunction.showSmaadVideo();
		assertEquals(3, ShadowCommonFunction.calls.size());
		assertEquals(activity.getString(R.string.ads_video_loading), retryMessage());
	}

	@Test
	public void imobileTitleIsShownInTheGamesFontAtItsPlace() {
		CommonFunction.initImobileNativeAds("publisher", "media", "spot", 0);
		ImobileNativeAds ads = CommonFunction.myImobileNativeAds;
		// The title is filled in through the main looper, so the queued work is run before the
		// text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ad spot", ads.myImobileNativeAdsTextView.getText().toString());
		assertNotNull(ads.myImobileNativeAdsTextView.getTypeface());

		ads.showAds(true);
		assertEquals(View.VISIBLE, ads.myImobileNativeAdsTextView.getVisibility());
		ads.setPosition(320, 100);
		// setPosition treats its point as the label's centre: (320, 100) becomes (160, 50), and
		// the margins put half the label's width to the left of 160 and half its height below 50.
		FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) ads.myImobileNativeAdsTextView.getLayoutParams();
		// 320 px wide phone: game units scale by 320 / 640
		assertEquals((int) (160 - place.width / 2f), place.leftMargin);
		assertEquals((int) (50 - place.height / 2f), place.bottomMargin);
		ads.showAds(false);
		assertEquals(View.INVISIBLE, ads.myImobileNativeAdsTextView.getVisibility());

		ads.setGravity(android.view.Gravity.TOP);
		// setGravity changes the label's parent container, not the label itself.
		assertEquals(android.view.Gravity.TOP, ((FrameLayout.LayoutParams) ((ViewGroup) ads.myImobileNativeAdsTextView.getParent()).getLayoutParams()).gravity);
	}

	@Test
	public void adViewsTheGameCallsDirectlyAreAddedShownHiddenAndRemoved() {
		AdstirIcon icons = new AdstirIcon();
		icons.initAdstirIcon("media", "1", activity, "bottom", 4, 0, 100);
		LinearLayout.LayoutParams iconPlace = (LinearLayout.LayoutParams) icons.myAdstirView.getLayoutParams();
		// 320 px wide phone at density 1: 100 * 320 / 640 less half the 75 px row
		assertEquals(12, iconPlace.bottomMargin);
		assertSame(AdstirIcon.myLayout, icons.myAdstirView.getParent());
		icons.showAds(false);
		assertEquals(View.INVISIBLE, icons.myAdstirView.getVisibility());
		icons.showAds(true);
		assertEquals(View.VISIBLE, icons.myAdstirView.getVisibility());
		icons.removeAdstirAds();
		// removeAdstirAds empties the shared static layout.
		assertEquals(0, AdstirIcon.myLayout.getChildCount());

		AdstirWideBanner wide = new AdstirWideBanner();
		wide.initAdstir("media", "2", activity, "top", 100);
		// A top banner at 100 game units lands 100 × 320 / 640 = 50 px below the top.
		assertEquals(50, ((LinearLayout.LayoutParams) wide.myAdstirView.getLayoutParams()).topMargin);
		wide.showAds(false);
		assertEquals(View.INVISIBLE, wide.myAdstirView.getVisibility());
		wide.removeAdstirAds();
		assertEquals(0, AdstirWideBanner.myLayout.getChildCount());

		Smart_Mad smartMad = new Smart_Mad();
		smartMad.initSmartMad("app", "space", activity, false);
		// Smart_Mad keeps its banner and layout in static fields and, like Amazon, starts the
		// banner invisible.
		assertSame(Smart_Mad.fLayout, Smart_Mad.smAdBannerView.getParent());
		assertEquals(View.INVISIBLE, Smart_Mad.smAdBannerView.getVisibility());
		smartMad.ShowSmartMadAds();
		assertEquals(View.VISIBLE, Smart_Mad.smAdBannerView.getVisibility());
		smartMad.hideAds();
		assertEquals(View.INVISIBLE, Smart_Mad.smAdBannerView.getVisibility());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void onATabletAdViewsAreScaledToTheScreensHeight() {
		// 960 px high at density 1: the icon row fills 150 and the wide banner 500 of 960 units
		AdstirIcon icons = new AdstirIcon();
		icons.initAdstirIcon("media", "1", activity, "bottom", 4, 0, 100);
		// On a tablet the icon view is scaled by 2 and given a layout width of 600 px.
		assertEquals(2.0f, icons.myAdstirView.getScaleX(), 0);
		assertEquals(600, icons.myAdstirView.getLayoutParams().width);
		// 25 is 100 less half of the 150-unit row, with one unit equal to one pixel at this
		// height.
		assertEquals(25, ((LinearLayout.LayoutParams) icons.myAdstirView.getLayoutParams()).bottomMargin);

		AdstirWideBanner wide = new AdstirWideBanner();
		wide.initAdstir("media", "2", activity, "bottom", 100);
		assertEquals(2.0f, wide.myAdstirView.getScaleY(), 0);
		assertEquals(500, wide.myAdstirView.getLayoutParams().height);
		// The wide banner's bottom margin keeps the full 100 units at this one-to-one scale.
		assertEquals(100, ((LinearLayout.LayoutParams) wide.myAdstirView.getLayoutParams()).bottomMargin);
	}
}
