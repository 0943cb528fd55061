/*
 * Stores favourite cities and hourly and daily forecast rows in a local SQLite file.
 * SQLiteOpenHelper calls onCreate once, when the file is first made, to build the three tables.
 * The Insert methods append rows through bound statements, the Data methods return cursors over
 * whole tables, and delete empties a table. Every method catches its own exceptions and only
 * prints them, so a caller sees a failure only as a null cursor or a missing row.
 */
package com.zalvolor.today.weather.forecasting.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Version 1 is passed to the helper; raising it makes the helper call onUpgrade on an existing
 * file.
 */
class SqliteDataBase(context: Context) : SQLiteOpenHelper(context, "weather.db", null, 1) {

    val TABLE_FAVOURITES = "favourites"
    val TABLE_HOURS = "hours"
    val TABLE_DAYS = "days"
    val DATABASE_NAME = "weather.db"

    /**
     * Column order here sets the positional bind indexes in InsertLocations, InsertHours and
     * InsertDays, so reordering columns means changing those indexes too.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db!!.execSQL("create table " + TABLE_FAVOURITES + "(CITY TEXT, PERCENT INTEGER)");
        db.execSQL("create table " + TABLE_HOURS + "(TIME TEXT, ICON TEXT, TEMPE TEXT, WIND TEXT, HUMI TEXT)");
        db.execSQL("create table " + TABLE_DAYS + "(DAY TEXT, WEATHER TEXT, ICON TEXT, WIND TEXT, HUMI TEXT, MAX TEXT, MIN TEXT, TEMPP TEXT)");

    }

    /**
     * Runs only when the stored version is lower than the one given to the constructor, and drops
     * the favourites, hours and days tables.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db!!.execSQL("DROP TABLE IF EXISTS $TABLE_FAVOURITES");
        db.execSQL("DROP TABLE IF EXISTS $TABLE_HOURS");
        db.execSQL("DROP TABLE IF EXISTS $TABLE_DAYS");

    }

    /**
     * Adds a city only if no row already has that CITY, so repeated calls with one name leave a
     * single row. time goes into the INTEGER column PERCENT; SQLite's affinity stores numeric text
     * such as "42" as the integer 42 and keeps other text as text.
     */
    fun InsertLocations(loc: String, time: String) {
        val dataBase = this.writableDatabase
        try {

            val res = dataBase.query(
                TABLE_FAVOURITES,
                null,
                "CITY=?",
                arrayOf(loc),
                null,
                null,
                null
            )
            if (res.count <= 0) {
                val query = "INSERT INTO $TABLE_FAVOURITES VALUES( ?, ?)";
                val statement = dataBase.compileStatement(query);
                statement.bindString(1, loc);
                statement.bindString(2, time);
                statement.executeInsert();
                dataBase.close();
            }
            res.close()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Appends one row per call with no duplicate check, so repeated refreshes add more rows unless
     * delete(TABLE_HOURS) runs first.
     */
    fun InsertHours(time: String, icon: String, temp: String, wind: String, humi: String) {
        val dataBase = this.writableDatabase
        try {

            val query = "INSERT INTO $TABLE_HOURS VALUES( ?, ?, ?, ?, ?)";
            val statement = dataBase.compileStatement(query);
            statement.bindString(1, time);
            statement.bindString(2, icon);
            statement.bindString(3, temp);
            statement.bindString(4, wind);
            statement.bindString(5, humi);
            statement.executeInsert();
            dataBase.close();

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun InsertDays(
        day: String,
        wea: String,
        icon: String,
        wind: String,
        humi: String,
        max: String,
        min: String,
        temp: String
    ) {
        val dataBase = this.writableDatabase
        try {

            val query = "INSERT INTO $TABLE_DAYS VALUES( ?, ?, ?, ?, ?, ?, ?, ?)";
            val statement = dataBase.compileStatement(query);
            statement.bindString(1, day);
            statement.bindString(2, wea);
            statement.bindString(3, icon);
            statement.bindString(4, wind);
            statement.bindString(5, humi);
            statement.bindString(6, max);
            statement.bindString(7, min);
            statement.bindString(8, temp);
            statement.executeInsert();
            dataBase.close();

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Returns null if the database cannot be opened; otherwise the caller owns the cursor and must
     * close it.
     */
    fun FavouritesData(): Cursor? {
        var res: Cursor? = null;
        try {
            val dataBase = this.readableDatabase
            res = dataBase.rawQuery(
                "SELECT * FROM favourites",
                null
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return res;
    }

    fun HoursData(): Cursor? {
        var res: Cursor? = null;
        try {
            val dataBase = this.readableDatabase
            res = dataBase.rawQuery(
                "SELECT * FROM hours",
                null
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return res;
    }

    fun DaysData(): Cursor? {
        var res: Cursor? = null;
        try {
            val dataBase = this.readableDatabase
            res = dataBase.rawQuery(
                "SELECT * FROM days",
                null
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return res;
    }


    fun delete(name: String) {
        val dataBase = this.writableDatabase
        try {
            dataBase.execSQL("delete from " + name);
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
