/*
 * Shows each detected object as a chip whose thumbnail is cut from one shared bitmap at the
 * object's box and whose text is a tidied class title. onBindViewHolder crops imgClicked, builds
 * the title, writes it back into the shared prediction list and wires the thumbnail tap to the
 * onClickTag callback with the crop and title. updateList swaps in a new source bitmap and appends
 * predictions, while clearList empties the same list object the caller passed in. Rows bound after
 * updateList crop from the newest bitmap, so every listed box must refer to that image.
 */
package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.R;
import com.quavatro.ic2.models.PublicPredictionResponseModel;
import com.quavatro.ic2.utils.Utils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.List;

public class PublicModelPredictionAdapter extends RecyclerView.Adapter<PublicModelPredictionAdapter.ViewHolder> {
    Context context;
    public List<PublicPredictionResponseModel.Prediction> arrPredictionData;
    /**
     * Source image for every crop; updateList replaces it, so all listed boxes are read against
     * whichever bitmap was set last.
     */
    Bitmap imgClicked;
    onClickTag onClickTag;
    String strModelType;

    public PublicModelPredictionAdapter(Context context, List<PublicPredictionResponseModel.Prediction> arrPredictionData, Bitmap imgClicked, onClickTag onClickTag, String strModelType) {
        this.context = context;
        this.arrPredictionData = arrPredictionData;
        this.imgClicked = imgClicked;
        this.onClickTag = onClickTag;
        this.strModelType = strModelType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pridiction_data, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int xMax = arrPredictionData.get(position).getCoordinates().getXmax();
        int xMin = arrPredictionData.get(position).getCoordinates().getXmin();


        int yMax = arrPredictionData.get(position).getCoordinates().getYmax();
        int yMin = arrPredictionData.get(position).getCoordinates().getYmin();

        int box_w = xMax - xMin;
        int box_h = yMax - yMin;

        // Enlarge small boxes so the cropped thumbnail shows some context
        if (box_h <= 100 && box_w <= 100) {
            // Only boxes at most 100 on both sides grow: ×5, then ×8 more if both sides are still
            // under 100. A 10x12 box becomes 50x60 and then 400x480; a 30x40 box becomes 150x200
            // and stops. The box grows right and down from xMin,yMin, not around its center.
            box_h = box_h * 5;
            box_w = box_w * 5;
            if (box_h < 100 && box_w < 100) {
                box_h = box_h * 8;
                box_w = box_w * 8;
            }
        }

        Log.e("TAG", "onBindViewHolder: Y:HEIGHT = " + yMax + ":" + box_h);

        // Clamp so the crop ends at the bitmap's right and bottom edges; xMin 900 with box_w 400
        // on a 1000-wide bitmap gives box_w 100.
        if (box_w + xMin > imgClicked.getWidth()) {
            box_w = imgClicked.getWidth() - xMin;
        }
        if (box_h + yMin > imgClicked.getHeight()) {
            box_h = imgClicked.getHeight() - yMin;
        }

        Bitmap bitmap = null;
        // createBitmap throws for, among other cases, a width or height of zero or less; the catch
        // leaves bitmap null, and every thumbnail load below is then skipped.
        try {
            bitmap = Bitmap.createBitmap(imgClicked, xMin, yMin, box_w, box_h);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Caps the label at screen width minus 106dp; both casts require the adapter's context to
        // be an Activity.
        holder.moTvCWIText.setMaxWidth(Utils.getDeviceWidth(((Activity) context)) - Utils.dpToPx(((Activity) context), 106));

        // A title with ";" is a list of key:value segments. Segments starting, spaces ignored,
        // with engaged, mask or face are skipped, and for age, gender and emotion the last
        // matching segment wins.
        if (arrPredictionData.get(position).getClassTitle().contains(";")) {
            String[] tagSplit = arrPredictionData.get(position).getClassTitle().split(";");

            int ageIndex = -1;
            int genderIndex = -1;
            int emotionIndex = -1;

            for (int index = 0; index < tagSplit.length; index++) {
                if (tagSplit[index].replace(" ", "").startsWith("engaged") || tagSplit[index].replace(" ", "").startsWith("mask") ||
                        tagSplit[index].replace(" ", "").startsWith("face")) {
                    continue;
                } else if (tagSplit[index].replace(" ", "").startsWith("age")) {
                    ageIndex = index;
                } else if (tagSplit[index].replace(" ", "").startsWith("gender")) {
                    genderIndex = index;
                } else if (tagSplit[index].replace(" ", "").startsWith("emotion")) {
                    emotionIndex = index;
                }
            }

            if (ageIndex != -1 && genderIndex != -1 && emotionIndex != -1) {
                // Built only when all three are found: "age:adult; gender:male; emotion:happy"
                // becomes "Age adult, Male, Happy", with gender and emotion keeping the text
                // between the first and second colon.
                String title = capitalizeString(tagSplit[ageIndex].replace(":", " ").trim()) + ", " +
                        capitalizeString(tagSplit[genderIndex].split(":")[1].trim()) + ", " +
                        capitalizeString(tagSplit[emotionIndex].split(":")[1].trim());

                Log.e("==>>TTT", "title:  " + title);

                holder.moTvCWIText.setText(title);
                PublicPredictionResponseModel.Prediction prediction = arrPredictionData.get(position);
                // Storing the combined title means the steps below, later rebinds and the tap
                // callback all see it instead of the raw segments.
                prediction.setClassTitle(title);
                arrPredictionData.set(position, prediction);

                if (bitmap != null) {
                    Glide.with(context)
                            .load(bitmap)
                            .override(215, 215)
                            .centerCrop()
                            .into(holder.moIvChipIcon);
                }
            }
        }

        if (bitmap != null) {
            Glide.with(context)
                    .load(bitmap)
                    .override(215, 215)
                    .centerCrop()
                    .into(holder.moIvChipIcon);
        }

        // Underscores become spaces, everything from the first "-" on is dropped and the first
        // letter is raised, so "traffic_light-2" gives "Traffic light". Running this again on the
        // stored result gives the same text, so rebinding a recycled row keeps the title stable.
        String title = capitalizeString(arrPredictionData.get(position).getClassTitle().replace("_", " ").split("-")[0].trim());

        holder.moTvCWIText.setText(title);
        PublicPredictionResponseModel.Prediction prediction = arrPredictionData.get(position);
        prediction.setClassTitle(title);
        arrPredictionData.set(position, prediction);

        Log.e("TagList", "Tag List of Custom Module: " + arrPredictionData.size());

        // All three branches load the same 215x215 center-cropped thumbnail.
        if (strModelType.equals("Demographics 4.1")) {
            if (bitmap != null) {
                Glide.with(context)
                        .load(bitmap)
                        .override(215, 215)
                        .centerCrop()
                        .into(holder.moIvChipIcon);
            }
        } else if (strModelType.equals("PPE Detection 4.1")) {
            if (bitmap != null) {
                Glide.with(context)
                        .load(bitmap)
                        .override(215, 215)
                        .centerCrop()
                        .into(holder.moIvChipIcon);
            }
        } else {
            if (bitmap != null) {
                Glide.with(context)
                        .load(bitmap)
                        .override(215, 215)
                        .centerCrop()
                        .into(holder.moIvChipIcon);
            }
        }

        holder.moTvCWIText.setText(arrPredictionData.get(position).getClassTitle());


        final Bitmap finalCropped = bitmap;
        // The listener reads the list at the bind-time position when tapped and passes empty
        // synonyms and description.
        holder.moIvChipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTag.onIconTagClicked(finalCropped, arrPredictionData.get(position).getClassTitle(), "", "");
            }
        });

        // Each bind, including a rebind while scrolling, replays a 750 ms bounce on the chip.
        YoYo.with(Techniques.BounceIn)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(750)
                .playOn(holder.moClChipsWithIcon);

    }


    /**
     * Empties the list object shared with the caller, then redraws all rows.
     */
    public void clearList() {
        arrPredictionData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrPredictionData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView moTvCWIText;
        ImageView moIvChipIcon;
        ConstraintLayout moClChipsWithIcon;

        public ViewHolder(View v) {
            super(v);

            moTvCWIText = v.findViewById(R.id.itemTags_tv_chipText);
            moIvChipIcon = v.findViewById(R.id.itemTags_iv_icon);
            moClChipsWithIcon = v.findViewById(R.id.itemTags_cl_itemWithIcon);
        }
    }

    /**
     * Appends after the current rows and reports only that inserted range, so existing rows are
     * not rebound now; when they are, they crop from this new bitmap.
     */
    public void updateList(ArrayList<PublicPredictionResponseModel.Prediction> mArrPredictionData, Bitmap bitmap, String modelType) {
        this.imgClicked = bitmap;
        int lastIndex = arrPredictionData.size();
        arrPredictionData.addAll(mArrPredictionData);

        strModelType = modelType;

        notifyItemRangeInserted(lastIndex, mArrPredictionData.size());
    }

    public interface onClickTag {
        public void onIconTagClicked(Bitmap crop, String classTitle, String synonyms, String description);
    }

    /**
     * Uppercases only the first character; an empty string makes substring throw and null makes
     * the call fail, and the catch returns either unchanged.
     */
    public static String capitalizeString(String str) {
        try {
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
        } catch (Exception e) {

        }
        return str;
    }
}
