package renralio.edumagzine.com.k11ItihasSolNCERT.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface BookMarkedDao {

    /**
     * Returns the bookmark of that page in that chapter, or null when there is none.
     */
    @Query("SELECT * FROM BookMarked WHERE pageNumber = :pageNumber AND chapter = :chapter LIMIT 1")
    BookMarked getSingleBookMarked(int pageNumber, String chapter);

    @Insert
    void insertBookMark(BookMarked bookMarked);

    @Delete
    void deleteBookMark(BookMarked bookMarked);
}
