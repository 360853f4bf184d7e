// Stand-in for the chat SDK: told when the chat connection comes up or goes down (-1014: the
// account signed in elsewhere).
package com.easemob;

public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
