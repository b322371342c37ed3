/*
 * Fills a grid with sixteen cells, each showing the same text view layout in a different font
 * bundled in the app's assets, picked by the cell's position. The grid asks for a cell through
 * getView, which reuses an old cell when one is passed in and then sets that position's typeface
 * on it. No item object backs a cell, so callers must identify a font by its position.
 */
package com.fennevex.instastatus.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennevex.instastatus.R;

public class FontAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the typeface most recently made by getView; each call overwrites it before use.
     */
    Typeface myFont;

    public FontAdapter(Context c) {
        this.context = c;
    }

    /**
     * Fixed at sixteen to match cases 0 to 15 in getView; a higher count would send the extra
     * positions to the default case.
     */
    public int getCount() {
        return 16;
    }

    /**
     * Items carry no data; the position alone selects the font.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Inflates only when the grid has no cell to recycle, and stores the holder in the view's
        // tag so a reused cell skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gridview_font_item, null);
            mHolder = new ViewHolder();
            mHolder.text = convertView.findViewById(R.id.text_font);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Loads the typeface from assets on every call, keyed by position; for example, position 4
        // gives Lobster.ttf.
        switch (position) {
            case 0:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Cambria.ttf");
                break;

            case 1:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "AbrilFatface.ttf");
                break;

            case 2:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Anton.ttf");
                break;

            case 3:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "KronaOne.ttf");
                break;

            case 4:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Lobster.ttf");
                break;

            case 5:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Montserrat.ttf");
                break;

            case 6:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "OpenSans.ttf");
                break;

            case 7:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Ultra.ttf");
                break;

            case 8:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "PaytoneOne.ttf");
                break;

            case 9:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "PTM55FT.ttf");
                break;

            case 10:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Qwigley.ttf");
                break;

            case 11:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Sail.ttf");
                break;

            case 12:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "ShadowsIntoLight.ttf");
                break;

            case 13:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "SixCaps.ttf");
                break;

            case 14:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Trocchi.ttf");
                break;

            case 15:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "TulpenOne.ttf");
                break;

            // Falls back to the same file as position 0.
            default:
                myFont = Typeface.createFromAsset(this.context.getAssets(), "Cambria.ttf");
                break;
        }
        // Runs for recycled cells too, so a reused cell never keeps the font of its previous
        // position.
        mHolder.text.setTypeface(myFont);
        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}
