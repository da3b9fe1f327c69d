/*
 * Builds an Adstir MRAID banner inside a LinearLayout, scaled so its on-screen size tracks a
 * banner size given in the game's reference coordinate space. The constructor does all the work:
 * it picks an ad size from the requested width and height, converts that ad's dip size to pixels,
 * derives one scale factor from the screen's aspect ratio, and sizes and offsets the banner to
 * match. The getters then hand back the wrapping layout and the raw position, size and reference
 * values for the caller to place it.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.ad_stir.common.Dip;
import com.ad_stir.webview.AdstirMraidView;
import com.ad_stir.webview.AdstirMraidView.AdSize;

public class AdsBannerAdstir {
	private static final String TAG = "AdsBannerAdstir";
	
	private LinearLayout _view;
	
	private int _frame;
	
	private int _x;
	
	private int _y;
	
	private int _width;
	
	private int _height;

	private int _refWidth;

	private int _refHeight;
	
	/**
	 * Fractional position and size arguments are truncated to ints here, and the scale computation
	 * below reuses the truncated _width and _height.
	 */
	public AdsBannerAdstir(Activity activity, String id, int frame, float x, float y, float width, float height, float refWidth, float refHeight) {
		_frame = frame;
		_x = (int)x;
		_y = (int)y;
		_width = (int)width;
		_height = (int)height;
		_refWidth = (int)refWidth;
		_refHeight = (int)refHeight;
		
		// Only 320x50, 320x100 and 300x250 are matched exactly; any other width and height pair
		// falls back to 320x50.
		AdSize adsize = AdSize.Size320x50;
		if (_width == 320 && _height == 50) {
			adsize = AdSize.Size320x50;
		}
		if (_width == 320 && _height == 100) {
			adsize = AdSize.Size320x100;
		}
		if (_width == 300 && _height == 250) {
			adsize = AdSize.Size300x250;
		}
		AdstirMraidView adstir_banner = new AdstirMraidView(activity, id, _frame, adsize, 60L);
		
		_view = new LinearLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		float phoneWidth = activity.getResources().getDisplayMetrics().widthPixels;
		float phoneHeight = activity.getResources().getDisplayMetrics().heightPixels;
		float viewWidth = Dip.dipToPx(activity, adsize.getWidth(activity));
		float viewHeight = Dip.dipToPx(activity, adsize.getHeight(activity));
		float cocos2dxWidth = 0;
		float scaleFactor = 1;
		// Screens at least 1.5 times taller than wide scale by width, and others scale by height.
		// For example, _width 320, refWidth 640 and phoneWidth 1080 give 320*2/640*1080 = 1080 px;
		// a 320 dip banner at 960 px then gets a scaleFactor of 1.125.
		if (phoneHeight / phoneWidth >= 1.5f) {
			// _width * 2 is an int, but dividing by the float refWidth keeps the result
			// fractional.
			cocos2dxWidth = _width * 2 / refWidth * phoneWidth;
			scaleFactor = cocos2dxWidth / viewWidth;
		} else {
			cocos2dxWidth = _height * 2 / refHeight * phoneHeight;
			scaleFactor = cocos2dxWidth / viewHeight;
		}
		// The layout box is the banner's pixel size times the same factor, so both axes scale
		// evenly. In the example, 960 by 150 px becomes 1080 by 168 after int truncation.
		int layoutWidth = (int)(viewWidth * scaleFactor);
		int layoutHeight = (int)(viewHeight * scaleFactor);
		params.width = layoutWidth;
		params.height = layoutHeight;
		adstir_banner.setScaleX(scaleFactor);
		adstir_banner.setScaleY(scaleFactor);
		// Offsets are half the growth of the box. In the example, (1080 - 960) / 2 = 60 on x, and
		// setX then applies 60 * 1.125 = 67.5.
		float offsetX = (layoutWidth - viewWidth) / 2;
		float offsetY = (layoutHeight - viewHeight) / 2;
		adstir_banner.setX(offsetX * scaleFactor);
		adstir_banner.setY(offsetY * scaleFactor);
		Log.d(TAG, "Phone scaleFactor " + scaleFactor + " scaledWidth " + layoutWidth + " scaledHeight " + layoutHeight + " offsetX " + offsetX + " offsetY " + offsetY);
		_view.addView(adstir_banner, params);
	}
	
	public int getFrame() {
		return _frame;
	}
	
	public LinearLayout getView() {
		return _view;
	}

	public int getPositionX() {
		return _x;
	}
	
	public int getPositionY() {
		return _y;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}
	
	public int getRefWidth() {
		return _refWidth;
	}

	public int getRefHeight() {
		return _refHeight;
	}
}
