/*
 * Supplies the background picker grid. The constructor builds a fixed list of ten Items, one per
 * back_img drawable. getView inflates a cell or reuses one and decodes that drawable into it at a
 * third of its size. Position n maps to back_img(n+1), so position 3 gives back_img4, and a caller
 * that stores the picked position relies on this order.
 */
package com.fennevex.instastatus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennevex.instastatus.R;
import com.fennevex.instastatus.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of ten background thumbnails, fixed in the constructor in drawable order.
 */
public class BackgroundAdapter extends BaseAdapter {
    private Context context;
    private List<Item> items = new ArrayList<>();

    /**
     * The list is filled only here and never changes afterwards, so getCount always returns 10.
     */
    public BackgroundAdapter(Context c) {
        this.context = c;
        items.add(new Item("Image 0", R.drawable.back_img1));
        items.add(new Item("Image 1", R.drawable.back_img2));
        items.add(new Item("Image 2", R.drawable.back_img3));
        items.add(new Item("Image 3", R.drawable.back_img4));
        items.add(new Item("Image 4", R.drawable.back_img5));
        items.add(new Item("Image 5", R.drawable.back_img6));
        items.add(new Item("Image 6", R.drawable.back_img7));
        items.add(new Item("Image 7", R.drawable.back_img8));
        items.add(new Item("Image 8", R.drawable.back_img9));
        items.add(new Item("Image 9", R.drawable.back_img10));
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Uses the drawable resource id as the row id, so ids stay stable and distinct while each
     * entry points to a different drawable.
     */
    public long getItemId(int position) {
        return items.get(position).drawableId;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        Item entry = (Item) getItem(position);
        ViewHolder holder;
        // A cell is inflated only when the grid has none to recycle. The holder stored as its tag
        // spares later binds the findViewById lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no parent, layout_* attributes on the item's root are ignored; the SuppressLint
            // above silences the warning about this.
            convertView = inflater.inflate(R.layout.gridview_background_item, null);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bitmaps are decoded again on every bind, with nothing cached.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inJustDecodeBounds = false;
        // ARGB_8888 keeps four bytes per pixel, so the 300x400 example needs about 480 KB per
        // cell.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Shrinks each side by the sample size, so a 900x1200 drawable decodes near 300x400 and
        // uses about a ninth of the memory.
        options.inSampleSize = 3;
        options.inPurgeable = true;
        // The new bitmap replaces whatever the recycled cell showed before.
        holder.img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), entry.drawableId, options));
        return convertView;
    }

    private static class ViewHolder {
        ImageView img;
    }
}
