/*
 * Shows joint-work entries as rows, each with a name and a checkbox, and keeps each entry's
 * selected flag in step with taps. getView builds a row or reuses one through a ViewHolder stored
 * as the view's tag, fills it from the list, and adds a click listener that flips the entry's
 * flag. The list is held in a static field, so every instance uses the list passed to the most
 * recent constructor.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.Myjointworkclass;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter {

	private Activity activity;
	private static ArrayList<Myjointworkclass> list;
	private static LayoutInflater inflater=null;
	Context Context;
	SparseBooleanArray mCheckStates;
	public ListViewAdapter(Context con, ArrayList<Myjointworkclass> jw_list) {
		Context=con;

  		list=jw_list;


		}

	@Override
	public int getCount() {
		return list.size();
	}


	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder =new ViewHolder();

			LayoutInflater inflater = (LayoutInflater) Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.myjointworklist, null,  true);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.checkbox_jointwork);
			holder.tvjointwork=(TextView) convertView.findViewById(R.id.tv_jointwork);
		convertView.setTag(holder);
		}
		else
		{

			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvjointwork.setText(list.get(position).getJointworkname());
		// The tick is set again from the model on every bind, so a recycled row never keeps the
		// state of the entry it showed before.
		holder.checkBox.setChecked(list.get(position).isSelected());



		// The position is stored on the checkbox at each bind and read back when it is clicked, so
		// a tap on a reused row toggles the entry that row shows now.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final int getPosition = (Integer) holder.checkBox.getTag();


				if (list.get(getPosition).isSelected())
				{
					list.get(getPosition).setSelected(false);
				}
				else{
					list.get(getPosition).setSelected(true);
				}

			}
		});
		return convertView;
	}
	private class ViewHolder {
		private TextView tvjointwork;
		protected CheckBox checkBox;
	}
        
}
