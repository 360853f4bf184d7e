// Stand-in for the location SDK's client: hands on Android's last known GPS (else network) location as a BDLocation,
// on the main thread, after start() and again every scan span, and after requestLocation(); reports nothing while none is known.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			report();
			if (started && option.getScanSpan() > 0)
				handler.postDelayed(this, option.getScanSpan());
		}
	};

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			report();
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(scan);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
		handler.removeCallbacks(once);
	}

	public void requestLocation() {
		if (started)
			handler.post(once);
	}

	private void report() {
		if (!started)
			return;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only the cached last fix is read and no fresh one is ever requested, unlike the SDK,
		// which actively locates through its own service.
		Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last == null)
			last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (last == null)
			return;
		BDLocation location = new BDLocation(last);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			listener.onReceiveLocation(location);
	}
}
