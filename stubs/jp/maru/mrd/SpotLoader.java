// Stand-in for the ad network's SDK, which no registry serves: plain state, no network, timers or ads.
package jp.maru.mrd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SpotLoader {
	final List<Spot> spots = new ArrayList<>();
	private int _refreshInterval;
	private boolean _loading;

	public SpotLoader(String mediaCode, Context context) {
	}

	public void setRefreshInterval(int seconds) {
		_refreshInterval = seconds;
	}

	public void startLoading() {
		_loading = true;
	}

	public void stopLoading() {
		_loading = false;
	}
}
