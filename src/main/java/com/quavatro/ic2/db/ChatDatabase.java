package com.quavatro.ic2.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quavatro.ic2.models.chat.ChatHistoryModel;

@Database(entities = {ChatHistoryModel.class}, version = 1, exportSchema = false)
public abstract class ChatDatabase extends RoomDatabase {

    private static ChatDatabase instance;
    private static Context instanceContext;

    public abstract ChatHistoryDao chatHistoryDao();

    /**
     * One database per application, built on first use. (Under Robolectric each test has its own
     * application, and so its own database.)
     */
    public static synchronized ChatDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instanceContext != appContext) {
            // Reads share the writes' thread, so a list observed before a write is read before it
            // (UserActivity's logout deletes the image files of the list, then the rows).
            instance = Room.databaseBuilder(appContext, ChatDatabase.class, "chat_database")
                    .setQueryExecutor(ChatRepository.databaseWriteExecutor).build();
            instanceContext = appContext;
        }
        return instance;
    }
}
