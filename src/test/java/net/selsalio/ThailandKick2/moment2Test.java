/*
 * Robolectric tests check that the package's launch intent opens moment2, which registers itself
 * as the current activity, and then drive NativeCodeAstSmallFloat's static init, show and hide
 * calls against that activity's screen. Before initAst, show and hide only log an AST_DEBUG
 * message; after it, show adds one container holding a bottom-aligned bar with a Spot, and hide
 * removes it.
 */
package net.selsalio.ThailandKick2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.maru.mrd.Spot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class moment2Test {
	/**
	 * The screen is the first child of the content frame, which is the FrameLayout moment2 sets as
	 * its content view.
	 */
	private static ViewGroup screen(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void launcherStartsMoment2() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class comes from the launch intent rather than being named, so this test
		// fails if another activity is the launcher.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		assertSame(activity, moment2.getActivity());
		assertTrue(screen(activity) instanceof ViewGroup);
	}

	@Test
	public void astBarShowsAtTheBottomAfterInitAndHides() {
		ViewGroup screen = screen(Robolectric.buildActivity(moment2.class).setup().get());
		NativeCodeAstSmallFloat.showAst();
		NativeCodeAstSmallFloat.hideAst();
		// Two messages, one from show and one from hide, because neither acts before initAst.
		assertEquals(2, ShadowLog.getLogsForTag("AST_DEBUG").size());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AST_DEBUG")) {
			assertEquals("*** NativeCodeAstSmallFloat is not initialized!", item.msg);
		}
		assertEquals(0, screen.getChildCount());

		NativeCodeAstSmallFloat.initAst();
		NativeCodeAstSmallFloat.showAst();
		// A repeated show must not add a second bar, as the child count of 1 confirms.
		NativeCodeAstSmallFloat.showAst();
		assertEquals(1, screen.getChildCount());
		LinearLayout bar = (LinearLayout) ((RelativeLayout) screen.getChildAt(0)).getChildAt(0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(1, bar.getChildCount());
		assertTrue(((ViewGroup) bar.getChildAt(0)).getChildAt(0) instanceof Spot);

		NativeCodeAstSmallFloat.hideAst();
		assertEquals(0, screen.getChildCount());
		NativeCodeAstSmallFloat.showAst();
		assertEquals(1, screen.getChildCount());
		// A new activity becomes the registered one, so the next show must place the bar in its
		// screen.
		screen = screen(Robolectric.buildActivity(moment2.class).setup().get());
		NativeCodeAstSmallFloat.showAst();
		assertEquals(1, screen.getChildCount());
		NativeCodeAstSmallFloat.hideAst();
		assertEquals(0, screen.getChildCount());
	}
}
