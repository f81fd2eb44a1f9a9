/*
 * Opens a SQLite database holding one table of enquiries. The constructor supplies the database
 * file name and the table name, so SeatAvailAdapterDb reuses this schema in a file of its own.
 */
package com.cyrario.sangam.indianrail2.DBAdapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved fare enquiries: one row per submitted form, with the field texts as they were shown.
 */
public class TrainFareDBAdapter extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private final String table;

    public TrainFareDBAdapter(Context context) {
        this(context, "TrainFare.db", "TrainFareDetails");
    }

    protected TrainFareDBAdapter(Context context, String databaseName, String table) {
        super(context, databaseName, null, VERSION);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Id counts up by itself; every other column is TEXT, so dates and classes are stored
        // exactly as shown.
        db.execSQL("CREATE TABLE " + table + "(Id INTEGER PRIMARY KEY AUTOINCREMENT, Source TEXT, "
                + "Destination TEXT, TrainNumber TEXT, Doj TEXT, Class TEXT, Quota TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising VERSION drops the table along with every saved row and then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }
}
