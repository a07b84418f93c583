/*
 * Backs an ExpandableListView whose groups are the strings in groupclass and whose children are
 * the Myjointworkclass lists stored in the map under each of those strings. Every child row shows
 * a name and a checkbox. Toggling the checkbox writes the new state into the model object and
 * reports an add or a remove to OnClassGroupItemCheckListener, together with the group key. Group
 * headers rotate an arrow when the group opens or closes and show a summary read from the static
 * RemainderCallFragment.i_count_digi. Every string in groupclass must be a key in the map, because
 * the child lookups call size() and get() on the map result without a null check.
 */
package com.melratix.sanmedley.fragment.remaindercall;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.listener.OnClassGroupItemCheckListener;
import com.melratix.sanmedley.modelclass.Myjointworkclass;

import java.util.ArrayList;
import java.util.Map;

public class Expandablelistadapter_digi extends BaseExpandableListAdapter {


  private Map<String, ArrayList<Myjointworkclass>> groupclassCollections;
  private ArrayList<String> groupclass;
  private Activity Context;
  ExpandableListView expListView;
  private OnClassGroupItemCheckListener onClassGroupItemCheckListener;

  public Expandablelistadapter_digi(Activity context, ArrayList<String> groupclass,
                                Map<String, ArrayList<Myjointworkclass>> groupclassCollections, ExpandableListView expListView, OnClassGroupItemCheckListener onClassGroupItemCheckListener) {
    this.Context = context;
    this.groupclassCollections = groupclassCollections;
    this.groupclass = groupclass;
    this.expListView = expListView;
    this.onClassGroupItemCheckListener = onClassGroupItemCheckListener;
  }

  /**
   * Turns the group position into its key and then indexes that key's list, so child positions
   * follow the order of the list stored in the map.
   */
  public Object getChild(int groupPosition, int childPosition) {
    return groupclassCollections.get(groupclass.get(groupPosition)).get(childPosition);
  }

  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  public View getChildView(final int groupPosition, final int childPosition,
                           boolean isLastChild, View convertView, ViewGroup parent) {

    // Declared final so that the checkbox listener below can capture this exact model object.
    final Myjointworkclass classGroup = (Myjointworkclass) getChild(groupPosition, childPosition);
    LayoutInflater inflater = Context.getLayoutInflater();

    // Recycled rows are reused as they are; only a new row is inflated, with no parent.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.myjointworklist, null);
    }

    TextView item = (TextView) convertView.findViewById(R.id.tv_jointwork);
    CheckBox cb_jointwork = (CheckBox) convertView.findViewById(R.id.checkbox_jointwork);

    // The old listener is detached before setChecked, because a recycled row still holds the
    // listener bound to its previous child, and that listener would otherwise fire and add or
    // remove the wrong item.
    cb_jointwork.setOnCheckedChangeListener(null);
    cb_jointwork.setChecked(classGroup.isSelected());
    cb_jointwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        classGroup.setSelected(isChecked);

        // Each callback passes the group key along with the child, so the listener can file the
        // item under its group.
        if (isChecked) {
          Log.d("EXP:Checked", classGroup.getJointworkname());
          onClassGroupItemCheckListener.classGropItem_addClass(groupclass.get(groupPosition), classGroup);
        } else {
          Log.d("EXP:UnChecked", classGroup.getJointworkname());
          onClassGroupItemCheckListener.classGropItem_removeClass(groupclass.get(groupPosition), classGroup);

        }
      }
    });
    // Applies to the whole list and is repeated on every child bind.
    expListView.setDividerHeight(0);
    item.setText(classGroup.getJointworkname());
    return convertView;
  }

  public int getChildrenCount(int groupPosition) {
    return groupclassCollections.get(groupclass.get(groupPosition)).size();

  }

  public Object getGroup(int groupPosition) {
    return groupclass.get(groupPosition);

  }

  public int getGroupCount() {

    return groupclass.size();

  }

  public long getGroupId(int groupPosition) {

    return groupPosition;
  }

  public View getGroupView(int groupPosition, boolean isExpanded,
                           View convertView, ViewGroup parent) {

    String class_Group = (String) getGroup(groupPosition);

    View rowView = convertView;

    if (rowView == null) {
      LayoutInflater inflater = (LayoutInflater) Context.getSystemService
          (Context.LAYOUT_INFLATER_SERVICE);
      rowView = inflater.inflate(R.layout.row, null);
    }

    TextView selectItem = (TextView) rowView.findViewById(R.id.selectitem);
    TextView defaultText = (TextView) rowView.findViewById(R.id.defaulttext);
    ImageView img = (ImageView) rowView.findViewById(R.id.img);

    // The base image is set before either animation runs, so both rotations start from the same
    // up-arrow drawable.
    img.setImageResource(R.drawable.ic_uparrow);

    // Expanding rotates the arrow from 180 to 0 degrees about its centre over 200 ms, and
    // fillAfter keeps the final angle. Collapsing does the reverse. The summary text is hidden
    // only while the group is open.
    if (isExpanded) {
      RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      rotate.setInterpolator(new DecelerateInterpolator());
      rotate.setRepeatCount(0);
      rotate.setDuration(200);
      rotate.setFillAfter(true);
      img.startAnimation(rotate);
      defaultText.setVisibility(View.GONE);
    } else {
      RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      rotate.setInterpolator(new DecelerateInterpolator());
      rotate.setRepeatCount(0);
      rotate.setDuration(200);
      rotate.setFillAfter(true);
      img.startAnimation(rotate);
      defaultText.setVisibility(View.VISIBLE);
    }

    // A count of 0 shows the nomembr_sclt string. Any other count is prefixed to membr_sclt; for
    // example, 3 gives "3 " followed by that string. The same count is shown on every group
    // header.
    String count = String.valueOf(RemainderCallFragment.i_count_digi);
    if (RemainderCallFragment.i_count_digi == 0){
      defaultText.setText(Context.getResources().getString(R.string.nomembr_sclt));
    }else {
      defaultText.setText(count + " " + Context.getResources().getString(R.string.membr_sclt));
    }

    selectItem.setText(class_Group);

    return rowView;

  }

  public boolean hasStableIds() {
    return true;
  }

  public boolean isChildSelectable(int arg0, int arg1) {
    return true;
  }

}
