// Stand-in for the chat SDK: the contact listener the app hands to EMContactManager. The stand-in
// has no contact (friend) events, so the listener has nothing to be told.
package com.easemob.chat;

public interface EMContactListener {
}
