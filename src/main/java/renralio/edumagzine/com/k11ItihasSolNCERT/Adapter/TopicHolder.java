package renralio.edumagzine.com.k11ItihasSolNCERT.Adapter;

/**
 * One entry of a book: the label shown in the list and the code, such as "A3" or "B12", that
 * ShowAllData opens.
 */
public class TopicHolder {
    private final String title;
    private final String cNum;

    public TopicHolder(String title, String cNum) {
        this.title = title;
        this.cNum = cNum;
    }

    public String getTitle() {
        return title;
    }

    public String getCNum() {
        return cNum;
    }
}
