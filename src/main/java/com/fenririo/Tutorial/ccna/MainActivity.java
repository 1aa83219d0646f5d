/*
 * Shows a searchable, fully expanded list of tutorial topics grouped into sections, and opens a
 * topic's page when a row is tapped. The navigation drawer sets a mode and opens either a video
 * playlist screen or a practical examples screen, first showing an interstitial ad if one is
 * already loaded. The ad's close callback and the no-ad path meet in openSelectedContent, so the
 * shared mode field must be set before showAdThenOpen is called. Search text goes to the adapter's
 * filter, after which every group is expanded again.
 */
package com.fenririo.Tutorial.ccna;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenririo.Tutorial.ccna.adapter.TopicAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener {

    /**
     * Created in setupList from the sections list and used afterwards for group counts and search
     * filtering.
     */
    private TopicAdapter adapter;
    private ExpandableListView expandableList;
    private InterstitialAd interstitialAd;
    private SearchView searchView;
    /**
     * Filled once by populateSections; calling it again would append duplicate sections to the
     * same list the adapter holds.
     */
    private ArrayList<Section> sections = new ArrayList<>();

    private AdView adView;
    /**
     * 0 after onCreate, 1 for the playlist screen, 2 for the practical examples screen;
     * openSelectedContent starts nothing for any other value.
     */
    public int mode;

    // Request a new interstitial
    private InterstitialAd createInterstitialAd() {
        // Create an interstitial.
        InterstitialAd interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // Continue to the selected content from the ad callback.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            // Closing a shown ad is what continues navigation, using whatever mode was set before
            // the ad appeared.
            @Override
            public void onAdClosed() {
                openSelectedContent();
            }
        });
        return interstitialAd;
    }

    /**
     * If the ad is null or still loading, the content opens at once, so navigation never waits on
     * the ad.
     */
    private void showAdThenOpen() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // show ad before opening the content
            interstitialAd.show();
        } else {
            // if not ready then just open the content
            openSelectedContent();
        }
    }

    /**
     * Assumes interstitialAd has already been assigned; both callers create it first.
     */
    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * An interstitial object can be shown only once, so a fresh one is built and loaded on every
     * call and is ready for the next navigation.
     */
    private void openSelectedContent() {
        // re-create ad immediately upon showing last one
        interstitialAd = createInterstitialAd();
        loadAdRequest();
        // The playlist screen receives an ID and a title as extras under the keys it reads.
        if (mode == 1) { // playlist
            Intent intent = new Intent(MainActivity.this, Activity_channel.class);
            intent.putExtra("ID", "PL33E07ECCA73C0755");
            intent.putExtra("TITLE", "Tutorial Videos");
            startActivity(intent);
        } else if (mode == 2) {
            Intent intent = new Intent(MainActivity.this, ActivityExample_practical.class);
            startActivity(intent);
        }
    }

    // Expand every group of the list
    private void expandAllGroups() {
        // Uses the adapter's current group count, so after filtering only the groups that remain
        // are expanded.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableList.expandGroup(i);
        }
    }

    /**
     * populateSections must run before the adapter is built, because the adapter receives the
     * sections list at construction.
     */
    private void setupList() {
        populateSections();
        expandableList = findViewById(R.id.expandableList);
        adapter = new TopicAdapter(MainActivity.this, sections);
        expandableList.setAdapter(adapter);
        // Do nothing on group click
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false lets the list apply its default expand and collapse behaviour.
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }

        });
        // On child click, open the topic's page
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
                                        int childPosition, long id) {
                // The asset path comes from the tapped row's code text plus ".htm"; for example,
                // code 18 opens the 18.htm asset file. It depends on the row layout having the
                // code and name views.
                String url = "file:///android_asset/" +
                        ((TextView) view.findViewById(R.id.code)).getText().toString()
                        + ".htm";
                String title = ((TextView) view.findViewById(R.id.name)).getText().toString();
                Intent i = new Intent(MainActivity.this, Activity_Detail.class);
                i.putExtra("TENHAM", url);
                i.putExtra("TITLE", title);
                startActivity(i);
                // Returning false reports the click as unhandled to the list, although the detail
                // screen has already been started.
                return false;
            }

        });

    }

    /**
     * Builds 18 sections in display order. Topic codes run from 1 to 107 with no gaps across all
     * sections, and each code names the asset page that onChildClick opens.
     */
    private void populateSections() {
        // Networking Basics
        ArrayList<Topic> list1 = new ArrayList<>();
        list1.add(new Topic("1", "What is a network?"));
        list1.add(new Topic("2", "OSI & TCP/IP models"));
        list1.add(new Topic("3", "Encapsulation"));
        list1.add(new Topic("4", "Ethernet"));
        list1.add(new Topic("5", "Ethernet frame"));
        list1.add(new Topic("6", "MAC & IP addresses"));
        list1.add(new Topic("7", "Unicast, multicast, and broadcast addresses"));
        list1.add(new Topic("8", "Network devices"));
        list1.add(new Topic("9", "Half duplex and full duplex"));
        list1.add(new Topic("10", "IEEE Ethernet standards"));
        list1.add(new Topic("11", "Cisco three-layer hierarchical model"));

        // Each section keeps its own topic list as passed; nothing is copied.
        Section Section1 = new Section("NETWORKING BASICS", list1);
        sections.add(Section1);

        // Cabling
        ArrayList<Topic> list2 = new ArrayList<>();
        list2.add(new Topic("12", "Types of Ethernet cabling"));
        list2.add(new Topic("13", "Types of Ethernet cables"));

        Section Section2 = new Section("CABLING", list2);
        sections.add(Section2);

        // Types of Networks
        ArrayList<Topic> list3 = new ArrayList<>();
        list3.add(new Topic("14", "Wide area network"));
        list3.add(new Topic("15", "Local area network & Metropolitan area network"));

        Section Section3 = new Section("TYPES OF NETWORKS", list3);
        sections.add(Section3);

        // IP Addressing
        ArrayList<Topic> list4 = new ArrayList<>();
        list4.add(new Topic("16", "Types of IP addresses"));
        list4.add(new Topic("17", "Classes of IP addresses"));
        list4.add(new Topic("18", "Subnetting explained"));
        list4.add(new Topic("19", "Subnet mask"));
        list4.add(new Topic("20", "Create subnets"));

        Section Section4 = new Section("IP ADDRESSING", list4);
        sections.add(Section4);

        // Network Tools
        ArrayList<Topic> list5 = new ArrayList<>();
        list5.add(new Topic("21", "Ping"));
        list5.add(new Topic("22", "Traceroute"));

        Section Section5 = new Section("NETWORK TOOLS", list5);
        sections.add(Section5);

        // Network Protocols
        ArrayList<Topic> list6 = new ArrayList<>();
        list6.add(new Topic("23", "TCP/IP suite of protocols"));
        list6.add(new Topic("24", "TCP explained"));
        list6.add(new Topic("25", "UDP explained"));
        list6.add(new Topic("26", "Ports explained"));
        list6.add(new Topic("27", "ARP"));
        list6.add(new Topic("28", "DHCP & DNS"));
        list6.add(new Topic("29", "Telnet & SSH"));
        list6.add(new Topic("30", "FTP & TFTP"));
        list6.add(new Topic("31", "SNMP (Simple Network Management Protocol)"));
        list6.add(new Topic("32", "HTTP & HTTPS"));
        list6.add(new Topic("33", "NTP (Network Time Protocol)"));
        list6.add(new Topic("34", "APIPA (Automatic Private IP Addressing)"));
        list6.add(new Topic("35", "ICMP (Internet Control Message Protocol)"));
        list6.add(new Topic("36", "IP header"));

        Section Section6 = new Section("NETWORK PROTOCOLS", list6);
        sections.add(Section6);

        // Cisco IOS (Internetwork Operating System)
        ArrayList<Topic> list7 = new ArrayList<>();
        list7.add(new Topic("37", "Cisco IOS overview"));
        list7.add(new Topic("38", "Power on a Cisco device"));
        list7.add(new Topic("39", "IOS command modes"));
        list7.add(new Topic("40", "Get help in IOS"));
        list7.add(new Topic("41", "Running & startup configuration"));
        list7.add(new Topic("42", "IOS basic commands"));
        list7.add(new Topic("43", "Configure descriptions"));
        list7.add(new Topic("44", "Run privileged commands within global config mode"));
        list7.add(new Topic("45", "Ports on an IOS device"));
        list7.add(new Topic("46", "Pipe character in IOS"));
        list7.add(new Topic("47", "IOS boot sequence"));
        list7.add(new Topic("48", "Backing up IOS configuration"));

        Section Section7 = new Section("CISCO IOS", list7);
        sections.add(Section7);

        // IP Routing
        ArrayList<Topic> list8 = new ArrayList<>();
        list8.add(new Topic("49", "What is IP routing?"));
        list8.add(new Topic("50", "Connected, static & dynamic routes"));
        list8.add(new Topic("51", "Administrative distance & metric"));
        list8.add(new Topic("52", "Routing protocols"));

        Section Section8 = new Section("IP ROUTING", list8);
        sections.add(Section8);

        // RIP (Routing Information Protocol)
        ArrayList<Topic> list9 = new ArrayList<>();
        list9.add(new Topic("53", "RIP overview"));
        list9.add(new Topic("54", "Configuring RIPv2"));
        list9.add(new Topic("55", "RIP loop prevention"));

        Section Section9 = new Section("RIP", list9);
        sections.add(Section9);

        // EIGRP (Enhanced Interior Gateway Routing Protocol)
        ArrayList<Topic> list10 = new ArrayList<>();
        list10.add(new Topic("56", "EIGRP overview"));
        list10.add(new Topic("57", "EIGRP configuration"));
        list10.add(new Topic("58", "EIGRP automatic & manual summarization"));
        list10.add(new Topic("59", "EIGRP authentication & load balancing"));
        list10.add(new Topic("60", "EIGRP summary"));

        Section Section10 = new Section("EIGRP", list10);
        sections.add(Section10);

        // OSPF (Open Shortest Path First)
        ArrayList<Topic> list11 = new ArrayList<>();
        list11.add(new Topic("61", "OSPF overview"));
        list11.add(new Topic("62", "OSPF configuration"));
        list11.add(new Topic("63", "Designated & Backup Designated Router"));
        list11.add(new Topic("64", "OSPF authentication"));
        list11.add(new Topic("65", "OSPF summarization"));
        list11.add(new Topic("66", "OSPF summary"));
        list11.add(new Topic("67", "Differences between OSPF and EIGRP"));

        Section Section11 = new Section("OSPF", list11);
        sections.add(Section11);

        // LAN Switching
        ArrayList<Topic> list12 = new ArrayList<>();
        list12.add(new Topic("68", "Layer 2 switching"));
        list12.add(new Topic("69", "Collision & broadcast domain"));
        list12.add(new Topic("70", "CSMA/CD"));

        Section Section12 = new Section("LAN SWITCHING", list12);
        sections.add(Section12);

        // VLAN
        ArrayList<Topic> list13 = new ArrayList<>();
        list13.add(new Topic("71", "What is a VLAN?"));
        list13.add(new Topic("72", "Configuring VLANs"));
        list13.add(new Topic("73", "Configuring access & trunk ports"));
        list13.add(new Topic("74", "Frame tagging"));
        list13.add(new Topic("75", "IEEE 802.1Q"));
        list13.add(new Topic("76", "Inter-Switch Link (ISL)"));
        list13.add(new Topic("77", "What is VTP?"));
        list13.add(new Topic("78", "VTP modes"));
        list13.add(new Topic("79", "VTP configuration"));

        Section Section13 = new Section("VLAN", list13);
        sections.add(Section13);

        // STP
        ArrayList<Topic> list14 = new ArrayList<>();
        list14.add(new Topic("80", "What is STP?"));
        list14.add(new Topic("81", "How STP works"));

        Section Section14 = new Section("STP -Spanning Tree Protocol", list14);
        sections.add(Section14);

        // ACLS
        ArrayList<Topic> list15 = new ArrayList<>();
        list15.add(new Topic("82", "What are ACLs?"));
        list15.add(new Topic("83", "Types of ACLs"));
        list15.add(new Topic("84", "Configuring standard ACLs"));
        list15.add(new Topic("85", "Configuring extended ACLs"));

        Section Section15 = new Section("ACLS", list15);
        sections.add(Section15);

        // NAT
        ArrayList<Topic> list16 = new ArrayList<>();
        list16.add(new Topic("86", "What is NAT?"));
        list16.add(new Topic("87", "Static NAT"));
        list16.add(new Topic("88", "Dynamic NAT"));

        Section Section16 = new Section("NAT", list16);
        sections.add(Section16);

        // IPV6
        ArrayList<Topic> list17 = new ArrayList<>();
        list17.add(new Topic("89", "What is IPv6?"));
        list17.add(new Topic("90", "IPv6 address format"));
        list17.add(new Topic("91", "Types of IPv6 addresses"));
        list17.add(new Topic("92", "IPv6 unicast addresses"));
        list17.add(new Topic("93", "IPv6 global unicast addresses"));
        list17.add(new Topic("94", "IPv6 unique local addresses"));
        list17.add(new Topic("95", "IPv6 link-local addresses"));
        list17.add(new Topic("96", "IPv6 multicast addresses"));
        list17.add(new Topic("97", "IPv6 address prefixes"));
        list17.add(new Topic("98", "IPv6 interface identifier"));
        list17.add(new Topic("99", "IPv6 transition options"));
        list17.add(new Topic("100", "IPv6 routing protocols"));
        list17.add(new Topic("101", "How to configure IPv6"));
        list17.add(new Topic("102", "RIPng"));
        list17.add(new Topic("103", "Differences between IPv4 and IPv6"));

        Section Section17 = new Section("IPV6", list17);
        sections.add(Section17);

        // MISCELLANEOUS
        ArrayList<Topic> list18 = new ArrayList<>();
        list18.add(new Topic("104", "Wildcard masks"));
        list18.add(new Topic("105", "Setting up Telnet"));
        list18.add(new Topic("106", "Setting up SSH"));
        list18.add(new Topic("107", "Port security "));

        Section Section18 = new Section("MISCELLANEOUS", list18);
        sections.add(Section18);

    }

    /**
     * The three menu IDs are checked in turn. Any other item does nothing but still closes the
     * drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Mode is set before the ad check because the ad's close callback reads it later.
        if (id == R.id.nav_obj) {
            mode = 1;
            showAdThenOpen();
        } else if (id == R.id.nav_example) {
            mode = 2;
            showAdThenOpen();
        } else if (id == R.id.nav_moreapp) {
            String url = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }

        // Runs for every item, so the drawer is always closed after a selection.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back first closes an open drawer and leaves the activity only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The list is built and expanded before the ads start, so topics appear whether or not an ad
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Starting at 0 means no content opens until a drawer item sets the mode.
        mode = 0;
        setupList();
        expandAllGroups();

        // Initializes the mobile ads library with the app ID from the resource before any ad
        // request is made.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad.
        adView.loadAd(adRequest);
        // Create the interstitial.
        interstitialAd = createInterstitialAd();
        // Load the interstitial.
        loadAdRequest();

        // Ties the drawer to the toolbar's menu button; syncState makes the icon match the
        // drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new
                ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Finds the search item's action view and sends its text events to this activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_view, menu);

        MenuItem searchItem = menu.findItem(R.id.search_view);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * The banner is released before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the banner before the superclass call; onResume resumes it after its superclass call,
     * the reverse order.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Filters on every keystroke; clearing the text passes an empty string, which gives the
     * adapter an empty filter. Groups are expanded again afterwards because filtering can change
     * which groups exist.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        if (TextUtils.isEmpty(s)) {
            adapter.filterData("");
        } else {
            adapter.filterData(s);
        }

        expandAllGroups();

        return true;
    }

    /**
     * Submitting repeats the same filter and expansion as a text change and reports the event as
     * handled.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        adapter.filterData(s);
        expandAllGroups();

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }
}
