// Stand-in for the chat SDK: the error a chat call throws (account exists, not signed in).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	public EaseMobException(String message) {
		super(message);
	}
}
