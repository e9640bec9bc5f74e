/*
 * Shows a list of note-type badges as images: each row's image resource comes from the type's
 * getId() value, and its selected state mirrors the type's checked flag. The list is held by
 * reference, so changes the caller makes to the same list show up after the caller notifies the
 * adapter.
 */
package com.ixneren.genius.shh.book.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixneren.genius.book.detail.bean.NoteManagerNoteType;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.book.detail.R;

import java.util.ArrayList;

/**
 * 笔记角标
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeVH> {

    private ArrayList<NoteManagerNoteType> mNoteManagerNoteTypes;

    /**
     * The list is not copied, so the caller and this adapter share it.
     */
    public TypeAdapter(ArrayList<NoteManagerNoteType> noteManagerNoteTypes) {
        this.mNoteManagerNoteTypes = noteManagerNoteTypes;
    }

    @NonNull
    @Override
    public TypeVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = ShhBaseApplication.getInstance();
        // Inflates from the application instance rather than the parent's context. attachToRoot is
        // false because RecyclerView attaches each item view itself.
        return new TypeVH(LayoutInflater.from(context).inflate(R.layout.item_type, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TypeVH typeVH, int i) {
        NoteManagerNoteType type = mNoteManagerNoteTypes.get(i);
        // getId() is passed straight through as a drawable resource id. Both branches set the
        // selected flag because recycled holders keep the previous row's state.
        typeVH.mImageType.setImageResource(type.getId());
        if (type.isChecked()) {
            typeVH.mImageType.setSelected(true);
        } else {
            typeVH.mImageType.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mNoteManagerNoteTypes.size();
    }

    class TypeVH extends RecyclerView.ViewHolder {

        private ImageView mImageType;

        public TypeVH(@NonNull View itemView) {
            super(itemView);
            mImageType = itemView.findViewById(R.id.img_type);
        }
    }
}
