/*
 * Supplies cells for recoverable images. Each cell loads its file path with Glide and shows a
 * selection mark when the model is flagged as selected. A tap passes the path and position to
 * ImageRecoverClicked; the adapter never changes selection itself. The caller reflects selection
 * by updating the models and calling showImageSelect or dataChange, which both replace the list
 * and redraw.
 */
package com.cyrador.photoandvideo.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.callbacks.ImageRecoverClicked;
import com.cyrador.photoandvideo.dialogs.DetailImageRecovery;
import com.cyrador.photoandvideo.models.ImageRecoveryModel;

import java.util.List;

public class ImageRecoveryAdapter extends BaseAdapter {

    private List<ImageRecoveryModel> imagesRecovery;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Receives taps; the receiver must update isSelect and trigger a redraw for the mark to
     * change.
     */
    private ImageRecoverClicked imageRecoverClicked;


    public ImageRecoveryAdapter(Activity activity, List<ImageRecoveryModel> imagesRecovery, ImageRecoverClicked imageRecoverClicked) {
        this.activity = activity;
        this.imagesRecovery = imagesRecovery;
        this.imageRecoverClicked = imageRecoverClicked;
    }


    @Override
    public int getCount() {
        return imagesRecovery.size();
    }

    @Override
    public Object getItem(int i) {
        return imagesRecovery.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_image_recovery, viewGroup, false);
            holder.imgRecovery = view.findViewById(R.id.imgRecovery);
            holder.imgSelected = view.findViewById(R.id.imgSelected);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Visibility is set in both branches because a recycled view keeps the previous row's
        // state.
        if (imagesRecovery.get(position).isSelect()) {
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelected.setVisibility(View.GONE);
        }

        Glide.with(activity).load(imagesRecovery.get(position).getFullPath()).into(holder.imgRecovery);

        // Listeners are recreated on every bind, so the captured position matches the row the
        // recycled view now shows.
        holder.imgRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageRecoverClicked.item_image_clicked_listenner(imagesRecovery.get(position).getFullPath(), position);
            }
        });
        // A long press opens the picture's detail dialog.
        holder.imgRecovery.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DetailImageRecovery detailImageRecovery = new DetailImageRecovery(activity);
                detailImageRecovery.show();
                detailImageRecovery.SetData(imagesRecovery.get(position).getFullPath());
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView imgRecovery;
        ImageView imgSelected;
    }

    /**
     * Same effect as dataChange: replaces the list reference and notifies.
     */
    public void showImageSelect(List<ImageRecoveryModel> listImagesNeedShow) {
        imagesRecovery = listImagesNeedShow;
        notifyDataSetChanged();
    }

    public void dataChange(List<ImageRecoveryModel> listNewData) {
        this.imagesRecovery = listNewData;
        notifyDataSetChanged();
    }

}
