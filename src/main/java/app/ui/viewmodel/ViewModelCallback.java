/*
 * Passes database results and error messages into a SearchViewModel's LiveData. Both use setValue,
 * so the callbacks must arrive on the main thread or LiveData throws.
 */
package app.ui.viewmodel;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import java.util.ArrayList;

public class ViewModelCallback implements DatabaseManager.ResultCallback {
    public final SearchViewModel viewModel;

    public ViewModelCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResults(ArrayList<TafsirAyat> results) {
        viewModel.results.setValue(results);
    }

    @Override
    public void onError(String errorMessage) {
        viewModel.errorMessage.setValue(errorMessage);
    }
}
