/*
 * Lists the tags saved on one image as small thumbnails cut from a shared bitmap, with name, edit
 * and delete controls and a border on the selected row. Each bind crops the tag's box and gives a
 * tag with no size a centered 300x300 box, which it writes back into the tag. Taps go out through
 * OnAnnotationListener; a row tap also copies the box into SavedAnnotationActivity's static
 * fields, rotates its arrow, records borderPosition and redraws every row so the border moves.
 * clickFirstAnnotation lets the owner select row 0 before any tap.
 */
package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.SavedAnnotationActivity;
import com.quavatro.ic2.models.AllAnnotationModel;
import com.quavatro.ic2.utils.ImageUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SavedAnnotationsAdapter extends RecyclerView.Adapter<SavedAnnotationsAdapter.SavedAnnotationsViewHolder> {

    private final OnAnnotationListener listener;
    private final Activity mContext;
    private final List<AllAnnotationModel.Tag> list;
    private final Bitmap bitmap;
    private final int ballHeight;
    private final int ballWidth;
    /**
     * Adapter position of the last tapped row; it stays -1 until the first tap, and isBordered
     * reads -1 as row 0.
     */
    private int borderPosition = -1;

    public SavedAnnotationsAdapter(
            Activity context, List<AllAnnotationModel.Tag> list,
            Bitmap bitmap, int ballHeight, int ballWidth,
            OnAnnotationListener listener) {
        this.mContext = context;
        this.list = list;
        this.bitmap = bitmap;
        this.ballHeight = ballHeight;
        this.ballWidth = ballWidth;
        this.listener = listener;
    }

    @Override
    public SavedAnnotationsAdapter.SavedAnnotationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_annotation_thumb_small, parent, false);
        return new SavedAnnotationsAdapter.SavedAnnotationsViewHolder(view);
    }

    private static final String TAG = "SavedAnnotationsAdapter";

    @Override
    public void onBindViewHolder(SavedAnnotationsViewHolder holder, int position) {
        Bitmap bmp;
        Log.e(TAG, "onBindViewHolder: BHW: " + bitmap.getHeight() + " / " + bitmap.getWidth() + "||" + ballWidth + "||" + ballHeight);
        Log.e(TAG, "onBindViewHolder: BHW_PLUS: " + list.get(position).getWidth() + " / " + list.get(position).getHeight() + "||" + list.get(position).getX() + "||" + list.get(position).getY());
        // Tags without a size get a 300x300 box centered on the image
        if ((list.get(position).getWidth() <= 0) && (list.get(position).getHeight() <= 0)) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // The default box is centered, so a 1000x800 bitmap gives an origin of 350,250. On a
            // bitmap under 300 on either side the box reaches past the edges, so the thumbnail is
            // the part of it inside the bitmap, as chat crops it.
            int bitmapXCord = (bitmapWidth / 2) - 150;
            int bitmapYCord = (bitmapHeight / 2) - 150;
            bmp = ImageUtil.cropBitmap(bitmap, bitmapXCord, bitmapYCord, 300, 300);
            Log.e(TAG, "bitmap height: " + bitmap.getHeight());
            // Writing the default box into the tag means the tap and edit callbacks and later
            // binds report the same 300x300 box that the thumbnail shows.
            list.get(position).setX(bitmapXCord);
            list.get(position).setY(bitmapYCord);
            list.get(position).setWidth(300);
            list.get(position).setHeight(300);
        } else
            bmp = ImageUtil.cropBitmap(bitmap, list.get(position).getX(), list.get(position).getY(), list.get(position).getWidth(), list.get(position).getHeight());

        holder.mIvThumb.setImageBitmap(bmp);
        holder.mTvName.setVisibility(View.VISIBLE);
        holder.mTvName.setText(list.get(position).getTag_name());
        // Click handlers read holder.getPosition() at tap time rather than the bind-time position,
        // so they follow the row if items shift. Delete only reports the tag id and position;
        // nothing here removes the item from the list.
        holder.mIvDelete.setOnClickListener(view -> listener.onAnnotationDelete(list.get(holder.getPosition()).getId(), holder.getPosition()));
        holder.mIvEdit.setOnClickListener(view -> {
            listener.onEditClick(list.get(holder.getPosition()).getX(),
                    list.get(holder.getPosition()).getY(),
                    list.get(holder.getPosition()).getWidth(),
                    list.get(holder.getPosition()).getHeight(),
                    holder.getPosition(),
                    list.get(holder.getPosition()).tag_name);
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAnnotationClick(list.get(holder.getPosition()).getX(),
                        list.get(holder.getPosition()).getY(),
                        list.get(holder.getPosition()).getWidth(),
                        list.get(holder.getPosition()).getHeight(),
                        holder.getPosition());

                // The box is also copied into SavedAnnotationActivity's static fields, and its
                // static mIvArrow2 must already exist or the tap fails on the next step.
                SavedAnnotationActivity.boxX = list.get(holder.getPosition()).getX();
                SavedAnnotationActivity.boxY = list.get(holder.getPosition()).getY();
                SavedAnnotationActivity.boxWidth = list.get(holder.getPosition()).getWidth();
                SavedAnnotationActivity.boxHeight = list.get(holder.getPosition()).getHeight();

                borderPosition = holder.getPosition();
                SavedAnnotationActivity.mIvArrow2.setRotation(270);
                // Rebinding every row is how the old border disappears and the new one appears,
                // since each bind sets the border from isBordered.
                notifyDataSetChanged();
            }
        });


        holder.cn_border.setVisibility(isBordered(position) ? View.VISIBLE : View.GONE);

    }

    /**
     * Whether the row at position carries the border. With no click yet, row 0 has it, to match
     * clickFirstAnnotation.
     */
    public boolean isBordered(int position) {
        return borderPosition == position || (borderPosition == -1 && position == 0);
    }

    /**
     * Reports row 0 to the listener without a tap. For a tag with no size it sends the same
     * centered default as onBindViewHolder but does not store it, so it works before row 0 is
     * bound. It leaves borderPosition and the static box fields alone; row 0 shows its border
     * through the -1 rule. An empty list does nothing.
     */
    public void clickFirstAnnotation() {
        if (list.size() > 0) {
            if ((list.get(0).getWidth() <= 0) && (list.get(0).getHeight() <= 0)) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                int bitmapXCord = (bitmapWidth / 2) - 150;
                int bitmapYCord = (bitmapHeight / 2) - 150;
                listener.onAnnotationClick(bitmapXCord, bitmapYCord, 300, 300, 0);
            } else
                listener.onAnnotationClick(list.get(0).getX(), list.get(0).getY(), (list.get(0).getWidth()), (list.get(0).getHeight()), 0);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the name and box of the tag at pos and rebinds only that row, which re-crops its
     * thumbnail; pos must lie within the list.
     */
    public void renameTag(String name, int pos, int x, int y, int w, int h) {
        list.get(pos).setTag_name(name);
        list.get(pos).setX(x);
        list.get(pos).setY(y);
        list.get(pos).setWidth(w);
        list.get(pos).setHeight(h);
        notifyItemChanged(pos);
    }

    public static class SavedAnnotationsViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView mIvThumb;
        private final ImageView mIvDelete;
        private final ImageView mIvEdit;
        private final TextView mTvName;
        private final ConstraintLayout cn_border;

        public SavedAnnotationsViewHolder(View itemView) {
            super(itemView);
            mIvThumb = itemView.findViewById(R.id.itemAGThumb_iv_thumb);
            mIvDelete = itemView.findViewById(R.id.itemAGThumb_iv_delete);
            mIvEdit = itemView.findViewById(R.id.itemAGThumb_iv_edit);
            mTvName = itemView.findViewById(R.id.itemAGThumb_tv_name);
            cn_border = itemView.findViewById(R.id.cn_border);
        }
    }

    /**
     * Positions come from the holder at tap time, except from clickFirstAnnotation, which always
     * sends 0.
     */
    public interface OnAnnotationListener {
        void onAnnotationClick(int x, int y, int w, int h, int position);

        void onEditClick(int x, int y, int w, int h, int position, String tagName);

        void onAnnotationDelete(Double id, int position);
    }
}
