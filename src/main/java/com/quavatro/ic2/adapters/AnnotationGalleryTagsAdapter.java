/*
 * Shows each tag of an annotation as one text row in a RecyclerView. The adapter keeps the
 * caller's list reference rather than a copy, so it reads that list on every bind and count, and
 * changes the caller makes to it reach the screen only after the adapter is notified.
 */
package com.quavatro.ic2.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.models.AllAnnotationModel;

import java.util.ArrayList;

public class AnnotationGalleryTagsAdapter extends RecyclerView.Adapter<AnnotationGalleryTagsAdapter.AnnotationGalleryTagsViewHolder> {

    private Activity mContext;
    private ArrayList<AllAnnotationModel.Tag> list;

    public AnnotationGalleryTagsAdapter(Activity context, ArrayList<AllAnnotationModel.Tag> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public AnnotationGalleryTagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_annotation_tags, parent, false);
        return new AnnotationGalleryTagsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AnnotationGalleryTagsViewHolder holder, int position) {
        // Rows are recycled, so setting the text on every bind replaces whatever tag name the
        // reused row showed before.
        holder.tvTag.setText(list.get(position).getTag_name());
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list the binder reads, so a null list fails here.
        return list.size();
    }


    public static class AnnotationGalleryTagsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        public AnnotationGalleryTagsViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.itemAG_tv_tags);
        }
    }

}
