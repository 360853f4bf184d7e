// Stand-in for the chat SDK: the body of a voice message (the recorded file and its length in
// seconds).
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {

	private final int length;

	public VoiceMessageBody(File voice, int length) {
		super(voice);
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
