/*
 * Checks that ChatHistoryActivity opens the saved chat chosen by the "selected_chat" extra, lists
 * its messages and draws its dots, and that a chat stored with null dots takes a tap on its image
 * without a crash. Rows are built by chat() and written through ChatRepository. The test then
 * waits for the repository's list to hold all three before opening the screen. It clears the
 * static ChatAdapter.mutableBitmap first, so that a non-null value afterwards shows the history
 * screen drew the image.
 */
package com.quavatro.ic2.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.TestSupport;
import com.quavatro.ic2.activities.ChatHistoryActivity;
import com.quavatro.ic2.adapters.ChatAdapter;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.models.chat.ChatModel;
import com.quavatro.ic2.models.chat.DotsCoordinates;
import com.quavatro.ic2.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {

    /** A saved chat as ChatActivity writes it: the image entry, then bubbles sharing one dots list. */
    private static ChatHistoryModel chat(String image, String title, List<DotsCoordinates> dots) {
        // The image entry has an empty message and the image path. The second entry carries the
        // title as its message. Both hold the same dots list.
        ArrayList<ChatModel> list = new ArrayList<>();
        list.add(new ChatModel("01/01/2024", "10:00", "", false, image, false, false, false, dots));
        list.add(new ChatModel("01/01/2024", "10:00", title, false, "", true, true, false, dots));
        // Serialised with Utils.fromArrayList, the form the history screen reads back. The title
        // doubles as the chat's title.
        return new ChatHistoryModel(0, title, image, Utils.fromArrayList(list), "01/01/2024", "10:00");
    }

    @Test
    public void historyOpensTheChosenChatWithItsDots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatRepository repository = new ChatRepository(app);
        // Three chats in order: empty dots, one dot at (160, 64), and null dots.
        repository.insert(chat(ChatTestImages.jpeg(app, 200, 100), "First chat", List.of()));
        repository.insert(chat(ChatTestImages.jpeg(app, 200, 100), "Second chat", List.of(new DotsCoordinates(160, 64))));
        repository.insert(chat(ChatTestImages.jpeg(app, 200, 100), "Chat saved without dots", null));
        AtomicReference<List<ChatHistoryModel>> rows = new AtomicReference<>();
        repository.getAllChats().observeForever(rows::set);
        TestSupport.waitFor(() -> rows.get() != null && rows.get().size() == 3);
        // Cleared so that the assertNotNull below can only pass if this screen drew the bitmap.
        ChatAdapter.mutableBitmap = null;

        // The list comes only once the screen starts, more than 100 ms after its creation.
        ActivityController<ChatHistoryActivity> controller = Robolectric.buildActivity(ChatHistoryActivity.class,
                new Intent().putExtra("selected_chat", 1)).create();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ChatHistoryActivity activity = controller.start().postCreate(null).resume().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_chat_history);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Only the chosen chat's two entries are listed: the image entry and its title.
        assertEquals(List.of("", "Second chat"), ChatActivityTest.messages(list));

        // The image is drawn with the saved dot.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(ChatAdapter.mutableBitmap);

        // A tap on the image of a chat whose last message has no dots finds no dot.
        ChatHistoryActivity plain = Robolectric.buildActivity(ChatHistoryActivity.class,
                new Intent().putExtra("selected_chat", 2)).setup().get();
        RecyclerView plainList = plain.findViewById(R.id.rv_chat_history);
        TestSupport.waitFor(() -> plainList.getAdapter() != null);
        View image = plain.findViewById(R.id.newVersionImage);
        int[] at = new int[2];
        image.getLocationOnScreen(at);
        // Same down/up pair as in ChatActivityTest: view coordinates first, then the point offset
        // by the view's screen origin.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 40 + at[0], 40 + at[1], 0));
        // The tap changes nothing in the list.
        assertEquals(List.of("", "Chat saved without dots"), ChatActivityTest.messages(plainList));
    }
}
