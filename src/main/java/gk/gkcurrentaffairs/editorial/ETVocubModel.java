/*
 * A mutable holder for a word, its meaning and a date string, with the ad-model fields inherited
 * from BaseAdModelClass. TranslatorActivity receives it from the dictionary server, and
 * WordsActivity reads a list of them from the database.
 */
package gk.gkcurrentaffairs.editorial;

import com.midanix.BaseAdModelClass;

/**
 * A saved word with its meaning; modelId 1 marks an ad row.
 */
public class ETVocubModel extends BaseAdModelClass {
    private int id;
    private String word;
    private String meaning;
    /**
     * The date is stored as text; no parsing happens here.
     */
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
