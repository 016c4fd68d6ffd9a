/*
 * Keeps catalogue data in a local SQLite database named "Medic", in three tables: a first-level
 * list, products, and a cart that also stores a quantity. Each insert, update, read or delete
 * method gets its own handle from the helper rather than sharing one across calls. The read
 * methods turn every row into a FirstModel by column position, skipping the autoincrement id. Cart
 * rows are matched either by the bid text, which can repeat, or by the unique row id. openDatabase
 * and closeDatabase manage a separate handle held in mDatabase.
 */
package medi.webchilli.com.shivamdistributers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import medi.webchilli.com.shivamdistributers.model.FirstModel;

public class Database_Helper extends SQLiteOpenHelper {
    /**
     * Column names are shared by the three tables, but not every table has every column: desc is
     * absent from the first table and quant exists only in the cart.
     */
    private static final String b_id = "bid";
    private static final String b_name = "name";
    private static final String b_desc = "desc";
    private static final String b_logo = "logo";
    private static final String b_quant = "quant";

    public static final String First_Table = "FirstData";
    public static final String Product_Table = "PrData";
    public static final String Cart_Table = "CrData";

    private static final String Column_Id = "id";
    private Context mContext;
    private SQLiteDatabase mDatabase;
    public static final String Database_Name = "Medic";
    private static final int Database_Version = 1;
    /**
     * onUpgrade runs these drop statements before it rebuilds the tables.
     */
    private static final String Drop_First_Table = "Drop table if exists " + First_Table;
    private static final String Drop_Product_Table = "Drop table if exists " + Product_Table;
    private static final String Drop_Cart_Table = "Drop table if exists " + Cart_Table;
    /**
     * Columns run id, bid, name, logo, so a "Select *" puts bid at index 1, name at 2 and logo at
     * 3.
     */
    private static final String Create_F_Table = "Create table "+First_Table+" ( " +
            "id integer primary key autoincrement, "+b_id+" text, "+ b_name +" text, "+ b_logo+ " text );";

    private static final String Create_P_Table = "Create table "+ Product_Table +" ( " +
            "id integer primary key autoincrement, "+b_id+" text, "+ b_name +" text, " +
            b_desc + " text, "+ b_logo + " text );";

    /**
     * The cart adds quant, stored as text; with a "Select *" the order id, bid, name, desc, logo,
     * quant gives getcart its indexes 1 to 5.
     */
    private static final String Create_Cart_Table = "Create table "+ Cart_Table +" ( " +
            "id integer primary key autoincrement, "+b_id+" text, "+ b_name +" text, " +
            b_desc + " text, "+ b_logo + " text, "+ b_quant + " text );";


    public Database_Helper(Context context ) {
        // The version is 1; raising it makes the next open call onUpgrade.
        super(context, Database_Name, null, Database_Version);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(Create_F_Table);
        sqLiteDatabase.execSQL(Create_P_Table);
        sqLiteDatabase.execSQL(Create_Cart_Table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // An upgrade drops all three tables and recreates them empty, so every stored row, the
        // cart included, is lost.
        sqLiteDatabase.execSQL(Drop_First_Table);
        sqLiteDatabase.execSQL(Drop_Product_Table);
        sqLiteDatabase.execSQL(Drop_Cart_Table);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
        // After the open completes, write-ahead logging is turned off, so this connection uses the
        // rollback journal.
        sqLiteDatabase.disableWriteAheadLogging();
    }

    public void insertData(String ID, String title, String desc, String logoID){
        SQLiteDatabase dp = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(b_id, ID);
        cv.put(b_name, title);
        cv.put(b_desc, desc);
        cv.put(b_logo, logoID);

        // Nothing makes bid unique, so inserting the same ID twice stores two product rows.
        dp.insert(Product_Table, null, cv);
        dp.close();
    }

    public void insertCart(FirstModel model){
        SQLiteDatabase dp = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(b_id, model.getID());
        cv.put(b_name, model.getTitle());
        cv.put(b_desc, model.getDesc());
        cv.put(b_logo, model.getLogoID());
        cv.put(b_quant, model.getQuant());

        // Inserting the same bid again adds a separate row; getcart then returns both rows and
        // updateUser changes both.
        dp.insert(Cart_Table, null, cv);
        dp.close();
    }

    public void insertf_data(String ID, String title, String logoID){
        SQLiteDatabase dp = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(b_id, ID);
        cv.put(b_name, title);
        cv.put(b_logo, logoID);

        // No desc value is put here because this table has no desc column.
        dp.insert(First_Table, null, cv);
        dp.close();
    }



    public void updateUser(FirstModel model) {
        // updating row
        SQLiteDatabase dp = this.getWritableDatabase();
        dp.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(b_id, model.getID());
        values.put(b_name, model.getTitle());
        values.put(b_desc, model.getDesc());
        values.put(b_logo, model.getLogoID());
        values.put(b_quant, model.getQuant());
        // Every cart row whose bid equals the model's ID is rewritten. If none match, nothing is
        // written and no row is added.
        dp.update( Cart_Table , values, b_id + " = ?",
                new String[]{model.getID()});

        // Success must be marked before endTransaction for the update to commit; without it the
        // change is rolled back.
        dp.setTransactionSuccessful();
        dp.endTransaction();
        dp.close();
    }


    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(Database_Name).getPath();
        // The early return keeps one open handle when openDatabase is called again.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        // Opens the file by path without a create flag, so the database file must already exist.
        // This handle is separate from the one the other methods obtain.
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        // mDatabase is not cleared, so a later openDatabase sees that it is closed and opens it
        // again.
        if (mDatabase!=null) {
            mDatabase.close();
        }
    }

    public List<FirstModel> getcart(){
        List<FirstModel> noteList = new ArrayList<FirstModel>();
        String Select = "Select * from "+ Cart_Table;
        SQLiteDatabase dp = this.getReadableDatabase();
        Cursor cr = dp.rawQuery(Select, null);
        try {
            if (cr.moveToFirst()){
                do {
                    // Indexes 1 to 5 skip the id column and pass bid, name, desc, logo and quant
                    // in table order.
                    FirstModel cModel = new FirstModel(cr.getString(1), cr.getString(2), cr.getString(3),
                            cr.getString(4), cr.getString(5));
                    noteList.add(cModel);
                }while (cr.moveToNext());

            }
        }finally {
            // The finally block closes the cursor even if building a model throws.
            cr.close();
        }
        dp.close();
        return noteList;
    }


    public List<FirstModel> getAllData(){
        List<FirstModel> noteList = new ArrayList<FirstModel>();
        String Select = "Select * from "+ Product_Table;
        SQLiteDatabase dp = this.getReadableDatabase();
        Cursor cr = dp.rawQuery(Select, null);
        try {
            if (cr.moveToFirst()){
                do {
                    // The product table has no quant column, so the four-argument constructor gets
                    // bid, name, desc and logo.
                    FirstModel cModel = new FirstModel(cr.getString(1), cr.getString(2), cr.getString(3),
                            cr.getString(4));
                    noteList.add(cModel);
                }while (cr.moveToNext());

            }
        }finally {
            cr.close();
        }
        dp.close();
        return noteList;
    }



    public List<FirstModel> getAll_F_Data(){
        List<FirstModel> noteList = new ArrayList<FirstModel>();
        String Select = "Select * from "+ First_Table;
        SQLiteDatabase dp = this.getReadableDatabase();
        Cursor cr = dp.rawQuery(Select, null);
        try {
            if (cr.moveToFirst()){
                do {
                    // The three values passed are bid, name and logo, at indexes 1 to 3.
                    FirstModel cModel = new FirstModel(cr.getString(1), cr.getString(2), cr.getString(3));
                    noteList.add(cModel);
                }while (cr.moveToNext());

            }
        }finally {
            cr.close();
        }
        dp.close();
        return noteList;
    }



    public void deleteTable(String tableName) {
        SQLiteDatabase dp = this.getWritableDatabase();
        // A null where clause removes every row. The table name is used as given, so it must match
        // one of the table constants.
        dp.delete(tableName,null,null);
        dp.close();
    }

    public void delete(String tableName) {
        SQLiteDatabase dp = this.getWritableDatabase();
        dp.delete(tableName,null,null);
        dp.close();
    }

    public void deleteCartAll() {
        SQLiteDatabase dp = this.getWritableDatabase();
        dp.beginTransaction();
        // The cart rows are removed inside a transaction, which commits only after
        // setTransactionSuccessful.
        dp.execSQL("delete from "+ Cart_Table);
        dp.setTransactionSuccessful();
        dp.endTransaction();
        dp.close();
    }

    public void delete_id(String bid) {

        SQLiteDatabase dp = this.getWritableDatabase();
        // Deletes every cart row whose bid equals the argument.
        dp.execSQL("delete from "+ Cart_Table+ " where "+ b_id +"=?", new Object[]{bid});
    }

    public void delete_byID(String rowId){
        SQLiteDatabase dp = this.getWritableDatabase();
        // This matches the autoincrement id rather than bid, so it removes at most one row because
        // id is the primary key.
        dp.delete(Cart_Table,Column_Id+ "=?", new String[]{rowId});
    }
}
