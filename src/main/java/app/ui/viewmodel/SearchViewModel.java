package app.ui.viewmodel;

import b.o.r;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import com.dallelio.alkauthartafsir.dbms.MyApp;

import java.util.ArrayList;

/**
 * Holds search results, loading state and error text; repository is created once when the class
 * loads and needs MyApp.appContext set by then.
 */
public class SearchViewModel {
    public static SearchViewModel instance;
    public static final DatabaseManager repository =
            DatabaseManager.getInstance(MyApp.appContext);

    public final r<ArrayList<TafsirAyat>> results = new r<>();
    public final r<Boolean> isLoading;
    public final r<String> errorMessage;

    public SearchViewModel() {
        // the unassigned instances are created but never kept
        new r<>();
        new r<>();
        isLoading = new r<>();
        new r<>();
        new r<>();
        errorMessage = new r<>();
    }
}
