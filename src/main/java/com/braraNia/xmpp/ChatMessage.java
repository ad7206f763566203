/*
 * Holds one chat message for display: its id, text, date string, sender user id and whether the
 * current user sent it.
 */
package com.braraNia.xmpp;

public class ChatMessage {

		private long chatId;
	private String message;
	private boolean isMe;
	private String date;
	private Long userId;
	
	public long getId() {
		return chatId;
	}
	public void setId(long id) {
		this.chatId = id;
	}
	public boolean getIsme() {
		return isMe;
	}
	public void setMe(boolean isMe) {
		this.isMe = isMe;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * userId stays null until setUserId is called, and an unset id reads as 0.
	 */
	public long getUserId() {
		return userId == null ? 0L : userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

}
