/*
 * Lists web entries, each with a title, an icon loaded from a URI string, and a highlighted
 * background when selected. Tapping a row makes it the only selected bean, redraws every row and
 * then passes the row's url and position to the listener. Selection is stored in the beans of the
 * caller's list, so the change survives rebinding.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;
import com.ixneren.genius.shh.book.detail.bean.WebItemBean;

import java.util.List;

public class WebItemAdapter extends RecyclerView.Adapter<WebItemVH> {

    /**
     * The caller's own list; select flags are written into its beans.
     */
    private List<WebItemBean> data;
    private OnItemClickListener onItemClickListener;

    public WebItemAdapter(List<WebItemBean> data,OnItemClickListener onItemClickListener){
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public WebItemVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = ShhBaseApplication.getInstance();
        return new WebItemVH(LayoutInflater.from(context).inflate(R.layout.web_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WebItemVH viewHolder, int i) {
        WebItemBean itemBean = data.get(i);
        if (itemBean.isSelect()){
            // The background is reset in both branches because holders are reused across rows.
            viewHolder.mContainer.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(),R.color.web_item_select_color));
        }else {
            viewHolder.mContainer.setBackgroundColor(ContextCompat.getColor(ShhBaseApplication.getInstance(),android.R.color.transparent));
        }
        viewHolder.mTitle.setText(itemBean.getTitle());
        // SimpleDraweeView loads the image from the parsed URI.
        viewHolder.mIcon.setImageURI(Uri.parse(itemBean.getIcon()));
        // The lambda captures i and itemBean from this bind. notifyDataSetChanged below rebinds
        // every row, so each holder gets a fresh listener.
        viewHolder.itemView.setOnClickListener((view)->{
            // Leaves exactly one bean selected. For example, tapping position 1 of 3 leaves the
            // flags as false, true, false.
            for (int j = 0; j < data.size(); j++) {
                if (j == i){
                    itemBean.setSelect(true);
                }else {
                    data.get(j).setSelect(false);
                }
            }
            // Redraws before calling back, so the highlight updates even if the listener moves to
            // another screen.
            notifyDataSetChanged();
            onItemClickListener.onItemClick(itemBean.getUrl(),i);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener{
        void onItemClick(String url,int position);
    }
}
