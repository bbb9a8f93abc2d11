/*
 * Shows one chat as a RecyclerView list in which each ChatModel becomes either a user bubble or a
 * Quavatro bubble. getItemViewType picks the kind from isUser(), onCreateViewHolder inflates the
 * matching sender or receiver layout, and onBindViewHolder casts the holder back to its class and
 * hands it to setUserMessages or setQuavatroMessages. A Quavatro item at position 0 shows a
 * Base64-decoded image with a full-screen viewer instead of text. Every later Quavatro item shows
 * its message text.
 */
package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.ChatHistoryActivity;
import com.quavatro.ic2.models.chat.ChatModel;
import com.quavatro.ic2.utils.ImageUtil;
import com.google.android.material.chip.ChipGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;

public class ChatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_QUAVATRO = 0;
    private static final int TYPE_USER = 1;
    private final Bitmap thumb;
    /**
     * Held by reference and never copied; every callback reads it by position, so items the owner
     * adds or removes appear only after the owner notifies this adapter.
     */
    private final ArrayList<ChatModel> chatList;
    Activity context;

    public ChatHistoryAdapter(ChatHistoryActivity chatHistoryActivity, ArrayList<ChatModel> chatList, Bitmap thumb) {
        this.context = chatHistoryActivity;
        this.chatList = chatList;
        this.thumb = thumb;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Any type other than TYPE_QUAVATRO gets the sender layout, so TYPE_USER is handled by the
        // default branch.
        switch (type) {
            case TYPE_QUAVATRO:
                return new FeedbackQuavatroViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_feedback_receiver, viewGroup, false));
            default:
                return new FeedbackUserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_feedback_sender, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int p) {
        // The holder's view type was fixed by getItemViewType when onCreateViewHolder built it, so
        // each cast below matches the holder class made for that type.
        switch (vh.getItemViewType()) {
            case TYPE_QUAVATRO:


                setQuavatroMessages((FeedbackQuavatroViewHolder) vh, p);
                break;
            case TYPE_USER:
                setUserMessages((FeedbackUserViewHolder) vh, p);
                break;
            default:
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public int getItemViewType(int p) {
        // Example: a list of [image reply, user text, text reply] yields types 0, 1, 0. Any item
        // that is not a user item counts as a Quavatro item.
        if (chatList.get(p).isUser()) {
            return TYPE_USER;
        }
        return TYPE_QUAVATRO;
    }

    private void setQuavatroMessages(FeedbackQuavatroViewHolder hv, int p) {
        ConstraintSet constraintSetQuavatro = new ConstraintSet();
        constraintSetQuavatro.clone(hv.msgBgLayout);
        // Both time views get the same value; the branch below makes only one of them visible.
        hv.quavatroMsgTime.setText(chatList.get(p).getTime());
        hv.quavatroImgTime.setText(chatList.get(p).getTime());
        // The first entry of a chat carries the image instead of text
        if (p == 0) {
            // Every visibility is set in both branches because holders are recycled. A holder that
            // last showed the image at position 0 would otherwise keep the thumbnail when it is
            // rebound to a text row.
            hv.ivThumb.setVisibility(View.VISIBLE);
            hv.ivFullScreen.setVisibility(View.VISIBLE);
            hv.tvMsg.setVisibility(View.GONE);
            hv.ivRound.setVisibility(View.GONE);
            hv.quavatroImgTime.setVisibility(View.VISIBLE);
            // The image is decoded from the Base64 text in item 0's getImgPath() on each bind of
            // this row. If item 0 is a user message, this branch is never reached, because
            // position 0 then binds through setUserMessages.
            Bitmap b = ImageUtil.fromByteToBitmap(Base64.decode(chatList.get(0).getImgPath(), Base64.DEFAULT));
            hv.ivThumb.setImageBitmap(b);
            // The listener captures this bind's bitmap, so the dialog shows it without decoding
            // again. A new dialog is built on every tap.
            hv.ivFullScreen.setOnClickListener(v -> {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_feedback_image_full_screen);
                // Stretching the window to match_parent and clearing its background lets the
                // full-screen layout replace the default dialog frame.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView imageView = dialog.findViewById(R.id.thumb_first_image);
                ImageView ivCloseDialog = dialog.findViewById(R.id.btnClose);
                imageView.setImageBitmap(b);
                ivCloseDialog.setOnClickListener(v1 -> dialog.dismiss());
                dialog.show();
            });
        } else {
            hv.ivThumb.setVisibility(View.GONE);
            hv.ivFullScreen.setVisibility(View.GONE);
            hv.tvMsg.setVisibility(View.VISIBLE);
            hv.ivRound.setVisibility(View.VISIBLE);
            hv.quavatroImgTime.setVisibility(View.GONE);
            String text = (chatList.get(p).getMessage());
            Log.e("TAG", "onBindViewHolder: "
                    + text.indexOf("\"") + " : " + text.lastIndexOf("\""));
            hv.tvMsg.setText(text);
        }
    }

    private void setUserMessages(FeedbackUserViewHolder hv, int p) {
        hv.userMsgTime.setText(chatList.get(p).getTime());
        // Set on every bind so a recycled sender holder always shows both name views and the text,
        // with the image area hidden.
        hv.Sender_name.setVisibility(View.VISIBLE);
        hv.Sender_name1.setVisibility(View.VISIBLE);
        hv.tvMsg.setVisibility(View.VISIBLE);
        hv.clImages.setVisibility(View.GONE);
        hv.tvMsg.setText(chatList.get(p).getMessage());
    }

    public static class FeedbackUserViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMsg;
        private final TextView Sender_name;
        private final TextView Sender_name1;
        private final ChipGroup cgImages;
        private final TextView userMsgTime;
        private final ConstraintLayout clImages;

        public FeedbackUserViewHolder(@NonNull View v) {
            super(v);
            tvMsg = v.findViewById(R.id.itemFBS_tv_msg);
            Sender_name = v.findViewById(R.id.Sender_name);
            Sender_name1 = v.findViewById(R.id.Sender_name1);
            cgImages = v.findViewById(R.id.itemFBS_cg_images);
            clImages = v.findViewById(R.id.itemFBS_cl_images);
            userMsgTime = v.findViewById(R.id.userMsgTime);
        }
    }

    public static class FeedbackQuavatroViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMsg;
        private final TextView tvPercentage;
        private final LinearLayout llRipple;
        private final RoundedImageView ivThumb;
        private final RoundedImageView ivRound;
        private final RippleBackground rbRipple;
        private final ImageView ivFullScreen;
        private final TextView quavatroMsgTime;
        private final ConstraintLayout msgBgLayout;
        private final TextView quavatroImgTime;

        public FeedbackQuavatroViewHolder(@NonNull View v) {
            super(v);
            tvMsg = v.findViewById(R.id.itemFBR_tv_msg);
            tvPercentage = v.findViewById(R.id.itemFBR_tv_percentage);
            llRipple = v.findViewById(R.id.itemFBR_ll_ripple);
            ivThumb = v.findViewById(R.id.itemFBR_iv_thumb);
            ivRound = v.findViewById(R.id.roundedImageView);
            rbRipple = v.findViewById(R.id.itemFBR_rb_ripple);
            ivFullScreen = v.findViewById(R.id.btnFullScreen);
            quavatroMsgTime = v.findViewById(R.id.quavatroMsgTime);
            quavatroImgTime = v.findViewById(R.id.quavatroImgTime);
            msgBgLayout = v.findViewById(R.id.cnl_msg);
            // The ripple starts once, when the holder is created rather than when it is bound, so
            // it keeps running whichever item a recycled holder shows.
            rbRipple.startRippleAnimation();
        }
    }


}
