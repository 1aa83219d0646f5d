package com.fenririo.Tutorial.ccna;

/**
 * Shows the web page of the playlist whose id is the extra ID, under TITLE.
 */
public class Activity_channel extends Activity_Detail {

    @Override
    protected String pageUrl() {
        return "https://www.youtube.com/playlist?list=" + getIntent().getStringExtra("ID");
    }
}
