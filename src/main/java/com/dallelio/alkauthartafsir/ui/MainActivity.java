/*
 * Lists every sura from the holyquran_sura table and, when one is tapped, records it as the
 * reading position and opens DisplayTafsir. onCreate first wires the adapter and its click
 * listener. It then reads the rows, maps each to a ParaSura with a place label taken from the mk
 * column, and pushes them into the adapter. The chosen sura is passed both through the "suraNo"
 * and "index" preferences and through the "pos" extra, and this screen finishes once DisplayTafsir
 * is launched.
 */
package com.dallelio.alkauthartafsir.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.DatabaseManager;
import app.data.PreferencesManager;
import app.model.ParaSura;
import app.ui.adapter.ContentAdapter;

import com.tafseeralkauthar.main.R;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    /**
     * 1-based sura number, which starts from the "sno" extra (0 when absent) and is overwritten on
     * tap.
     */
    public int selectedSura;
    public PreferencesManager prefs;
    public RecyclerView recyclerView;
    public ArrayList<ParaSura> suras;
    public ContentAdapter suraAdapter;
    public DatabaseManager database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        getSupportActionBar().setIcon(R.drawable.tafsir_khattati);

        database = DatabaseManager.getInstance(this);
        prefs = PreferencesManager.getInstance(getApplicationContext());
        selectedSura = getIntent().getIntExtra("sno", 0);
        recyclerView = findViewById(R.id.rvContent);
        suras = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        suraAdapter = new ContentAdapter(this);
        recyclerView.setAdapter(suraAdapter);
        suraAdapter.listener = new ContentAdapter.OnContentClickListener() {
            @Override
            public void onContentClick(int position) {
                SharedPreferences.Editor editor = prefs.preferences.edit();
                // Position 0 maps to sura 1, and index is reset to 0 for the newly chosen sura.
                editor.putInt("suraNo", position+1);
                editor.apply();
                SharedPreferences.Editor editor2 = prefs.preferences.edit();
                editor2.putInt("index", 0);
                editor2.apply();
                Intent i = new Intent(MainActivity.this, DisplayTafsir.class);
                // SINGLE_TOP reuses DisplayTafsir if it is already on top of the task, and finish
                // removes this list from the back stack.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                selectedSura = position+1;
                i.putExtra("pos", selectedSura);
                startActivity(i);
                finish();
            }
        };
        // replace the adapter's items and notify it of the change
        suraAdapter.items.clear();
        suraAdapter.items.addAll(suras);
        suraAdapter.notifyDataSetChanged();

        database.openDatabase();
        ArrayList<ParaSura> list = new ArrayList<>();
        Cursor cursor = database.database.rawQuery("SELECT lstSuraNo, SuraName, Ayaat, mk, rakoo FROM holyquran_sura", null);
        while (cursor.moveToNext()) {
            int suraNo = cursor.getInt(0);
            String suraName = cursor.getString(1);
            int ayaat = cursor.getInt(2);
            // Only an mk value of exactly "1" gets the first label; any other value, including
            // null, gets the second.
            String place = "1".equals(cursor.getString(3)) ? "\u0645\u06a9\u06cc" : "\u0645\u062f\u0646\u06cc";
            int rakoo = cursor.getInt(4);
            list.add(new ParaSura(suraNo, ayaat, suraName, place, rakoo));
        }
        cursor.close();
        // suras is replaced by the fresh list before the adapter is refilled from it.
        suras = list;
        database.close();
        suraAdapter.items.clear();
        suraAdapter.items.addAll(suras);
        suraAdapter.notifyDataSetChanged();

        if(suras.size() > 0){
            // scroll back to the first item
            LinearLayoutManager layoutManager = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
        Log.e("TAG", "closed");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sec_options, menu);

        /* hide the clear item */
        menu.findItem(R.id.sec_clear).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through the back dispatcher, so it behaves like the back button instead
            // of finishing directly.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        else if(item.getItemId() == R.id.sec_settings){
            Intent i = new Intent(MainActivity.this, ActSettings.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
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

}
