package com.quavatro.ic2.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.quavatro.ic2.models.chat.ChatHistoryModel;

import java.util.List;

@Dao
public interface ChatHistoryDao {

    /**
     * Returns the new row's id.
     */
    @Insert
    long insert(ChatHistoryModel chatHistoryModel);

    @Query("UPDATE chat_history SET list = :list WHERE id = :id")
    void update(long id, String list);

    @Delete
    void delete(ChatHistoryModel chatHistoryModel);

    @Query("DELETE FROM chat_history")
    void deleteAll();

    /**
     * Oldest first, so index 0 is the chat to drop when trimming.
     */
    @Query("SELECT * FROM chat_history ORDER BY id ASC")
    LiveData<List<ChatHistoryModel>> getAllChats();
}
