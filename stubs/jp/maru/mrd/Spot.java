// Stand-in for the ad network's SDK, which no registry serves: a view that keeps its loader, no ads.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Spot extends View {
	private SpotLoader _loader;

	public Spot(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToLoader(SpotLoader loader) {
		removeFromLoader();
		_loader = loader;
		loader.spots.add(this);
	}

	public void removeFromLoader() {
		if (_loader != null) {
			_loader.spots.remove(this);
			_loader = null;
		}
	}
}
