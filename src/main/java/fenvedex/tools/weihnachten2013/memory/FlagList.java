/*
 * Looks up a flag's localized name in the memory database at a fixed path, opening and closing the
 * database on each call.
 */
package fenvedex.tools.weihnachten2013.memory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class FlagList {

	public static String database = "/data/data/fenvedex.tools.weihnachten2013/databases/memory.db";
	
	Context context;
	SQLiteDatabase myDataBase;
	public static final String[] titles =  new String[162];
	public static final String[] descriptions =  new String[162];
	
	
	public static Integer[] images;
	public static ArrayList<Integer> images2;	
	

	public static String getCountryName(int resourceID, String language){
	    
		SQLiteDatabase sqLiteDatabase;
		
		sqLiteDatabase = SQLiteDatabase.openDatabase(database, null, SQLiteDatabase.OPEN_READWRITE);

		String countryName = null;
		
		// The ID is put straight into the SQL. A row with that ID and a column "name_" + language
		// (for example "name_en" for "en") must exist; otherwise reading the first row fails.
		Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM flags WHERE ID=" + resourceID, null);
		
		
			//Move to the first row
			c.moveToPosition(0);
			countryName = c.getString(c.getColumnIndex("name_" + language));
	
		c.close();
		sqLiteDatabase.close();		
		
		
		return countryName;
	}

	 
	    
}
