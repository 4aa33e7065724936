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
     * Returns true only when myTable has a row whose Password column equals name. Any exception is
     * logged and gives false.
     */
    public boolean IsItemExist(String name) {
        try
        {
            SQLiteDatabase db = myhelper.getReadableDatabase();
            // In myTable the Password column holds whatever insertData received as pass.
            String selectString = "SELECT " + myDbHelper.MyPASSWORD + " FROM " + myDbHelper.TABLE_NAME + " WHERE " + myDbHelper.MyPASSWORD + "=?";

            // Add the String you are searching by here.
            // Put it in an array to avoid an unrecognized token error
            String[] args = {name};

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
     * path2.
     */
    public boolean IsItemExist1(String name1) {
        try
        {
            SQLiteDatabase db = myhelper.getReadableDatabase();
            String selectString1 = "SELECT " + myDbHelper.MyPASSWORD + " FROM " + myDbHelper.TABLE_NAME1 + " WHERE " + myDbHelper.MyPASSWORD + "=?";

            // Add the String you are searching by here.
            // Put it in an array to avoid an unrecognized token error
            String[] args1 = {name1};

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
     * Removes every myTable row whose Password equals title, so duplicates go together. Returns
     * the number removed, or 0 when none match.
     */
    public int delete1(String title) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] whereArgs = {title};

        int count = db.delete(myDbHelper.TABLE_NAME, myDbHelper.MyPASSWORD + " = ?", whereArgs);
        return count;

    }

    /**
     * Does the same removal on myTable1, matching fav against its Password column.
     */
    public int deletefav(String fav) {
        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] whereArgs1 = {fav};

        int count1 = db.delete(myDbHelper.TABLE_NAME1, myDbHelper.MyPASSWORD + " = ?", whereArgs1);
        return count1;

    }

    /**
     * Returns every myTable row with no ORDER BY, so the order is whatever SQLite yields. An empty
     * table gives an empty list.
     */
    public List<App4life_Lastplayed> getData() {

        List<App4life_Lastplayed> list=new ArrayList<>();


        SQLiteDatabase db = myhelper.getWritableDatabase();
        String[] columns = {myDbHelper.UID, myDbHelper.NAME, myDbHelper.MyPASSWORD,myDbHelper.TIMET,myDbHelper.DURATION};
        Cursor cursor = db.query(myDbHelper.TABLE_NAME,columns, null, null, null, null, null);

        while (cursor.moveToNext()){
            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID));
            String name=cursor.getString(cursor.getColumnIndex(myDbHelper.NAME));
            // The Password column becomes the address field.
            String address = cursor.getString(cursor.getColumnIndex(myDbHelper.MyPASSWORD));
            String timeofday=cursor.getString(cursor.getColumnIndex(myDbHelper.TIMET));
            String duration=cursor.getString(cursor.getColumnIndex(myDbHelper.DURATION));

            App4life_Lastplayed data = new App4life_Lastplayed(cid,name,address,timeofday,duration);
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
        String[] columns1 = {myDbHelper.UID1, myDbHelper.SECOND1, myDbHelper.MyPASSWORD,myDbHelper.TIME,myDbHelper.MONTH,myDbHelper.HOUR,myDbHelper.MINUTE,myDbHelper.IMAGE};
        Cursor cursor = db.query(myDbHelper.TABLE_NAME1,columns1, null, null, null, null, null);

        while (cursor.moveToNext()){
            int cid=cursor.getInt(cursor.getColumnIndex(myDbHelper.UID1));
            String song=cursor.getString(cursor.getColumnIndex(myDbHelper.SECOND1));
            String address = cursor.getString(cursor.getColumnIndex(myDbHelper.MyPASSWORD));
            String timeofday=cursor.getString(cursor.getColumnIndex(myDbHelper.TIME));
            // Month holds what insertData1 stored as date, and it is passed on as the counter
            // field.
            String counter=cursor.getString(cursor.getColumnIndex(myDbHelper.MONTH));
            byte[] artdata = cursor.getBlob(cursor.getColumnIndex(myDbHelper.IMAGE));

            App4life_countmodel data = new App4life_countmodel(cid,song,address,timeofday,counter);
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
    public long insertData(String name, String pass,String ttime,String temp3) {
        SQLiteDatabase db;
        db = myhelper.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put(myDbHelper.NAME, name);
        content.put(myDbHelper.MyPASSWORD, pass);
        content.put(myDbHelper.TIMET, ttime);
        content.put(myDbHelper.DURATION, temp3);
        long id = db.insert(myDbHelper.TABLE_NAME, null, content);

        return id;

    }

    /**
     * Sets only Second, Password, Time and Month in myTable1. The other columns stay null.
     */
    public long insertData1(String second,String path2,String time,String date) {
        SQLiteDatabase db1;
        db1 = myhelper.getWritableDatabase();
        ContentValues content1 = new ContentValues();
        content1.put(myDbHelper.SECOND1, second);
        content1.put(myDbHelper.MyPASSWORD, path2);
        content1.put(myDbHelper.TIME, time);
        content1.put(myDbHelper.MONTH, date);
        long id1 = db1.insert(myDbHelper.TABLE_NAME1, null, content1);

        return id1;

    }


    // here table creation and deletion code
    public static class myDbHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "myDatabase";    // Database Name
        public static final int DATABASE_Version = 1;    // Database Version
        public static final String UID="_id";     // Column I (Primary Key)
        public static final String NAME = "Name";    //Column II
        public static final String MyPASSWORD= "Password";
        public static final String TIMET = "Time";
        public static final String TABLE_NAME = "myTable";   // Table Name
        public static final String TABLE_NAME1 = "myTable1";   // Table Name
        public static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;
        public static final String DROP_TABLE1 ="DROP TABLE IF EXISTS "+TABLE_NAME1;

        public static final String UID1="_id1";     // Column I (Primary Key)
        public static final String SECOND1 ="Second";    //Column II
        public static final String MONTH ="Month";
        public static final String HOUR ="Hour";
        public static final String TITLE1 ="Title";
        public static final String MINUTE ="Minute";
        /**
         * Same name as MyPASSWORD, so both constants refer to one column.
         */
        public static final String CURRENTDATE1 ="Password";
        /**
         * Same name as TIMET, but each table has its own Time column.
         */
        public static final String TIME ="Time";

        public static final String YEAR ="Year";

        public static final String DURATION ="Duration";

        public static final String IMAGE ="Image";
        public static final String IMAGES_TABLE ="ImagesTable";


        //SQL Queries
        public static final String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME
                +" ("+UID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+NAME+" VARCHAR(255) ,"+TIMET+" VARCHAR(255) ,"+DURATION+
                " VARCHAR(255),"+MyPASSWORD+" VARCHAR(225));";

        public static final String CREATE_TABLE1 = "CREATE TABLE "+TABLE_NAME1
                +" ("+UID1+" INTEGER PRIMARY KEY AUTOINCREMENT, "+SECOND1+" VARCHAR(255),"+MONTH+" VARCHAR(255),"+HOUR+
                " VARCHAR(255) ,"+TITLE1+" VARCHAR(255) ,"+MINUTE+" VARCHAR(255) ,"+MyPASSWORD+" VARCHAR(225),"+TIME+" VARCHAR(255),"+IMAGE+" VARCHAR(225));";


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
