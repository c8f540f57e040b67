package app.dialog;

import android.util.Log;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import com.dallelio.alkauthartafsir.ui.SearchAct.SearchActHost;

import java.util.ArrayList;

/**
 * Errors are only logged, so a failed query leaves the earlier results in place.
 */
public class SearchResultCallback implements DatabaseManager.ResultCallback {
  public final SearchActHost host;

  public SearchResultCallback(SearchActHost h) {
    this.host = h;
  }

  @Override
  public void onError(String msg) {
    Log.e("TAG", "Temp error: " + msg);
  }

  @Override
  public void onResults(ArrayList<TafsirAyat> resultList) {
    // Replaces the results instead of adding to them; no adapter is told about the change here.
    host.searchAct.searchResults.clear();
    host.searchAct.searchResults.addAll(resultList);
  }
}
