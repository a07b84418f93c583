/*
 * Adapts a map of Myjointworkclass lists, keyed by group strings, to an ExpandableListView with
 * one checkbox row per item. The checkbox shows the item's selected flag. A user change writes the
 * flag back and calls classcipItem_addClass or classcipItem_removeClass on the
 * OnClassItemcipCheckListener with the group name and item. Group rows carry an arrow animated on
 * expand and collapse, and when collapsed they show a selection count taken from the static
 * CIPFragment.i_count_cip. Child lookups index the map by each group string, so every entry of
 * groupclass needs a matching key.
 */
package com.melratix.sanmedley.adapter;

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
import com.melratix.sanmedley.fragment.dcr.CIPFragment;
import com.melratix.sanmedley.listener.OnClassItemcipCheckListener;
import com.melratix.sanmedley.modelclass.Myjointworkclass;

import java.util.ArrayList;
import java.util.Map;

public class ExpandableListAdapterCIP extends BaseExpandableListAdapter {

    /**
     * Activity that inflates rows and supplies string resources; being named Context, it shadows
     * the type name inside this class.
     */
    private Activity Context;
    private ArrayList<String> groupclass;
    private Map<String, ArrayList<Myjointworkclass>> groupclassCollections;
    ExpandableListView expListView;
    /**
     * Receives add and remove events for checked items. It is invoked without a null check, so the
     * constructor must be given a non-null listener.
     */
    private OnClassItemcipCheckListener onClassGroupItemCheckListener;

    public ExpandableListAdapterCIP(Activity context, ArrayList<String> categoryl,
                                    Map<String, ArrayList<Myjointworkclass>> laptopCollections, ExpandableListView expListView, OnClassItemcipCheckListener onClassGroupItemCheckListener) {
        this.Context = context;
        this.groupclassCollections = laptopCollections;
        this.groupclass = categoryl;
        this.expListView=expListView;
        this.onClassGroupItemCheckListener  = onClassGroupItemCheckListener;
    }

    /**
     * Reports stable IDs while those IDs are plain group and child positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final Myjointworkclass classGroup = (Myjointworkclass) getChild(groupPosition,
                childPosition);
        LayoutInflater inflater = Context.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myjointworklist, null);
        }
        TextView tv = convertView.findViewById(R.id.tv_jointwork);
        CheckBox checkBox=convertView.findViewById(R.id.checkbox_jointwork);
        // Detaching the listener first stops setChecked, applied while rebinding a recycled row,
        // from calling the listener a previous item left on it.
        checkBox.setOnCheckedChangeListener(null); //clear existing listener
        checkBox.setChecked(classGroup.isSelected());
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Writing the flag before notifying keeps the model in step with the box, so
                // rebinding after recycling restores the user's choice.
                classGroup.setSelected(isChecked); //set checkbox status
                if(isChecked)
                {
                    Log.d("EXP:Checked",classGroup.getJointworkname());
                    // Both callbacks receive the group string rather than its index.
                    onClassGroupItemCheckListener.classcipItem_addClass(groupclass.get(groupPosition), classGroup);

                }
                else
                {
                    Log.d("EXP:UnChecked",classGroup.getJointworkname());
                    onClassGroupItemCheckListener.classcipItem_removeClass(groupclass.get(groupPosition), classGroup);

                }

            }
        });
        // Zero divider height is reapplied to the whole list on every child bind.
        expListView.setDividerHeight(0);
        tv.setText(classGroup.getJointworkname());
        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One row per item in the group's list; an empty list gives an expandable group with no
        // children.
        return groupclassCollections.get(groupclass.get(groupPosition)).size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupclassCollections.get(groupclass.get(groupPosition)).get(
                childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return groupclass.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupclass.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        String group_type = (String) getGroup(groupPosition);
        View row = null;
        if (convertView == null) {
            // Inflates with a null parent when no row is recycled. LAYOUT_INFLATER_SERVICE is read
            // through the Activity field that shadows the Context type, which yields the same
            // constant.
            LayoutInflater ichnf = (LayoutInflater) Context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = ichnf.inflate(R.layout.row, null);
        } else {
            row = convertView;
        }
        TextView labelView1 = (TextView) row.findViewById(R.id.selectitem);
        TextView defaultText = (TextView) row.findViewById(R.id.defaulttext);


        ImageView img = (ImageView) row.findViewById(R.id.img);
        // The arrow drawable is reset, then rotated about its centre for 200 ms: 180 to 0 degrees
        // when expanded, 0 to 180 when collapsed. Fill-after holds the end angle.
        img.setImageResource(R.drawable.ic_uparrow);
        if (isExpanded) {
            RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            img.startAnimation(rotate);


            // The count summary is visible only while the group is collapsed.
            defaultText.setVisibility(View.GONE);
        } else {
            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setRepeatCount(0);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            img.startAnimation(rotate);




            defaultText.setVisibility(View.VISIBLE);
        }
        // All group headers share this single static count, read only when a header is bound. With
        // 0 the nomembr_sclt text is shown; with 2 the text is "2 " plus membr_sclt.
        String mdpo_count = String.valueOf(CIPFragment.i_count_cip);
        if (CIPFragment.i_count_cip
                == 0) {
            defaultText.setText(Context.getResources().getString(R.string.nomembr_sclt));
        } else {
            defaultText.setText(mdpo_count + " " + Context.getResources().getString(R.string.membr_sclt));
        }
        labelView1.setText(group_type);
        return row;
    }
}
