package net.selsalio.ThailandKick2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class moment2 extends Activity {
	private static moment2 _activity;

	public static moment2 getActivity() {
		return _activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		// The screen's frame layout, which NativeCodeAstSmallFloat adds its ad bar to.
		setContentView(new FrameLayout(this));
	}
}
