package fenvedex.tools.weihnachten2013.memory;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses a prepared SQLite file copied from assets/memory.db on first run instead of building a
 * schema in onCreate.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	// The Android's default system path of your application database.
	private static String DB_PATH = "/data/data/fenvedex.tools.weihnachten2013/databases/";

	private static String DB_NAME = "memory.db";

	private final Context myContext;
	private final int currentVersion;
	private final int newVersion;
	private SQLiteDatabase myDataBase;

	/**
	 * Database helper that copies the prepared database from the assets folder.
	 * 
	 * @param context
	 * @param currentVersion
	 *            current version of your database
	 * @param newVersion
	 *            new version of your database
	 */
	public DataBaseHelper(Context context, int currentVersion, int newVersion) {
		// Version is fixed at 1. The currentVersion and newVersion fields do not reach
		// SQLiteOpenHelper, so onUpgrade is never called because of them.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		this.newVersion = newVersion;
		this.currentVersion = currentVersion;
	}

	/**
	 * Creates an empty database on the system and rewrites it with your own
	 * database.
	 * @throws IOException 
	 * */
	public boolean createDataBase() throws IOException {

		// The return value says whether the file existed before this call, not whether a copy
		// succeeded.
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			// getReadableDatabase above creates the databases directory and an empty file so the
			// copy can overwrite that path. A copy failure is rethrown as an Error, not as
			// IOException.
			try {

				copyDataBase();

			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
		// Closes the helper connection opened by getReadableDatabase so the copied file is not
		// left open.
		close();
		return dbExist;

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time
	 * you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// A read-only open throws SQLiteException when the file is missing; that failure is
			// the existence test.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * @throws IOException 
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream. Example: a 5000-byte asset is copied as 1024, 1024,
		// 1024, 1024 and 904 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Read-only. myDataBase stays open until close().
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {

		// Closes the connection from openDataBase before the helper's own.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Empty: schema and rows come from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
