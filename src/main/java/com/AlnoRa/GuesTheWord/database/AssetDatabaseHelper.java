/*
 * Installs a bundled SQLite file from the app assets into the app's databases folder, then opens
 * it read-write by path. The constructor checks whether the file is already there; if it is, it
 * opens it into the public database field, and if not, it copies it. After a fresh copy the field
 * stays null until openDatabase is called. close releases both that direct handle and the helper's
 * own connection.
 */
package com.AlnoRa.GuesTheWord.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseHelper extends SQLiteOpenHelper {

    public SQLiteDatabase database;

    private Context context;
    private static String databasePath = "/data/data/com.AlnoRa.GuesTheWord/databases/";
    private static String databaseName = "db_tebak_kata";


    public AssetDatabaseHelper(Context context) throws IOException {
        super(context, databaseName, null, 1);
        this.context = context;
        // Replaces the fixed default path with the folder the platform reports for this context,
        // keeping a trailing slash so the file name can be appended.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        if(databaseExists()) {
            System.out.println("Database exists");
            openDatabase();
        }else{
            System.out.println("Database doesn't exist");
            prepareDatabase();
        }
    }

    private boolean databaseExists() {
        boolean databaseExists = false;
        try {

            String path = databasePath + databaseName;
            File database = new File(path);
            databaseExists = database.exists();

        } catch (SQLiteException e) {
            // database doesn't exist yet.
            System.out.println("Database doesn't exist");
        }

        return databaseExists;

    }

    // Copies the bundled database from the assets into the app's database folder.
    private void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open(databaseName);
        String path = databasePath + databaseName;
        OutputStream myOutput = new FileOutputStream(path);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }


    public void prepareDatabase() {
        if(databaseExists()) {
            System.out.println(" Database exists.");
        } else {
            // Opening through the helper creates the databases folder and an empty file first, so
            // the FileOutputStream below has a directory to write into; the copy then overwrites
            // that file.
            this.getReadableDatabase();
            try {
                copyDatabase();
            } catch (IOException e) {
                // The checked IOException becomes an unchecked Error, so a failed copy ends
                // construction instead of leaving a half-written file silently in use.
                throw new Error("Error copying database");
            }
        }
    }


    public void openDatabase() {
        String path = databasePath + databaseName;
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDatabase, which the base class does not track, before closing
        // the helper's own connection.
        if(database != null)
            database.close();

        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The file already exists by the time SQLite calls onCreate, so this call normally only
        // reports that the database exists.
        prepareDatabase();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
