package com.quavatro.ic2.db;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.utils.Utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The saved chats. Writes, and the reads behind getAllChats, run off the main thread, one after
 * another in call order, on one thread shared by every repository.
 */
public class ChatRepository {

    static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();
    private final ChatHistoryDao chatHistoryDao;
    private final LiveData<List<ChatHistoryModel>> allChats;

    public ChatRepository(Application application) {
        chatHistoryDao = ChatDatabase.getInstance(application).chatHistoryDao();
        allChats = chatHistoryDao.getAllChats();
    }

    /**
     * Oldest first.
     */
    public LiveData<List<ChatHistoryModel>> getAllChats() {
        return allChats;
    }

    /**
     * Once the row is written, its id goes into Utils.ROOM_ID for the later update calls.
     */
    public void insert(ChatHistoryModel chatHistoryModel) {
        databaseWriteExecutor.execute(() -> Utils.ROOM_ID = chatHistoryDao.insert(chatHistoryModel));
    }

    /**
     * Replaces the message JSON of row id.
     */
    public void update(long id, String list) {
        databaseWriteExecutor.execute(() -> chatHistoryDao.update(id, list));
    }

    public void delete(ChatHistoryModel chatHistoryModel) {
        databaseWriteExecutor.execute(() -> chatHistoryDao.delete(chatHistoryModel));
    }

    /**
     * Deletes every saved chat.
     */
    public void deleteAllChats() {
        databaseWriteExecutor.execute(chatHistoryDao::deleteAll);
    }
}
