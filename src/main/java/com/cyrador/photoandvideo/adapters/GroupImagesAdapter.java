/*
 * Supplies cells for a collection of image groups. Each cell shows its group's first image, loaded
 * with Glide, and a count label. Cells reuse a ViewHolder kept in the view tag. dataChange swaps
 * the backing list and redraws.
 */
package com.cyrador.photoandvideo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.models.GroupImageModel;
import com.cyrador.photoandvideo.ultils.SanFranciscoDisplayTextView;

import java.util.ArrayList;

public class GroupImagesAdapter extends BaseAdapter {

    /**
     * Every group must hold at least one image, since getView reads element 0 of its list.
     */
    private ArrayList<GroupImageModel> arrGroupImagesRecovery;
    private LayoutInflater layoutInflater;
    private Context mContext;

    public GroupImagesAdapter(ArrayList<GroupImageModel> arrGroupImagesRecovery, Context mContext) {
        this.arrGroupImagesRecovery = arrGroupImagesRecovery;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return arrGroupImagesRecovery.size();
    }

    @Override
    public Object getItem(int i) {
        return arrGroupImagesRecovery.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The inflater is fetched on the first getView call and kept for later ones.
        if (layoutInflater == null) layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_group_image_recovery, viewGroup, false);
            holder.imgDemo = view.findViewById(R.id.imgDemo);
            holder.tvNumberImages = view.findViewById(R.id.tvNumberImages);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The check covers the outer list only; each group's own image list must still be
        // non-empty for get(0).
        if (arrGroupImagesRecovery != null && arrGroupImagesRecovery.size() != 0) {
            Glide.with(mContext).load(arrGroupImagesRecovery.get(position).getArrImages().get(0).getFullPath()).into(holder.imgDemo);
            // Example: a group of 3 images shows "3 " followed by the pictures string.
            holder.tvNumberImages.setText(arrGroupImagesRecovery.get(position).getArrImages().size()+" "+ mContext.getString(R.string.pictures));
        }
        // Runs on every bind, so recycled cells replay the animation while scrolling.
        holder.imgDemo.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animtion_show));
        return view;
    }

    private void setNumberImage(int number) {

    }

    private class ViewHolder {
        ImageView imgDemo;
        SanFranciscoDisplayTextView tvNumberImages;
    }

    /**
     * Keeps the passed list itself, not a copy, so later edits to it show on the next redraw.
     */
    public void dataChange(ArrayList<GroupImageModel> listNewData) {
        this.arrGroupImagesRecovery = listNewData;
        notifyDataSetChanged();
    }

}
