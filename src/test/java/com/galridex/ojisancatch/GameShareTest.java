/*
 * Tests CommonFunction's game-share calls. Setup writes a score image to the cache directory and
 * sets the share text; the tests then check the share sheet, the shares aimed at one app, and the
 * isGameShared flag. The image reaches the receiver through a content URI under the GameShare
 * authority, and its bytes are read back through the content resolver.
 */
package com.galridex.ojisancatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.galridex.gameengine.CommonFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GameShareTest {
	/**
	 * A few arbitrary bytes, written to the image file and compared after they are read back
	 * through the provider.
	 */
	private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, 3};
	private AppActivity activity;
	private File image;

	@Before
	public void startGame() throws Exception {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		image = new File(activity.getCacheDir(), "score.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(IMAGE);
		}
		CommonFunction.initGameShare();
		// The last argument is the image's file path. In the sent text, the message and the link
		// are joined with a space.
		CommonFunction.setGameShareInfo("Share your score", "I caught 42!", "http://example.com/game", image.getPath());
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theShareSheetCarriesTextAndAReadableImage() throws Exception {
		CommonFunction.showGameShare();

		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share your score", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals("I caught 42! http://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
		// This flag gives the receiving app read access to the image URI.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", uri.getScheme());
		assertEquals("com.galridex.ojisancatch.GameShare", uri.getAuthority());
		// Opening the URI through the content resolver returns the bytes written in setup, which
		// shows the provider resolves the path the URI carries.
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			byte[] read = new byte[IMAGE.length];
			assertEquals(IMAGE.length, in.read(read));
			assertArrayEquals(IMAGE, read);
		}
		assertTrue(CommonFunction.isGameShared());
		CommonFunction.resetGameShared();
		assertFalse(CommonFunction.isGameShared());
	}

	@Test
	public void withoutAnImageTheSheetIsTextOnly() {
		// An empty image path leaves out the stream and sends plain text.
		CommonFunction.setGameShareInfo("Share", "I caught 7!", "http://example.com/game", "");
		CommonFunction.showGameShare();

		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void anInstalledAppGetsTheShareAndAMissingOneOpensTheStore() {
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.android.ComposerActivity";
		// Registers a com.twitter.android composer that accepts an image send, so the
		// installed-app check finds it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), twitter);

		CommonFunction.showGameShareTwitter();
		Intent send = started();
		// Because the app is present, the share goes straight to its activity instead of a
		// chooser.
		assertEquals("com.twitter.android.ComposerActivity", send.getComponent().getClassName());
		assertEquals("I caught 42! http://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("com.galridex.ojisancatch.GameShare", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
		assertTrue(CommonFunction.isGameShared());

		CommonFunction.showGameShareFacebook();
		// com.facebook.katana is not installed, so its store page opens and the share does not
		// count.
		assertEquals(Uri.parse("market://details?id=com.facebook.katana"), started().getData());
		assertFalse(CommonFunction.isGameShared());
	}
}
