/*
 * Supplies theme colour tiles to a grid. Each tile's image drawable is tinted with its ThemeModel
 * colour. The tile whose position equals positionTheme shows a check mark. changesData moves the
 * check and redraws; it does not save anything.
 */
package com.cyrador.photoandvideo.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyrador.photoandvideo.R;
import com.cyrador.photoandvideo.models.ThemeModel;

import java.util.ArrayList;

public class ThemesAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<ThemeModel> listThemes;
    /**
     * Index of the checked tile, compared with each position; a value outside 0 to size-1 leaves
     * no tile checked.
     */
    private int positionTheme;

    public ThemesAdapter(ArrayList<ThemeModel> listThemes, Context context, int theme_selected) {
        this.listThemes = listThemes;
        this.context = context;
        positionTheme = theme_selected;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listThemes.size();
    }

    @Override
    public Object getItem(int i) {
        return listThemes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_theme_adapter, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.imgCheck = view.findViewById(R.id.imgCheck);
            viewHolder.imgTheme = view.findViewById(R.id.imgTheme);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches are needed because a recycled view keeps the last visibility.
        if (positionTheme == i) {
            viewHolder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgCheck.setVisibility(View.GONE);
        }
        // SRC_IN replaces the drawable's colours with the tile colour while keeping its shape's
        // alpha.
        viewHolder.imgTheme.getDrawable().setColorFilter(listThemes.get(i).getColor(), PorterDuff.Mode.SRC_IN);

        return view;
    }

    /**
     * Redraws all visible tiles so the old check mark clears and the new one appears.
     */
    public void changesData(int i) {
        positionTheme = i;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView imgTheme;
        private ImageView imgCheck;
    }
}
