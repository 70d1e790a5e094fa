/*
 * Shows and hides a floating ad strip at the bottom of the current moment2 activity's content
 * view. initAst builds a SpotLoader and layout metrics for that activity, and rebuilds them when
 * the activity changes. showAst starts loading and attaches the strip once, and hideAst stops
 * loading, unregisters the spots and removes the strip. All state is static and shared, so initAst
 * must run before showAst or hideAst have any effect.
 */
package net.selsalio.ThailandKick2;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.Spot;
import jp.maru.mrd.SpotLoader;

public class NativeCodeAstSmallFloat {
	private final static String _MEDIA_CODE = "YOUR_MEDIA_CODE";

	private static final int AST_SPOT_COUNT = 1;
	private static final int AST_SPOT_WIDTH = 72;

	private static SpotLoader _spotLoader;
	private static RelativeLayout _adMain;
	private static LinearLayout _spotAdView;
	private static RelativeLayout.LayoutParams _layoutParamsForSpotAdView;
	private static int _spotMargin;
	private static float _density;
	/**
	 * The activity the loader was built for, which initAst compares with the current one to detect
	 * a recreated activity.
	 */
	private static moment2 _loaderActivity;

	private NativeCodeAstSmallFloat() {
	}

	public static void initAst() {
		moment2 activity = moment2.getActivity();
		// Repeated calls keep the loader and metrics until the activity is recreated.
		if (_spotLoader == null || _loaderActivity != activity) {
			// The existing strip is torn down and its spots unregistered before the loader is
			// replaced.
			if (_spotLoader != null) {
				hideAst();
			}
			initAst_main(activity);
		}
	}

	public static void showAst() {
		moment2 activity = moment2.getActivity();
		if (_spotLoader == null) {
			Log.d("AST_DEBUG", "*** NativeCodeAstSmallFloat is not initialized!");
		} else {
			// Calling initAst again here gives a changed activity a fresh loader before anything
			// is shown.
			initAst();
			showAst_main(activity);
		}
	}

	public static void hideAst() {
		moment2 activity = moment2.getActivity();
		if (_spotLoader == null) {
			Log.d("AST_DEBUG", "*** NativeCodeAstSmallFloat is not initialized!");
		} else {
			// When no strip is attached, hideAst does nothing, so repeated hides are no-ops.
			if (_adMain != null) {
				_spotLoader.stopLoading();
				for (int i = 0; i < _spotAdView.getChildCount(); i++) {
					View spotAdSubView = _spotAdView.getChildAt(i);
					// Each sub view holds its Spot as its first child, as showAst_main builds it.
					View spot = ((ViewGroup) spotAdSubView).getChildAt(0);
					if (spot instanceof Spot) {
						((Spot) spot).removeFromLoader();
					}
				}

				// このアクティビティのコンテンツView取得(スクリーンのフレームレイアウトと同じ)
				View myView = ((ViewGroup) (activity
						.findViewById(android.R.id.content))).getChildAt(0);
				((ViewGroup) (myView)).removeView(_adMain);

				_adMain = null;
				_spotAdView = null;
				return;
			}
		}
	}

	private static void initAst_main(moment2 activity)
	{
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		_density = metrics.density;
		// The strip is full width and AST_SPOT_WIDTH dp tall, aligned to the parent bottom; at
		// density 3.0 that is 216 px.
		_layoutParamsForSpotAdView = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int)(AST_SPOT_WIDTH * metrics.density));
		_layoutParamsForSpotAdView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		SpotLoader spotLoader = new SpotLoader(_MEDIA_CODE, activity);
		spotLoader.setRefreshInterval(15);

		final int screen_width = metrics.widthPixels;
		final int spots_width_without_margin = (int)(AST_SPOT_WIDTH * metrics.density + 0.5f);
		// Horizontal space left beside the spots, split per gap; e.g. 1080 px wide at density 3.0
		// leaves 1080 - 216 = 864 px, 432 px a side.
		_spotMargin = (screen_width - spots_width_without_margin) / (AST_SPOT_COUNT + 1);

		_spotLoader = spotLoader;
		_loaderActivity = activity;
	}

	private static void showAst_main(moment2 activity)
	{
		// Loading restarts on every show, but the views are built only while _adMain is null, so
		// repeated shows never stack strips.
		_spotLoader.startLoading();

		if(_adMain == null)
		{
			_adMain = new RelativeLayout(activity);

			_spotAdView = new LinearLayout(activity);
			_spotAdView.setGravity(Gravity.CENTER_HORIZONTAL);
			_spotAdView.setLayoutParams(_layoutParamsForSpotAdView);

			for(int i=0; i<AST_SPOT_COUNT; i++)
			{
				LinearLayout spotAdSubView = new LinearLayout(activity);
				// A width of 1 with a weight of 1.0 makes the sub views share the row width
				// equally.
				LinearLayout.LayoutParams layoutSubParams = new LinearLayout.LayoutParams(
						1,
						(int)(AST_SPOT_WIDTH * _density),
						1.0f);
				if(i == 1)
				{
					layoutSubParams.setMargins(0, 0, _spotMargin, 0);
				}
				else
				{
					layoutSubParams.setMargins(_spotMargin, 0, _spotMargin, 0);
				}
				spotAdSubView.setLayoutParams(layoutSubParams);

				View view = activity.getLayoutInflater().inflate(R.layout.spot, null);
				// Only an inflated Spot is registered with the loader; any other root leaves the
				// sub view empty.
				if(view instanceof Spot)
				{
					Spot spot = (Spot)view;
					spot.addToLoader(_spotLoader);
					spotAdSubView.addView(spot);
				}

				_spotAdView.addView(spotAdSubView);
			}
			_adMain.addView(_spotAdView);

			// このアクティビティのコンテンツView取得(スクリーンのフレームレイアウトと同じ)
			View myView = ((ViewGroup)(activity.findViewById(android.R.id.content))).getChildAt(0);
			((ViewGroup)(myView)).addView(_adMain);
		}
	}
}
