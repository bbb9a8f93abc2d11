package com.quavatro.ic2.models.chat;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved chat (Room table chat_history). byteImage is the path of the stored image file, not
 * its bytes, and list is the Gson JSON of the chat's messages. An id of 0 lets Room assign the
 * next one on insert.
 */
@Entity(tableName = "chat_history")
public class ChatHistoryModel {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    private String byteImage;
    private String list;
    private String date;
    private String time;

    public ChatHistoryModel(long id, String title, String byteImage, String list, String date, String time) {
        this.id = id;
        this.title = title;
        this.byteImage = byteImage;
        this.list = list;
        this.date = date;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getByteImage() {
        return byteImage;
    }

    public String getList() {
        return list;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
