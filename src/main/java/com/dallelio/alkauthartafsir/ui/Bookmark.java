/*
 * Shows one of three lists chosen by the "key" intent extra. "b" shows saved bookmarks read from
 * preferences, "m" shows database topics grouped under fixed titles in an expandable list, and "p"
 * shows ten volume rows that download a PDF when tapped. Bookmarks are stored in preferences as
 * the strings "bm1" to "bmN", with the count N under "bCounter". Deleting and clearing rewrite
 * those keys together with the in-memory list, so list positions keep matching keys. Picking a
 * bookmark passes its location back through preferences and static fields on DisplayTafsir, then
 * finishes; volume downloads go through the system DownloadManager and are retried from the
 * permission callback using the shared volumeNo.
 */
package com.dallelio.alkauthartafsir.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.DatabaseManager;
import app.data.PreferencesManager;
import app.dialog.DropDownDialog;
import app.model.AyatList;
import app.model.TafsirAyat;
import app.ui.adapter.SearchAdapter;
import app.ui.adapter.TopicsAdapter;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Bookmark extends AppCompatActivity {

    /**
     * Holds the "key" extra, and onCreateOptionsMenu reads it later to decide whether the clear
     * item shows.
     */
    public String mode = "";
    /**
     * bookmarkCount mirrors the stored "bCounter", volumeNo is the 1-based volume last tapped, and
     * expandedGroup is the open topic group, with -1 meaning none is open.
     */
    public int bookmarkCount, volumeNo, expandedGroup = -1;
    public PreferencesManager prefs;
    public DropDownDialog dialog;
    public SearchAdapter bookmarkAdapter;
    public ExpandableListAdapter topicAdapter;
    public DatabaseManager database;
    /**
     * Raw topic rows in query order; the grouping step relies on rows with the same topic id being
     * adjacent.
     */
    public final ArrayList<AyatList> topicRows = new ArrayList<>();
    /**
     * In "b" mode, index p holds the entry stored under key "bm"+(p+1); in "p" mode it holds the
     * ten volume rows.
     */
    public ArrayList<TafsirAyat> bookmarks;

    /**
     * Static, so every instance shares these; they are rebuilt each time an "m" screen is created.
     */
    public static List<String> topicTitles;
    public static Map<String, List<String>> topicMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        prefs = PreferencesManager.getInstance(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setIcon(R.drawable.tafsir_khattati);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        RecyclerView recy = findViewById(R.id.recBookmark);
        ExpandableListView elv = findViewById(R.id.elvTopics);
        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bookmarks = new ArrayList<>();
        database = DatabaseManager.getInstance(this);
        dialog = new DropDownDialog(this);
        volumeNo = 1;

        // If the extra is absent this is null, which each mode check tolerates because the literal
        // is the receiver of equals.
        mode = getIntent().getStringExtra("key");
        if("b".equals(mode)){
            elv.setVisibility(View.GONE);
            // Keys are 1-based, so a count of 3 means bm1, bm2 and bm3 are read.
            bookmarkCount = prefs.preferences.getInt("bCounter", 0);
            if(bookmarkCount > 0){
                String[] bookmarkFields;
                String indKey;
                bookmarks.clear();
                for (int i = 1; i <= bookmarkCount; i++) {
                    indKey = "bm" + i;
                    String bookmark = prefs.getString(indKey, "");
                    Log.e("TAG", "book mark:> "+bookmark);
                    // Each stored entry must split on "_" into at least five parts, or the field
                    // lookup below throws; parts 2, 0, 1, 3 and 4 are passed in that order and the
                    // rest are defaulted.
                    bookmarkFields = bookmark.split("_");
                    TafsirAyat tafsirAyat = new TafsirAyat(bookmarkFields[2], bookmarkFields[0], bookmarkFields[1], bookmarkFields[3], bookmarkFields[4], 0, "", "");
                    bookmarks.add(tafsirAyat);
                }
                Log.e("TAG", "book array size: " + bookmarks.toString());
            }
            bookmarkAdapter = new SearchAdapter(this, "b");
            recy.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setItems(bookmarks);
            bookmarkAdapter.listener = new SearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The delete icon and the row itself report through the same listener, and the
                    // view id tells them apart.
                    if (view.getId() == R.id.imgDelBook){
                        dialog.showConfirm(new DropDownDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(String param, boolean isFromList) {
                                // Removes the entry from memory first, then compacts the stored
                                // keys so that bm1 to bm(N-1) match list positions again.
                                bookmarks.remove(position);
                                // For the last entry, position N-1 is key bmN, so blanking that
                                // one key is enough.
                                if(bookmarkCount - 1 == position){
                                    prefs.putString("bm"+(bookmarkCount), "");
                                    bookmarkCount --;
                                } else {
                                    // shift the following bookmarks down by one
                                    for (int i = position + 2; i <= bookmarkCount; i++) {
                                        // Example with N=4 deleting position 1 (key bm2): i runs
                                        // from 3 to 4, copying bm3 to bm2 and bm4 to bm3; bm4 is
                                        // then blanked and the count drops to 3.
                                        String bid = prefs.getString("bm"+i, "");
                                        prefs.putString("bm" + (i - 1), bid);
                                    }
                                    prefs.putString("bm"+(bookmarkCount), "");
                                    bookmarkCount --;
                                }
                                // The new count has to be saved, because onCreate reads only the
                                // keys up to bCounter.
                                SharedPreferences.Editor editor = prefs.preferences.edit();
                                editor.putInt("bCounter", bookmarkCount);
                                editor.apply();
                                bookmarkAdapter.setItems(bookmarks);
                                showToast("\u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0688\u0644\u06cc\u0679 \u06a9\u0631 \u062f\u06cc\u0627 \u06af\u06cc\u0627\u06d4");
                            }
                        }, "\u06a9\u06cc\u0627 \u0622\u067e \u0648\u0627\u0642\u0639\u06cc \u06cc\u06c1 \u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0688\u0644\u06cc\u0679 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f");
                    } else {
                        // tTxt1 and tTxt2 must parse as integers, since they become the "suraNo"
                        // and "index" preferences.
                        TafsirAyat obj = bookmarks.get(position);
                        DisplayTafsir.pendingAyatId = obj.aID;

                        int sno = Integer.parseInt(obj.tTxt1);
                        int ind = Integer.parseInt(obj.tTxt2);
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        editor.putInt("suraNo", sno);
                        editor.apply();
                        SharedPreferences.Editor editor2 = prefs.preferences.edit();
                        editor2.putInt("index", ind);
                        editor2.apply();
                        Log.e("TAG", "id: "+obj.aID+ " : "+sno+" : "+ind);
                        // Finishing instead of starting an activity returns to the screen
                        // underneath; the choice travels through the static fields and the
                        // preferences.
                        DisplayTafsir.resumeAction = 1;
                        finish();
                    }
                }
            };
        }
        else if("m".equals(mode)){
            Log.e("TAG", "DB open");
            recy.setVisibility(View.GONE);
            elv.setVisibility(View.VISIBLE);
            topicRows.clear();
            database.openDatabase();
            ArrayList<AyatList> rows = new ArrayList<>();
            try {
                // Exceptions here are only printed, which leaves rows empty or partly filled.
                Cursor cursor = database.database.rawQuery("SELECT tID, sTopics FROM m_sub_topic", null);
                while (cursor.moveToNext()) {
                    rows.add(new AyatList(cursor.getString(0), cursor.getString(1), "", ""));
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            topicRows.addAll(rows);
            Log.e("TAG", "size: "+topicRows.size());
            database.close();
            topicTitles = new ArrayList<>();
            topicMap = new HashMap<>();
            // Nine fixed group titles, which are matched to topic groups by order of appearance.
            topicTitles.add("مقدمہ قرآن");
            topicTitles.add("فضائل قرآن");
            topicTitles.add("وحی");
            topicTitles.add("معجزہ");
            topicTitles.add("تازہ ترین معجزات");
            topicTitles.add("جمع قرآن");
            topicTitles.add("نسخ");
            topicTitles.add("تحریف قرآن");
            topicTitles.add("علوم قرآن");

            // group consecutive rows with the same topic id under the next title
            String sID = topicRows.get(0).ayat;
            // sPos indexes topicTitles for the group being collected, and tmp gathers that group's
            // children.
            int sPos = 0;
            List<String> tmp = new ArrayList<>();
            tmp.add(topicRows.get(0).trans);
            for (int i = 1; i < topicRows.size(); i++) {
                // Example with ids 1,1,2,3: at i=2 the id changes, so title 0 gets rows 0 and 1;
                // at i=3 title 1 gets row 2; row 3 is still in tmp when the loop ends.
                if (!sID.equals(topicRows.get(i).ayat)) {
                    topicMap.put(topicTitles.get(sPos), tmp);
                    tmp = new ArrayList<>();
                    sID = topicRows.get(i).ayat;
                    tmp.add(topicRows.get(i).trans);
                    sPos++;
                } else {
                    tmp.add(topicRows.get(i).trans);
                }
            }
            // The group still being collected when the loop ends is stored under the last of the
            // nine titles.
            topicMap.put(topicTitles.get(topicTitles.size() - 1), tmp);

            topicAdapter = new TopicsAdapter(this, topicTitles, topicMap);
            elv.setAdapter(topicAdapter);

            // expandable list view expand listener
            elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Collapses the group that was open before, so at most one group is expanded
                    // at a time.
                    if (expandedGroup != -1 && groupPosition != expandedGroup) {
                        elv.collapseGroup(expandedGroup);
                    }
                    expandedGroup = groupPosition;
                }
            });
            // Listview on child click listener
            elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    Log.e("TAG", "group: "+groupPosition+", child: "+childPosition);
                    Intent i = new Intent(Bookmark.this, Mq_Details.class);
                    i.putExtra("key", "m");
                    // Group and child positions are sent 1-based.
                    i.putExtra("gr", groupPosition+1);
                    i.putExtra("ch", childPosition+1);
                    startActivity(i);
                    return false;
                }
            });
        }
        else if("p".equals(mode)){
            elv.setVisibility(View.GONE);
            bookmarks.clear();
            // Ten fixed rows, one per volume, with only the title field set.
            for (int i = 1; i <= 10; i++) {
                TafsirAyat page = new TafsirAyat("تفسیر الکوثر، جلد "+i, "", "", "", "", 0, "", "");
                bookmarks.add(page);
            }
            bookmarkAdapter = new SearchAdapter(this, "p");
            recy.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setItems(bookmarks);
            bookmarkAdapter.listener = new SearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Kept in a field so the permission callback can rebuild the same download
                    // after access is granted.
                    volumeNo = position+1;
                    String u = "http://books.example/volume-"+volumeNo+".pdf";
                    downloadFile(u);
                }
            };

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sec_options, menu);
        // The clear item only applies to bookmarks, so every other mode hides it.
        if(!"b".equals(mode)) menu.findItem(R.id.sec_clear).setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        else if(item.getItemId() == R.id.sec_clear){
            // Reads the stored counter, not bookmarkCount, to decide whether anything is saved.
            if(prefs.preferences.getInt("bCounter", 0) < 1){
                showToast("\u0644\u0633\u0679 \u067e\u06c1\u0644\u06d2 \u0633\u06d2 \u062e\u0627\u0644\u06cc \u06c1\u06d2");
            } else {
                dialog.showConfirm(new DropDownDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(String param, boolean isFromList) {
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        // With the counter at 0, onCreate reads no bm keys, so the list opens
                        // empty next time.
                        editor.putInt("bCounter", 0);
                        editor.apply();
                        for (int i = 1; i <= 5; i++) {
                            String bookKey = "bm" + i;
                            prefs.putString(bookKey, "");
                        }
                        showToast("\u0644\u0633\u0679 \u0688\u0644\u06cc\u0679 \u06a9\u0631 \u062f\u06cc \u06af\u0626\u06cc\u06d4");
                        bookmarks.clear();
                        bookmarkAdapter.setItems(bookmarks);
                    }
                }, "\u06a9\u06cc\u0627 \u0622\u067e \u0648\u0627\u0642\u0639\u06cc \u0644\u0633\u0679 \u0688\u0644\u06cc\u0679 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba\u061f");
            }
        }

        else if(item.getItemId() == R.id.sec_settings){
            Intent i = new Intent(Bookmark.this, ActSettings.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    private void downloadFile(String url){
        Log.e("TAG", "download called:");
        // Checks WRITE_EXTERNAL_STORAGE for this process, and the download is queued here only
        // when it is granted.
        int permissionCheck = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid());
        if(permissionCheck == PackageManager.PERMISSION_GRANTED){
            Log.e("TAG", "permission allowed");
            try {
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                request.setTitle("Downloading...");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file is written to Downloads/TafsirAlkauthar/tafsir_vol_N.pdf, where N is
                // the tapped volume.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/TafsirAlkauthar/tafsir_vol_"+volumeNo+".pdf");
                request.setMimeType("*/*");
                downloadManager.enqueue(request);
                Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.e("TAG", "down error: " + e.toString());
            }
        } else {
            Log.e("TAG", "permission requested");
            // Asks for access only on Android 6.0 and later when either storage permission is
            // missing; otherwise nothing further happens on this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                String[] permissions = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 100, and the answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Bookmark.this, permissions, 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission as listed in the request, decides whether
        // the download is rebuilt.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // Takes the volume from volumeNo, set by the last tapped row, because the URL
                    // itself was not kept.
                    Uri downloadUri = Uri.parse("http://books.example/volume-"+volumeNo+".pdf");
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    request.setTitle("Downloading...");
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/TafsirAlkauthar/tafsir_vol_"+volumeNo+".pdf");
                    request.setMimeType("*/*");
                    downloadManager.enqueue(request);
                    Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.e("TAG", "down error: " + e.toString());
                }

            }
        } else { showToast("\u0641\u0627\u0626\u06cc\u0644 \u0688\u0627\u0648\u0646\u0644\u0648\u0688 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u067e\u0631\u0645\u06cc\u0634\u0646 \u0636\u0631\u0648\u0631\u06cc \u06c1\u06d2\u06d4");}
    }

    @Override
    public void onResume() {
        // A "scr" value of 0, the default, keeps the screen on, and any other value clears the
        // flag.
        int scrSync = prefs.preferences.getInt("scr", 0);
        if (scrSync == 0) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onResume();
    }

    public final void showToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
