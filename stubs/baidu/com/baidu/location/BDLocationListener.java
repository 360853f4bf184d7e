// Stand-in for the location SDK's listener: LocationClient calls onReceiveLocation on the main thread.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	/**
	 * The LocationClient stub never calls this.
	 */
	void onReceivePoi(BDLocation location);
}
