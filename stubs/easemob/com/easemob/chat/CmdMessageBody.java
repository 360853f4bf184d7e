// Stand-in for the chat SDK: the body of a command message (delivered through the cmd broadcast,
// never shown in a conversation).
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
