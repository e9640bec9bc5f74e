/*
 * Shows a list of student names in a RecyclerView and reports taps by adapter position to an
 * optional listener. The constructor's flag sets the selected state of every name.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.genius.listener.OnItemClickListener;
import com.ixneren.genius.shh.book.detail.R;

import java.util.List;

public class StudentNameAdapter extends RecyclerView.Adapter<StudentNameAdapter.StudentNameVH> {
    private boolean enabled = false;
    private OnItemClickListener mOnItemClickListener;
    List<String> mStringList;
    public StudentNameAdapter(boolean enableClick){
        enabled = enableClick;
    }

    public void setData(List<String> data){
        // Null or empty data is ignored, which leaves the previous list and display in place.
        if(data != null && data.size()>0) {
            mStringList = data;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public StudentNameVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_name,parent,false);
        return new StudentNameVH(view);

    }

    @Override
    public void onBindViewHolder(final StudentNameVH holder, int position) {
        // Applies the constructor's flag as the view's selected state on every bind.
        holder.tevName.setSelected(enabled);
        if(mStringList != null){
            holder.tevName.setText(mStringList.get(holder.getAdapterPosition()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // Reads the position at click time, so it stays correct after rows move.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if(mStringList != null){
            return mStringList.size();
        }
        // No rows until setData receives a non-empty list.
        return 0;
    }

    public class StudentNameVH extends RecyclerView.ViewHolder {

        TextView tevName;


        public StudentNameVH(View itemView) {
            super(itemView);
            // The inflated root is itself the TextView, so item_student_name must have a TextView
            // as its root.
            tevName = (TextView) itemView  ;
        }
    }
}
