// Stand-in for the chat SDK: the body of a video message (file, thumbnail, length in seconds, size).
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {

	private final String localThumb;
	private final int length;
	private final long videoFileLength;

	public VideoMessageBody(File video, String localThumb, int length, long videoFileLength) {
		super(video);
		this.localThumb = localThumb;
		this.length = length;
		this.videoFileLength = videoFileLength;
	}

	public String getLocalThumb() {
		return localThumb;
	}

	/** The thumbnail stays where it is, as the video does. */
	public String getThumbnailUrl() {
		return localThumb;
	}

	public int getLength() {
		return length;
	}

	public long getVideoFileLength() {
		return videoFileLength;
	}
}
