// Stand-in for the chat SDK: the body of an image message.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

	public ImageMessageBody(File image) {
		super(image);
	}

	/** The stand-in makes no separate thumbnail: the image itself serves. */
	public String getThumbnailUrl() {
		return remoteUrl;
	}
}
