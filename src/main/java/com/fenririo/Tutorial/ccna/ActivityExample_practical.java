package com.fenririo.Tutorial.ccna;

/**
 * Shows the practical examples under the label that the manifest gives.
 */
public class ActivityExample_practical extends Activity_Detail {

    @Override
    protected String pageUrl() {
        return "file:///android_asset/example.htm";
    }
}
