/*
 * Stores one chat message row (dialog id, text, timestamp, sender, status) as a Parcelable bean.
 * writeToParcel and the Parcel constructor copy the seven fields in the same order. Identity rests
 * on chatId alone: equals and hashCode both use it.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserChatDbModel implements Parcelable
{

	private String chat_dialog_id;
	private String message;
	private String timestamp;
	/**
	 * Stored as an int; getIsMe() reports true only when it is exactly 1.
	 */
	private int isMe;
	private String senderId;
	private String chatId;
	/**
	 * Starts at 4 unless a setter or parcel supplies another value.
	 */
	private int chatStatus = 4;

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public boolean getIsMe() {
		return isMe == 1;
	}

	public void setIsMe(int isMe) {
		this.isMe = isMe;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getChatDialogId() {
		return chat_dialog_id;
	}

	public void setChatDialogId(String chat_dialog_id) {
		this.chat_dialog_id = chat_dialog_id;
	}

	public int getChatStatus() {
		return chatStatus;
	}

	public void setChatStatus(int chatStatus) {
		this.chatStatus = chatStatus;
	}

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UserChatDbModel that = (UserChatDbModel) o;

		return chatId.equals(that.chatId);

	}

	@Override
	public int hashCode() {
		return chatId.hashCode();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(chat_dialog_id);
		dest.writeString(message);
		dest.writeString(timestamp);
		dest.writeInt(isMe);
		dest.writeString(senderId);
		dest.writeString(chatId);
		dest.writeInt(chatStatus);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "UserChatDbModel[" +
				"chat_dialog_id='" + chat_dialog_id + '\'' +
				", message='" + message + '\'' +
				", timestamp='" + timestamp + '\'' +
				", isMe=" + isMe +
				", senderId='" + senderId + '\'' +
				", chatId='" + chatId + '\'' +
				", chatStatus=" + chatStatus +
				']';
	}

	public static final Creator<UserChatDbModel> CREATOR = new Creator<UserChatDbModel>() {
		@Override
		public UserChatDbModel createFromParcel(Parcel in) {
			return new UserChatDbModel(in);
		}

		@Override
		public UserChatDbModel[] newArray(int size) {
			return new UserChatDbModel[size];
		}
	};

	public UserChatDbModel() {
	}

	/**
	 * Mirrors writeToParcel position by position, ending with the status int.
	 */
	protected UserChatDbModel(Parcel in) {
		chat_dialog_id = in.readString();
		message = in.readString();
		timestamp = in.readString();
		isMe = in.readInt();
		senderId = in.readString();
		chatId = in.readString();
		chatStatus = in.readInt();
	}
}
