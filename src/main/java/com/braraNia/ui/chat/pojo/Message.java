/*
 * Holds a single chat message with sender id, recipient id, text and time. MessageAdapter compares
 * the sender with the current user's chat id to pick the bubble side, and passes the time to
 * utilities that treat it as milliseconds.
 */
package com.braraNia.ui.chat.pojo;

import java.io.Serializable;

public class Message implements Serializable {

        private String from;//from user String format
        private String message;//messege String format
        private String to;//to user String format
        /**
         * Milliseconds value shown by MessageAdapter as the message time; zero by default.
         */
        private long timeStamp;

        public Message(){

        }

    /**
     * Parameter order is message, from, to, timeStamp, which differs from the field declaration
     * order.
     */
    public Message(String message, String from, String to, long timeStamp) {
        this.from = from;
        this.message = message;
        this.to = to;
        this.timeStamp = timeStamp;
    }

    public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
                this.message = message;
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

        public long getTimeStamp() {
                return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
                this.timeStamp = timeStamp;
        }
}
