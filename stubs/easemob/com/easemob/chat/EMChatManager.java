// Stand-in for the chat SDK: keeps accounts, conversations and messages in memory (process-wide)
// and delivers to the signed-in user through the broadcasts the app registers for.
package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatManager {

	/** Messages of a conversation shown after a sign-in; older ones come back by loadMoreMsgFromDB. */
	static final int PAGE = 20;

	/** Error codes of this stand-in, given to EMCallBack.onError. */
	static final int ERROR_NOT_LOGGED_IN = -1;
	static final int ERROR_PASSWORD = -2;
	static final int ERROR_FILE = -3;

	private static final String ACTION = "com.easemob.chat.";
	private static final String CHANNEL = "chat";
	private static final int NOTIFICATION_ID = 1;

	private static final EMChatManager instance = new EMChatManager();

	/** Account -> password, as the chat server keeps them. */
	private final Map<String, String> accounts = new HashMap<String, String>();
	/** Each account's messages; "" holds what is sent while nobody is signed in. */
	private final Map<String, Store> stores = new HashMap<String, Store>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final EMChatOptions options = new EMChatOptions();
	private String currentUser;

	/** One account's conversations, its messages by id, and who wrote to it while it was away. */
	static class Store {
		final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
		final Map<String, EMMessage> messages = new ConcurrentHashMap<String, EMMessage>();
		final Set<String> offlineFrom = new LinkedHashSet<String>();

		EMConversation conversation(String username) {
			EMConversation conversation = conversations.get(username);
			if (conversation == null) {
				conversation = new EMConversation(messages);
				conversations.put(username, conversation);
			}
			return conversation;
		}

		/** Command messages are kept by id only: no conversation shows them. */
		void keep(String peer, EMMessage message) {
			if (message.type == EMMessage.Type.CMD) {
				messages.put(message.msgId, message);
			} else {
				conversation(peer).addMessage(message);
			}
		}
	}

	private EMChatManager() {
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	private Store store(String user) {
		String key = user == null ? "" : user;
		Store store = stores.get(key);
		if (store == null) {
			store = new Store();
			stores.put(key, store);
		}
		return store;
	}

	/** A start of the app (EMChat.init): signed out, and the last run's listeners are dropped. */
	synchronized void restart() {
		currentUser = null;
		connectionListeners.clear();
	}

	public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
		if (accounts.containsKey(username)) {
			throw new EaseMobException("account " + username + " exists");
		}
		accounts.put(username, password);
	}

	/**
	 * Signs in when the password matches; then the account's conversations show their latest page,
	 * and the offline broadcast names who wrote while it was away. An account not known here is
	 * created with this password: LoginFragment signs in to chat first and creates the chat account
	 * only afterwards (on a thread), and an account registered in an earlier run of the app is not
	 * in this memory, so the sign-in of an unknown account succeeds.
	 */
	public void login(String username, String password, EMCallBack callback) {
		String[] offline = null;
		List<EMConnectionListener> listeners = null;
		synchronized (this) {
			String known = accounts.get(username);
			if (known == null || known.equals(password)) {
				accounts.put(username, password);
				currentUser = username;
				Store store = store(username);
				for (EMConversation conversation : store.conversations.values()) {
					conversation.showLatest(PAGE);
				}
				offline = store.offlineFrom.toArray(new String[0]);
				store.offlineFrom.clear();
				listeners = new ArrayList<EMConnectionListener>(connectionListeners);
			}
		}
		if (offline == null) {
			if (callback != null) {
				callback.onError(ERROR_PASSWORD, "wrong password");
			}
			return;
		}
		for (EMConnectionListener listener : listeners) {
			listener.onConnected();
		}
		if (callback != null) {
			callback.onSuccess();
		}
		if (offline.length > 0) {
			Intent intent = new Intent(getOfflineMessageBroadcastAction());
			intent.putExtra("fromuser", offline);
			broadcast(intent, false);
		}
	}

	public synchronized void logout() {
		currentUser = null;
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	public synchronized void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public synchronized void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	/** The signed-in user's conversation with username (made empty if there is none). */
	public synchronized EMConversation getConversation(String username) {
		return store(currentUser).conversation(username);
	}

	/** A message of the signed-in user, by id. */
	public synchronized EMMessage getMessage(String msgId) {
		return store(currentUser).messages.get(msgId);
	}

	/**
	 * Puts a message the app made into the signed-in user's conversation with the other party (once:
	 * callers often add it to the conversation first). The flag is not used; every caller passes false.
	 */
	public synchronized void importMessage(EMMessage message, boolean unused) {
		store(currentUser).keep(message.direct == EMMessage.Direct.RECEIVE ? message.from : message.to, message);
	}

	/**
	 * Sends from the message's own sender (the signed-in user unless setFrom named someone else; a
	 * test makes a technician write to the user that way). The sender's copy goes into the sender's
	 * conversation with the recipient: FAIL when nobody is signed in, else INPROGRESS then SUCCESS.
	 * The recipient's copy goes into the recipient's conversation with the sender, counted unread.
	 * When the recipient is the signed-in user, the new-message broadcast (cmd broadcast for a
	 * command) announces it, and a notification too while none of the app's screens is showing.
	 * When the sender is the signed-in user, the delivery broadcast marks it delivered.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		boolean signedIn;
		boolean toMe = false;
		boolean fromMe = false;
		EMMessage copy = null;
		synchronized (this) {
			signedIn = currentUser != null;
			if (message.from == null) {
				message.from = currentUser;
			}
			store(signedIn ? message.from : null).keep(message.to, message);
			message.status = signedIn ? EMMessage.Status.INPROGRESS : EMMessage.Status.FAIL;
			if (signedIn && !message.to.equals(message.from)) {
				copy = message.receivedCopy();
				Store recipient = store(message.to);
				recipient.keep(message.from, copy);
				if (copy.type != EMMessage.Type.CMD) {
					recipient.conversation(message.from).unread++;
				}
				toMe = message.to.equals(currentUser);
				fromMe = message.from.equals(currentUser);
				if (!toMe) {
					recipient.offlineFrom.add(message.from);
				}
				if (fromMe) {
					message.isDelivered = true;
				}
			}
		}
		if (!signedIn) {
			if (callback != null) {
				callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
			}
			return;
		}
		if (message.body instanceof FileMessageBody) {
			FileMessageBody body = (FileMessageBody) message.body;
			if (body.remoteUrl == null) {
				body.remoteUrl = body.localUrl;
			}
			message.progress = 100;
			if (callback != null) {
				callback.onProgress(100, "100%");
			}
		}
		message.status = EMMessage.Status.SUCCESS;
		if (callback != null) {
			callback.onSuccess();
		}
		if (fromMe) {
			broadcast(messageIntent(getDeliveryAckMessageBroadcastAction(), message.msgId, message.to), true);
		}
		if (toMe) {
			if (copy.type == EMMessage.Type.CMD) {
				Intent intent = new Intent(getCmdMessageBroadcastAction());
				intent.putExtra("msgid", copy.msgId);
				intent.putExtra("message", copy);
				broadcast(intent, true);
			} else {
				broadcast(messageIntent(getNewMessageBroadcastAction(), copy.msgId, copy.from), true);
				notifyUser(copy);
			}
		}
	}

	/**
	 * Marks message msgId, sent by from, as read on both copies. When from is the signed-in user
	 * (a test acting as the reader), the ack broadcast tells the app, naming the reader as from.
	 */
	public void ackMessageRead(String from, String msgId) throws EaseMobException {
		EMMessage sent;
		synchronized (this) {
			if (currentUser == null) {
				throw new EaseMobException("not logged in");
			}
			Store sender = stores.get(from);
			sent = sender == null ? null : sender.messages.get(msgId);
			if (sent == null) {
				return;
			}
			sent.isAcked = true;
			EMMessage copy = store(sent.to).messages.get(msgId);
			if (copy != null) {
				copy.isAcked = true;
			}
			if (!from.equals(currentUser)) {
				return;
			}
		}
		broadcast(messageIntent(getAckMessageBroadcastAction(), msgId, sent.to), true);
	}

	public void setMessageListened(EMMessage message) {
		message.listened = true;
	}

	/**
	 * Fetches a file message's attachment: the file never leaves this device, so the fetch succeeds
	 * when the file is there. The body's download callback hears the result.
	 */
	public void asyncFetchMessage(EMMessage message) {
		if (!(message.body instanceof FileMessageBody)) {
			return;
		}
		FileMessageBody body = (FileMessageBody) message.body;
		boolean found = body.localUrl != null && new File(body.localUrl).exists();
		message.status = found ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
		if (found) {
			message.progress = 100;
		}
		if (body.downloadCallback != null) {
			if (found) {
				body.downloadCallback.onSuccess();
			} else {
				body.downloadCallback.onError(ERROR_FILE, "file not found");
			}
		}
	}

	public String getNewMessageBroadcastAction() {
		return ACTION + "newmsg";
	}

	public String getAckMessageBroadcastAction() {
		return ACTION + "ackmsg";
	}

	public String getDeliveryAckMessageBroadcastAction() {
		return ACTION + "deliverymsg";
	}

	public String getCmdMessageBroadcastAction() {
		return ACTION + "cmdmsg";
	}

	public String getOfflineMessageBroadcastAction() {
		return ACTION + "offlinemsg";
	}

	private static Intent messageIntent(String action, String msgId, String from) {
		Intent intent = new Intent(action);
		intent.putExtra("msgid", msgId);
		intent.putExtra("from", from);
		return intent;
	}

	/** Ordered where the app's receivers set priorities and abort. Needs EMChat.init. */
	private static void broadcast(Intent intent, boolean ordered) {
		Context context = EMChat.getInstance().context;
		if (context == null) {
			return;
		}
		intent.setPackage(context.getPackageName());
		if (ordered) {
			context.sendOrderedBroadcast(intent, null);
		} else {
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Posts the new-message notification when notifications are on and none of the app's screens is
	 * showing; the texts come from the app's OnMessageNotifyListener and a tap starts the Intent of
	 * its OnNotificationClickListener.
	 */
	private void notifyUser(EMMessage message) {
		Context context = EMChat.getInstance().context;
		if (context == null || EMChat.getInstance().started > 0 || !options.notificationEnable) {
			return;
		}
		OnMessageNotifyListener texts = options.notifyListener;
		String text = texts != null ? texts.onNewMessageNotify(message) : message.from;
		String title = texts != null ? texts.onSetNotificationTitle(message) : null;
		int icon = texts != null ? texts.onSetSmallIcon(message) : 0;
		if (icon == 0) {
			icon = context.getApplicationInfo().icon;
		}
		if (icon == 0) {
			icon = android.R.drawable.stat_notify_chat;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(text).setAutoCancel(true);
		builder.setDefaults((options.noticeBySound ? Notification.DEFAULT_SOUND : 0)
				| (options.noticedByVibrate ? Notification.DEFAULT_VIBRATE : 0));
		Intent click = options.clickListener != null ? options.clickListener.onNotificationClick(message) : null;
		if (click != null) {
			click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setContentIntent(PendingIntent.getActivity(context, 0, click,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
