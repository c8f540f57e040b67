/*
 * Plants a database file with schema version 1 where the app keeps its database, clears the
 * DatabaseManager singleton and opens a new manager. It checks that the stale file was replaced by
 * the bundled copy: the sura table then holds 114 rows and the version reads 2.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void anOlderDatabaseVersionIsReplacedByTheBundledCopy() {
        Application app = RuntimeEnvironment.getApplication();
        File old = app.getDatabasePath(DatabaseHelper.DATABASE_NAME);
        old.getParentFile().mkdirs();
        SQLiteDatabase stale = SQLiteDatabase.openOrCreateDatabase(old, null);
        stale.setVersion(1);
        stale.close();

        // Clearing the static instance makes getInstance build a new manager, so the version check
        // runs against the file planted above.
        DatabaseManager.instance = null;
        DatabaseManager manager = DatabaseManager.getInstance(app);
        Cursor cursor = manager.database.rawQuery("SELECT COUNT(*) FROM holyquran_sura", null);
        cursor.moveToFirst();
        assertEquals(114, cursor.getInt(0));
        assertEquals(2, manager.database.getVersion());
        cursor.close();
    }
}
