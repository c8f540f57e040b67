/*
 * Shows one of four fixed, right-to-left HTML info pages in a WebView, chosen by the int extra
 * "key" (1 to 4). onCreate sets up the toolbar, reads the theme and language preferences, and
 * builds a shared header and footer. Every onResume rebuilds the page body using the current
 * language class, joins header, body and footer into html, and loads it with the asset folder as
 * base URL. Only page 1 turns on JavaScript and registers the inner JsBridge as "Android", so its
 * tap handlers can open an email chooser or a messaging web link. The options menu hides the clear
 * item on pages 1 and 2 and opens ActSettings.
 */
package com.dallelio.alkauthartafsir.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.data.PreferencesManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tafseeralkauthar.main.R;

import java.util.Objects;

/**
 * State is kept in public fields because onCreate fills the parts that never change for this
 * activity (prefs, theme, pageType, headHtml) and onResume reuses them each time it rebuilds the
 * page.
 */
public class ContDon extends AppCompatActivity {
    /**
     * Preferences singleton; its preferences field is read for "thm" and "urFo" in onCreate,
     * "urFo" again in onResume, and "scr" when deciding whether the screen stays on.
     */
    public PreferencesManager prefs;
    public WebView webView;
    /**
     * theme and language are spliced into HTML class attributes. headHtml + bodyHtml + footHtml
     * make up html. pageType selects the page and comes from the launching intent.
     */
    public String theme, language, html, headHtml, footHtml, bodyHtml; public int pageType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cont_don);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // After this call the toolbar acts as the support action bar, so the getSupportActionBar
        // calls that follow have a bar to configure.
        setSupportActionBar(toolbar);
        // requireNonNull throws a NullPointerException right here if getSupportActionBar() returns
        // null. The next call uses getSupportActionBar() without that check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The icon is shown in the toolbar next to the up arrow.
        getSupportActionBar().setIcon(R.drawable.tafsir_khattati);
        // The title starts hidden on every page. Only the page 4 branch in onResume turns it back
        // on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        // The same WebView is reused by every onResume, which reloads it with freshly built html.
        webView = findViewById(R.id.mWebView);
        // getInstance is given the application context, not this activity.
        prefs = PreferencesManager.getInstance(getApplicationContext());
        // The "thm" value, "day_mode" when unset, becomes the body's CSS class. It is read only
        // here, so a theme changed while this activity is alive shows only when the activity is
        // created again.
        theme = prefs.preferences.getString("thm", "day_mode");
        // The "urFo" value, "ur" when unset, is used as a CSS class name on the text blocks.
        // onResume reads it again before each rebuild.
        language = prefs.preferences.getString("urFo", "ur");
        // The default is 0 when the intent carries no "key" extra. Neither 0 nor any value outside
        // 1 to 4 matches an onResume branch, so in that case html is not assigned there.
        pageType = getIntent().getIntExtra("key",0);
        // Set up the header for html files////////////////
        StringBuilder sbHead = new StringBuilder();
        // There is no head element. The stylesheet link comes before body, and its relative href
        // is resolved against the asset base URL passed to loadDataWithBaseURL in onResume.
        sbHead.append("<html> <link href='tafsir_style_12.css' rel='stylesheet'> <body class=");
        // The class value is unquoted, and HTML ends an unquoted attribute value at whitespace or
        // '>'. The theme value must therefore be a single token. For example, "day_mode" gives
        // "<body class=day_mode>".
        sbHead.append(theme).append(">");
        // headHtml is fixed from here on. The footer set next closes body and html and defines
        // small script helpers that call methods on the page's "Android" object. Page 1 replaces
        // that footer with its own.
        headHtml = sbHead.toString();
        // Set up the footer for html files/////////////
        footHtml = "<hr class=hrline> <script> function myFunction(y) { Android.showBottom(y) } function scrollTo(element) {document.getElementById(element).scrollIntoView() }function notCall(event) {event.stopImmediatePropagation();return false;} function topFunction() {Android.gotoTop() }</script>  </body> </html>";
    }
    //////////////////////////Menu/////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sec_options menu is inflated before any item is looked up, so findItem below can
        // find sec_clear.
        getMenuInflater().inflate(R.menu.sec_options, menu);
        // The clear item is hidden only for pages 1 and 2. Pages 3 and 4, and any other value,
        // keep it visible.
        if ((1 == pageType) || (2 == pageType)) {
            menu.findItem(R.id.sec_clear).setVisible(false);
        }

        // The value returned by super decides whether the menu is displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the up arrow enabled in onCreate. Finishing closes this page and
        // returns to the previous screen, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {finish(); return true;}
        // There is no return here, so after starting ActSettings control also reaches the super
        // call below. When the user comes back, onResume runs again and rebuilds the page.
        if (item.getItemId() == R.id.sec_settings) { startActivity(new Intent(this, ActSettings.class));}

        // The super call handles every id not matched above, including sec_clear.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The page is rebuilt and reloaded on every resume, not once in onCreate, so a language
     * changed elsewhere (for example in ActSettings) appears when the user returns.
     */
    @Override
    public void onResume() {
        // The fresh "urFo" value must be read before any body string is built, because each branch
        // splices language into class names.
        language = prefs.preferences.getString("urFo", "ur");
        // Page 1 is the only page that enables JavaScript and the bridge, so only its scripts can
        // reach JsBridge. WebView keeps JavaScript off by default.
        if (1 == pageType) {
            webView.getSettings().setJavaScriptEnabled(true);
            // DOM storage lets the page's scripts use localStorage and sessionStorage.
            webView.getSettings().setDomStorageEnabled(true);
            // The bridge object is exposed to page scripts as window.Android, the name used by
            // myEmail and myWhats. A newly added interface becomes visible to JavaScript only on
            // the next page load, and loadDataWithBaseURL below provides that load.
            webView.addJavascriptInterface(new JsBridge(), "Android");
            // A plain WebChromeClient gives the page the default handling for browser-UI callbacks
            // such as JavaScript dialogs.
            webView.setWebChromeClient(new WebChromeClient());
            // For page 1 the footer from onCreate is replaced with one that defines myEmail and
            // myWhats, which forward to JsBridge.emailSend and whatsSend. pageType never changes
            // within this activity, so the replacement only affects page 1.
            footHtml = "<script> function myEmail() { Android.emailSend() } function myWhats() {Android.whatsSend() }</script>  </body> </html>";
            // The body is a right-to-left container holding a heading, a text block classed with
            // language plus ur_main-nor, and two tappable paragraphs. Their onClick attributes
            // call myEmail and myWhats from the footer.
            bodyHtml =  "<div class='container' dir='rtl'><div class='urcenter ur_main-lar'><strong>\u06c1\u0645 \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1</strong></div><div class='" + language + " ur_main-nor'>\u0627\u06af\u0631 \u0622\u067e \u06a9\u0648 \u0627\u06cc\u067e \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u0631\u0646\u06d2 \u0645\u06cc\u06ba \u06a9\u0648\u0626\u06cc \u0645\u0634\u06a9\u0644 \u067e\u06cc\u0634 \u0622\u0631\u06c1\u06cc \u06c1\u0648 \u06cc\u0627 \u0622\u067e \u06a9\u06d2 \u067e\u0627\u0633 \u06a9\u0648\u0626\u06cc \u062a\u062c\u0648\u06cc\u0632 \u06c1\u0648 \u062c\u0633 \u0633\u06d2 \u0627\u0633 \u0627\u06cc\u067e \u06a9\u0648 \u0628\u06c1\u062a\u0631 \u0628\u0646\u0627\u06cc\u0627 \u062c\u0627 \u0633\u06a9\u062a\u0627 \u06c1\u0648 \u062a\u0648 \u06c1\u0645\u06cc\u06ba \u0627\u06cc\u0645\u06cc\u0644 \u06cc\u0627 \u0648\u0679\u0633 \u0627\u06cc\u067e \u06a9\u0631\u06cc\u06ba\u06d4 \u0622\u067e \u06a9\u06cc \u062a\u062c\u0627\u0648\u06cc\u0632 \u0627\u0648\u0631 \u0641\u06cc\u0688\u0628\u06cc\u06a9 \u0633\u06d2 \u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u06a9\u0648\u062b\u0631 \u0645\u0648\u0628\u0627\u0626\u06cc\u0644 \u0627\u06cc\u067e \u06a9\u0648 \u0628\u06c1\u062a\u0631 \u0633\u06d2 \u0628\u06c1\u062a\u0631 \u0628\u0646\u0627\u06cc\u0627 \u062c\u0627 \u0633\u06a9\u062a\u0627 \u06c1\u06d2\u06d4 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0645\u0637\u0644\u0648\u0628\u06c1 \u0622\u067e\u0634\u0646 \u067e\u0631 \u06a9\u0644\u06a9 \u06a9\u0631\u06cc\u06ba\u06d4 \u0634\u06a9\u0631\u06cc\u06c1</div><div class=\"container\">\n" +
                    "<p id=e onClick=myEmail() class='center_2'>\u0627\u06cc\u0645\u06cc\u0644: support@mail.example</p>\n" +
                    "<p id=e onClick=myWhats() class='center_2'>\u0648\u0679\u0633 \u0627\u06cc\u067e: 0000 000 300(0) 92+</p>\n" +
                    "</div></div>\n";

            // The three parts are joined in order: header, body, footer. With theme "day_mode" the
            // result starts "<html> <link ...> <body class=day_mode>" and ends with the page 1
            // script and "</body> </html>".
            html = headHtml + bodyHtml + footHtml;
        } else if (2 == pageType) {
            // Page 2 has a right-to-left block of language-classed paragraphs and two payment
            // images loaded by absolute asset URL, one of them wrapped in an external link. It
            // then has six rows, each pairing a two-thirds text column with a one-third linked
            // icon. Every text block takes its class from language.
            bodyHtml = "<div class='container' dir='rtl'><h2 class='urcenter ur_main-nor'>\u0639\u0637\u06cc\u0627\u062a</h2>\n" +
                    "\t<div class='" + language + " ur_main-nor'>\u0627\u0633\u0644\u0627\u0645\u06cc \u062a\u0639\u0644\u06cc\u0645\u0627\u062a \u06af\u06be\u0631 \u06af\u06be\u0631 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u0645\u06cc\u06ba \u06c1\u0645\u0627\u0631\u06d2 \u06c1\u0645 \u0633\u0641\u0631 \u0628\u0646\u06cc\u06ba\u06d4</div>\n" +
                    "\t<div class='" + language + " ur_main-nor'>\u0622\u067e \u06a9\u0627 \u062f\u06cc\u0627 \u06c1\u0648\u0627 \u0639\u0637\u06cc\u06c1 \u0627\u0633  \u06a9\u0627\u0645 \u0645\u06cc\u06ba \u0628\u0691\u06cc \u0645\u062f\u062f \u062f\u06d2 \u0633\u06a9\u062a\u0627 \u06c1\u06d2 \u0627\u0648\u0631 \u0622\u067e \u06a9\u06d2 \u0644\u06cc\u06d2 \u062f\u0646\u06cc\u0627\u0648\u06cc \u0627\u062e\u0631\u0648\u06cc \u062e\u06cc\u0631 \u0648 \u0628\u0631\u06a9\u0627\u062a \u06a9\u0627 \u0628\u0627\u0639\u062b \u06c1\u0648 \u06af\u0627\u06d4 \u0645\u0631\u062d\u0648\u0645\u06cc\u0646 \u06a9\u06d2 \u0627\u06cc\u0635\u0627\u0644 \u062b\u0648\u0627\u0628 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0628\u06be\u06cc \u0639\u0637\u06cc\u0627\u062a \u062f\u06cc\u06d2 \u062c\u0627 \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba\u06d4 </div>\n" +
                    "\t<div class='" + language + " ur_main-nor'>\u0645\u0627\u06c1\u0627\u0646\u06c1 \u0645\u0645\u0628\u0631\u0634\u067e \u06a9\u0645 \u0627\u0632 \u06a9\u0645 100 \u0631\u0648\u067e\u06d2 \u0633\u06d2 \u0634\u0631\u0648\u0639 \u06a9\u06cc \u062c\u0627 \u0633\u06a9\u062a\u06cc \u06c1\u06d2 \u0627\u0648\u0631 \u0639\u0637\u06cc\u0627\u062a \u0645\u0646\u062f\u0631\u062c\u06c1 \u0630\u06cc\u0644 \u0637\u0631\u06cc\u0642\u0648\u06ba \u0633\u06d2 \u0628\u06be\u06cc\u062c\u06d2 \u062c\u0627 \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba:</div>\n" +
                    "\n" +
                    "<div class=\"container\">\n" +
                    "<p class=\"full-width\"><img class=\"aspect-image\" src=\"file:///android_asset/easypaisa.png\" alt=\"easypaisa\">\n" +
                    "<p class=\"ur ur_main-nor\">0000 000 300 92+</p>\n" +
                    "</div>\t\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <p class=\"full-width\"><a href=\"https://www.paypal.com/paypalme/example\" target=\"_blank\"><img class=\"aspect-image\" src=\"file:///android_asset/paypal.png\" alt=\"paypal\"></a></p>\n" +
                    "</div>\n" +
                    "\n" +
                    "<div class=\"clear\"></div>\n" +
                    "<div class=\"container\">\n" +
                    "\t<div class='" + language + " ur_main-nor'>\u0639\u0637\u06cc\u0627\u062a \u0628\u06be\u06cc\u062c\u0646\u06d2 \u06a9\u06d2 \u0628\u0639\u062f \u062f\u06cc\u06d2 \u06af\u0626\u06d2 \u0648\u0679\u0633 \u0627\u06cc\u067e \u067e\u0631 \u0627\u0637\u0644\u0627\u0639 \u062f\u06cc\u06ba \u062a\u0627\u06a9\u06c1 \u0622\u067e \u06a9\u0648 \u0645\u0627\u06c1\u0627\u0646\u06c1 \u0645\u0645\u0628\u0631\u0634\u067e \u0641\u0627\u0631\u0645 \u0628\u06be\u06cc\u062c\u0627 \u062c\u0627\u0633\u06a9\u06d2\u06d4 \u0634\u06a9\u0631\u06cc\u06c1</div>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "<div class=\"decoration\"></div>\n" +
                    "<h3 class='" + language + " ur_main-nor'>\u0645\u0648\u0628\u0627\u0626\u0644 \u0627\u06cc\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646\u0632 \u0627\u0648\u0631 \u0648\u06cc\u0628 \u0633\u0627\u0626\u0679\u0633</h3>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0645\u0630\u06c1\u0628 \u0627\u06c1\u0644\u0628\u06cc\u062a \u06a9\u06d2 \u0639\u0642\u0627\u0626\u062f</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.aqaid\"><img class=\"imgsize\" src=\"file:///android_asset/appaqaed.png\" alt=\"app-aqaed\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0627\u0645\u0627\u0645 \u0639\u0644\u06cc \u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.imamali\"><img class=\"imgsize\" src=\"file:///android_asset/appalias.png\" alt=\"app-imam-ali\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0627\u0645\u0627\u0645 \u062d\u0633\u06cc\u0646 \u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.imamhussain\"><img class=\"imgsize\" src=\"file:///android_asset/apphussainas.png\" alt=\"app-imam-hissain\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0642\u0631\u0622\u0646 \u062a\u0631\u062c\u0645\u06c1 \u0627\u0648\u0631 \u0645\u062e\u062a\u0635\u0631 \u062a\u0641\u0633\u06cc\u0631</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.quran\"><img class=\"imgsize\" src=\"file:///android_asset/appquran.png\" alt=\"app-quran\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u06a9\u0648\u062b\u0631</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.tafsir\"><img class=\"imgsize\" src=\"file:///android_asset/apptafsir.png\" alt=\"app-obbetro\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0646\u06c1\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u06c1</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.balagha\"><img class=\"imgsize\" src=\"file:///android_asset/appbalaga.png\" alt=\"app-balagha\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</div></div>";
            // Page 2 keeps the footer built in onCreate. JavaScript is not enabled for this page,
            // so that footer's script functions do not run here.
            html = headHtml + bodyHtml + footHtml;
        } else if (3 == pageType) {
            // Page 3 is a heading followed by the same six text-and-icon rows that close page 2,
            // without page 2's right-to-left wrapper or payment section.
            bodyHtml = "<div class=\"decoration\"></div>\n" +
                    "<h2 class='urcenter ur_main-nor'>\u06c1\u0645\u0627\u0631\u06cc \u0627\u06cc\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646\u0632 \u0627\u0648\u0631 \u0648\u06cc\u0628 \u0633\u0627\u0626\u0679\u0633</h2>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0645\u0630\u06c1\u0628 \u0627\u06c1\u0644\u0628\u06cc\u062a \u06a9\u06d2 \u0639\u0642\u0627\u0626\u062f</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.aqaid\"><img class=\"imgsize\" src=\"file:///android_asset/appaqaed.png\" alt=\"app-aqaed\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0627\u0645\u0627\u0645 \u0639\u0644\u06cc \u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.imamali\"><img class=\"imgsize\" src=\"file:///android_asset/appalias.png\" alt=\"app-imam-ali\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0627\u0645\u0627\u0645 \u062d\u0633\u06cc\u0646 \u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.imamhussain\"><img class=\"imgsize\" src=\"file:///android_asset/apphussainas.png\" alt=\"app-imam-hissain\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0642\u0631\u0622\u0646 \u062a\u0631\u062c\u0645\u06c1 \u0627\u0648\u0631 \u0645\u062e\u062a\u0635\u0631 \u062a\u0641\u0633\u06cc\u0631</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.quran\"><img class=\"imgsize\" src=\"file:///android_asset/appquran.png\" alt=\"app-quran\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u06a9\u0648\u062b\u0631</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.tafsir\"><img class=\"imgsize\" src=\"file:///android_asset/apptafsir.png\" alt=\"app-obbetro\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"container\">\n" +
                    "    <div class='" + language + " ur_main-nor column-two-third'>\u0646\u06c1\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u06c1</div>\n" +
                    "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.balagha\"><img class=\"imgsize\" src=\"file:///android_asset/appbalaga.png\" alt=\"app-balagha\"></a></div>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</div>\n";
            // Page 3 also uses the footer built in onCreate.
            html = headHtml + bodyHtml + footHtml;
        } else if (4 == pageType){
            // Only page 4 shows a heading in the toolbar. The string is the same as the h2 text at the
            // top of this page's body.
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
            // This title is only shown because of the setDisplayShowTitleEnabled(true) call just
            // before it, since onCreate turned title display off.
            getSupportActionBar().setTitle("\u06c1\u0645\u0627\u0631\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba");
            // Page 4 body: a heading, a right-to-left container (id d_1) with one long
            // language-classed text block broken by </br>, a second heading, then the same six
            // linked rows as pages 2 and 3.
            bodyHtml = "<h2 class='urcenter ur_main-nor'>\u06c1\u0645\u0627\u0631\u06d2 \u0628\u0627\u0631\u06d2 \u0645\u06cc\u06ba</h2>" +
                            "<div id='d_1' class='container' dir='rtl'><div class='" + language + " ur_main-nor'>" +
                            "\u0645\u062b\u0627\u0644\u06cc \u0627\u062f\u0627\u0631\u06c1\u060c \u0648\u0637\u0646 \u0639\u0632\u06cc\u0632 \u067e\u0627\u06a9\u0633\u062a\u0627\u0646 \u06a9\u06cc \u0648\u06c1 \u0645\u0627\u06cc\u06c1 \u0646\u0627\u0632 \u062f\u06cc\u0646\u06cc \u062f\u0631\u0633\u06af\u0627\u06c1 \u06c1\u06d2 \u062c\u0648 \u0627\u067e\u0646\u06d2 \u0645\u0627\u062d\u0648\u0644 \u062f\u0648\u0633\u062a \u0645\u062d\u0644 \u0648\u0642\u0648\u0639\u060c \u0648\u0633\u06cc\u0639 \u0648 \u0639\u0631\u06cc\u0636\u060c \u062c\u0627\u0630\u0628 \u0646\u0638\u0631 \u0633\u0628\u0632\u06c1 \u0632\u0627\u0631 \u0627\u0648\u0631 \u0639\u0627\u0644\u06cc \u0634\u0627\u0646 \u0627\u0633\u0644\u0627\u0645\u06cc \u0637\u0631\u0632 \u062a\u0639\u0645\u06cc\u0631 \u06a9\u06cc \u0628\u062f\u0648\u0644\u062a \u0627\u06cc\u06a9 \u0645\u0646\u0641\u0631\u062f \u062d\u06cc\u062b\u06cc\u062a \u0648 \u0634\u0646\u0627\u062e\u062a \u0631\u06a9\u06be\u062a\u06cc \u06c1\u06d2\u06d4 " +
                            "\u06cc\u06c1\u06cc \u0648\u06c1 \u0645\u0627\u062f\u0631 \u0639\u0644\u0645\u06cc \u06c1\u06d2 \u062c\u06c1\u0627\u06ba \u0628\u0632\u0631\u06af \u0639\u0627\u0644\u0645 \u062f\u06cc\u0646 \u0645\u0641\u0633\u0631 \u0642\u0631\u0622\u0646 \u0639\u0644\u0627\u0645\u06c1 \u0634\u06cc\u062e \u0632\u06cc\u062f \u0628\u06a9\u0631 \u062f\u0627\u0645 \u0638\u0644\u06c1 \u06a9\u06cc \u0631\u06c1\u0646\u0645\u0627\u0626\u06cc \u0648 \u0645\u0634\u0641\u0642\u0627\u0646\u06c1 \u0633\u0631\u067e\u0631\u0633\u062a\u06cc \u0645\u06cc\u06ba \u062a\u0631\u0648\u06cc\u062c \u0648 \u0627\u0634\u0627\u0639\u062a \u062f\u06cc\u0646 \u06a9\u06cc \u0646\u0648\u0631\u0627\u0646\u06cc \u06a9\u0631\u0646\u0648\u06ba \u0633\u06d2 \u062f\u0648\u0627\u0646\u06af \u0639\u0627\u0644\u0645 \u06a9\u0648 \u0645\u0646\u0648\u0631 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06cc\u06d2 \u0639\u0644\u0648\u0645 \u062f\u06cc\u0646\u06cc \u0648 \u0645\u0631\u0648\u062c\u06c1 \u06a9\u06cc \u062f\u0631\u0633 \u0648 \u062a\u062f\u0631\u06cc\u0633 \u06a9\u06d2 \u0633\u0627\u062a\u06be \u0633\u0627\u062a\u06be \u0627\u0634\u0627\u0639\u062a \u0627\u0633\u0644\u0627\u0645 \u06a9\u06d2 \u0644\u06cc\u06d2 \u062c\u062f\u06cc\u062f \u0679\u06cc\u06a9\u0646\u0627\u0644\u0648\u062c\u06cc \u06a9\u06d2 \u062d\u0627\u0645\u0644 \u0645\u062e\u062a\u0644\u0641 \u0634\u0639\u0628\u06c1 \u062c\u0627\u062a \u0628\u06be\u06cc \u0634\u0628\u0627\u0646\u06c1 \u0631\u0648\u0632 \u0633\u0631\u06af\u0631\u0645 \u0639\u0645\u0644 \u06c1\u06cc\u06ba\u06d4</br>" +
                            "\u062f\u0648\u0631 \u062d\u0627\u0636\u0631 \u0645\u06cc\u06ba \u0627\u0646\u0641\u0627\u0631\u0645\u06cc\u0634\u0646 \u0679\u06cc\u06a9\u0646\u0627\u0644\u0648\u062c\u06cc  \u06a9\u06cc \u0627\u0646\u0633\u0627\u0646\u06cc \u0645\u0639\u0627\u0634\u0631\u06c1  \u067e\u0631 \u0627\u062b\u0631 \u0627\u0646\u06af\u06cc\u0632\u06cc \u0633\u06d2 \u0627\u0646\u06a9\u0627\u0631 \u0645\u0645\u06a9\u0646 \u0646\u06c1\u06cc\u06ba\u06d4 " +
                            "\u062c\u0628\u06a9\u06c1 \u0631\u0648\u0627\u06cc\u062a\u06cc \u0627\u0646\u062f\u0627\u0632 \u062a\u0639\u0644\u06cc\u0645\u0627\u062a  \u0648 \u062a\u0628\u0644\u06cc\u063a\u0627\u062a \u06a9\u0648 \u0627\u0633 \u062c\u062f\u06cc\u062f \u0679\u06cc\u06a9\u0646\u0627\u0644\u0648\u062c\u06cc \u0633\u06d2 \u06c1\u0645 \u0622\u06c1\u0646\u06af \u06a9\u06cc\u06d2 \u0628\u063a\u06cc\u0631 \u067e\u06cc\u063a\u0627\u0645 \u062d\u0642 \u062a\u0634\u0646\u06af\u0627\u0646 \u0648 \u0645\u062a\u0644\u0627\u0634\u06cc\u0627\u0646 \u062d\u0642 \u062a\u06a9 \u067e\u06c1\u0686\u0627\u0646\u0627 \u0627\u06cc\u06a9 \u0645\u0634\u06a9\u0644 \u0627\u0645\u0631 \u06c1\u06d2 \u06d4 " +
                            "\u0627\u06cc\u0633\u06d2 \u0645\u06cc\u06ba \u0631\u0626\u06cc\u0633 \u0645\u062b\u0627\u0644\u06cc \u0627\u062f\u0627\u0631\u06c1 \u0645\u0641\u0633\u0631 \u0642\u0631\u0622\u0646 \u0639\u0644\u0627\u0645\u06c1 \u0634\u06cc\u062e \u0632\u06cc\u062f \u0628\u06a9\u0631 \u062f\u0627\u0645 \u0638\u0644\u06c1 \u06a9\u06cc \u062f\u0648\u0631 \u0627\u0646\u062f\u06cc\u0634  \u0648 \u0645\u0639\u0627\u0645\u0644\u06c1 \u0641\u06c1\u0645 \u0646\u06af\u0627\u06c1 \u0645\u06cc\u06ba \u062f\u0646\u06cc\u0627 \u0628\u06be\u0631 \u06a9\u06cc \u062c\u063a\u0631\u0627\u0641\u06cc\u0627\u0626\u06cc  \u062d\u062f\u0648\u062f \u0648 \u0642\u06cc\u0648 \u062f \u0628\u06be\u0644\u0627 \u06a9\u0631 \u0628\u0644\u0627 \u0627\u0645\u062a\u06cc\u0627\u0632 \u0631\u0646\u06af \u0648 \u0646\u0633\u0644 \u0627\u0648\u0631 \u0628\u0644\u0627 \u062a\u0645\u06cc\u0632 \u0645\u0630\u06c1\u0628 \u0648 \u0645\u0633\u0644\u06a9 \u06af\u06be\u0631 \u06af\u06be\u0631 \u067e\u06cc\u063a\u0627\u0645 \u062d\u0642 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u062c\u062f\u06cc\u062f \u0679\u06cc\u06a9\u0646\u0627\u0644\u0648\u062c\u06cc \u06a9\u0648 \u0632\u06cc\u0631 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u0644\u0627\u0646\u0627  \u062f\u0648\u0631 \u062d\u0627\u0636\u0631 \u06a9\u0627 \u0627\u0648\u0644\u06cc\u0646 \u062a\u0642\u0627\u0636\u0627 \u06c1\u06d2\u06d4 " +
                            "\u0627\u0633\u06cc \u0628\u0646\u0627 \u067e\u0631 \u062a\u0639\u0644\u06cc\u0645\u0627\u062a \u0642\u0631\u0622\u0646 \u0627\u0648\u0631 \u062a\u0639\u0644\u06cc\u0645\u0627\u062a \u0645\u062d\u0645\u062f \u0648 \u0622\u0644 \u0645\u062d\u0645\u062f \u0639\u0644\u06cc\u06c1\u0645 \u0627\u0644\u0633\u0644\u0627\u0645 \u06a9\u0648 \u0642\u0631\u06cc\u06c1 \u0642\u0631\u06cc\u06c1 \u062c\u06af\u0645\u06af\u0627\u0646\u06d2\u060c\u067e\u06cc\u063a\u0627\u0645 \u062d\u0642 \u06af\u06be\u0631 \u06af\u06be\u0631 \u067e\u06c1\u0646\u0686\u0627\u0646\u06d2  \u06a9\u06d2 \u0644\u06cc\u06d2 \u0646\u0645\u0648\u0646\u06c1 \u0633\u0627\u0641\u0679 \u06a9\u0627 \u0642\u06cc\u0627\u0645 \u0639\u0645\u0644 \u0645\u06cc\u06ba \u0644\u0627\u06cc\u0627 \u06af\u06cc\u0627\u06d4 " +
                            "\u0646\u0645\u0648\u0646\u06c1 \u0633\u0627\u0641\u0679 \u06a9\u0626\u06cc \u0645\u0648\u0628\u0627\u0626\u0644 \u0627\u06cc\u067e\u0633\u060c \u0648\u06cc\u0628 \u0633\u0627\u0626\u0679\u0633\u060c  \u0633\u0648\u0634\u0644 \u0645\u06cc\u0688\u06cc\u0627 \u0686\u06cc\u0646\u0644\u0632 \u0627\u0648\u0631 \u067e\u06cc\u062c\u0632 \u067e\u06cc\u0634 \u06a9\u0631 \u0686\u06a9\u0627 \u06c1\u06d2 \u062c\u0646 \u0645\u06cc\u06ba \u0686\u0646\u062f \u0627\u06cc\u06a9 \u06a9\u06d2 \u0644\u0646\u06a9\u0633 \u0630\u06cc\u0644 \u0645\u06cc\u06ba \u062f\u06cc\u06d2 \u06af\u0626\u06d2 \u06c1\u06cc\u06ba\u06d4</div></div><div class=clear></div>" +
                            "<h2 class='urcenter ur_main-nor'>\u0645\u0648\u0628\u0627\u0626\u0644 \u0627\u06cc\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646\u0632 \u0627\u0648\u0631 \u0648\u06cc\u0628 \u0633\u0627\u0626\u0679\u0633</h2>" +
                            "<div class=\"container\">\n" +
                            "    <div class='" + language + " ur_main-nor column-two-third'>\u0645\u0630\u06c1\u0628 \u0627\u06c1\u0644\u0628\u06cc\u062a \u06a9\u06d2 \u0639\u0642\u0627\u0626\u062f</div>\n" +
                            "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.aqaid\"><img class=\"imgsize\" src=\"file:///android_asset/appaqaed.png\" alt=\"app-aqaed\"></a></div>\n" +
                            "</div>\n" +
                            "<div class=\"container\">\n" +
                            "    <div class='" + language + " ur_main-nor column-two-third'>\u0627\u0645\u0627\u0645 \u0639\u0644\u06cc \u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645</div>\n" +
                            "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.imamali\"><img class=\"imgsize\" src=\"file:///android_asset/appalias.png\" alt=\"app-imam-ali\"></a></div>\n" +
                            "</div>\n" +
                            "<div class=\"container\">\n" +
                            "    <div class='" + language + " ur_main-nor column-two-third'>\u0627\u0645\u0627\u0645 \u062d\u0633\u06cc\u0646 \u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645</div>\n" +
                            "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.imamhussain\"><img class=\"imgsize\" src=\"file:///android_asset/apphussainas.png\" alt=\"app-imam-hissain\"></a></div>\n" +
                            "</div>\n" +
                            "<div class=\"container\">\n" +
                            "    <div class='" + language + " ur_main-nor column-two-third'>\u0642\u0631\u0622\u0646 \u062a\u0631\u062c\u0645\u06c1 \u0627\u0648\u0631 \u0645\u062e\u062a\u0635\u0631 \u062a\u0641\u0633\u06cc\u0631</div>\n" +
                            "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.quran\"><img class=\"imgsize\" src=\"file:///android_asset/appquran.png\" alt=\"app-quran\"></a></div>\n" +
                            "</div>\n" +
                            "<div class=\"container\">\n" +
                            "    <div class='" + language + " ur_main-nor column-two-third'>\u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u06a9\u0648\u062b\u0631</div>\n" +
                            "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.tafsir\"><img class=\"imgsize\" src=\"file:///android_asset/apptafsir.png\" alt=\"app-obbetro\"></a></div>\n" +
                            "</div>\n" +
                            "<div class=\"container\">\n" +
                            "    <div class='" + language + " ur_main-nor column-two-third'>\u0646\u06c1\u062c \u0627\u0644\u0628\u0644\u0627\u063a\u06c1</div>\n" +
                            "    <div class=\"column-one-third\"><a href=\"https://play.google.com/store/apps/details?id=com.example.balagha\"><img class=\"imgsize\" src=\"file:///android_asset/appbalaga.png\" alt=\"app-balagha\"></a></div>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</div>\n";
            // Page 4 also uses the footer built in onCreate.
            html = headHtml + bodyHtml + footHtml;
        }

        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        // A "scr" value of 0, which is also the default when the key is absent, keeps the screen
        // on while this page is visible. Any other value clears the flag.
        if (prefs.preferences.getInt("scr", 0) == 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // The flag is cleared explicitly because a flag added on an earlier resume stays on
            // the window until removed.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Activity requires super.onResume to be called; if it is not, the framework throws
        // SuperNotCalledException. Here it runs after the page load and window flags are set.
        super.onResume();
    }
    // Methods called from the page's JavaScript under the name "Android"
    public class JsBridge {
        /**
         * Only methods carrying JavascriptInterface are callable from page scripts through the
         * "Android" name registered in onResume.
         */
        @JavascriptInterface
        public void emailSend() {
            // Logs each tap from the page at error level under the tag "TAG".
            Log.e("TAG", "clicked");
            // Bridge methods are invoked on a WebView background thread, not the main thread. The
            // intent work is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Builds a mailto URI: address, then a subject and body as query parameters.
                    // Uri.encode percent-encodes each value as UTF-8, so spaces become %20 and the
                    // non-ASCII subject becomes %XX sequences. Encoding the empty string leaves
                    // the body empty.
                    String uriText = "mailto:"+ "support@mail.example" +
                            "?&subject=" + Uri.encode("\u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u06a9\u0648\u062b\u0631 \u0627\u06cc\u067e:") +
                            "&body=" + Uri.encode("");
                    // SENDTO with a mailto URI is matched only by apps that accept mailto links.
                    Intent intent = new Intent ( Intent.ACTION_SENDTO );
                    intent.setData(Uri.parse(uriText));
                    // The chooser titled "Send email via:" appears every time, even if the user
                    // has picked a default mail app.
                    startActivity(Intent.createChooser(intent, "Send email via:"));
                    Log.e("TAG", "send mail called");
                }
            });
        }
        /**
         * Also exposed to page scripts. Page 1's myWhats calls it when the second contact
         * paragraph is tapped.
         */
        @JavascriptInterface
        public void whatsSend() {
            Log.e("TAG", "whatsApp");
            // Like emailSend, it hands the intent work to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The text parameter is pre-filled and percent-encoded, so the two trailing
                    // newlines become %0A%0A in the URL.
                    String url = "https://wa.me/923000000000?&text=" + Uri.encode("\u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u06a9\u0648\u062b\u0631 \u0627\u06cc\u067e:\n\n");
                    intent.setData(Uri.parse(url));
                    // A VIEW intent on an https URL is offered to whichever installed apps or
                    // browsers handle that link. No chooser is forced here.
                    startActivity(intent);
                    // Logged after startActivity returns, so this line appears only if starting
                    // the activity did not throw.
                    Log.e("TAG", "send whats called");
                }
            });
        }
    }
}
