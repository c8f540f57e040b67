/*
 * Opens the app's SQLite connection through a lazily created static instance. Construction builds
 * a DatabaseHelper, which copies the bundled database when no file exists and then opens it. If
 * that open reported a version increase, the file is deleted and copied again before the writable
 * connection is kept in database. close and openDatabase release and reacquire that connection.
 */
package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.model.TafsirAyat;

import java.io.File;
import java.util.ArrayList;

public class DatabaseManager {

    public static DatabaseManager instance;
    public Context context;
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    public ResultCallback listener;

    /* Constructor */
    public DatabaseManager(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
        /* Replace the database file with the bundled copy after a version upgrade */
        if(dbHelper.needsCopy) {
            File dbFile = new File(DatabaseHelper.databasePath+DatabaseHelper.DATABASE_NAME);
            if(dbFile.exists()) {
                // The file must be deleted first, because copyDatabaseIfNeeded skips the copy
                // whenever the file exists.
                dbFile.delete();
            }
            dbHelper.copyDatabaseIfNeeded();
            dbHelper.needsCopy = false;
        }

        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }

    /* Get Singleton Manager */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is kept; contexts passed on later calls are ignored.
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /* Close database to free resources */
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /* Open database connection */
    public void openDatabase() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }

    public interface ResultCallback {
        void onResults(ArrayList<TafsirAyat> ayahList);

        void onError(String error);
    }
}
