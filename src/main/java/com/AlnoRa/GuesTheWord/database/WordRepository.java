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

    public WordRepository(Context medmedia) {
        this.context = medmedia;
        contentResolver=context.getContentResolver();

    }

    /**
     * Returns null when no row has this id. Otherwise the question text is split on "|". The first
     * non-blank piece is trimmed and upper-cased into setThird, the second is trimmed into
     * setSecond, and any later pieces are only logged. Example: " cat | animal " gives "CAT" and
     * "animal".
     */
    public TextFields getQuestion(int id){
        TextFields timpah=null;
        String query="SELECT * FROM "+tableName+" WHERE "+idColumn+"="+id;
        Cursor cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst() && cursor != null) {
            timpah=new TextFields();
            String fulltext=cursor.getString(cursor.getColumnIndex(questionColumn));
            // The question text is stored as "word|hint"
            StringTokenizer str1 = new StringTokenizer(fulltext, "|");
            if(str1!=null) {
                int count = 0;
                if (str1.countTokens() > 0) {
                    do{
                        String token = str1.nextToken();
                        // Blank pieces do not advance count, so "cat||animal" still yields
                        // "animal" as the second piece.
                        if (token.trim().length() > 0) {
                            if (count == 0) {
                                timpah.setThird(token.trim().toUpperCase());
                            }
                            if (count == 1) {
                                timpah.setSecond((token.trim()));
                            }
                            Log.d("tttt",token+"="+count);
                            count++;
                        }
                    }while (str1.hasMoreTokens());


                }
            }
            timpah.setFirst(cursor.getString(cursor.getColumnIndex(idColumn)));
        }
        cursor.close();
        return timpah;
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
