/*
 * A RecyclerView adapter that draws a chat thread from a shared list of ChatModel rows as two
 * kinds of bubble. getItemViewType picks a user or a quavatro layout per row, onCreateViewHolder
 * inflates it, and onBindViewHolder fills it in. Row 0 of the quavatro type is drawn as an image
 * card that can open a full-screen preview in views the activity owns. chatUpdateList and
 * chatConnectionLost append rows and notify the view. The instance flag noInternet and the static
 * IS_CHAT_HISTORY, mutableBitmap and BITMAP are shared between the caller and the bind code.
 */
package com.quavatro.ic2.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.models.FeedbackModel;
import com.quavatro.ic2.models.chat.ChatModel;
import com.quavatro.ic2.utils.CustomTypefaceSpan;
import com.quavatro.ic2.utils.ImageUtil;
import com.quavatro.ic2.utils.Utils;
import com.google.android.material.chip.ChipGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.zoom.ZoomImageView;
import com.skyfishjy.library.RippleBackground;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = ChatAdapter.class.getSimpleName();
    private static final int TYPE_QUAVATRO = 0;
    private static final int TYPE_USER = 1;
    /**
     * The caller's own ArrayList is kept, not a copy, so any outside change to it must be followed
     * by a notify call before the next layout pass, or getItemCount and the bind code will read a
     * list the view does not match.
     */
    public ArrayList<ChatModel> list;
    private final Activity moActivity;
    private final boolean setTime;
    private final boolean showLogo;
    private final boolean setColor;
    /**
     * Turned on by chatConnectionLost. It is read and cleared inside onBindViewHolder and inside
     * the Runnable it posts.
     */
    public boolean noInternet;
    /**
     * Static, so they are shared by every adapter instance. BITMAP is reloaded each time row 0
     * binds and only feeds the size check for the full-screen button. When mutableBitmap is not
     * null, it replaces the original image in the full-screen preview.
     */
    public static Bitmap mutableBitmap, BITMAP;
    /**
     * Static switch read when the image card is clicked. While it is true, the overlay still
     * becomes visible but newVersionImage is not given a new bitmap.
     */
    public static boolean IS_CHAT_HISTORY;
    private final int mCurrentPosition;
    private final ConstraintLayout diFullScreen;
    private final ZoomImageView thumbFirstImage;
    private final CardView clImage;
    private final String croppedPath;
    private final String s_name;
    private ImageView normalImg;
    private ImageView newVersionImage;

    /**
     * The full-screen overlay and image views come from the activity and are shared by every bind.
     * croppedPath, s_name, setTime, showLogo, setColor and mCurrentPosition get fixed values here,
     * while per-row logo and colour choices come from each ChatModel instead.
     */
    public ChatAdapter(Activity moActivity, ArrayList<ChatModel> list, ConstraintLayout diFullScreen, ZoomImageView thumbFirstImage,
                       ImageView normalImg, CardView clImage, ImageView newVersionImage) {
        croppedPath="";
        s_name="";
        showLogo = false;
        setColor = false;
        mCurrentPosition = 0;
        setTime = false;
        noInternet = false;
        this.moActivity = moActivity;
        this.list = list;
        this.diFullScreen = diFullScreen;
        this.thumbFirstImage = thumbFirstImage;
        this.normalImg = normalImg;
        this.clImage = clImage;
        this.newVersionImage = newVersionImage;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_QUAVATRO or TYPE_USER, so the default branch is reached
        // only by an unexpected type, which falls back to the sender layout.
        switch (viewType) {
            case TYPE_QUAVATRO:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feedback_receiver, parent, false);
                return new FeedbackQuavatroViewHolder(view);
            case TYPE_USER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feedback_sender, parent, false);
                return new FeedbackUserViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feedback_sender, parent, false);

                return new FeedbackUserViewHolder(view);
        }
    }

    /**
     * Every branch reads list.get(position) directly, so the list must still hold that index when
     * the bind runs. The bind also writes back into the model through setAnimated, so the slide-up
     * animation plays only the first time a row is bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        switch (holder.getItemViewType()) {
            case TYPE_QUAVATRO:
                FeedbackQuavatroViewHolder quavatroViewHolder = (FeedbackQuavatroViewHolder) holder;
                // A holder marked non-recyclable is not handed to another position, so the
                // visibility, background, layout-width and listener changes made below stay with
                // this row.
                quavatroViewHolder.setIsRecyclable(false);
                ConstraintSet set = new ConstraintSet();
                set.clone(quavatroViewHolder.msgBgLayout);
                // The image-row time view is filled for every quavatro row, but the text branch
                // below hides it and uses quavatroMsgTime instead.
                quavatroViewHolder.quavatroImgTime.setText(list.get(position).getTime());
                // Position 0 is always drawn as the image row from its getImgPath(), whatever its
                // message holds. Every other quavatro row is a text bubble.
                if (position == 0) {
                    quavatroViewHolder.clImage.setVisibility(View.VISIBLE);
                    // Decoded from the model's image path for the size check only. A second decode
                    // below supplies the bitmap that is actually displayed and captured by the
                    // click listener.
                    BITMAP = ImageUtil.getBitmapFromPath(moActivity, list.get(0).getImgPath());
                    quavatroViewHolder.ivThumb.setVisibility(View.VISIBLE);
                    // With d = ImageUtil.dpToPx(23), the full-screen button shows only when the
                    // image is taller than 3d and wider than 2d. If either side is at or below its
                    // limit, the button is hidden.
                    if ((BITMAP.getHeight() > ImageUtil.dpToPx(23) * 3) && BITMAP.getWidth() > ImageUtil.dpToPx(23) * 2) {
                        quavatroViewHolder.ivFullScreen.setVisibility(View.VISIBLE);
                    } else {
                        quavatroViewHolder.ivFullScreen.setVisibility(View.GONE);
                    }
                    quavatroViewHolder.tvMsg.setVisibility(View.GONE);
                    quavatroViewHolder.ivRound.setVisibility(View.GONE);
                    Bitmap img = ImageUtil.getBitmapFromPath(moActivity, list.get(0).getImgPath());
                    // Only a landscape image, where width is strictly greater than height, narrows
                    // the card to 70% of its constraint width. Square and portrait images keep the
                    // layout's own width.
                    if (img.getWidth() > img.getHeight()) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) quavatroViewHolder.clImage.getLayoutParams();
                        params.matchConstraintPercentWidth = 0.7f;
                        quavatroViewHolder.clImage.setLayoutParams(params);
                    }
                    quavatroViewHolder.ivThumb.setImageBitmap(img);
                    // The flag lives on the model, not the holder, so scrolling a row back into
                    // view does not replay the animation.
                    if (!list.get(position).getAnimated()) {
                        Animation hideAnimation = AnimationUtils.loadAnimation(moActivity, R.anim.slide_up);
                        quavatroViewHolder.ivThumb.setAnimation(hideAnimation);
                        list.get(position).setAnimated(true);
                    }
                    // The lambda captures img from this bind. When mutableBitmap is null, the
                    // preview shows that original image, and otherwise it shows the static
                    // mutableBitmap. Either one is scaled by ImageUtil.adjustBitmapSizeForScreen
                    // before it goes into newVersionImage.
                    quavatroViewHolder.clImage.setOnClickListener((View view) -> {
                        Utils.hideSoftKeyboard(moActivity);
                        diFullScreen.setVisibility(View.VISIBLE);
                        if (!IS_CHAT_HISTORY) {
                            if (mutableBitmap == null) {
                                newVersionImage.setImageBitmap(ImageUtil.adjustBitmapSizeForScreen(moActivity, img));
                            } else {
                                newVersionImage.setImageBitmap(ImageUtil.adjustBitmapSizeForScreen(moActivity, mutableBitmap));
                            }
                        }
                    });
                } else {
                    // noInternet is one-shot. chatConnectionLost sets it, and the first non-image
                    // quavatro row to bind clears it, whichever row that is.
                    if (noInternet) {
                        quavatroViewHolder.msgBgLayout.setBackgroundResource(R.drawable.shape_no_internet_bg);
                        quavatroViewHolder.ivReceiverPointer.setImageResource(R.drawable.ic_no_internet_point);
                        quavatroViewHolder.tvMsg.setTextColor(moActivity.getResources().getColor(R.color.white));
                        quavatroViewHolder.tvMsg.setClickable(false);
                        noInternet = false;
                    }

                    // Each image-card view is reset explicitly, so a text row never shows image
                    // parts, whatever the inflated layout's defaults are.
                    quavatroViewHolder.clImage.setVisibility(View.GONE);
                    quavatroViewHolder.ivThumb.setVisibility(View.GONE);
                    quavatroViewHolder.ivFullScreen.setVisibility(View.GONE);
                    quavatroViewHolder.tvMsg.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the logo's space, so bubbles with and
                    // without the logo stay aligned.
                    if (list.get(position).getShowLogo()) {
                        quavatroViewHolder.ivRound.setVisibility(View.VISIBLE);
                    } else {
                        quavatroViewHolder.ivRound.setVisibility(View.INVISIBLE);
                    }
                    quavatroViewHolder.quavatroImgTime.setVisibility(View.GONE);
                    quavatroViewHolder.quavatroMsgTime.setText(list.get(position).getTime());
                    if (!list.get(position).getAnimated()) {
                        Animation hideAnimation = AnimationUtils.loadAnimation(moActivity, R.anim.slide_up);
                        quavatroViewHolder.msgBgLayout.setAnimation(hideAnimation);
                        quavatroViewHolder.ivReceiverPointer.setAnimation(hideAnimation);
                        list.get(position).setAnimated(true);
                    }

                    // Used as is for plain rows and wrapped in a SpannableString for coloured
                    // rows, so a null message would fail in either branch.
                    String message = list.get(position).getMessage();

                    if (list.get(position).getSetColor()) {
                        Paint mRectPaint, mRectPaint2;
                        mRectPaint = new Paint();
                        mRectPaint2 = new Paint();
                        mRectPaint2.setStyle(Paint.Style.STROKE);
                        mRectPaint2.setColor(Color.argb(150, 255, 255, 255));
                        mRectPaint2.setStrokeWidth(10F);
                        mRectPaint2.setAntiAlias(true);
                        // For example, position 12 ends in '2' and gets dark_yellow text. Digits 1
                        // to 5 and 6 to 0 map onto the same five colours (blue, dark_yellow, teal,
                        // dark_blue, pink), so the colour repeats every five rows. The span covers
                        // the whole message.
                        String pos = String.valueOf(position);
                        SpannableString coloredMessage = new SpannableString(message);

                        // the text colour is picked by the last digit of the position
                        if (pos.charAt(pos.length() - 1) == '1') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_blue));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.blue)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '2') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_dark_yellow));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.dark_yellow)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '3') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_teal));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.teal)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '4') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_dark_blue));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.dark_blue)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '5') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_pink));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.pink)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '6') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_blue));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.blue)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '7') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_dark_yellow));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.dark_yellow)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '8') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_teal));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.teal)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '9') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_dark_blue));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.dark_blue)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (pos.charAt(pos.length() - 1) == '0') {
                            mRectPaint.setColor(moActivity.getResources().getColor(R.color.t_pink));
                            coloredMessage.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.pink)), 0, coloredMessage.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        quavatroViewHolder.tvMsg.setText(coloredMessage);
                    } else {
                        // Plain rows set black explicitly, which resets the white text the
                        // no-internet styling may have applied to this view.
                        quavatroViewHolder.tvMsg.setText(message);
                        quavatroViewHolder.tvMsg.setTextColor(Color.BLACK);
                    }
                    // The Runnable runs on the UI thread after this bind returns. It first resets
                    // the normal receiver background and pointer, then applies the no-internet
                    // style if the flag is still set or the text equals either no-connection
                    // string. If the flag was set at bind time, the branch above has already
                    // cleared it, so in that case the text comparison is what keeps the
                    // no-internet look.
                    quavatroViewHolder.tvMsg.post(new Runnable() {
                        @Override
                        public void run() {
                            quavatroViewHolder.msgBgLayout.setBackgroundResource(R.drawable.shape_receiver_bg);
                            quavatroViewHolder.ivReceiverPointer.setImageResource(R.drawable.ic_receiver_point);
                            if (noInternet || (quavatroViewHolder.tvMsg.getText().toString().equals
                                    (moActivity.getString(R.string.not_connection_chat_msg_one))) ||
                                    quavatroViewHolder.tvMsg.getText().toString().equals
                                            (moActivity.getString(R.string.no_connection_chat_msg))) {
                                quavatroViewHolder.msgBgLayout.setBackgroundResource(R.drawable.shape_no_internet_bg);
                                quavatroViewHolder.ivReceiverPointer.setImageResource(R.drawable.ic_no_internet_point);
                                quavatroViewHolder.tvMsg.setTextColor(moActivity.getResources().getColor(R.color.white));
                                quavatroViewHolder.tvMsg.setClickable(false);
                                noInternet = false;
                            }
                        }
                    });
                    // A blank or whitespace-only message does nothing. Otherwise the whole
                    // displayed text becomes the class_id query value, percent-encoded by
                    // Uri.encode, and is opened with ACTION_VIEW. If starting the activity throws,
                    // for example when no app handles the link, the error is logged and the tap is
                    // ignored.
                    quavatroViewHolder.tvMsg.setOnClickListener((View view) -> {
                        if (!quavatroViewHolder.tvMsg.getText().toString().isBlank()) {
                            String url = "https://api.vendor.example/mobile/ic2_click?class_id=" + Uri.encode(quavatroViewHolder.tvMsg.getText().toString());
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                moActivity.startActivity(i);
                            } catch (Exception e) {
                                Log.e(TAG, "UNABLE TO REDIRECT: " + e.getMessage());
                            }
                        }
                    });
                    // Returning true consumes the long press, so the tap handler above does not
                    // also fire when the finger lifts. The copied text is the plain string,
                    // without colour spans.
                    quavatroViewHolder.tvMsg.setOnLongClickListener((View view) -> {
                        ClipboardManager clipboard = (ClipboardManager) moActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(quavatroViewHolder.tvMsg.getText().toString());
                        Toast toast = Toast.makeText(moActivity, "Text copied to clipboard", 2000);
                        toast.show();
                        return true;
                    });
                }
                break;
            case TYPE_USER:
                // User rows have no image or special-position case: the names, time and message
                // are always shown, and the image group is always hidden.
                FeedbackUserViewHolder userViewHolder = (FeedbackUserViewHolder) holder;
                userViewHolder.setIsRecyclable(false);
                userViewHolder.userMsgTime.setText(list.get(position).getTime());
                userViewHolder.Sender_name.setVisibility(View.VISIBLE);
                userViewHolder.Sender_name1.setVisibility(View.VISIBLE);
                userViewHolder.tvMsg.setVisibility(View.VISIBLE);
                userViewHolder.clImages.setVisibility(View.GONE);
                userViewHolder.tvMsg.setText(list.get(position).getMessage());
                // This uses the same once-per-model animation rule as the quavatro rows, applied
                // to both the bubble and its pointer.
                if (!list.get(position).getAnimated()) {
                    Animation hideAnimation = AnimationUtils.loadAnimation(moActivity, R.anim.slide_up);
                    userViewHolder.cnl_msg.setAnimation(hideAnimation);
                    userViewHolder.ivSenderPointer.setAnimation(hideAnimation);
                    list.get(position).setAnimated(true);
                }
                // The sender background is set after the bind returns, in the same way as the
                // quavatro rows.
                userViewHolder.tvMsg.post(new Runnable() {
                    @Override
                    public void run() {
                        userViewHolder.cnl_msg.setBackgroundResource(R.drawable.shape_sender_bg);
                    }
                });
                break;
        }
    }

    /**
     * Encodes the bitmap as PNG, where the 90 quality hint has no effect because PNG is lossless.
     * The bytes are then Base64-encoded with DEFAULT flags, which wraps the output with line
     * breaks.
     */
    public String getStringImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Loads both fonts on every call and applies them as two spans over the given ranges: regular
     * over [start, end) and bold over [beginIndex, endIndex). Each index must lie within the
     * string, or setSpan throws. SPAN_EXCLUSIVE_INCLUSIVE makes each span stretch over text later
     * inserted at its end.
     */
    private SpannableStringBuilder processString(String string, int start, int end,
                                                 int beginIndex, int endIndex) {
        Typeface fontRegular = ResourcesCompat.getFont(moActivity, R.font.euclid_circular_b_regular);
        Typeface fontBold = ResourcesCompat.getFont(moActivity, R.font.euclid_circular_b_bold);
        SpannableStringBuilder st = new SpannableStringBuilder(string);
        CustomTypefaceSpan regular = new CustomTypefaceSpan("", fontRegular);
        CustomTypefaceSpan bold = new CustomTypefaceSpan("", fontBold);
        st.setSpan(regular, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        st.setSpan(bold, beginIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        return st;
    }

    /**
     * Rebuilds tvMsg from comma-split pieces, adding the comma back after every piece except the
     * last. Piece 0 replaces the view's text with setText, and each later piece is appended with
     * its own colour span.
     */
    private void processStringColor(String[] splitString, FeedbackQuavatroViewHolder
            quavatroViewHolder) {
        for (int i = 0; i < splitString.length; i++) {
            SpannableString spannableString;
            if (i < splitString.length - 1) {
                spannableString = new SpannableString(splitString[i] + ",");
            } else {
                spannableString = new SpannableString(splitString[i]);
            }
            // Indices above 5 are shifted down by 5, so index 6 reuses blue like index 1, and 10
            // reuses pink like 5. Index 11 or higher gives 6 or more, which no branch below
            // handles, so such pieces are not appended.
            int colorIndex;
            if (i > 5) {
                colorIndex = i - 5;
            } else {
                colorIndex = i;
            }
            // Only colour index 0 calls setText, which clears what was there before. Index 0
            // occurs only for the first piece, since later indices never shift down to 0.
            if (colorIndex == 0) {
                spannableString.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.black)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                quavatroViewHolder.tvMsg.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else if (colorIndex == 1) {
                spannableString.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.blue)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                quavatroViewHolder.tvMsg.append(spannableString);
            } else if (colorIndex == 2) {
                spannableString.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.dark_yellow)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                quavatroViewHolder.tvMsg.append(spannableString);
            } else if (colorIndex == 3) {
                spannableString.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.teal)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                quavatroViewHolder.tvMsg.append(spannableString);
            } else if (colorIndex == 4) {
                spannableString.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.dark_blue)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                quavatroViewHolder.tvMsg.append(spannableString);
            } else if (colorIndex == 5) {
                spannableString.setSpan(new ForegroundColorSpan(moActivity.getResources().getColor(R.color.pink)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                quavatroViewHolder.tvMsg.append(spannableString);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The type depends only on the model's isUser flag. A user row at position 0 therefore gets
     * the user layout, and the image-card rule applies only when row 0 is a quavatro row.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).isUser()) {
            return TYPE_USER;
        } else {
            return TYPE_QUAVATRO;
        }
    }

    /**
     * The item argument is not read. The call only reports an insert at the current last index, so
     * the row must already have been appended to the shared list.
     */
    public void updateList(FeedbackModel item) {
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Setting the flag after notifyItemInserted still takes effect, because the insert only
     * schedules a bind on a later layout pass, and that bind reads the flag.
     */
    public void chatConnectionLost(ChatModel item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
        noInternet = true;
    }

    /**
     * Appends to the end and reports that single insert, so only the new row is bound rather than
     * the whole list.
     */
    public void chatUpdateList(ChatModel item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public String getCroppedPath() {
        return croppedPath;
    }

    public void hidePercentage() {

    }

    public void updatePercentage(int percentage) {
    }

    /**
     * Holds the receiver layout's views, found by id once per inflated row. The ripple animation
     * is started at construction, independent of what the row later shows.
     */
    public static class FeedbackQuavatroViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMsg, tvPercentage, quavatroMsgTime, quavatroImgTime;
        private final LinearLayout llRipple;
        private final RoundedImageView ivThumb, ivRound;
        private final RippleBackground rbRipple;
        private final ImageView ivFullScreen, ivReceiverPointer;
        private final ConstraintLayout msgBgLayout, mainLayoutReceiver;
        private final ConstraintLayout clImage;

        public FeedbackQuavatroViewHolder(View itemView) {
            super(itemView);
            tvMsg = itemView.findViewById(R.id.itemFBR_tv_msg);
            tvPercentage = itemView.findViewById(R.id.itemFBR_tv_percentage);
            llRipple = itemView.findViewById(R.id.itemFBR_ll_ripple);
            ivThumb = itemView.findViewById(R.id.itemFBR_iv_thumb);
            ivRound = itemView.findViewById(R.id.roundedImageView);
            rbRipple = itemView.findViewById(R.id.itemFBR_rb_ripple);
            ivFullScreen = itemView.findViewById(R.id.btnFullScreen);
            quavatroMsgTime = itemView.findViewById(R.id.quavatroMsgTime);
            quavatroImgTime = itemView.findViewById(R.id.quavatroImgTime);
            msgBgLayout = itemView.findViewById(R.id.cnl_msg);
            clImage = itemView.findViewById(R.id.clImage);
            ivReceiverPointer = itemView.findViewById(R.id.ivReceiverPointer);
            mainLayoutReceiver = itemView.findViewById(R.id.mainLayoutReceiver);
            rbRipple.startRippleAnimation();

        }
    }

    /**
     * Holds the sender layout's views. The chip group is looked up here but not used by the bind
     * code, which only hides the images container.
     */
    public static class FeedbackUserViewHolder extends RecyclerView.ViewHolder {
        private final ChipGroup cgImages;
        private final ConstraintLayout clImages;
        private final TextView tvMsg, userMsgTime, Sender_name, Sender_name1;
        private final ConstraintLayout cnl_msg;
        private final ImageView ivSenderPointer;

        public FeedbackUserViewHolder(View itemView) {
            super(itemView);
            tvMsg = itemView.findViewById(R.id.itemFBS_tv_msg);
            Sender_name = itemView.findViewById(R.id.Sender_name);
            Sender_name1 = itemView.findViewById(R.id.Sender_name1);
            cgImages = itemView.findViewById(R.id.itemFBS_cg_images);
            clImages = itemView.findViewById(R.id.itemFBS_cl_images);
            userMsgTime = itemView.findViewById(R.id.userMsgTime);
            cnl_msg = itemView.findViewById(R.id.cnl_msg);
            ivSenderPointer = itemView.findViewById(R.id.ivSenderPointer);
        }
    }

}
