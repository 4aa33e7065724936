package com.evmeza.musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SQLite database with two tables. myTable is used by insertData, getData, IsItemExist
 * and delete1. myTable1 is used by the methods ending in 1 and by deletefav.
 */
public class App4life_myDBAdapter {

    /**
     * This field is static but set in the constructor, so every new adapter replaces the helper
     * that all instances share.
     */
    public static myDbHelper myhelper;

    public App4life_myDBAdapter(Context context) {
        myhelper = new myDbHelper(context);

    }

    /**
     * Returns true only when myTable has a row whose Password column equals path. Any exception is
     * logged and gives false.
     */
    public boolean IsItemExist(String path) {
        try
        {
            SQLiteDatabase db = myhelper.getReadableDatabase();
            // In myTable the Password column holds whatever insertData received as path.
            String selectString = "SELECT " + myDbHelper.PATH + " FROM " + myDbHelper.TABLE_NAME + " WHERE " + myDbHelper.PATH + "=?";

            // Add the String you are searching by here.
            // Put it in an array to avoid an unrecognized token error
            String[] args = {path};

            Cursor c = db.rawQuery(selectString, args);

            if(c.moveToFirst()) {

                c.close();
                db.close();
                return true;
            }
            c.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.d("Exception occured","Exception occured "+ e);

        }
        return false;
    }

    /**
     * Does the same check against myTable1, whose Password column is filled from insertData1's
     * path.
     */
    public boolean IsItemExist1(String path) {
        try
        {
            SQLiteDatabase db = myhelper.getReadableDatabase();
            String selectString1 = "SELECT " + myDbHelper.PATH + " FROM " + myDbHelper.TABLE_NAME1 + " WHERE " + myDbHelper.PATH + "=?";

            // Add the String you are searching by here.
            // Put it in an array to avoid an unrecognized token error
            String[] args1 = {path};

            Cursor cc = db.rawQuery(selectString1, args1);

            if(cc.moveToFirst()) {

                cc.close();
                db.close();
                return true;
            }
            cc.close();
            db.close();
        }
        catch (Exception e)
        {
            Log.d("Exception occured","Exception occured "+ e);

        }
        return false;
    }

    /**
     * Removes every myTable row whose Password equals path, so duplicates go together. Returns
     * the number removed, or 0 when none match.
     */
    public int delete1(String path) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] whereArgs = {path};

        return db.delete(myDbHelper.TABLE_NAME, myDbHelper.PATH + " = ?", whereArgs);

    }

    /**
     * Does the same removal on myTable1, matching path against its Password column.
     */
    public int deletefav(String path) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] whereArgs1 = {path};

        return db.delete(myDbHelper.TABLE_NAME1, myDbHelper.PATH + " = ?", whereArgs1);

    }

    /**
     * Returns every myTable row with no ORDER BY, so the order is whatever SQLite yields. An empty
     * table gives an empty list.
     */
    public List<App4life_Lastplayed> getData() {

        List<App4life_Lastplayed> list=new ArrayList<>();


        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.NAME, myDbHelper.PATH,myDbHelper.ARTIST,myDbHelper.DURATION};
        Cursor cursor = db.query(myDbHelper.TABLE_NAME,columns, null, null, null, null, null);

        while (cursor.moveToNext()){
            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name=cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            // The Password column becomes the path field.
            String path = cursor.getString(cursor.getColumnIndex(myDbHelper.PATH));
            String artist=cursor.getString(cursor.getColumnIndex(myDbHelper.ARTIST));
            String duration=cursor.getString(cursor.getColumnIndex(myDbHelper.DURATION));

            App4life_Lastplayed data = new App4life_Lastplayed(cid,name,path,artist,duration);
            list.add(data);

            Log.d("tellingme","getData: "+ data);
        }
        cursor.close();

        return list;

    }



    // this is method for fav table

    public List<App4life_countmodel> getData1() {

        // Reads all myTable1 rows. Hour, Minute, Title and Image are never set by insertData1, so
        // they come back null.
        List<App4life_countmodel> list=new ArrayList<>();


        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns1 = {myDbHelper.UID1, myDbHelper.NAME1, myDbHelper.PATH,myDbHelper.ARTIST1,myDbHelper.DURATION1,myDbHelper.HOUR,myDbHelper.MINUTE,myDbHelper.IMAGE};
        Cursor cursor = db.query(myDbHelper.TABLE_NAME1,columns1, null, null, null, null, null);

        while (cursor.moveToNext()){
            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID1));
            String song=cursor.getString(cursor.getColumnIndex(myDbHelper.NAME1));
            String path = cursor.getString(cursor.getColumnIndex(myDbHelper.PATH));
            String artist=cursor.getString(cursor.getColumnIndex(myDbHelper.ARTIST1));
            // Month holds what insertData1 stored as duration, and it is passed on as the duration
            // field.
            String duration=cursor.getString(cursor.getColumnIndex(myDbHelper.DURATION1));

            App4life_countmodel data = new App4life_countmodel(cid,song,path,artist,duration);
            list.add(data);

            Log.d("tellingme","getData: "+ list);
        }
        cursor.close();

        return list;

    }



    /**
     * Password has no unique constraint, so repeated inserts add duplicate rows. Returns the new
     * _id, or -1 when the insert fails.
     */
    public long insertData(String name, String path,String artist,String duration) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put(myDbHelper.NAME, name);
        content.put(myDbHelper.PATH, path);
        content.put(myDbHelper.ARTIST, artist);
        content.put(myDbHelper.DURATION, duration);
        return db.insert(myDbHelper.TABLE_NAME, null, content);

    }

    /**
     * Sets only Second, Password, Time and Month in myTable1. The other columns stay null.
     */
    public long insertData1(String name,String path,String artist,String duration) {
        SQLiteDatabase db1 = myhelper.getWritableDatabase();
        ContentValues content1 = new ContentValues();
        content1.put(myDbHelper.NAME1, name);
        content1.put(myDbHelper.PATH, path);
        content1.put(myDbHelper.ARTIST1, artist);
        content1.put(myDbHelper.DURATION1, duration);
        return db1.insert(myDbHelper.TABLE_NAME1, null, content1);

    }


    // here table creation and deletion code
    public static class myDbHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "myDatabase";    // Database Name
        public static final int DATABASE_Version = 1;    // Database Version
        public static final String UID="_id";     // Column I (Primary Key)
        public static final String NAME = "Name";    //Column II
        public static final String PATH= "Password";
        public static final String ARTIST = "Time";
        public static final String TABLE_NAME = "myTable";   // Table Name
        public static final String TABLE_NAME1 = "myTable1";   // Table Name
        public static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;
        public static final String DROP_TABLE1 ="DROP TABLE IF EXISTS "+TABLE_NAME1;

        public static final String UID1="_id1";     // Column I (Primary Key)
        public static final String NAME1 ="Second";    //Column II
        public static final String DURATION1 ="Month";
        public static final String HOUR ="Hour";
        public static final String TITLE1 ="Title";
        public static final String MINUTE ="Minute";
        /**
         * Same name as PATH, so both constants refer to one column.
         */
        public static final String CURRENTDATE1 ="Password";
        /**
         * Same name as ARTIST, but each table has its own Time column.
         */
        public static final String ARTIST1 ="Time";

        public static final String YEAR ="Year";

        public static final String DURATION ="Duration";

        public static final String IMAGE ="Image";
        public static final String IMAGES_TABLE ="ImagesTable";


        //SQL Queries
        public static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME
                +" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+NAME+" VARCHAR(255) ,"+ARTIST+" VARCHAR(255) ,"+DURATION+
                " VARCHAR(255),"+PATH+" VARCHAR(225));";

        public static final String CREATE_TABLE1 = "CREATE TABLE "+TABLE_NAME1
                +" ("+UID1+" INTEGER PRIMARY KEY AUTOINCREMENT, "+NAME1+" VARCHAR(255),"+DURATION1+" VARCHAR(255),"+HOUR+
                " VARCHAR(255) ,"+TITLE1+" VARCHAR(255) ,"+MINUTE+" VARCHAR(255) ,"+PATH+" VARCHAR(225),"+ARTIST1+" VARCHAR(255),"+IMAGE+" VARCHAR(225));";


        public final Context context;

        public myDbHelper(Context context) {
            super(context,DATABASE_NAME,null,DATABASE_Version);
            this.context=context;
        }
        //create table
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Errors are caught and ignored. If the first CREATE fails, the second is not
            // attempted.
            try {
                db.execSQL(CREATE_TABLE);// table
                db.execSQL(CREATE_TABLE1);

            }
              catch (Exception ex){
            }
        }
        //drop table and create new table
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_Version runs this. Both tables are dropped, losing all stored rows,
        // then rebuilt by onCreate.
        try {
            db.execSQL(DROP_TABLE);
            db.execSQL(DROP_TABLE1);
            onCreate(db);
            }
      catch (Exception ex){
            }
         }
    }

}
