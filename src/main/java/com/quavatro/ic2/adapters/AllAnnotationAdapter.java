package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.SavedAnnotationActivity;
import com.quavatro.ic2.models.AllAnnotationModel;
import com.quavatro.ic2.utils.Common;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Thumbnail grid of saved annotations. Deletion goes through the listener; removeItem only updates
 * the held list and the view.
 */
public class AllAnnotationAdapter extends RecyclerView.Adapter<AllAnnotationAdapter.AllAnnotationViewHolder> {

    private Activity mContext;
    private List<AllAnnotationModel.Datum> list;
    private OnImageDeleteListener listener;

    public AllAnnotationAdapter(Activity context, List<AllAnnotationModel.Datum> list, OnImageDeleteListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public AllAnnotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllAnnotationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_annotation_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(AllAnnotationViewHolder holder, int position) {
        // The image is decoded at 400x400 and centre-cropped. It is set by hand in the target, so
        // the delete icon becomes visible only once that image has loaded. The target is tied to
        // the thumbnail view, so rebinding a recycled holder cancels its earlier load.
        holder.ivDelete.setVisibility(View.GONE);
        Glide.with(mContext).load(list.get(position).getImage()).override(400, 400).centerCrop().into(new CustomViewTarget<RoundedImageView, Drawable>(holder.ivThumb) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                holder.ivThumb.setImageDrawable(resource);
                holder.ivDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                holder.ivThumb.setImageDrawable(placeholder);
            }
        });

        // mark items that already carry tags
        if (list.get(position).getTags() != null && !list.get(position).getTags().isEmpty())
            holder.ivSelect.setVisibility(View.VISIBLE);
        else
            holder.ivSelect.setVisibility(View.GONE);

        // Hands back the datum's id plus its position at tap time, the same index removeItem takes.
        holder.ivDelete.setOnClickListener(view -> listener.onImageDelete(list.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition()));
        Log.e("TAG", "onBindViewHolder: ZZZ: "+new Gson().toJson(list));

        holder.ivThumb.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SavedAnnotationActivity.class);
            // The whole datum travels as JSON under "data", with the source marker. The hosting
            // activity receives the result under SavedAnnotationActivity.REQUEST_CODE.
            intent.putExtra("data", new Gson().toJson(list.get(holder.getAdapterPosition())));
            intent.putExtra("fromWhere", Common.FROM_ANNOTATION_GALLERY);
            mContext.startActivityForResult(intent, SavedAnnotationActivity.REQUEST_CODE);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class AllAnnotationViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ivThumb;
        private ImageView ivDelete, ivSelect;

        public AllAnnotationViewHolder(View view) {
            super(view);
            ivThumb = view.findViewById(R.id.itemAGThumb_iv_thumb);
            ivDelete = view.findViewById(R.id.itemAGThumb_iv_delete);
            ivSelect = view.findViewById(R.id.itemAGThumb_iv_select);
        }
    }

    /**
     * pos must be a valid index or List.remove throws. The remaining count is returned so the
     * caller can react when the list becomes empty.
     */
    public int removeItem(int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
        return list.size();
    }

    public interface OnImageDeleteListener {
        void onImageDelete(int id, int position);
    }
}
