/*
 * Maps an image address to a local file by keeping the text after the last '/': "x/y/pic.jpg"
 * gives imageDir + "pic.jpg", and its thumbnail imageDir + "thpic.jpg".
 */
package com.lorlavel.cheyima.utils;

/**
 * 聊天图片的本地路径：原图和缩略图都在聊天图片目录下，以地址最后一段为文件名（缩略图前加"th"）
 */
public class ImagePathUtil {
	public static String imageDir = AppConfig.rootDir + "chat/image/";

	/**
	 * 远程图片在本地的原图路径
	 */
	public static String getImagePath2(String remoteUrl) {
		return imageDir + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
	}

	/**
	 * 图片（地址或本地路径）的本地缩略图路径
	 */
	public static String getThumbnailPath(String thumbRemoteUrl) {
		return imageDir + "th" + thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1);
	}
}
