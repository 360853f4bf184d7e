// Stand-in for the map SDK's general listener (network and key state); the stand-in never calls it.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
