package app.ui.viewmodel;

import b.o.r;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import com.dallelio.alkauthartafsir.dbms.MyApp;

import java.util.ArrayList;

/**
 * Holds content results and a success flag; the shared repository needs MyApp.appContext set
 * before this class loads.
 */
public class ContentViewModel {
    public static ContentViewModel instance;
    public static final DatabaseManager repository =
            DatabaseManager.getInstance(MyApp.appContext);
    public final r<ArrayList<TafsirAyat>> results = new r<>();
    public final r<Boolean> isSuccess = new r<>();

    public ContentViewModel() {
        // created but never kept
        new r<>();
    }

}
