/*
 * Holds one message entry: its text, an int count, a chat date, a combined date-time, a time, an
 * indicator and a status. The constructor sets all seven fields, and getters and setters read or
 * replace them one at a time. No field is validated or derived from another.
 */
package com.melratix.sanmedley.fragment.chat.model;

public class UserMessageListModel {
    String MessageTxt;
    /**
     * MessageCount is the only numeric field, so it defaults to 0, while the String fields are
     * whatever the constructor was given, null included.
     */
    int MessageCount;
    String ChatDate;
    String MessageDateTime;
    String MessageTime;
    /**
     * Indicator and status are free-form strings; this class never compares or limits their
     * values.
     */
    String MessageIndicator;
    String MessageStatus;

    /**
     * Six of the seven parameters are Strings taken by position, so passing messageTime where
     * messageDateTime belongs, or swapping indicator and status, compiles without error and fills
     * the wrong fields.
     */
    public UserMessageListModel(String messageTxt, int messageCount, String chatDate, String messageDateTime, String messageTime, String messageIndicator, String messageStatus) {
        MessageTxt = messageTxt;
        MessageCount = messageCount;
        ChatDate = chatDate;
        MessageDateTime = messageDateTime;
        MessageTime = messageTime;
        MessageIndicator = messageIndicator;
        MessageStatus = messageStatus;
    }

    public String getMessageTxt() {
        return MessageTxt;
    }

    public void setMessageTxt(String messageTxt) {
        MessageTxt = messageTxt;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }

    public String getChatDate() {
        return ChatDate;
    }

    public void setChatDate(String chatDate) {
        ChatDate = chatDate;
    }

    public String getMessageDateTime() {
        return MessageDateTime;
    }

    public void setMessageDateTime(String messageDateTime) {
        MessageDateTime = messageDateTime;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    public String getMessageIndicator() {
        return MessageIndicator;
    }

    public void setMessageIndicator(String messageIndicator) {
        MessageIndicator = messageIndicator;
    }

    public String getMessageStatus() {
        return MessageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        MessageStatus = messageStatus;
    }
}
