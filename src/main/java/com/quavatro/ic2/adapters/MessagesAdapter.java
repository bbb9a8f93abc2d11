/*
 * Lists contact messages, showing for each a colored status dot, its subject and its timestamp
 * converted to local time. Tapping a row starts SystemMessageActivity for a result. The message's
 * id, subject, message, answer and system flag are passed as extras. The list is held by reference
 * and read by position on every bind and click.
 */
package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.SystemMessageActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {
    private Activity activity;
    private ArrayList<MessageProccessedModel> list;

    /**
     * The host activity receives this request code in onActivityResult when SystemMessageActivity
     * returns.
     */
    private final static int REQ_CODE_MSG = 7530;

    public MessagesAdapter(Activity activity, ArrayList<MessageProccessedModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_contact_us_system_messages, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // System messages show green when read and grey when unread. Other messages show amber
        // while the answer is null or empty. Once answered, they show grey when read and green
        // when unread.
        if (list.get(position).isIs_system()) {
            if (list.get(position).isIs_read()) {
                holder.vDot.setBackgroundResource(R.drawable.bg_item_contact_dot_green);
            } else {
                holder.vDot.setBackgroundResource(R.drawable.bg_item_contact_dot_grey);
            }
        } else {
            if (list.get(position).getAnswer() == null || list.get(position).getAnswer().isEmpty()) {
                holder.vDot.setBackgroundResource(R.drawable.bg_item_contact_dot_amber);
            } else {
                if (list.get(position).isIs_read()) {
                    holder.vDot.setBackgroundResource(R.drawable.bg_item_contact_dot_grey);
                } else {
                    holder.vDot.setBackgroundResource(R.drawable.bg_item_contact_dot_green);
                }
            }
        }

        holder.tvMessage.setText(list.get(position).getSubject());

        // The trailing Z is matched as a literal, so the zone is forced to UTC here. sdf1 below
        // keeps the device's default zone. Example: a stored time ending in T14:05:00.000Z shows
        // as 16:05 on a device at UTC+2.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        // If parsing fails, convertedDate stays null and the row shows an empty date instead of
        // failing the bind.
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(list.get(position).getDatetime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String date = convertedDate != null ? sdf1.format(convertedDate) : "";

        Log.e("DATE", "" + date);
        if (convertedDate != null) {
            Log.e("TIME", "" + convertedDate.getHours());
        }

        holder.tvDateTime.setText(date);

        holder.itemView.setOnClickListener(view -> {
            Intent i1 = new Intent(activity, SystemMessageActivity.class);
            // getAdapterPosition is read at click time, so the extras come from the item currently
            // at this holder's position rather than the one it was bound with.
            i1.putExtra("id", list.get(holder.getAdapterPosition()).getId());
            i1.putExtra("subject", list.get(holder.getAdapterPosition()).getSubject());
            i1.putExtra("message", list.get(holder.getAdapterPosition()).getMessage());
            i1.putExtra("answer", list.get(holder.getAdapterPosition()).getAnswer());
            i1.putExtra("isSystem", list.get(holder.getAdapterPosition()).isIs_system());
            activity.startActivityForResult(i1, REQ_CODE_MSG);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        private View vDot;
        private TextView tvMessage;
        private TextView tvDateTime;

        public MessageViewHolder(@NonNull View v) {
            super(v);
            vDot = v.findViewById(R.id.itemContact_v_dot);
            tvMessage = v.findViewById(R.id.itemContact_tv_message);
            tvDateTime = v.findViewById(R.id.itemContact_tv_dateTime);
        }
    }

}
