/*
 * Drives MainActivity under Robolectric, checking the topic list, its search filter, the
 * navigation drawer and the screens that clicks start. JUnit makes a new instance per test, so
 * each test gets its own activity from setup(). clickTopic and chooseInDrawer fire a click and
 * return the Intent the activity recorded, and loadedUrl starts that Intent's screen to read its
 * title and the URL its WebView was given.
 */
package com.fenririo.Tutorial.ccna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the views exist for the
     * field lookups below.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    private final ExpandableListView list = activity.findViewById(R.id.expandableList);

    // Runs the drawer's slide to its end, as the frames after a touch would.
    private void settle() {
        // Advancing the clock a second runs delayed posts; computeScroll then steps the drawer's
        // settling, and idle runs what that step posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openDrawerByToggle() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The codes of the topics shown, in order; every shown section must be expanded. */
    private String shownCodes() {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder codes = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Fails unless the activity keeps every shown group expanded, also after each filter.
            assertTrue(list.isGroupExpanded(g));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                codes.append(' ').append(((Topic) adapter.getChild(g, c)).getCode());
            }
        }
        return codes.toString().trim();
    }

    private Intent clickTopic(int group, int child) {
        // A null convertView makes the adapter inflate a fresh row instead of using one from the
        // screen.
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        long packed = ExpandableListView.getPackedPositionForChild(group, child);
        // The flat position counts group headers and expanded children, so group 0 child 0 is flat
        // position 1, behind its header at 0.
        list.performItemClick(row, list.getFlatListPosition(packed), child);
        // Returns the earliest intent the activity started that has not been taken yet, or null if
        // there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent chooseInDrawer(int id) {
        openDrawerByToggle();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(id, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the intent names and returns the URL its WebView loads. */
    private String loadedUrl(Intent intent, String title) throws Exception {
        // asSubclass throws unless the target extends Activity_Detail, so only the app's web
        // screens can be checked here.
        Class<? extends Activity_Detail> screenClass = Class.forName(
                intent.getComponent().getClassName()).asSubclass(Activity_Detail.class);
        // Building the screen with the intent makes getIntent return it, so onCreate reads TITLE
        // and the page extra from it.
        Activity_Detail screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        assertEquals(title, screen.getTitle().toString());
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private String asset(String url) throws Exception {
        try (InputStream in = activity.getAssets()
                .open(url.substring("file:///android_asset/".length()))) {
            // The \A delimiter matches only the start of input, so next() returns the whole file
            // as one token.
            return new Scanner(in).useDelimiter("\\A").next();
        }
    }

    @Test
    public void startsWithSearchListAndDrawerThatBackCloses() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.search_view).getActionView()
                instanceof SearchView);
        openDrawerByToggle();
        // The first back press only closes the open drawer; the second finishes the activity.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void listShowsEveryTopicInOrderAndGroupClickKeepsExpandCollapse() {
        // Expected codes are 1 to 107 in one run across the 18 sections.
        StringBuilder all = new StringBuilder("1");
        for (int code = 2; code <= 107; code++) {
            all.append(' ').append(code);
        }
        assertEquals(18, list.getExpandableListAdapter().getGroupCount());
        assertEquals(all.toString(), shownCodes());
        assertEquals("MISCELLANEOUS",
                ((Section) list.getExpandableListAdapter().getGroup(17)).getTitle());

        // Flat position 0 is the first group's header; clicking it collapses that expanded group
        // and a second click expands it again.
        list.performItemClick(null, 0, 0);
        assertFalse(list.isGroupExpanded(0));
        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
    }

    @Test
    public void searchFiltersTopicsAsTypedAndOnSubmit() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView =
                (SearchView) toolbar.getMenu().findItem(R.id.search_view).getActionView();

        // Passing false exercises the typed-text path; the true in the next query also submits,
        // and its capitals show that case is ignored.
        searchView.setQuery("configur", false);
        assertEquals("41 43 48 54 57 62 72 73 79 84 85 101", shownCodes());
        searchView.setQuery("TELNET", true);
        assertEquals("29 105", shownCodes());
        searchView.setQuery("no such topic", false);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        searchView.setQuery("", false);
        assertEquals(18, list.getExpandableListAdapter().getGroupCount());
        assertEquals(107, shownCodes().split(" ").length);
    }

    @Test
    public void topicClickOpensItsPageUnderItsName() throws Exception {
        Intent first = clickTopic(0, 0);
        assertEquals("file:///android_asset/1.htm", first.getStringExtra("TENHAM"));
        assertEquals("file:///android_asset/1.htm", loadedUrl(first, "What is a network?"));

        // Group 17, child 3 is the last topic, code 107; the expected title keeps the name's
        // trailing space.
        Intent last = clickTopic(17, 3);
        assertEquals(Activity_Detail.class.getName(), last.getComponent().getClassName());
        String url = loadedUrl(last, "Port security ");
        assertEquals("file:///android_asset/107.htm", url);
        assertTrue(asset(url).contains("Port security"));
    }

    @Test
    public void videosItemOpensThePlaylistAfterTheAd() throws Exception {
        Intent intent = chooseInDrawer(R.id.nav_obj);
        assertEquals("PL33E07ECCA73C0755", intent.getStringExtra("ID"));
        // Activity_channel appends ID to the playlist address, so the URL ends with the same ID.
        assertEquals("https://www.youtube.com/playlist?list=PL33E07ECCA73C0755",
                loadedUrl(intent, "Tutorial Videos"));
    }

    @Test
    public void examplesItemOpensThePracticalExamples() throws Exception {
        Intent intent = chooseInDrawer(R.id.nav_example);
        // ActivityExample_practical ignores TENHAM and loads its fixed page, so only the asset's
        // content is checked.
        String url = loadedUrl(intent, "Practical examples");
        assertTrue(asset(url).contains("Practical examples"));
    }

    @Test
    public void moreAppsItemOpensTheStorePage() {
        Intent intent = chooseInDrawer(R.id.nav_moreapp);
        // This choice starts a view intent for a web address, not one of the app's screens, so
        // loadedUrl is not used.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                intent.getDataString());
    }
}
