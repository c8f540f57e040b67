/*
 * Feeds an expandable list with groups from groupTitles and, for each group, the children stored
 * in childTitles under that group's title string. Both levels are numbered from 1 within their own
 * list. Row views are reused when convertView is given and are otherwise inflated from a layout. A
 * group title with no key in childTitles makes child counting and lookup throw
 * NullPointerException through requireNonNull.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tafseeralkauthar.main.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TopicsAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groupTitles;
    /**
     * Keys must equal the group titles exactly, and duplicate titles share one child list.
     */
    public Map<String, List<String>> childTitles;

    public TopicsAdapter(Context context, List<String> groupTitles, Map<String, List<String>> childTitles) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.childTitles = childTitles;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return Objects.requireNonNull(childTitles.get(groupTitles.get(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return Objects.requireNonNull(childTitles.get(groupTitles.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String tt = groupTitles.get(groupPosition);
        // Group 0 titled T becomes "1- T".
        String groupTitle = "" + (groupPosition + 1) + "- " + tt;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no parent, the root's layout_ attributes are not applied, and the list supplies
            // default params.
            convertView = inflater.inflate(R.layout.mq_topics, null);
        }
        TextView tv = convertView.findViewById(R.id.tvMainTopic);
        tv.setText(groupTitle);
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String string = (String) getChild(groupPosition, childPosition);
        // Child 2 with text C becomes "3) C". getChild throws if the group's title has no map
        // entry.
        String childTitle = (childPosition + 1) + ") " + string;
        Log.e("MUQ", "sub topic in adap: " + childTitle);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.mq_sub_topics, null);
        }
        TextView tv = convertView.findViewById(R.id.tvSubTopic);
        tv.setText(childTitle);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row be clicked and selected.
        return true;
    }
}
