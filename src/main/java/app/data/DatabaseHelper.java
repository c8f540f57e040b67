package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/* Copies the bundled database from the assets folder and opens it. */
public class DatabaseHelper extends SQLiteOpenHelper {

    /* Database Version (Increase one if want to also upgrade your database) */
    private static final int DATABASE_VERSION = 2;
    /* Name of the database file */
    public static final String DATABASE_NAME = "tafseerdb_12.db";
    public static String databasePath = "";
    public final Context context;

    public boolean needsCopy = false;

    public DatabaseHelper(Context context) {
        // The file name and version are fixed here. Raising DATABASE_VERSION is what makes
        // onUpgrade request a recopy.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The path is static and is overwritten by each new helper. It ends in a slash, so file
        // names are appended directly.
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
        // The copy must happen before getReadableDatabase, so the helper opens the bundled file
        // rather than creating an empty one.
        copyDatabaseIfNeeded();
        // Opening here runs onUpgrade on a version change, which sets needsCopy for the caller.
        getReadableDatabase();

    }

    /* Override onUpgrade (Called when database needs to be upgraded) */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only marks the need for a copy. The actual replacement happens in DatabaseManager.
        if (newVersion > oldVersion)
            needsCopy = true;
    }

    /* Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring a byte stream. */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream mInput = context.getAssets().open(DATABASE_NAME);
        OutputStream mOutput = new FileOutputStream(databasePath + DATABASE_NAME);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream. The loop copies at most 1024 bytes per pass.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /* Check if the database already exist to avoid re-copying the file each time you open the application. */
    public final void copyDatabaseIfNeeded() {
        Log.e("DB", "copy db called");
        boolean mDataBaseExist = new File(databasePath + DATABASE_NAME).exists();
        if (!mDataBaseExist) {
            Log.e("DB", "Db not existing");
            /* By calling this method, an empty database will be created into the default system path of your application
             * so we are going to be able to overwrite that database with our database. */
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException mIOException) {
                // An IOException becomes an Error, so a failed copy is not caught by ordinary
                // Exception handlers.
                throw new Error("ErrorCopyingDataBase: " + mIOException.toString());
            }
        } else
            Log.e("DB", "db existing");   // database already exist
    }

    /* Close database */
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema comes from the copied asset database.
    }
}
