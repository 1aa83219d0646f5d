/*
 * Feeds an expandable list with sections as groups and their topics as child rows, reading every
 * count, item and row from sectionList. filterData points that field either back at the
 * constructor's list or at a filtered copy, then notifies the view so it asks for everything
 * again.
 */
package com.fenririo.Tutorial.ccna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fenririo.Tutorial.ccna.R;
import com.fenririo.Tutorial.ccna.Section;
import com.fenririo.Tutorial.ccna.Topic;

import java.util.ArrayList;

/**
 * Shows the sections as groups and their topics as children, and filters the topics by name.
 */
public class TopicAdapter extends BaseExpandableListAdapter {

    private Context context;
    // The sections as given; filterData never changes them, so an empty query restores them all.
    private ArrayList<Section> originalList;
    /**
     * The list being shown; it starts as the very object in originalList, not a copy, until a
     * non-empty query replaces it with a filtered copy.
     */
    private ArrayList<Section> sectionList;

    public TopicAdapter(Context context, ArrayList<Section> sectionList) {
        this.context = context;
        this.originalList = sectionList;
        this.sectionList = sectionList;
    }

    @Override
    public int getGroupCount() {
        return sectionList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sectionList.get(groupPosition).getTopics().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sectionList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sectionList.get(groupPosition).getTopics().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so child 0 of group 0 and child 0 of group 3 share
        // id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // The title is set by casting the whole row, so section_row's root view must itself be a
        // TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.section_row, parent, false);
        }
        ((TextView) convertView).setText(sectionList.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_row, parent, false);
        }
        Topic topic = (Topic) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.code)).setText(topic.getCode());
        ((TextView) convertView.findViewById(R.id.name)).setText(topic.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Keeps the topics whose name contains the query, ignoring case, and the sections that still
     * hold one; an empty query shows every section again.
     */
    public void filterData(String query) {
        // Query and names are both lowercased, so TELNET matches a name containing telnet; a null
        // query throws here.
        query = query.toLowerCase();
        if (query.isEmpty()) {
            sectionList = originalList;
        } else {
            // Each call starts from originalList, not from the last result, so going from configur
            // back to con brings topics back.
            sectionList = new ArrayList<>();
            for (Section section : originalList) {
                ArrayList<Topic> topics = new ArrayList<>();
                for (Topic topic : section.getTopics()) {
                    if (topic.getName().toLowerCase().contains(query)) {
                        topics.add(topic);
                    }
                }
                // Sections without a match are dropped, so a query matching nothing gives zero
                // groups; kept sections are new objects holding only the matches, leaving
                // originalList whole.
                if (!topics.isEmpty()) {
                    sectionList.add(new Section(section.getTitle(), topics));
                }
            }
        }
        // Without this the view keeps the old counts and may ask for positions the new list lacks.
        notifyDataSetChanged();
    }
}
