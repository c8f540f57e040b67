/*
 * Holds LiveData for a list of TafsirAyat results and a success flag, plus one DatabaseManager
 * fetched when the class loads and shared by all instances; ListCallback writes into results.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.data.DatabaseManager;
import app.model.TafsirAyat;

import com.dallelio.alkauthartafsir.dbms.MyApp;

import java.util.ArrayList;

public class ContentViewModel {
    public static ContentViewModel instance;
    public static final DatabaseManager repository =
            DatabaseManager.getInstance(MyApp.appContext);
    public final MutableLiveData<ArrayList<TafsirAyat>> results = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSuccess = new MutableLiveData<>();
}
