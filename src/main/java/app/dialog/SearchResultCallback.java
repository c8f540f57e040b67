/*
 * Puts a database query's outcome into the search screen's searchResults list, which each call
 * replaces rather than appends to.
 */
package app.dialog;

import android.util.Log;
import android.widget.Toast;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import com.dallelio.alkauthartafsir.ui.SearchAct.SearchActHost;

import java.util.ArrayList;

/**
 * A failed query clears the earlier results and shows its error.
 */
public class SearchResultCallback implements DatabaseManager.ResultCallback {
  public final SearchActHost host;

  public SearchResultCallback(SearchActHost host) {
    this.host = host;
  }

  @Override
  public void onError(String msg) {
    Log.e("TAG", "Temp error: " + msg);
    host.searchAct.searchResults.clear();
    Toast.makeText(host.searchAct, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onResults(ArrayList<TafsirAyat> resultList) {
    // Clearing first keeps earlier results from mixing in; an empty resultList leaves the list
    // empty.
    host.searchAct.searchResults.clear();
    host.searchAct.searchResults.addAll(resultList);
  }
}
