/*
 * Holds a titled group of topics that becomes one expandable group in the topic list.
 */
package com.fenririo.Tutorial.ccna;

import java.util.ArrayList;

public class Section {

    private String title;
    private ArrayList<Topic> topics = new ArrayList<>();

    public Section(String title, ArrayList<Topic> list) {
        super();
        this.title = title;
        // Keeps the caller's list itself, replacing the empty initial one.
        this.topics = list;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Topic> getTopics() {
        return topics;
    }

}
