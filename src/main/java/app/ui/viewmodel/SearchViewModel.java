/*
 * Holds LiveData for search results, a loading flag and an error message, with one DatabaseManager
 * shared through a static field set when the class loads; ViewModelCallback fills results and
 * errorMessage.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import com.dallelio.alkauthartafsir.dbms.MyApp;

import java.util.ArrayList;

public class SearchViewModel {
    public static SearchViewModel instance;
    public static final DatabaseManager repository =
            DatabaseManager.getInstance(MyApp.appContext);

    public final MutableLiveData<ArrayList<TafsirAyat>> results = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<String> errorMessage;

    public SearchViewModel() {
        isLoading = new MutableLiveData<>();
        errorMessage = new MutableLiveData<>();
    }
}
