/*
 * Shows public models in a RecyclerView and passes a tap on any row to the onClickModel listener
 * with that row's PublicModel.Datum. The selected row is found by comparing against the shared
 * Utils.selectedModel string, and it gets a visible check image and a medium font. A row with id
 * -1 is handled apart from served rows, and filterList swaps the held list and redraws every row.
 */
package com.quavatro.ic2.activities.modelSelection.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists public models. The local "All" row (id -1) reads "ImageChat-2"; served models show their
 * own titles.
 */
public class ReadyNowModelAdapter extends RecyclerView.Adapter<ReadyNowModelAdapter.ViewHolder> {

    ArrayList<PublicModel.Datum> arrReadyNowModel;
    onClickModel onClickModel;
    Context context;
    int selectedPosition = -1;

    public ReadyNowModelAdapter(ArrayList<PublicModel.Datum> arrReadyNowModel, Context context, onClickModel onClickModel) {
        this.arrReadyNowModel = arrReadyNowModel;
        this.context = context;
        this.onClickModel = onClickModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_model_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are kept out of the recycle pool, so views set for one position, such as a
        // medium font on a served row, are not reused for another position.
        holder.setIsRecyclable(false);
        holder.tv_model_name.setText(arrReadyNowModel.get(position).getModelTitle());

        // The local "All" row is shown as "ImageChat-2" and counts as selected for "All" too
        if (Objects.equals(arrReadyNowModel.get(position).getId(), -1)) {
            holder.tv_model_name.setText("ImageChat-2");
            // Example: with Utils.selectedModel set to "All" or to "ImageChat-2" this row is
            // marked; with any served title it is not.
            if (Utils.selectedModel.equals(holder.tv_model_name.getText().toString()) || Utils.selectedModel.equals("All")) {
                // Logs the current selection at error level under the tag "TAG" each time this row
                // is bound.
                Log.e("TAG", "onBindViewHolder: " + Utils.selectedModel);
                holder.img_selected.setVisibility(View.VISIBLE);
                holder.tv_model_name.setTypeface(ResourcesCompat.getFont(context, (R.font.euclid_circular_b_medium)));
            } else {
                holder.img_selected.setVisibility(View.GONE);
                holder.tv_model_name.setTypeface(ResourcesCompat.getFont(context, (R.font.euclid_circular_b_regular)));
            }
            holder.itemView.setOnClickListener(view -> {
                // The listener gets the held Datum itself, whose title is not changed by the
                // relabelling above.
                onClickModel.onModelItemClick(arrReadyNowModel.get(position));
            });
        } else {
            Log.e("TAG", "onBindViewHolder: " + arrReadyNowModel.get(position).getModelTitle());
            // Every served row is matched by its title.
            if (arrReadyNowModel.get(position).getModelTitle().equals(Utils.selectedModel)) {
                holder.img_selected.setVisibility(View.VISIBLE);
                holder.tv_model_name.setTypeface(ResourcesCompat.getFont(context, (R.font.euclid_circular_b_medium)));
            } else {
                // An unselected served row keeps the font from the inflated layout; only the -1
                // row sets the regular font explicitly.
                holder.img_selected.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(view -> {
                onClickModel.onModelItemClick(arrReadyNowModel.get(position));
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrReadyNowModel.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_model_name;
        ImageView img_selected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_model_name = itemView.findViewById(R.id.tv_model_name);
            img_selected = itemView.findViewById(R.id.img_selected);
        }
    }

    public interface onClickModel {
        public void onModelItemClick(PublicModel.Datum data);
    }

    public void filterList(ArrayList<PublicModel.Datum> mArrReadyNowModel) {
        // The list is kept by reference. Only the local "All" row, if it matches, is shown as
        // "ImageChat-2".
        this.arrReadyNowModel = mArrReadyNowModel;
        notifyDataSetChanged();
    }
}
