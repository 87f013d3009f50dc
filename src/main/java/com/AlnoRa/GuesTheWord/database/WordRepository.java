package com.AlnoRa.GuesTheWord.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.AlnoRa.GuesTheWord.model.TextFields;

import java.util.StringTokenizer;

/**
 * Reads questions from the table that WordDbHelper creates. open must run before getQuestion,
 * which uses the database field.
 */
public class WordRepository {
    public static String idColumn = "_id";
    public static String questionColumn = "_soal";
    public static String levelColumn = "_level";
    public static String tableName = "_data_tebak_kata";

    WordDbHelper dbHelper;
    Context context;
    SQLiteDatabase database;
    ContentResolver contentResolver;

    public WordRepository(Context context) {
        this.context = context;
        contentResolver=context.getContentResolver();

    }

    /**
     * Returns null when no row has this id. Otherwise the question text is split on "|". The first
     * non-blank piece is trimmed and upper-cased into setAnswer, the second is trimmed into
     * setQuestion, and any later pieces are only logged. Example: " cat | animal " gives "CAT" and
     * "animal".
     */
    public TextFields getQuestion(int id){
        TextFields entry=null;
        String query="SELECT * FROM "+tableName+" WHERE "+idColumn+"="+id;
        Cursor cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst() && cursor != null) {
            entry=new TextFields();
            String fulltext=cursor.getString(cursor.getColumnIndex(questionColumn));
            // The question text is stored as "word|hint"
            StringTokenizer tokenizer = new StringTokenizer(fulltext, "|");
            if(tokenizer!=null) {
                int count = 0;
                if (tokenizer.countTokens() > 0) {
                    do{
                        String token = tokenizer.nextToken();
                        // Blank pieces do not advance count, so "cat||animal" still yields
                        // "animal" as the second piece.
                        if (token.trim().length() > 0) {
                            if (count == 0) {
                                entry.setAnswer(token.trim().toUpperCase());
                            }
                            if (count == 1) {
                                entry.setQuestion(token.trim());
                            }
                            Log.d("tttt",token+"="+count);
                            count++;
                        }
                    }while (tokenizer.hasMoreTokens());


                }
            }
            entry.setId(cursor.getString(cursor.getColumnIndex(idColumn)));
        }
        cursor.close();
        return entry;
    }

    /**
     * Each call creates a new helper. close releases only the database, not that helper.
     */
    public void open(){
        dbHelper=new WordDbHelper(context);
        database=dbHelper.getWritableDatabase();
    }

    public void close(){
        if(database!=null) {
            database.close();
        }
    }

}
