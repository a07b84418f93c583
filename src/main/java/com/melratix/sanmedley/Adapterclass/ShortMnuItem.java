/*
 * A BaseAdapter that shows a ShortMenuItem icon and name for each position. It keeps the child
 * lookups in a ViewHolder stored as the view's tag, so recycled rows skip findViewById. Each row's
 * item ID is its menu ID.
 */
package com.melratix.sanmedley.Adapterclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.ShortMenuItem;

import java.util.ArrayList;

public class ShortMnuItem extends BaseAdapter {

    private final ArrayList<ShortMenuItem> shortMenus;
    Context Context;
    LayoutInflater layoutInflater;
    View view;

    public ShortMnuItem(Context context, ArrayList<ShortMenuItem> results) {
        this.Context = context;
        this.shortMenus = results;
    }



    @Override
    public int getCount() {
        return shortMenus.size();
    }

    @Override
    public long getItemId(int position) {
        // The id reported to list listeners is the menu ID, not the position; for example, an item
        // with menu ID 6 at position 0 reports id 6.
        return shortMenus.get(position).getMenuID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation and lookups run only when no recycled view is offered; otherwise the holder
        // comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shortmnuitem, null, false);
                holder = new ViewHolder();

                holder.imgIcon = (ImageView) convertView.findViewById(R.id.SmnuIco);
                holder.txtLabel = (TextView) convertView.findViewById(R.id.sMnuLabel);
                convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon and label are set on both fresh and recycled views, so a reused row never keeps
        // the previous item's content.
        holder.imgIcon.setImageResource(shortMenus.get(position).getImgID());
        holder.txtLabel.setText(shortMenus.get(position).getMenuName());
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    private static class ViewHolder {
        public ImageView imgIcon;
        public TextView txtLabel;
    }

}
