// Stand-in for the chat SDK: one chat message (type, body, sender, recipient, time, state).
// Sender and recipient each keep their own copy under the same id.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class EMMessage implements Parcelable {

	public enum Type {
		TXT, IMAGE, VOICE, VIDEO, LOCATION, FILE, CMD
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum ChatType {
		Chat, GroupChat
	}

	/** CREATE: made but not sent yet (the chat rows send such a message when they show it). */
	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	/** Only the id travels; the other side finds the message in the signed-in user's store. */
	public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {

		@Override
		public EMMessage createFromParcel(Parcel in) {
			// Gives null when the signed-in user's store has no message with that id (another
			// process, another user, or nobody signed in), where the SDK rebuilds the whole
			// message from the parcel.
			return EMChatManager.getInstance().getMessage(in.readString());
		}

		@Override
		public EMMessage[] newArray(int size) {
			return new EMMessage[size];
		}
	};

	private static long lastId;

	public Direct direct;
	public Status status;
	public boolean isAcked;
	public boolean isDelivered;
	public int progress;

	final Type type;
	final String msgId;
	MessageBody body;
	String from;
	String to;
	long msgTime = System.currentTimeMillis();
	ChatType chatType = ChatType.Chat;
	boolean listened;

	EMMessage(Type type, Direct direct, String msgId) {
		this.type = type;
		this.direct = direct;
		this.msgId = msgId;
	}

	/** Ids follow the clock and never repeat. */
	private static synchronized String newId() {
		lastId = Math.max(lastId + 1, System.currentTimeMillis());
		return String.valueOf(lastId);
	}

	/** A message to send, from the signed-in user unless setFrom names someone else. */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND, newId());
		message.status = Status.CREATE;
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** A received message the app builds itself (it then adds or imports it). */
	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.RECEIVE, newId());
		message.status = Status.SUCCESS;
		return message;
	}

	/** The recipient's copy: same id, body, parties and time. */
	EMMessage receivedCopy() {
		EMMessage copy = new EMMessage(type, Direct.RECEIVE, msgId);
		copy.status = Status.SUCCESS;
		copy.body = body;
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.chatType = chatType;
		return copy;
	}

	public Type getType() {
		return type;
	}

	public MessageBody getBody() {
		return body;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public ChatType getChatType() {
		return chatType;
	}

	/** The app sets no attributes, so every lookup gives the default. */
	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		return defaultValue;
	}

	public boolean isListened() {
		return listened;
	}

	@Override
	public String toString() {
		return "msg{id:" + msgId + ",from:" + from + ",to:" + to + ",body:" + body + "}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(msgId);
	}
}
