/*
 * Immutable message record. It is Serializable so that it can travel as an intent extra, and an id
 * of 0 marks a message not yet given one by the database.
 */
package com.dalretro.whatsappmessagerecovery.messages.model;

import java.io.Serializable;

public class DeletedMessage implements Serializable {
    private final long id;
    private final String senderName;
    private final String message;
    /**
     * Kept as formatted text, the form in which the database stores and sorts it.
     */
    private final String date;

    public DeletedMessage(long id, String senderName, String message, String date) {
        this.id = id;
        this.senderName = senderName;
        this.message = message;
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
