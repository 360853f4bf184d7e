// Stand-in for the chat SDK: the body of a text message.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * txt:"<text>": the chat rows look for markers in this string and cut the 5 leading and the
	 * last character off to get the text back.
	 */
	@Override
	public String toString() {
		return "txt:\"" + message + "\"";
	}
}
