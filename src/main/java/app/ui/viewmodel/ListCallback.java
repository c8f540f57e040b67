/*
 * Forwards database results into a ContentViewModel's results LiveData and ignores errors.
 * setValue requires the main thread, so onResults must be called there.
 */
package app.ui.viewmodel;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import java.util.ArrayList;

public class ListCallback implements DatabaseManager.ResultCallback {


    public final ContentViewModel viewModel;

    public ListCallback(ContentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResults(ArrayList<TafsirAyat> results) {
        viewModel.results.setValue(results);
    }
    @Override
    public void onError(String errorMessage) {

    }
}
