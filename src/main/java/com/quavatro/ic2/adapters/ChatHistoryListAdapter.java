/*
 * Lists saved chats, one swipe-to-reveal row per ChatHistoryModel showing its image, title and
 * date-time. Tapping a row opens ChatHistoryActivity with the row's index as the "selected_chat"
 * extra. Swiping reveals a delete button that hands the model to ChatRepository. A
 * ViewBinderHelper keeps swipe state across recycling, and the static SELECTED_POSITION decides
 * which row may stay open.
 */
package com.quavatro.ic2.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.ChatHistoryActivity;
import com.quavatro.ic2.activities.UserTrainedActivity;
import com.quavatro.ic2.db.ChatRepository;
import com.quavatro.ic2.models.chat.ChatHistoryModel;
import com.quavatro.ic2.utils.ImageUtil;

import java.util.List;

public class ChatHistoryListAdapter extends RecyclerView.Adapter<ChatHistoryListAdapter.ChatViewHolder> {

    Context context;
    private List<ChatHistoryModel> allChats;
    private final ChatRepository chatRepository;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * Static, so it is shared by every instance of this adapter and outlives any one of them. It
     * starts at 0.
     */
    static int SELECTED_POSITION = 0;

    public ChatHistoryListAdapter(UserTrainedActivity userTrainedActivity, List<ChatHistoryModel> allChats, ChatRepository chatRepository) {
        this.context = userTrainedActivity;
        this.allChats = allChats;
        this.chatRepository = chatRepository;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The bitmap is loaded through ImageUtil from getByteImage() on the UI thread during every
        // bind, with no caching here.
        Bitmap bitmapFromPath = ImageUtil.getBitmapFromPath(context, allChats.get(position).getByteImage());
        holder.mainImgChat.setImageBitmap(bitmapFromPath);
        holder.tvTrainedText.setText(allChats.get(position).getTitle());
        String dateTime = allChats.get(position).getDate() + " - " + allChats.get(position).getTime();
        holder.tvDateTime.setText(dateTime);
        holder.chatItemLayout.setOnClickListener(v -> {
            Intent i1 = new Intent(context, ChatHistoryActivity.class);
            // This is the index into allChats as of the last bind, so ChatHistoryActivity must
            // resolve it against the same ordering.
            i1.putExtra("selected_chat", position);
            context.startActivity(i1);
        });
        // The swipe state is stored under the string form of the row's model, and bind restores
        // that stored state. That is why this call comes before the isOpened() check below.
        viewBinderHelper.bind(holder.swiperLayout, String.valueOf(allChats.get(position)));
        viewBinderHelper.setOpenOnlyOne(true);

        // Keep only the most recently opened row swiped open
        if (holder.swiperLayout.isOpened()) {
            SELECTED_POSITION = position;
        }
        // Example: if row 3 is open when it is bound, SELECTED_POSITION becomes 3. A later bind of
        // row 5 then finds 3 != 5 and animates row 5 closed.
        if (SELECTED_POSITION!=position) {
            holder.swiperLayout.close(true);
        }

        holder.btnChatDelete.setOnClickListener(view -> {
            // Removal is delegated to the repository, and allChats is not edited here.
            chatRepository.delete(allChats.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return allChats.size();
    }


    class ChatViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mainImgChat;
        private final TextView tvTrainedText;
        private final TextView tvDateTime;
        private final ConstraintLayout chatItemLayout;
        private final SwipeRevealLayout swiperLayout;
        private final TextView btnChatDelete;

        public ChatViewHolder(@NonNull View v) {
            super(v);
            mainImgChat = v.findViewById(R.id.mainImgChat);
            tvTrainedText = v.findViewById(R.id.tvTrainedText);
            tvDateTime = v.findViewById(R.id.tvDateTime);
            chatItemLayout = v.findViewById(R.id.chatItemLayout);
            swiperLayout = v.findViewById(R.id.swiperLayout);
            btnChatDelete = v.findViewById(R.id.btnChatDelete);
        }
    }

}
