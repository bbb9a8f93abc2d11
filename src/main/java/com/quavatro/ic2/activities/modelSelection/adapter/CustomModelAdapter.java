/*
 * Shows a list of CustomModel rows in a RecyclerView and marks the row whose title equals the
 * shared Utils.selectedModel with a visible check image and a medium font. A tap copies that row's
 * id, title and quavatro unique id into a PublicModel.Datum, hands it to the onClickModel
 * listener, then stores the title in Utils.selectedModel. updateList appends rows to the held list
 * and reports just the inserted range, while filterList swaps in another list and redraws every
 * row.
 */
package com.quavatro.ic2.activities.modelSelection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.ic2.R;
import com.quavatro.ic2.activities.modelSelection.model.CustomModel;
import com.quavatro.ic2.models.PublicModel;
import com.quavatro.ic2.utils.Utils;

import java.util.ArrayList;

public class CustomModelAdapter extends RecyclerView.Adapter<CustomModelAdapter.ViewHolder> {

    /**
     * The list passed to the constructor, or the last one given to filterList, is kept by
     * reference; updateList adds into it, so the caller's list grows as well.
     */
    ArrayList<CustomModel> arrCustomModel;
    onClickModel onClickModel;
    Context context;
    public CustomModelAdapter(Context context, ArrayList<CustomModel> arrCustomModel, onClickModel onClickModel) {
        this.context = context;
        this.arrCustomModel = arrCustomModel;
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
        holder.tv_model_name.setText(arrCustomModel.get(position).getModelTitle());
        // Selection is matched by title, so two rows with the same title both show as selected.
        if (arrCustomModel.get(position).getModelTitle().equals(Utils.selectedModel)) {
            holder.img_selected.setVisibility(View.VISIBLE);
            holder.tv_model_name.setTypeface(ResourcesCompat.getFont(context, (R.font.euclid_circular_b_medium)));
        } else {
            holder.img_selected.setVisibility(View.GONE);
            holder.tv_model_name.setTypeface(ResourcesCompat.getFont(context, (R.font.euclid_circular_b_regular)));
        }
        holder.itemView.setOnClickListener(view -> {
            // The listener receives a PublicModel.Datum carrying only id, title and quavatro unique
            // id. Its other fields stay at their defaults.
            PublicModel.Datum datum = new PublicModel.Datum();
            datum.setId(arrCustomModel.get(position).getId());
            datum.setModelTitle(arrCustomModel.get(position).getModelTitle());
            datum.setQuavatroUniqueId(arrCustomModel.get(position).getQuavatroUniqueId());
            onClickModel.onCustomModelItemClick(datum);
            // The shared title is set after the listener runs and no notify call follows here, so
            // check marks move only when rows are next bound.
            Utils.selectedModel = arrCustomModel.get(position).getModelTitle();
        });
    }

    @Override
    public int getItemCount() {
        return arrCustomModel.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_model_name;
        ImageView img_selected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_model_name = itemView.findViewById(R.id.tv_model_name);
            img_selected = itemView.findViewById(R.id.img_selected);
        }
    }

    public void updateList(ArrayList<CustomModel> arrUpdatedCustomModel) {
        // Example: with 5 rows held and 3 added, positions 5 to 7 are reported as inserted.
        int size = this.arrCustomModel.size();
        this.arrCustomModel.addAll(arrUpdatedCustomModel);
        notifyItemRangeInserted(size, arrUpdatedCustomModel.size());
    }

    public interface onClickModel {
        public void onCustomModelItemClick(PublicModel.Datum data);
    }

    public void filterList(ArrayList<CustomModel> arrUpdatedCustomModel) {
        this.arrCustomModel = arrUpdatedCustomModel;
        notifyDataSetChanged();
    }
}
