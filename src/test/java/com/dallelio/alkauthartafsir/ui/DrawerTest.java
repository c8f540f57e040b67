/*
 * Covers the navigation drawer and the two screens it leads to. One is Bookmark in volume mode,
 * which queues downloads with DownloadManager only after storage permission is granted. The other
 * is ContDon, which renders static HTML pages and hands mail and messaging links to other apps.
 * Drawer checks read the intent each item started from the activity's Robolectric shadow, and
 * download checks read the requests that the shadow DownloadManager recorded.
 */
package com.dallelio.alkauthartafsir.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;

import app.ui.adapter.SearchAdapter;

import com.google.android.material.navigation.NavigationView;
import com.tafseeralkauthar.main.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

public class DrawerTest extends AppTestBase {

    /**
     * Both storage permissions, in the order the grant results below are given.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void eachDrawerItemOpensItsScreenWithItsKey() {
        DisplayTafsir shown = startReader();
        NavigationView nav = shown.findViewById(R.id.nav_view);
        // Items and expected key extras pair by index. The first two open Bookmark with the string
        // keys m and p, and the other four open ContDon with the integer keys 1 to 4.
        int[] items = {R.id.nav_topics, R.id.nav_volumes, R.id.nav_contact, R.id.nav_donate, R.id.nav_apps, R.id.nav_about};
        Object[] keys = {"m", "p", 1, 2, 3, 4};
        for (int i = 0; i < items.length; i++) {
            // The drawer is reopened on every pass because each selection is expected to close it,
            // which the last assertion of the loop checks.
            shown.binding.drawerLayout.openDrawer(Gravity.START);
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent opened = shadowOf(shown).getNextStartedActivity();
            assertEquals(i < 2 ? Bookmark.class.getName() : ContDon.class.getName(), opened.getComponent().getClassName());
            assertEquals(keys[i], opened.getExtras().get("key"));
            assertFalse(shown.binding.drawerLayout.isDrawerOpen(Gravity.START));
        }
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void volumesDownloadOnceStorageIsGrantedElseToast() {
        Bookmark volumes = start(Bookmark.class, new Intent(app, Bookmark.class).putExtra("key", "p"));
        // Volume mode lists ten rows. Row 2 is the third volume: its title ends with 3, it has a
        // leading drawable and its delete button is gone.
        assertEquals(10, volumes.bookmarkAdapter.getItemCount());
        SearchAdapter.SearchHolder third = (SearchAdapter.SearchHolder) row(volumes.findViewById(R.id.recBookmark), 2);
        assertTrue(third.titleView.getText().toString().endsWith("\u062c\u0644\u062f 3"));
        assertNotNull(third.titleView.getCompoundDrawables()[0]);
        assertEquals(View.GONE, third.deleteButton.getVisibility());

        // Without the permission, a tap queues nothing and asks for storage permission first. The
        // results are delivered below with request code 100.
        third.itemView.performClick();
        assertEquals(0, downloads().getRequestCount());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(volumes).getLastRequestedPermission().requestedPermissions[0]);
        // A denial toasts and queues nothing. A later grant queues the volume that was tapped
        // before, so the pending choice survives the permission round trip.
        volumes.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("\u0641\u0627\u0626\u06cc\u0644 \u0688\u0627\u0648\u0646\u0644\u0648\u0688 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u067e\u0631\u0645\u06cc\u0634\u0646 \u0636\u0631\u0648\u0631\u06cc \u06c1\u06d2\u06d4", toast());
        assertEquals(0, downloads().getRequestCount());
        volumes.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, downloads().getRequestCount());

        // Once the app holds both permissions, a tap on row 4 queues at once without a prompt,
        // bringing the count to two.
        shadowOf(app).grantPermissions(STORAGE);
        tapRow(volumes.findViewById(R.id.recBookmark), 4);
        assertEquals(2, downloads().getRequestCount());
        String[] enqueued = new String[3];
        // Ids 0 to 2 are scanned instead of assuming the shadow's numbering. Missing ids stay null
        // and print as null in the joined text, and the checks look for the third volume's source
        // with a file destination and name, and for the fifth volume's source.
        for (long id = 0; id <= 2; id++) {
            DownloadManager.Request request = downloads().getRequest(id);
            if (request != null) enqueued[(int) id] = shadowOf(request).getUri() + " " + shadowOf(request).getDestination();
        }
        String all = String.join(" ", java.util.Arrays.asList(enqueued));
        assertTrue(all, all.contains("http://books.example/volume-3.pdf file:"));
        assertTrue(all, all.contains("tafsir_vol_3.pdf"));
        assertTrue(all, all.contains("http://books.example/volume-5.pdf"));
    }

    @Test
    public void contactPagesLoadWithStylesheetAndFontAndPageOneLinksOpenApps() {
        // The font preference urFo is set to urnaskh, and every contact page must carry it as a
        // class.
        prefs().edit().putString("urFo", "urnaskh").apply();
        // Keys 1 to 4 each render a page that starts with the same stylesheet link and day-mode
        // body, and key 4 also sets the action bar title.
        for (int key = 1; key <= 4; key++) {
            ContDon shown = start(ContDon.class, new Intent(app, ContDon.class).putExtra("key", key));
            String page = page(shown.webView);
            assertTrue(page.startsWith("<html> <link href='tafsir_style_12.css' rel='stylesheet'> <body class=day_mode>"));
            assertTrue(page.contains("class='urnaskh ur_main-nor"));
            if (key == 4) assertEquals("\u06c1\u0645\u0627\u0631\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba", shown.getSupportActionBar().getTitle().toString());
        }
        ContDon contact = start(ContDon.class, new Intent(app, ContDon.class).putExtra("key", 1));
        // emailSend wraps a SENDTO mailto intent in a chooser, and whatsSend starts a VIEW intent
        // on a web link. Each carries its subject or text as a query parameter.
        contact.new JsBridge().emailSend();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:support@mail.example?&subject="));
        contact.new JsBridge().whatsSend();
        Intent whats = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whats.getAction());
        assertTrue(whats.getDataString().startsWith("https://wa.me/923000000000?&text="));
        shadowOf(contact).clickMenuItem(R.id.sec_settings);
        assertEquals(ActSettings.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }
}
