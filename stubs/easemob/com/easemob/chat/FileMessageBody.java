// Stand-in for the chat SDK: the body of a message that carries a file (image, voice, video, file).
// The stand-in's "upload" leaves the file where it is: the remote url is the local path, and the
// recipient's copy of the message reads the same file.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {

	String localUrl;
	String remoteUrl;
	String fileName;
	EMCallBack downloadCallback;

	FileMessageBody(File file) {
		localUrl = file.getAbsolutePath();
		fileName = file.getName();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getFileName() {
		return fileName;
	}

	/** Called by EMChatManager.asyncFetchMessage when the file is fetched. */
	public void setDownloadCallback(EMCallBack callback) {
		downloadCallback = callback;
	}
}
