/*
 * Loads commentary rows for one ayat id from a SQLite database and turns them into an HTML page
 * for a web view. loadObbetro queries the rows in ID order, wraps each as a TafsirAyat and passes
 * the list to a ViewModelCallback built on the shared SearchViewModel, whose results LiveData this
 * class exposes as ayats. buildHtml takes such a list plus two CSS class fragments, renders each
 * row by its tKey layout, adds a volume and page footer and the script block, and publishes the
 * text through html. Both methods call LiveData.setValue, so they must run on the main thread.
 */
package app.obbetro.viewmodel;

import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.DatabaseManager;
import app.model.TafsirAyat;
import app.ui.viewmodel.SearchViewModel;
import app.ui.viewmodel.ViewModelCallback;

import java.util.ArrayList;

/**
 * The reader's view model: loads obbetro rows for one ayat and builds the HTML page shown for
 * them.
 */
public class ObbetroReaderViewModel extends ViewModel {

    /**
     * Set true in the constructor; loadObbetro toggles the shared SearchViewModel's isLoading
     * rather than this one.
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Starts as "" and is replaced whole by each buildHtml call.
     */
    public final MutableLiveData<String> html = new MutableLiveData<>();
    /**
     * Holds the SQL text last run by loadObbetro.
     */
    public String query = "";
    /**
     * This is the process-wide SearchViewModel; the DatabaseManager used for queries is the static
     * SearchViewModel.repository.
     */
    public final SearchViewModel repository;
    public final LiveData<ArrayList<TafsirAyat>> ayats;
    /**
     * Appended after the body: myFunction forwards a clicked element id to Android.showBottom,
     * scrollTo scrolls an element into view by id, notCall stops event propagation, and
     * topFunction calls Android.gotoTop.
     */
    public final String scriptFooter  = "<script> function myFunction(y) { Android.showBottom(y) } function scrollTo(element) {document.getElementById(element).scrollIntoView() }function notCall(event) {event.stopImmediatePropagation();return false;} function topFunction() {Android.gotoTop() }</script> </body> </html>";


    public ObbetroReaderViewModel() {
        super();

        // The first instance created becomes the shared one, so later view models reuse it and see
        // the same results.
        if (SearchViewModel.instance == null)
            SearchViewModel.instance = new SearchViewModel();
        repository = SearchViewModel.instance;

        ayats = repository.results;
        html.setValue("");
        isLoading.setValue(true);
    }


    public void loadObbetro(String aID) {
        // The ? is bound to aID; the inner join keeps only rows whose ayatID also exists in
        // tafseerayaat, and ORDER BY taf.ID fixes the order buildHtml renders in. The column order
        // here must match the cursor indexes read below.
        query = "SELECT taf.ayatID, tKey, tsh, tText1, tText2, page_ref, taf_vol FROM tafseeralkauthar AS taf INNER JOIN tafseerayaat AS ay on ay.ayatid=taf.ayatID WHERE taf.ayatID=? AND taf.ID<50286 ORDER BY taf.ID ASC";
        repository.isLoading.setValue(true);
        DatabaseManager database = SearchViewModel.repository;
        // Opens the shared database for this query; it is closed at the end of the method.
        database.openDatabase();
        ViewModelCallback callback = new ViewModelCallback(repository);
        database.listener = callback;
        ArrayList<TafsirAyat> list = new ArrayList<>();
        // The id is passed as a bound argument, so it is never spliced into the SQL text.
        Cursor cursor = database.database.rawQuery(query, new String[]{String.valueOf(aID)});
        while (cursor.moveToNext()) {
            String ayatId = cursor.getString(0);
            String tKey = cursor.getString(1);
            String tsh = cursor.getString(2);
            String text1 = cursor.getString(3);
            String text2 = cursor.getString(4);
            String page = cursor.getString(5);
            // Volume is the only column read as an int; page_ref stays a string.
            int volume = cursor.getInt(6);
            list.add(new TafsirAyat(ayatId, tKey, tsh, text1, text2, volume, page, ""));
        }
        cursor.close();
        // The rows reach the shared repository before its loading flag is cleared.
        callback.onResults(list);
        repository.isLoading.setValue(false);
        SearchViewModel.repository.close();
    }


    /**
     * Renders each row as one rtl container div whose inner markup depends on its tKey. sz is
     * appended to the size classes (ar_main, ur_main) and fontSp is inserted as a class name.
     */
    public void buildHtml(ArrayList<TafsirAyat> ayaatList, String sz, String fontSp) {

        StringBuilder sb = new StringBuilder();
        String urdu, arabic, key, heading, ayatId = "";

        String page = "1";
        int volume = 1;

        for (int i = 0; i < ayaatList.size(); i++) {

            // page and volume are overwritten on every row, so the footer shows the volume and
            // page of the last row. An empty list leaves the defaults "1" and 1.
            page = ayaatList.get(i).tTxt3;
            // An empty list leaves the defaults, giving a footer of volume 1, page 1.
            volume = ayaatList.get(i).tafsirNo;

            heading = ayaatList.get(i).tsh;
            // Every text field is defaulted to "" so the replaceAll calls do not fail and the
            // switch does not throw, as a switch on a null String throws NullPointerException.
            if (heading == null) heading = "";

            urdu = ayaatList.get(i).tTxt2;
            if (urdu == null) urdu = "";

            arabic = ayaatList.get(i).tTxt1;
            if (arabic == null) arabic = "";

            ayatId = ayaatList.get(i).aID;
            if (ayatId == null) ayatId = "";

            key = ayaatList.get(i).tKey;
            if (key == null) key = "";

            String astart = "<span class='ar ar_main" + sz + "'>";
            // Square brackets mark inline Arabic spans. With sz "2", "a [b] c" becomes "a <span
            // class='ar ar_main2'>b</span> c".
            heading = heading.replaceAll("\\[", astart).replaceAll("]", "</span>");
            urdu = urdu.replaceAll("\\[", astart).replaceAll("]", "</span>");
            // The pattern matches the literal backslash sequences \r\n or \n stored in the text,
            // not real line breaks, and turns each into <br>.
            arabic = arabic.replaceAll("\\[", astart).replaceAll("]", "</span>").replaceAll("(\\\\r\\\\n|\\\\n)", "<br>");

            sb.append("<div class='container' dir='rtl'>");
            // Element ids use the 1-based row position, so row i = 0 gets A_1 and U_1, and the
            // click handlers report A_n to myFunction even on the U_ element.
            switch (key) {

                case "ayat": {
                    // Append an end marker to verses containing U+065B; these four verses get U+06EF instead of U+06E9
                    if (arabic.contains("\u065b")) {
                        // These four ids are compared as exact six-character strings, so they must
                        // match the stored ayatID values exactly.
                        if ("032015".equals(ayatId) || "041038".equals(ayatId) || "053062".equals(ayatId) || "096019".equals(ayatId)) {
                            arabic = arabic.concat("\u06ef");
                        } else
                            arabic = arabic.concat("\u06e9");
                    }
                    // Two-column layout: tTxt1 in the Arabic class and tTxt2 in the fontSp class.
                    sb.append("<p id=A_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='column-two-two ar ar_main").append(sz).append("'>").append(arabic).append("</p>");
                    sb.append("<p id=U_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='column-two-one ").append(fontSp).append(" ur_main").append(sz).append("'>").append(urdu).append("</p>");
                    break;
                }
                case "ayat0": {
                    sb.append("<p id=A_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='ar ar_main").append(sz).append("'>").append(arabic).append("</p>");
                    break;
                }
                case "dtc": {
                    sb.append("<p id=A_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='column-one-third ar ar_main").append(sz).append("'>").append(arabic).append("</p>");
                    sb.append("<p id=U_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='column-two-third ").append(fontSp).append(" ur_main").append(sz).append("'>").append(urdu).append("</p>");
                    break;
                }
                case "dtc2c": {
                    // Both dtc2c and dtc1c use a blank first column as a spacer and have no
                    // onclick, so clicks on these rows are not reported.
                    sb.append("<p id=A_").append(i + 1).append(" class='column-one-third ar ar_main").append(sz).append("'>").append(" ").append("</p>");
                    sb.append("<p id=A_").append(i + 1).append(" class='column-two-third ar ar_main").append(sz).append("'>").append(arabic).append("</p>");
                    sb.append("<p id=U_").append(i + 1).append(" class='column-one-third ar ar_main").append(sz).append("'>").append(" ").append("</p>");
                    sb.append("<p id=U_").append(i + 1).append(" class='column-two-third ").append(fontSp).append(" ur_main").append(sz).append("'>").append(urdu).append("</p>");
                    break;
                }
                case "dtc1c": {
                    sb.append("<p id=A_").append(i + 1).append(" class='column-one-third ar ar_main").append(sz).append("'>").append(" ").append("</p>");
                    sb.append("<p id=U_").append(i + 1).append(" class='column-two-third ").append(fontSp).append(" ur_main").append(sz).append("'>").append(arabic).append("</p>");
                    break;
                }

                case "tc": {
                    sb.append("<p><div id=A_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='column-two-two ur ur_main").append(sz).append("'>").append(arabic).append("</div>");
                    sb.append("<div id=U_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='column-two-one ").append(fontSp).append(" ur_main").append(sz).append("'>").append(urdu).append("</div></p>");
                    break;
                }
                case "h1": {
                    // h1 and h2 render tTxt1 only; h1 uses the Arabic classes, while h2 and tx use
                    // fontSp.
                    sb.append("<p><h2 id=A_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='ar ar_main").append(sz).append("'>").append(arabic).append("</h2></p>");
                    break;
                }
                case "h2": {
                    sb.append("<p><h2 id=U_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='").append(fontSp).append(" ur_main").append(sz).append("'>").append(arabic).append("</h2></p>");
                    break;
                }
                case "tx": {
                    sb.append("<p id=U_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='").append(fontSp).append(" ur_main").append(sz).append("'>").append(arabic).append("</p>");
                    break;
                }
                case "h2s": {
                    // h2s prints the tsh heading in bold, then tTxt1, in one paragraph.
                    sb.append("<p id=A_").append(i + 1).append(" onclick=myFunction('A_").append(i + 1).append("') class='").append(fontSp).append(" ur_main").append(sz).append("'><strong>").append(heading).append(" ").append("</strong>").append(arabic).append("</p>");
                    break;
                }
                case "nd": {
                    // An "nd" row, like any unrecognised key, leaves only the empty container div
                    // appended after the switch.
                    break;
                }
            }
            sb.append("<div class=clear></div></div>");
        }

        sb.append("<hr class=hrline>");
        sb.append("<div class=urcenter>");
        // The footer shows the volume and page taken from the last row of the list.
        sb.append("\u0627\u0644\u06a9\u0648\u062b\u0631 \u0641\u06cc \u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u0642\u0631\u0622\u0646: \u062c\u0644\u062f ").append(volume).append("\u060c \u0635\u0641\u062d\u06c1 ").append(page).append("</div>");
        // The footer script is concatenated after the row markup.
        html.setValue(sb + scriptFooter);

        Log.e("TAG", "html string: " + sb.toString());
    }



}
