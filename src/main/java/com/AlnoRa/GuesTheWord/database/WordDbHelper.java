/*
 * Defines the word table as an id primary key, question text and integer level, using the same
 * file name as the asset helper. An upgrade drops the table and recreates it empty, so every
 * stored row is lost.
 */
package com.AlnoRa.GuesTheWord.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WordDbHelper extends SQLiteOpenHelper {

    Context context;

    public WordDbHelper(Context context) {
        super(context, "db_tebak_kata", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE "+WordRepository.tableName+
                "("+WordRepository.idColumn+" INTEGER PRIMARY KEY," +
                ""+WordRepository.questionColumn+" TEXT," +
                ""+WordRepository.levelColumn+" INTEGER)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+WordRepository.tableName);
        onCreate(db);
    }

}
