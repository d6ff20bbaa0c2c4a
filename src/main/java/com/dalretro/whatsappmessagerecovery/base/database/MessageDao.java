/*
 * Reads and writes DeletedMessage rows in the messages table through the helper it is given,
 * opening the readable or writable database on each call.
 */
package com.dalretro.whatsappmessagerecovery.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageDao {
    private final SQLiteOpenHelper db;

    MessageDao(SQLiteOpenHelper db) {
        this.db = db;
    }

    /** Newest first: "yyyy-MM-dd HH:mm:ss" dates sort as text. */
    public List<DeletedMessage> getAll() {
        List<DeletedMessage> messages = new ArrayList<>();
        // The id tie-break puts the later insert first when two dates are equal. The cursor is
        // closed even if reading a row throws, and columns 0 to 3 follow the projection order.
        try (Cursor c = db.getReadableDatabase().query("messages", new String[]{"id", "sender", "message", "date"},
                null, null, null, null, "date DESC, id DESC")) {
            while (c.moveToNext()) {
                messages.add(new DeletedMessage(c.getLong(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return messages;
    }

    public void insert(DeletedMessage message) {
        // The id is left out so that AUTOINCREMENT assigns a new one; the id inside the message, 0
        // for new messages, is ignored.
        ContentValues values = new ContentValues();
        values.put("sender", message.getSenderName());
        values.put("message", message.getMessage());
        values.put("date", message.getDate());
        db.getWritableDatabase().insert("messages", null, values);
    }

    public void delete(DeletedMessage message) {
        db.getWritableDatabase().delete("messages", "id = ?", new String[]{String.valueOf(message.getId())});
    }

    public void deleteAll() {
        db.getWritableDatabase().delete("messages", null, null);
    }
}
