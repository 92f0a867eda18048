package renralio.edumagzine.com.k11ItihasSolNCERT.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's one database of bookmarks. Queries run off the main thread, on AppExecutors' disk
 * executor.
 */
@Database(entities = {BookMarked.class}, version = 1, exportSchema = false)
public abstract class PdfDatabase extends RoomDatabase {

    private static PdfDatabase instance;

    public static synchronized PdfDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), PdfDatabase.class, "pdf_database").build();
        }
        return instance;
    }

    public abstract BookMarkedDao getBookMarkedDao();
}
