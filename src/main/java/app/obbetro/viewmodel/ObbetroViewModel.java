/*
 * Loads the commentary rows for one ayat id from a local database and renders rows as a single
 * right-to-left HTML page published through html. loadAyats reads the rows synchronously and hands
 * them to a ListCallback bound to the shared ContentViewModel, whose results LiveData this class
 * exposes as ayats. buildHtml takes a row list, formats each row by its tKey tag, and adds a
 * footer built from the last row's volume and page values. Every instance shares the one
 * ContentViewModel.instance, so every instance observes the same results LiveData.
 */
package app.obbetro.viewmodel;

import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.viewmodel.ContentViewModel;
import app.ui.viewmodel.ListCallback;
import app.data.DatabaseManager;
import app.model.TafsirAyat;

import java.util.ArrayList;

/**
 * View-model that loads the obbetro rows for one ayat from the database and renders them as one
 * HTML page.
 */
public class ObbetroViewModel extends ViewModel {

    public String query = "";
    public final ContentViewModel repository;
    public final LiveData<ArrayList<TafsirAyat>> ayats;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<String> html;
    public final String script;

    public ObbetroViewModel() {

        loading = new MutableLiveData<>();
        html = new MutableLiveData<>();
        // buildHtml writes its own rule before the footer, so this trailer starts directly with
        // the script block.
        script = "<script> " +
                "function myFunction(y) { Android.showBottom(y) } " +
                "function scrollTo(element) {document.getElementById(element).scrollIntoView() }" +
                "function notCall(event) {event.stopImmediatePropagation();return false;} " +
                "function topFunction() {Android.gotoTop() }</script> " +
                "</body> </html>" ;

        // Lazily creates the shared ContentViewModel the first time any instance is built; later
        // instances reuse it.
        if (ContentViewModel.instance == null) {
            ContentViewModel.instance = new ContentViewModel();
        }
        repository = ContentViewModel.instance;
        ayats = repository.results;

        html.setValue("");
        loading.setValue(true);
    }

    /**
     * Runs the query on the calling thread, which must be the main thread because isSuccess is
     * updated with setValue. isSuccess is true while the rows are read and is set false once the
     * list has been handed to the callback.
     */
    public void loadAyats(String aID){

        query = "SELECT taf.ayatID, tKey, tsh, tText1, tText2, page_ref, taf_vol, ayaat FROM tafseeralkauthar AS taf INNER JOIN tafseerayaat AS ay on ay.ayatid=taf.ayatID WHERE taf.ayatID='" + aID
        + "' AND taf.ID<50286 ORDER BY taf.ID ASC";

        repository.isSuccess.setValue(true);
        // The DatabaseManager comes from a static field on ContentViewModel, not from the
        // repository instance; it is opened here and closed at the end of this method.
        DatabaseManager dbmgr = ContentViewModel.repository;
        dbmgr.openDatabase();
        repository.isSuccess.setValue(true);

        // The callback is installed as the manager's listener and is also called directly below
        // with the finished list.
        ListCallback callback = new ListCallback(repository);
        dbmgr.listener = callback;

        ArrayList<TafsirAyat> tafsirAyats = new ArrayList<>();
        // the id is bound as an argument instead of being spliced into the sql
        Cursor cursor = dbmgr.database.rawQuery("SELECT taf.ayatID, tKey, tsh, tText1, tText2, page_ref, taf_vol, ayaat FROM tafseeralkauthar AS taf INNER JOIN tafseerayaat AS ay on ay.ayatid=taf.ayatID WHERE taf.ayatID=? AND taf.ID<50286 ORDER BY taf.ID ASC",
                new String[]{String.valueOf(aID)});

        // Column indexes follow the SELECT order; rows arrive ordered by taf.ID and only those
        // with ID below 50286 are read. The TafsirAyat constructor takes the volume before the
        // page reference, the reverse of the column order.
        while (cursor.moveToNext()) {
            String ayatID = cursor.getString(0);
            String tKey = cursor.getString(1);
            String tSh = cursor.getString(2);
            String tArabic = cursor.getString(3);
            String tUrdu = cursor.getString(4);
            String tPages = cursor.getString(5);
            int tVol = cursor.getInt(6);
            String ayaat = cursor.getString(7);

            tafsirAyats.add(new TafsirAyat(ayatID, tKey, tSh, tArabic, tUrdu, tVol, tPages, ayaat));
        }
        cursor.close();
        // An id that matches nothing delivers an empty list.
        callback.onResults(tafsirAyats);
        repository.isSuccess.setValue(false);
        ContentViewModel.repository.close();
    }

    /**
     * Expects rows as produced by loadAyats; each row is wrapped in its own container div followed
     * by a clear div, all inside one outer container.
     */
    public void buildHtml(ArrayList<TafsirAyat> tafsirAyats, String fontType, String tHashia){

        // These defaults reach the footer only when the list is empty; otherwise the loop leaves
        // the last row's values, so the footer shows the volume and page of the final row.
        int currentVol = 1;
        int totalRecs = tafsirAyats.size();

        String pNo = "1";
        StringBuilder htmlTag = new StringBuilder("<div class='container' dir='rtl'>");

        for (int i = 0; i < totalRecs; i++) {

            pNo = tafsirAyats.get(i).tTxt3;
            currentVol = tafsirAyats.get(i).tafsirNo;

            // Null text fields and a null tag become empty strings, so a row with no tKey falls to
            // the default case and adds only its empty wrapper.
            String tBlname = tafsirAyats.get(i).tsh == null ? ("") : tafsirAyats.get(i).tsh ;
            String tArabic = tafsirAyats.get(i).tTxt1 == null ? ("") : tafsirAyats.get(i).tTxt1 ;
            String tUrdu = tafsirAyats.get(i).tTxt2 == null ? ("") : tafsirAyats.get(i).tTxt2 ;
            String arID = tafsirAyats.get(i).aID;

            String dbTag = tafsirAyats.get(i).tKey == null ? ("") : tafsirAyats.get(i).tKey ;

            // In all three texts "[" opens and "]" closes a span styled with the font suffix;
            // fontType "1" gives class 'ar ar_main1'.
            String blueName = tBlname.replaceAll("\\[",
                            "<span class='ar ar_main" + fontType + "'>")
                    .replaceAll("]", "</span>");

            // Only this text also converts the literal escape sequences backslash-r-backslash-n
            // and backslash-n, not real line breaks, into <br>: stored text a\nb with a real
            // backslash becomes a<br>b.
            String arabic = tArabic.replaceAll("\\[", "<span class='ar ar_main" + fontType + "'>")
                    .replaceAll("]", "</span>").replaceAll("(\\\\r\\\\n|\\\\n)", "<br>");

            String urdu = tUrdu.replaceAll("\\[", "<span class='ar ar_main" + fontType + "'>")
                            .replaceAll("]", "</span>");

            htmlTag.append("<div class='container' dir='rtl'>");

            // The tag picks the layout: ayat0, h1, h2, h2s and tx show only the tText1 text (h2s
            // after the bold tsh name); ayat, tc and dtc pair it with the tText2 text in two
            // columns; dtc1c and dtc2c indent with an empty one-third column. The A_ and U_ ids
            // with the 1-based row number are what scrollTo targets.
            switch (dbTag) {

                case "ayat0":

                    htmlTag.append("<p id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</p>");

                    break;

                case "ayat" :

                    htmlTag.append("<p id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-two ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</p>");

                    htmlTag.append("<p id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-one ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(urdu);
                    htmlTag.append("</p>");

                    break;

                // nd rows emit nothing inside their wrapper.
                case "nd":

                    break;


                case "h1":

                    htmlTag.append("<p><h2 id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</h2></p>");

                    break;

                case "h2" :

                    htmlTag.append("<p><h2 id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</h2></p>");

                    break;

                // The bold name is followed by a space inside the strong tag, then the text.
                case "h2s" :

                    htmlTag.append("<p id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'><strong>");
                    htmlTag.append(blueName);
                    htmlTag.append(" ");
                    htmlTag.append("</strong>");
                    htmlTag.append(arabic);
                    htmlTag.append("</p>");

                    break;

                case "tx":

                    htmlTag.append("<p id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</p>");

                    break;

                case "tc":

                    htmlTag.append("<p><div id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-two ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</div>");
                    htmlTag.append("<div id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-one ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(urdu);
                    htmlTag.append("</div></p>");

                    break;

                case "dtc":

                    htmlTag.append("<p id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-one-third ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</p>");

                    htmlTag.append("<p id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-third ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(urdu);
                    htmlTag.append("</p>");

                    break;

                case "dtc1c":

                    htmlTag.append("<p id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-one-third ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(" ");
                    htmlTag.append("</p>");

                    htmlTag.append("<p id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-third ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</p>");

                    break;

                // dtc2c writes two rows of columns: an empty third beside the first text, then an
                // empty third beside the second text. Two elements share A_n and two share U_n,
                // and getElementById returns the first match.
                case "dtc2c":

                    htmlTag.append("<p id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-one-third ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(" ");
                    htmlTag.append("</p>");

                    htmlTag.append("<p id=A_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-third ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</p>");

                    htmlTag.append("<p id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-one-third ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(" ");
                    htmlTag.append("</p>");

                    htmlTag.append("<p id=U_");
                    htmlTag.append(i+1);
                    htmlTag.append(" class='column-two-third ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(urdu);
                    htmlTag.append("</p>");

                    break;

                default:

                    break;

            }// switch end

            htmlTag.append("<div class=clear></div>");
            htmlTag.append("</div>");

        }  //for loop end

        // Closes the outer container, then writes a rule and a centered footer line of fixed text
        // with the volume number and page value inserted.
        htmlTag.append("</div>");
        htmlTag.append("<hr class=hrline>");
        htmlTag.append("<div class=urcenter>");
        htmlTag.append("\u0627\u0644\u06a9\u0648\u062b\u0631 \u0641\u06cc \u062a\u0641\u0633\u06cc\u0631 \u0627\u0644\u0642\u0631\u0622\u0646: \u062c\u0644\u062f ");
        htmlTag.append(currentVol);
        htmlTag.append("\u060c \u0635\u0641\u062d\u06c1 ");
        htmlTag.append(pNo);
        htmlTag.append("</div>");

        // Concatenating the builder with script calls its toString; setValue requires the main
        // thread.
        html.setValue(htmlTag + script);

        Log.e("TAG", "html string: "+ htmlTag.toString());

    }  //function buildHtml end
}
