/*
 * Binds a list of Prediction items to RecyclerView rows. Each row shows one of three layouts: a
 * group of chips split from a comma-separated class value, a label with an optional "By" line, or
 * an icon cut from a captured bitmap at the item's coordinates. The layout depends on whether the
 * adapter is paused, whether the item is a camera response, whether a bitmap is held, and which of
 * coordinates, image URL and trainer are empty. Taps either open an ACTION_VIEW intent carrying
 * the encoded class or go to the caller's OnLabeledTagClickListener. The list is changed in place
 * or swapped through the public methods, each sending the matching notification, and each item's
 * animated flag limits its bounce to the first bind.
 */
package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.R;
import com.quavatro.ic2.models.Prediction;
import com.quavatro.ic2.utils.Utils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The two constructors fix the starting mode. setBitmap can later switch the adapter to paused,
 * but nothing in this class switches it back.
 */
public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagsViewHolder> {
    /**
     * Receives every click except the intent opens. It is called without a null check, so it must
     * be set before any row can be tapped.
     */
    private final OnLabeledTagClickListener listener;
    /**
     * The caller's list is stored by reference, so both sides share one object until limitList
     * replaces it. updateList and clearList change that shared object in place.
     */
    public List<Prediction> tags;
    private final Activity activity;
    /**
     * Selects between the two top-level branches of onBindViewHolder and is passed on to
     * onCameraClicked. Only the first constructor sets it false.
     */
    private boolean isPaused;
    /**
     * Source for icon crops. While it is null, the second icon branch is skipped and the fourth
     * branch's crop fails, which clears the icon.
     */
    private Bitmap imgClicked;
    /**
     * Static, so it is shared by every adapter instance. It only grows here: each non-paused bind
     * adds that row's split parts, starting from room for 100.
     */
    public static final ArrayList<String> tagList = new ArrayList<>(100);

    /**
     * Starts unpaused with no bitmap, so rows use only the chip-group or label layouts of the
     * non-paused branch.
     */
    public TagsAdapter(Activity activity, List<Prediction> tags, OnLabeledTagClickListener listener) {
        this.activity = activity;
        this.tags = tags;
        this.isPaused = false;
        this.listener = listener;
    }

    /**
     * Starts paused with the given bitmap, so rows with coordinates can show a cropped icon.
     */
    public TagsAdapter(Activity activity, List<Prediction> tags, Bitmap bitmap, OnLabeledTagClickListener listener) {
        this.activity = activity;
        this.tags = tags;
        this.imgClicked = bitmap;
        this.listener = listener;
        isPaused = true;
    }

    /**
     * Replaces the list reference rather than copying, and redraws every row since the new
     * contents are unknown.
     */
    public void limitList(List<Prediction> newTags) {
        this.tags = newTags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tags, parent, false);
        return new TagsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TagsViewHolder holder, int position) {
        // Null fields become trimmed empty strings, so every later isEmpty check, split and
        // capture in the listeners works on non-null values.
        String coordinatesStr = tags.get(position).getCoordinates() == null ? "" : tags.get(position).getCoordinates().trim();
        String classValue = tags.get(position).getClassvalue() == null ? "" : tags.get(position).getClassvalue().trim();
        String imageUrl = tags.get(position).getImage_url() == null ? "" : tags.get(position).getImage_url().trim();
        String trainedBy = tags.get(position).getTrained_by() == null ? "" : tags.get(position).getTrained_by().trim();
        // An empty classValue still splits into one empty string, so the chip group shows one
        // blank chip. "a, b" splits to "a" and " b", and each part is trimmed when a chip is made.
        String[] tagsArray = classValue.split(",");
        // Paused rows that are not camera responses use four layouts chosen by which fields are
        // empty. Everything else takes the simpler two-way branch below.
        if (isPaused && !tags.get(position).isCameraResp()) {

            if (coordinatesStr.isEmpty() && imageUrl.isEmpty() && trainedBy.isEmpty()) {
                //Tag Groups are shown
                holder.moCgChips.setVisibility(View.VISIBLE);
                //view with Label are hidden
                holder.moClChipsWithLabel.setVisibility(View.GONE);
                //view with Icon are hidden
                holder.moClChipsWithIcon.setVisibility(View.GONE);
                Log.e("TAG", "onBindViewHolder: " + holder.moCgChips.getChildCount());

                // The holder may be recycled from another row, so its old chips are removed before
                // new ones are added.
                holder.moCgChips.removeAllViews();
                for (int j = 0; j < tagsArray.length; j++) {
                    final int index = j;
                    final TextView tag = new TextView(activity);
                    // For example, position 2 and the third chip (j = 2) give id 104. The row
                    // position is also stored as the view tag for the click log.
                    tag.setId(position + 100 + j);
                    tag.setTag(position);
                    tag.setText(tagsArray[j].trim());
                    tag.setTextColor(ActivityCompat.getColor(activity, R.color.white));
                    tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tag.setTypeface(ResourcesCompat.getFont(activity, R.font.euclid_circular_b_bold));
                    tag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    tag.setBackgroundResource(R.drawable.bg_tags);
                    tag.setGravity(Gravity.CENTER);
                    tag.setMinWidth(Utils.dpToPx(activity, 102));
                    tag.setPadding(Utils.dpToPx(activity, 12), Utils.dpToPx(activity, 6), Utils.dpToPx(activity, 12), Utils.dpToPx(activity, 10));
                    holder.moCgChips.addView(tag);
                    // The bounce plays on every chip of an unanimated row, because the flag is
                    // only set after the loop.
                    if (!tags.get(position).isAnimated()) {
                        YoYo.with(Techniques.BounceIn).duration(750).interpolate(new AccelerateDecelerateInterpolator()).playOn(tag);
                    }

                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("TAG", "onClick:  Individual Tag is clicked in a Group with tag: " + view.getTag());
                            // imageUrl is captured per row. When it is empty the chip opens an
                            // intent, and otherwise the listener receives the chip's own text.
                            if (imageUrl.isEmpty()) {
                                String class_id = "";
                                try {
                                    // URLEncoder uses form encoding, so "red car" becomes
                                    // "red+car". On the exception class_id stays empty, and the
                                    // address is still opened.
                                    class_id = URLEncoder.encode(tagsArray[index].trim(), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String url = "https://api.vendor.example/mobile/ic2_click?class_id=" + class_id.trim();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                activity.startActivity(i);
                            } else {
                                // The position is read at click time, so the class id matches the
                                // row's place after later inserts or removals.
                                listener.onLabeledTagClick(imageUrl, tag.getText().toString().trim(), trainedBy, tags.get(holder.getAdapterPosition()).getClassid());
                            }
                        }

                    });
                }
                // Set once after all chips are built, so a later rebind of this row skips every
                // chip's animation.
                if (!tags.get(position).isAnimated()) tags.get(position).setAnimated(true);
            } else if (imageUrl.isEmpty() && trainedBy.isEmpty() && imgClicked != null) {
                //view With Icon
                holder.moCgChips.setVisibility(View.GONE);
                holder.moClChipsWithLabel.setVisibility(View.GONE);
                holder.moClChipsWithIcon.setVisibility(View.VISIBLE);
                holder.moIvChipIcon.setVisibility(View.VISIBLE);
                // The order is x1, x2, y1, y2, so "10,110,20,80" gives a 100 by 60 crop at (10,
                // 20). At least four integer parts are required, and parsing happens outside the
                // try.
                String[] coordinates = coordinatesStr.split(",");
                int x1 = Integer.parseInt(coordinates[0].trim());
                int x2 = Integer.parseInt(coordinates[1].trim());
                int y1 = Integer.parseInt(coordinates[2].trim());
                int y2 = Integer.parseInt(coordinates[3].trim());

                int width = x2 - x1;
                int height = y2 - y1;

                Log.e("TAG", "onBindViewHolder: Y:HEIGHT = " + y1 + ":" + height);
                Bitmap crop = null;
                // createBitmap throws when the rectangle leaves the bitmap or has zero or negative
                // size. That is caught here, so crop stays null and the icon is cleared.
                try {
                    crop = Bitmap.createBitmap(imgClicked, x1, y1, width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (crop != null) {
                    // The crop is scaled to 215 by 215 and center-cropped, so a non-square box is
                    // trimmed to fill the round icon.
                    Glide.with(activity)
                            .load(crop)
                            .override(215, 215)
                            .centerCrop()
                            .into(holder.moIvChipIcon);
                } else {
                    // Clearing prevents a recycled holder from showing the previous row's icon.
                    Glide.with(activity).clear(holder.moIvChipIcon);
                }
                // Copied into a final local because the anonymous listeners can only capture
                // effectively final values.
                final Bitmap finalCrop = crop;
                holder.moTvCWIText.setMaxWidth(Utils.getDeviceWidth(activity) - Utils.dpToPx(activity, 106));
                holder.moTvCWIText.setText(classValue);
                // This layout never shows the trainer line, since trainedBy is empty to reach it.
                holder.moTvCWILText.setVisibility(View.GONE);

                if (!tags.get(position).isAnimated()) {
                    YoYo.with(Techniques.BounceIn).interpolate(new AccelerateDecelerateInterpolator()).duration(750).playOn(holder.moClChipsWithIcon);
                    tags.get(position).setAnimated(true);
                }
                // finalCrop may be null when cropping failed, and the listener receives that null.
                holder.moIvChipIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onIconTagClicked(finalCrop, classValue, trainedBy, tags.get(holder.getAdapterPosition()).getClassid());
                    }
                });
                holder.moTvCWIText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // imageUrl is always empty in this branch, so tapping the text always
                        // takes the intent path.
                        if (imageUrl.isEmpty()) {
                            String class_id = "";
                            try {
                                class_id = URLEncoder.encode(classValue, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String url = "https://api.vendor.example/mobile/ic2_click?class_id=" + class_id.trim();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            activity.startActivity(i);
                        } else {
                            listener.onLabeledTagClick(imageUrl, holder.moTvCWIText.getText().toString().trim(), trainedBy, tags.get(holder.getAdapterPosition()).getClassid());
                        }
                    }
                });
            } else if (coordinatesStr.isEmpty()) {
                //view With Label
                holder.moCgChips.setVisibility(View.GONE);
                // Reached when coordinates are empty but imageUrl or trainedBy is set.
                holder.moClChipsWithLabel.setVisibility(View.VISIBLE);
                holder.moClChipsWithIcon.setVisibility(View.GONE);
                holder.moIvChipIcon.setVisibility(View.GONE);

                holder.moTvCWLText.setText(classValue);
                if (trainedBy.isEmpty()) {
                    holder.moTvCWLLText.setVisibility(View.GONE);
                } else {
                    holder.moTvCWLLText.setVisibility(View.VISIBLE);
                }

                // Zero specs are UNSPECIFIED, so getMeasuredWidth gives the text's natural width
                // even before layout. The trainer line is then capped to that width.
                holder.moTvCWLText.measure(0, 0);


                Log.e("TAG", "onBindViewHolder: LABEL_TAG MW: " + holder.moTvCWLText.getMeasuredWidth() + " | W: " + holder.moTvCWLText.getWidth());
                holder.moTvCWLLText.setMaxWidth(holder.moTvCWLText.getMeasuredWidth());
                // The text is set even while the line is hidden, so a rebind that shows it needs
                // no extra step.
                holder.moTvCWLLText.setText("By " + trainedBy);
                if (!tags.get(position).isAnimated()) {
                    YoYo.with(Techniques.BounceIn).interpolate(new AccelerateDecelerateInterpolator()).duration(750).playOn(holder.moClChipsWithLabel);
                    tags.get(position).setAnimated(true);
                }

                // Returning true consumes the long press, so no ordinary click also fires on it.
                holder.moTvCWLLText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onByWhoLongClick(trainedBy);
                        return true;
                    }
                });
                holder.moTvCWLText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageUrl.isEmpty()) {
                            String class_id = "";
                            try {
                                class_id = URLEncoder.encode(classValue, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String url = "https://api.vendor.example/mobile/ic2_click?class_id=" + class_id.trim();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            activity.startActivity(i);
                        } else {
                            listener.onLabeledTagClick(imageUrl, holder.moTvCWLText.getText().toString().trim(), trainedBy, tags.get(holder.getAdapterPosition()).getClassid());
                        }
                    }
                });


            } else {
                //view With Icon
                holder.moCgChips.setVisibility(View.GONE);
                // Reached when coordinates are present and imageUrl or trainedBy is set, or when
                // both are empty but no bitmap is held.
                holder.moClChipsWithLabel.setVisibility(View.GONE);
                holder.moClChipsWithIcon.setVisibility(View.VISIBLE);
                holder.moIvChipIcon.setVisibility(View.VISIBLE);

                holder.moTvCWIText.setMaxWidth(Utils.getDeviceWidth(activity) - Utils.dpToPx(activity, 106));
                holder.moTvCWIText.setText(classValue);
                if (trainedBy.isEmpty()) {
                    holder.moTvCWILText.setVisibility(View.GONE);
                } else {
                    holder.moTvCWILText.setVisibility(View.VISIBLE);
                }
                holder.moTvCWILText.setText("By " + trainedBy);

                // The same four-integer precondition as the bitmap-only icon branch applies, with
                // the same x1, x2, y1, y2 order.
                String[] coordinates = coordinatesStr.split(",");
                int x1 = Integer.parseInt(coordinates[0].trim());
                int x2 = Integer.parseInt(coordinates[1].trim());
                int y1 = Integer.parseInt(coordinates[2].trim());
                int y2 = Integer.parseInt(coordinates[3].trim());

                int width = x2 - x1;
                int height = y2 - y1;


                // Only the right and bottom edges are clamped. For example, a 400px-wide bitmap
                // with x1=350 and x2=450 gives a width of 100, which is cut to 50. When x1 or y1
                // lie outside imgClicked, the size is not positive or imgClicked is not set, the
                // throw is caught as above: crop stays null and the icon is cleared.
                Bitmap crop = null;
                try {
                    // When imgClicked is null, getWidth throws inside the try, so the fallback
                    // below clears the icon.
                    if (x1 + width > imgClicked.getWidth()) {
                        width = imgClicked.getWidth() - x1;
                    }
                    if (y1 + height > imgClicked.getHeight()) {
                        height = imgClicked.getHeight() - y1;
                    }
                    crop = Bitmap.createBitmap(imgClicked, x1, y1, width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (crop != null) {
                    Glide.with(activity)
                            .load(crop)
                            .override(215, 215)
                            .centerCrop()
                            .into(holder.moIvChipIcon);
                } else {
                    Glide.with(activity).clear(holder.moIvChipIcon);
                }
                final Bitmap finalCrop = crop;

                // The whole icon layout bounces, not the image alone, and only on the row's first
                // bind.
                if (!tags.get(position).isAnimated()) {
                    YoYo.with(Techniques.BounceIn).interpolate(new AccelerateDecelerateInterpolator()).duration(750).playOn(holder.moClChipsWithIcon);
                    tags.get(position).setAnimated(true);
                }
                holder.moIvChipIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onIconTagClicked(finalCrop, classValue, trainedBy, tags.get(holder.getAdapterPosition()).getClassid());
                    }
                });
                holder.moTvCWILText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onByWhoLongClick(trainedBy);
                        return true;
                    }
                });
                holder.moTvCWIText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageUrl.isEmpty()) {
                            String class_id = "";
                            try {
                                class_id = URLEncoder.encode(classValue, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String url = "https://api.vendor.example/mobile/ic2_click?class_id=" + class_id.trim();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            activity.startActivity(i);
                        } else {
                            listener.onLabeledTagClick(imageUrl, holder.moTvCWIText.getText().toString().trim(), trainedBy, tags.get(holder.getAdapterPosition()).getClassid());
                        }
                    }
                });
            }

            // Every paused layout shares this item click. isPaused is read when tapped, so a later
            // setBitmap changes what is passed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCameraClicked(isPaused);
                }
            });
        } else {
            //not paused, or a camera response
            tagList.addAll(Arrays.asList(tagsArray));
            // A rebind of the same row, such as after scrolling, adds its parts to tagList again.
            Log.e("TagsAdapter1", "Split Data: " + tagList);
            // Coordinates are not checked here. Only trainedBy and imageUrl decide between chips
            // and label.
            if (trainedBy.isEmpty() && imageUrl.isEmpty()) {
                holder.moCgChips.setVisibility(View.VISIBLE);
                //view with Label are hidden
                holder.moClChipsWithLabel.setVisibility(View.GONE);
                //view with Icon are hidden
                holder.moClChipsWithIcon.setVisibility(View.GONE);

                holder.moCgChips.removeAllViews();
                // The chips are built the same way as in the paused branch, with the same id
                // formula and the same white bold 16sp styling.
                for (int j = 0; j < tagsArray.length; j++) {
                    final TextView tag = new TextView(activity);
                    tag.setId(position + 100 + j);
                    tag.setTag(position);
                    tag.setText(tagsArray[j].trim());
                    tag.setTextColor(ActivityCompat.getColor(activity, R.color.white));
                    tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tag.setTypeface(ResourcesCompat.getFont(activity, R.font.euclid_circular_b_bold));
                    tag.setGravity(Gravity.CENTER);
                    tag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    tag.setBackgroundResource(R.drawable.bg_tags);
                    tag.setMinWidth(Utils.dpToPx(activity, 102));
                    tag.setPadding(Utils.dpToPx(activity, 12), Utils.dpToPx(activity, 6), Utils.dpToPx(activity, 12), Utils.dpToPx(activity, 10));
                    holder.moCgChips.addView(tag);
                    Log.e("TagList", "Tag List on Screen: " + tags.size());
                    if (!tags.get(position).isAnimated()) {
                        YoYo.with(Techniques.BounceIn).duration(750).interpolate(new AccelerateDecelerateInterpolator()).playOn(tag);
                        // The flag flips on the first chip, so later chips in the same row are
                        // built after it is set and skip the bounce.
                        tags.get(position).setAnimated(true);
                    }
                    final int index = j;
                    // Non-paused chips never call the listener on tap. They always open the intent
                    // with the chip's encoded text.
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("TAG", "onClick:  Individual Tag is clicked in a Group with tag: " + view.getTag());
                            String class_id = "";
                            try {
                                class_id = URLEncoder.encode(tagsArray[index].trim(), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String url = "https://api.vendor.example/mobile/ic2_click?class_id=" + class_id.trim();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            activity.startActivity(i);
                        }
                    });
                }

                // Item taps still report the current pause state, which here is normally false
                // unless setBitmap ran after binding.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("TAG", "onClick: Item View Clicked in a group on position: " + holder.getAdapterPosition());
                        listener.onCameraClicked(isPaused);
                    }
                });
            } else {
                // This is the label layout for rows with a trainer or image URL. The icon layout
                // is never used in this branch.
                holder.moCgChips.setVisibility(View.GONE);
                // A blank class value hides the whole label, leaving the row empty but still
                // clickable.
                if (classValue.trim().isEmpty()) {
                    holder.moClChipsWithLabel.setVisibility(View.GONE);
                } else {
                    holder.moClChipsWithLabel.setVisibility(View.VISIBLE);
                }
                holder.moClChipsWithIcon.setVisibility(View.GONE);
                holder.moTvCWLText.setText(classValue);
                if (trainedBy.isEmpty()) {
                    holder.moTvCWLLText.setVisibility(View.GONE);
                } else {
                    holder.moTvCWLLText.setVisibility(View.VISIBLE);
                }
                holder.moTvCWLText.measure(0, 0);
                holder.moTvCWLLText.setMaxWidth(holder.moTvCWLText.getMeasuredWidth());
                holder.moTvCWLLText.setText("By " + trainedBy);
                if (!tags.get(position).isAnimated()) {
                    YoYo.with(Techniques.BounceIn).duration(750).interpolate(new AccelerateDecelerateInterpolator()).playOn(holder.moClChipsWithLabel);
                    tags.get(position).setAnimated(true);
                }
                holder.moTvCWLText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("TAG", "onClick: Tag with label clicked on position: " + holder.getAdapterPosition());
                        // This passes classValue directly rather than the trimmed text of the
                        // view, unlike the paused label click.
                        listener.onLabeledTagClick(imageUrl, classValue, trainedBy, tags.get(holder.getAdapterPosition()).getClassid());
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("TAG", "onClick: Item view clicked on tag with label on position: " + holder.getAdapterPosition());
                        listener.onCameraClicked(isPaused);
                    }
                });
                holder.moTvCWLLText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        listener.onByWhoLongClick(trainedBy);
                        return true;
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so it reflects any in-place change, even one not yet notified.
        return tags.size();
    }

    /**
     * Appends to the shared list and announces only the new range. For example, 5 items plus 3 new
     * ones notify inserts at positions 5 through 7.
     */
    public void updateList(List<Prediction> newTags) {
        int currListSize = this.tags.size();
        Log.e("TAG", "updateList: " + currListSize);
        tags.addAll(newTags);
        notifyItemRangeInserted(currListSize, newTags.size());

    }

    /**
     * Switches to paused mode without a notify call, so rows already bound keep their layout until
     * they are rebound.
     */
    public void setBitmap(Bitmap imgBitmap) {
        this.imgClicked = imgBitmap;
        this.isPaused = true;
    }

    /**
     * Empties the shared list itself, so the caller's reference also becomes empty.
     */
    public void clearList() {
        this.tags.clear();
        notifyDataSetChanged();
    }

    //Methods For Camera Response
    public void removeCameraItem(int pos) {
        // A negative pos does nothing. pos must be below the list size, or get throws.
        if (pos >= 0) {
            // Walks down from pos, so each removal only shifts items above the index still to be
            // checked. With pos = 3 and camera items at 1 and 3, it removes 3 and then 1,
            // notifying each.
            for (int i = pos; i >= 0; i--) {
                if (tags.get(i).isCameraResp()) {
                    tags.remove(i);
                    notifyItemRemoved(i);
                    Log.e("TAG", "removeCameraItem: Camera " + i);
                } else {
                    Log.e("TAG", "removeCameraItem: notCamera");
                }
            }
        }
    }

    /**
     * Walks backward so removals don't skip items. It sends one full refresh only if something was
     * removed and returns whether it did.
     */
    public boolean removeAllCameraResp() {
        boolean removed = false;
        for (int i = tags.size() - 1; i >= 0; i--) {
            if (tags.get(i).isCameraResp()) {
                tags.remove(i);
                removed = true;
            }
        }
        if (removed) notifyDataSetChanged();
        return removed;
    }

    /**
     * True when the item at pos is not a camera response. pos must be a valid index.
     */
    public boolean needToScroll(int pos) {
        return !this.tags.get(pos).isCameraResp();
    }




    /**
     * Looks up each view once per holder so binding can reuse them. All of them must exist in
     * list_item_tags.
     */
    public static class TagsViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout moClChipsWithIcon;
        private final ConstraintLayout moClChipsWithLabel;
        private final CircleImageView moIvChipIcon;
        private final TextView moTvCWIText;
        private final TextView moTvCWLText;
        private final TextView moTvCWILText;
        private final TextView moTvCWLLText;
        private final ChipGroup moCgChips;

        public TagsViewHolder(@NonNull View itemView) {
            super(itemView);
            moClChipsWithIcon = itemView.findViewById(R.id.itemTags_cl_itemWithIcon);
            moClChipsWithLabel = itemView.findViewById(R.id.itemTags_cl_itemWithOnlyLabel);
            moIvChipIcon = itemView.findViewById(R.id.itemTags_iv_icon);
            moTvCWIText = itemView.findViewById(R.id.itemTags_tv_chipText);
            moTvCWILText = itemView.findViewById(R.id.itemTags_tv_byWho);
            moTvCWLText = itemView.findViewById(R.id.itemTags_tv_chipTextL);
            moTvCWLLText = itemView.findViewById(R.id.itemTags_tv_byWhoL);
            moCgChips = itemView.findViewById(R.id.itemTags_cg_chips);
        }
    }

    /**
     * Implemented by the owning screen to handle label, trainer, icon and whole-row taps.
     */
    public interface OnLabeledTagClickListener {
        /**
         * imageUrl may be empty when called from the non-paused label layout. classId comes from
         * the item at the row's current position.
         */
        void onLabeledTagClick(String imageUrl, String classValue, String trainedBy, String classId);

        /**
         * Receives the trimmed trainer name, which is non-empty whenever its line is visible to
         * press.
         */
        void onByWhoLongClick(String trainedBy);

        /**
         * pause is the adapter's isPaused value at the moment of the tap.
         */
        void onCameraClicked(boolean pause);

        /**
         * crop is null when the coordinates could not be cut from the held bitmap.
         */
        void onIconTagClicked(Bitmap crop, String classValue, String trainedBy, String classId);
    }

}
