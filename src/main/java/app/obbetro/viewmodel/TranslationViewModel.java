/*
 * Builds two kinds of right-to-left HTML pages for a web view and publishes each through html,
 * followed by the same trailer of script helpers and closing tags. buildRows writes two fixed
 * headings, then one block per tagged row, then a footer with a bundled image and two link
 * buttons. buildKeywords writes a bold name and a value block per entry and the same footer. Each
 * call replaces the whole page.
 */
package app.obbetro.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.AyatList;
import app.model.ParaSura;

import java.util.ArrayList;

public class TranslationViewModel extends ViewModel {

    public final MutableLiveData<Boolean> visible;
    public final MutableLiveData<String> html;
    public final String script;

    public TranslationViewModel() {

        visible =  new MutableLiveData<>();
        html = new MutableLiveData<>();
        // Trailer appended after every page: a rule, script functions that call methods on the
        // page's Android object or scroll to an element id, and the closing body and html tags.
        script = "<hr class=hrline> " +
                    "<script> function myFunction(y) { Android.showBottom(y) } " +
                    "function scrollTo(element) {document.getElementById(element).scrollIntoView() }" +
                    "function notCall(event) {event.stopImmediatePropagation();return false;} " +
                    "function topFunction() {Android.gotoTop() }</script>  " +
                "</body> </html>" ;
        // Starts with an empty page and visible set to true; neither method here changes visible.
        html.setValue("");
        visible.setValue(true);
    }


    //Builds the page rows from the tagged list, followed by the footer with image and links
    public void buildRows (ArrayList<AyatList> ayatArrayList, String fontType, String tHashia){

        // Every row's trans, hashia and ayat tag must be non-null, since each is dereferenced
        // before or by the switch.
        StringBuilder htmlTag = new StringBuilder();

        htmlTag.append("<div class='container' dir='rtl'>");
        // Both fixed headings use id A_0, below the 1-based ids of the rows, so scrolling to A_0
        // reaches the first heading.
        htmlTag.append("<h2><div id=A_0");
        htmlTag.append(" class='urcenter ur_main");
        htmlTag.append(fontType);
        htmlTag.append("'>");
        htmlTag.append("\u06a9\u0644\u0645\u0627\u062a \u0627\u062e\u062a\u062a\u0627\u0645");
        htmlTag.append("</div></h2>");
        htmlTag.append("<h2><div id=A_0");
        htmlTag.append(" class='urcenter ur_main");
        htmlTag.append(fontType);
        htmlTag.append("'>");
        htmlTag.append("\u0645\u0641\u0633\u0631 \u0642\u0631\u0622\u0646 \u0639\u0644\u0627\u0645\u06c1 \u0634\u06cc\u062e \u0645\u062d\u0633\u0646 \u0639\u0644\u06cc \u0646\u062c\u0641\u06cc \u0645\u062f\u0638\u0644\u06c1 \u0627\u0644\u0639\u0627\u0644\u06cc");
        htmlTag.append("</div></h2>");

        for (int i = 0; i < ayatArrayList.size(); i++) {

            String dbTag = ayatArrayList.get(i).ayat;
            String trans = ayatArrayList.get(i).trans;
            String hashia = ayatArrayList.get(i).hashia;

            // Square brackets mark spans: "[" opens one with class 'ar ar_main' plus the font
            // suffix and "]" closes it.
            String arabic = trans.replaceAll("\\[", "<span div class='ar ar_main" + fontType +"'>")
                    .replaceAll("]", "</span>");

            String urdu = hashia.replaceAll("\\[", "<span div class='ar ar_main" + fontType +"'>")
                    .replaceAll("]", "</span>");


            // h1 shows only the trans text as a heading, tc shows trans and hashia in two columns,
            // and tx shows only trans; nd and unknown tags add nothing.
            switch (dbTag) {

                case "h1":

                    htmlTag.append("<h2><div id=A_");
                    htmlTag.append(i + 1);
                    htmlTag.append(" class='ar ar_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</div></h2>");

                    break;

                case "nd" :
                    break;

                case "tc":

                    htmlTag.append("<div id=A_");
                    htmlTag.append(i + 1);
                    htmlTag.append(" class='column-two-two ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(arabic);
                    htmlTag.append("</div>");
                    htmlTag.append("<div id=U_");
                    htmlTag.append(i + 1);
                    htmlTag.append(" class='column-two-one ");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(urdu);
                    htmlTag.append("</div>");

                    break;

                case "tx":

                    // escaped line breaks in the text are shown as spaces
                    String singleLine = arabic.replaceAll("\\\\r|\\\\n", " ");
                    // Each escape is replaced on its own, so a stored backslash-r-backslash-n pair
                    // becomes two spaces.
                    htmlTag.append("<div id=U_");
                    htmlTag.append(i + 1);
                    htmlTag.append(" class='");htmlTag.append(tHashia);htmlTag.append(" ur_main");
                    htmlTag.append(fontType);
                    htmlTag.append("'>");
                    htmlTag.append(singleLine);
                    htmlTag.append("</div>");

                    break;

                default:

                    break;

            }// switch end


            // Every row, even one that produced no markup, is followed by a clear div.
            htmlTag.append("<div class=clear></div>");

        }  //for loop end


        // The image is loaded from the app's asset folder; the footer ends by closing the
        // container opened before the headings.
        htmlTag.append("<img src=\"file:///android_asset/mufassir.jpg\" alt=\"mohsin-ali-najafi\" class=\"centerimg\"/>");
        htmlTag.append("<div></div>");
        htmlTag.append("<button class='buttons urcenter'><a href=\"https://ur.wikipedia.org/wiki/%D8%B4%DB%8C%D8%AE_%D9%85%D8%AD%D8%B3%D9%86_%D8%B9%D9%84%DB%8C_%D9%86%D8%AC%D9%81%DB%8C\" target=\"_blank\">\u0648\u06cc\u06a9\u06cc\u067e\u06cc\u0688\u06cc\u0627</a></button>");
        htmlTag.append("<button class='buttons urcenter'><a href=\"http://mohsinalinajafi.com/\" target=\"_blank\">\u0648\u06cc\u0628 \u0633\u0627\u0626\u06cc\u0679</a></button><br>");
        htmlTag.append("</div>");

        html.setValue(htmlTag + script);

    }  //function buildRows end


    //Builds a bold heading row and a text row for each entry, followed by the footer
    public void buildKeywords(ArrayList<ParaSura> ayatList, String fontType, String tHashia) {

        // Each entry yields a bold name block and a value block that share id U_ plus its 1-based
        // position.
        StringBuilder htmlTag = new StringBuilder("<div class='container' dir='rtl'>");

        for (int i = 0; i < ayatList.size(); i++) {

            String pNameIndex = ayatList.get(i).name;

            String pId;

            // The value is empty for the first entry, has two newlines appended for middle entries
            // and is plain for the last: with paraIds p1, p2, p3 the blocks show nothing, p2 plus
            // newlines, and p3. A one-entry list shows no value, since index 0 is caught before
            // the last-entry case.
            if(i>0 && i<ayatList.size()-1)
                pId = ayatList.get(i).paraId + "\n\n";
            else if(i==0)
                pId = "";
            else
                pId =ayatList.get(i).paraId;

            htmlTag.append("<div id=U_");
            htmlTag.append(i + 1);
            htmlTag.append(" class='");htmlTag.append(tHashia);htmlTag.append(" ur_main");
            htmlTag.append(fontType);
            htmlTag.append("')><strong>");
            htmlTag.append(pNameIndex);
            htmlTag.append("</strong></div>");
            htmlTag.append("<div id=U_");
            htmlTag.append(i + 1);
            htmlTag.append(" class='");htmlTag.append(tHashia);htmlTag.append(" ur_main");
            htmlTag.append(fontType);
            htmlTag.append("'>");
            htmlTag.append(pId);
            htmlTag.append("</div><br>");

            htmlTag.append("<div class=clear></div>");
        }
        // The footer matches buildRows, including the closing tag of the outer container.
        htmlTag.append("<img src=\"file:///android_asset/mufassir.jpg\" alt=\"mohsin-ali-najafi\" class=\"centerimg\"/>");
        htmlTag.append("<div></div>");
        htmlTag.append("<button class='buttons urcenter'><a href=\"https://ur.wikipedia.org/wiki/%D8%B4%DB%8C%D8%AE_%D9%85%D8%AD%D8%B3%D9%86_%D8%B9%D9%84%DB%8C_%D9%86%D8%AC%D9%81%DB%8C\" target=\"_blank\">\u0648\u06cc\u06a9\u06cc\u067e\u06cc\u0688\u06cc\u0627</a></button>");
        htmlTag.append("<button class='buttons urcenter'><a href=\"http://mohsinalinajafi.com/\" target=\"_blank\">\u0648\u06cc\u0628 \u0633\u0627\u0626\u06cc\u0679</a></button><br>");
        htmlTag.append("</div>");
        html.setValue(htmlTag + script);
    }
}
