/*
 * A Room entity: Room reads and writes each column through these getters and setters. The DAO
 * finds a row by pageNumber and chapter.
 */
package renralio.edumagzine.com.k11ItihasSolNCERT.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmarked page: pageNumber is 1-based, and chapter is the chapter's display name.
 */
@Entity
public class BookMarked {
    /**
     * With autoGenerate, an id left at 0 before insert lets Room assign the next one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The tests store a chapter code here, such as "A9".
     */
    private String type;
    private String chapter;
    private String title;
    private int pageNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
