/*
 * Binds a list of clips to a RecyclerView, creating each cell in code as a 160 dp high, full-width
 * ImageView with 2 dp padding. Cells are square only if the grid column is also about 160 dp wide.
 */
package com.quavatro.ic2.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavatro.ic2.models.VideoClipModel;
import com.quavatro.ic2.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * One square thumbnail per clip (Glide takes a frame from a video file), for a grid.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list reach the adapter only after
     * a notify call.
     */
    private final ArrayList<VideoClipModel> arrVideoClip;

    public VideoAdapter(ArrayList<VideoClipModel> arrVideoClip) {
        this.arrVideoClip = arrVideoClip;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The height is converted from dp, so it is the same physical size on every screen
        // density.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtil.dpToPx(160)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(ImageUtil.dpToPx(2), ImageUtil.dpToPx(2), ImageUtil.dpToPx(2), ImageUtil.dpToPx(2));
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind starts a new Glide load into the reused view, which replaces whatever was
        // loading there, so a recycled cell does not show the previous clip's frame.
        Glide.with(holder.ivThumb).load(new File(arrVideoClip.get(position).getPath())).centerCrop().into(holder.ivThumb);
    }

    @Override
    public int getItemCount() {
        return arrVideoClip.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivThumb;

        public ViewHolder(ImageView itemView) {
            super(itemView);
            ivThumb = itemView;
        }
    }
}
