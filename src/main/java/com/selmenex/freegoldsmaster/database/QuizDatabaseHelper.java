package com.selmenex.freegoldsmaster.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the quiz in the table quest, columns in the order QuizActivity reads them: id, question,
 * answer, then options A to D. Each answer is the exact text of one of its options.
 */
public class QuizDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each row holds question, answer, then options A to D, matching the insert's six placeholders
     * in order.
     */
    private static final String[][] QUESTIONS = {
            {"What is the chemical symbol of gold?", "Au", "Ag", "Au", "Gd", "Go"},
            {"How many carats is pure gold?", "24", "18", "22", "24", "14"},
            {"What is the atomic number of gold?", "79", "47", "29", "26", "79"},
            {"Which metal is mixed into gold to make rose gold?", "Copper", "Silver", "Copper", "Zinc", "Tin"},
            {"In which year did the California gold rush begin?", "1848", "1848", "1799", "1901", "1865"},
    };

    public SQLiteDatabase database;

    public QuizDatabaseHelper(Context context) {
        // onCreate runs only when quiz.db is first made, so edits to QUESTIONS reach existing
        // installs only through a version change.
        super(context, "quiz.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE quest (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, answer TEXT,"
                + " opta TEXT, optb TEXT, optc TEXT, optd TEXT)");
        for (String[] row : QUESTIONS) {
            // Values are bound as arguments, not spliced into the SQL. Rows get ids 1 to 5 in
            // array order.
            db.execSQL("INSERT INTO quest (question, answer, opta, optb, optc, optd) VALUES (?, ?, ?, ?, ?, ?)", row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
