/*
 * Turns a list of tagged rows into one right-to-left HTML page and publishes it through the html
 * LiveData for a web view to show. buildMarked walks the rows in order, rewrites ks/ke markers
 * into styled spans, picks each row's markup from its ayat tag, and appends the shared script
 * trailer. The visible flag is set to true here and this class never changes it.
 */
package app.obbetro.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.AyatList;

import java.util.ArrayList;

public class KeywordViewModel extends ViewModel {

    public final MutableLiveData<Boolean> visible;
    public final MutableLiveData<String> html;
    public final String script;

    public KeywordViewModel() {

        visible =  new MutableLiveData<>();
        html = new MutableLiveData<>();
        // Fixed trailer added after every built page: a rule, script functions that call methods
        // on the page's Android object or scroll to an element by id, then the closing body and
        // html tags.
        script = " <hr class=hrline> " +
                "<script> function myFunction(y) { Android.showBottom(y) } " +
                "function scrollTo(element) {document.getElementById(element).scrollIntoView() }" +
                "function notCall(event) {event.stopImmediatePropagation();return false;} " +
                "function topFunction() {Android.gotoTop() }</script>  " +
                "</body> </html>" ;
        // Observers see an empty page rather than null before the first build; setValue, here and
        // in buildMarked, must run on the main thread.
        html.setValue("");
        visible.setValue(true);
    }

    //Builds the rows; the ks/ke markers in the text become Quranic spans
    public void buildMarked(ArrayList<AyatList> ayatArrayList, String fontType, String tHashia){

        // The local builder shadows the html field, which is why the final publish has to go
        // through this.html.
        StringBuilder html = new StringBuilder("<div class='container' dir='rtl'>");

        for (int i = 0; i < ayatArrayList.size(); i++) {

            String hashia = ayatArrayList.get(i).hashia;
            String arabic = ayatArrayList.get(i).aID;

            // Each ks opens and each ke closes a span whose class ends in the font suffix: with
            // fontType "2", "x ks y ke" becomes "x <span div class='ar_q ar_main2'> y </span>".
            // The trans, hashia and aID fields must all be non-null because each is dereferenced
            // here.
            String trans = ayatArrayList.get(i).trans.replaceAll("ks", "<span div class='ar_q ar_main" + fontType + "'>")
                    .replaceAll("ke","</span>");

            String urdu = hashia.replaceAll("ks", "<span div class='ar_q ar_main" + fontType + "'>")
                    .replaceAll("ke","</span>");

            String arabic2 = arabic.replaceAll("ks", "<span div class='ar_q ar_main" + fontType + "'>")
                    .replaceAll("ke","</span>");

            String dbTag = ayatArrayList.get(i).ayat;

            // A null tag throws here. Ids are U_ plus the 1-based position, so a three-row list
            // whose middle row is nd yields U_1 and U_3, keeping ids aligned with list indices for
            // scrollTo.
            switch (dbTag) {

                case "h1":

                    html.append("<div id=U_");
                    html.append(i + 1);
                    html.append(" class='");html.append(tHashia);html.append(" ur_main");
                    html.append(fontType);
                    html.append("'><strong>");
                    html.append(urdu);
                    html.append("</strong></div>");

                    break;

                case "h2":

                    html.append("<div id=U_");
                    html.append(i + 1);
                    html.append(" class='");html.append(tHashia);html.append(" ur_main");
                    html.append(fontType);
                    html.append("'>");
                    html.append(trans);
                    html.append(urdu);
                    html.append("</div><br>");

                    break;

                case "nd":

                    break;

                case "tc":

                    if(i>1){

                        html.append("<div id=U_");
                        html.append(i + 1);
                        html.append(" class='");html.append(tHashia);html.append(" ur_main");
                        html.append(fontType);
                        html.append("'>");
                        html.append(urdu);
                        html.append("<br>");
                        html.append(arabic2);
                        html.append("</div>");

                    }
                    else {

                        html.append("<div id=U_");
                        html.append(i + 1);
                        html.append(" class='");html.append(tHashia);html.append(" ur_main");
                        html.append(fontType);
                        html.append("'>");
                        html.append(urdu);
                        html.append("<br>");
                        html.append(arabic2);
                        html.append("</div>");

                    }

                    break;

                // h2s puts the trans text in bold above the hashia text.
                case "h2s":

                    html.append("<div id=U_");
                    html.append(i + 1);
                    html.append(" class='");html.append(tHashia);html.append(" ur_main");
                    html.append(fontType);
                    html.append("'><strong>");
                    html.append(trans);
                    html.append("</strong><br>");
                    html.append(urdu);
                    html.append("</div>");

                    break;

                // Any other tag, including an unknown one, shows only the hashia text.
                default:

                    html.append("<div id=U_");
                    html.append(i + 1);
                    html.append(" class='");html.append(tHashia);html.append(" ur_main");
                    html.append(fontType);
                    html.append("'>");
                    html.append(urdu);
                    html.append("</div>");

                    break;

            }// switch end

        }  //for loop end

        html.append("</div>");

        html.append("<div class=clear></div>");

        // An empty list still publishes the empty container, the clear div and the trailer.
        this.html.setValue(html + script);

    }  //function buildMarked end
}
