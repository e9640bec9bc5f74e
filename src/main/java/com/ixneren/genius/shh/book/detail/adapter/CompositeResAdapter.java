/*
 * Shows composite resources as rows with a type icon and a name, and reports taps to the click
 * listener with the row's position and item. setData must be called before the RecyclerView asks
 * for a count, because getItemCount reads the list directly.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.db.entity.ShhCompResItem;

import java.util.ArrayList;
import java.util.List;

public class CompositeResAdapter extends RecyclerView.Adapter<CompositeResAdapter.CompositeResViewHolder> {

    private OnRecyclerViewItemClickListener<ShhCompResItem> clickListener;
    private List<ShhCompResItem> data;

    public CompositeResAdapter(){}

    public void setClickListener(OnRecyclerViewItemClickListener<ShhCompResItem> listener){
        clickListener = listener;
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list do not show until setData is
     * called again. A null argument throws.
     */
    public void setData(List<ShhCompResItem> datas){
        data = new ArrayList<>();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CompositeResViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_compositeres_item, viewGroup, false);
        return new CompositeResViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompositeResViewHolder viewHolder, int pos) {
        ShhCompResItem item = data.get(pos);
        // Case-sensitive match on the type string. jpg and png get the image icon, mp3 the audio
        // icon, mp4 the video icon, and pdf or any other value the text icon. A null type throws
        // from the string switch.
        switch (item.getResourceType()){
            case "jpg":
            case "png":
                viewHolder.iv_type.setImageResource(R.drawable.image_comres);
                break;
            case "mp3":
                viewHolder.iv_type.setImageResource(R.drawable.audio_comres);
                break;
            case "mp4":
                viewHolder.iv_type.setImageResource(R.drawable.video_comres);
                break;
            case "pdf":
                viewHolder.iv_type.setImageResource(R.drawable.text_comres);
                break;
            default:
                viewHolder.iv_type.setImageResource(R.drawable.text_comres);
                break;
        }

        viewHolder.itemView.setOnClickListener(view -> {
            // pos is the position at bind time; the listener must be set before the user taps a
            // row.
            clickListener.onItemClick(pos, item);
        });

        viewHolder.tv_resName.setText(item.getName());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CompositeResViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_type;
        private TextView tv_resName;

        public CompositeResViewHolder(View view){
            super(view);
            iv_type = view.findViewById(R.id.iv_type);
            tv_resName = view.findViewById(R.id.tv_resName);
        }
    }
}
