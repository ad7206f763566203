/*
 * Groups a recipient string, a notification block and a ChatData payload into one Gson-mapped
 * message under the keys to, notification and data. It only stores what the constructor or setters
 * give it and checks nothing.
 */
package com.braraNia.ui.chat.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMessage implements Serializable {

        /**
         * Recipient identifier, serialized under the key to.
         */
        @SerializedName("to")
        @Expose
        private String to;
        @SerializedName("notification")
        @Expose
        private NotificationSupportIOS notification;
        @SerializedName("data")
        @Expose
        private ChatData data;

        /**
         * All three fields stay null until set.
         */
        public ChatMessage(){}

        /**
         * Arguments are accepted in the order data, to, notification, which differs from the field
         * order.
         */
        public ChatMessage(ChatData data, String to, NotificationSupportIOS notification) {
            this.data = data;
            this.to = to;
            this.notification = notification;
        }

        public ChatData getData() {
            return data;
        }

        public void setData(ChatData data) {
            this.data = data;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }


        public NotificationSupportIOS getNotification() {
            return notification;
        }

        public void setNotification(NotificationSupportIOS notification) {
            this.notification = notification;
        }
}
