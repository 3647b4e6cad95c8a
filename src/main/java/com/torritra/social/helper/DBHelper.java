/*
 * Gives access to a SQLite database that ships as the asset DB_NAME and is copied into the app's
 * databases folder when no file is there, first from the constructor. Each query or write method
 * opens its own connection on that file through the shared dbTest field, runs a caller-supplied
 * SQL string, and closes the connection before returning. insertRecord and executeUpdateUpery copy
 * the database file to external storage before each write; if that copy fails, the write returns
 * false without running.
 */
package com.torritra.social.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * This call is used to give all the required methods for database implementation which will be used in all over application.
 */

public class DBHelper extends SQLiteOpenHelper 
{
	final static String DB_NAME = "EventApp.db";
	final static int DB_VERSION = 1;
	/**
	 * The constructor sets this to the app's own databases folder, where SQLiteOpenHelper opens
	 * DB_NAME, so the copied asset is the database every method reads and writes.
	 */
	private static String DB_PATH = Environment.getDataDirectory()+ "/com.torritra.social.helper/databases/";
    protected static final String INSERT_KEY = "INSERT";
    protected static final String FROM = "FROM";
    protected static final String STAR = "*";

    protected static final String QUERY_EQUAL_OPERATOR = "=";
    protected static final String QUERY_SPACE = " ";
    protected static final String CLAUSE_WHERE = "WHERE";
    protected static final String CLAUSE_SELECT = "SELECT";

    protected static final String UPDATE_KEY = "UPDATE";
	protected static final String INTO = "INTO";

	/**
	 * Holds the last connection opened by openDatabase, writeDatabase or executeSelectQuery;
	 * close() closes it again if set.
	 */
	private SQLiteDatabase dbTest;
	private Context context;
	private GeneralHelper generalHelper;
	
	protected Context getContextDatabase() 
	{
		return context;
	}
	
	/**
	 * DB_PATH is static, so the last helper built sets the folder for all instances. Copy failures
	 * are swallowed here, so construction still succeeds.
	 */
	public DBHelper(Context context) 
	{
		super(context, DB_NAME, null, DB_VERSION);
		generalHelper=new GeneralHelper(context);
		this.context=context;
		// getParent drops the file name and the separator is appended, so DB_PATH + DB_NAME gives
		// the full file path.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
		try 
		{
			copyDataBase();
		} catch (Exception ex) 
		{
		}
	}
	
	/**
	 * Left empty because the tables come from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
	 
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		Log.d("DBHelper", "onUpdated");
		// onCreate is empty, so a version bump only logs and changes no schema.
		onCreate(db);
	    
	}
	/**
	 * Copies only when no file is in the app's own databases folder. Before copying,
	 * getWritableDatabase has SQLiteOpenHelper create that file, which is then closed and deleted
	 * so the asset is copied in its place. An IOException from the copy is
	 * rethrown as an Error.
	 */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) 
		{ 
			getWritableDatabase().close();
			context.deleteDatabase(DB_NAME);

			try 
			{  
				copyDataBase();  
			} catch (IOException e)
			{  
				throw new Error("Error Copying Database !");  
			} 
		} 
		
	}
	/**
	 * Builds the path by replacing "files" with "databases", so "/data/user/0/pkg/files" becomes
	 * "/data/user/0/pkg/databases/EventApp.db".
	 */
	private boolean checkDataBase() 
	{
		boolean checkdb = false;
		try 
		{
			String myPath = context.getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator + DB_NAME;
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		} 
		catch (SQLiteException e)
		{
		   System.out.println("Database doesn't exist");
		}
		return checkdb;
	}
	/**
	 * Streams the asset in 1024-byte chunks. On any failure it deletes the partial file, logs,
	 * shows a toast and rethrows as IOException, so a later call can retry from scratch.
	 */
	public void copyDataBase() throws IOException 
	{
		InputStream myInput = null;
		OutputStream myOutput = null;
		try { 

			File file = new File(DB_PATH);
			// Copies only when the database file is missing, so a database in use is kept.
			if(!new File(DB_PATH + DB_NAME).exists()) {
			    // Creates the databases folder, which may not exist on a fresh install, before the
			    // output file is opened.
			    file.mkdirs();
			    myInput = context.getAssets().open(DB_NAME);
				String outFileName =DB_PATH + DB_NAME;
				// Open the empty db as the output stream
				File outFile = new File(outFileName);
				
				outFile.createNewFile();
				
				myOutput = new FileOutputStream(outFileName);
				// Transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) 
				{
					myOutput.write(buffer, 0, length);
				}
				//Close the streams
				myOutput.flush();
				myOutput.close();
				myInput.close();
				System.out.println("Created");
			}
		} 
		catch (Exception ex) 
	    {   
	    	 new File(DB_PATH + DB_NAME).delete();
	    	 ex.printStackTrace();
	    	 AppUtill.showErrorLog(ex.toString());
	    	 Toast.makeText(context, "ERROR IN CREATE DATABASE", Toast.LENGTH_SHORT).show();
	    	 throw new IOException(ex.toString());
	     }
		finally
		{
			closeQuietly(myInput);
			closeQuietly(myOutput);
		}
	}

    /**
     * Unlike copyDataBase, overwrites the file whenever the folder exists and does nothing
     * otherwise; errors are printed and toasted, not rethrown.
     */
    public void copyDataBaseAgain() throws IOException
    {
    InputStream myInput = null;
    OutputStream myOutput = null;
	try
    {
    	File file = new File(DB_PATH);
        if(file.exists()) {
            file.mkdirs();
            myInput = context.getAssets().open(DB_NAME);
            String outFileName = DB_PATH + DB_NAME;
            // FileOutputStream truncates the existing file, so all current database content is
            // replaced by the asset's.
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0)
            {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
            System.out.println("Created");
        }
	}
    catch (Exception ex)
    {
        ex.printStackTrace();
        Toast.makeText(context, "ERROR IN CREATE DATABASE", Toast.LENGTH_SHORT).show();
    }
    finally
    {
        closeQuietly(myInput);
        closeQuietly(myOutput);
    }
    }
    /**
     * Open the database for Opening it.
     * @throws SQLiteException
     */
   
    public void openDatabase()throws SQLiteException
    {
    	// Opens read-write only when the path is an existing regular file; otherwise dbTest keeps
    	// whatever value it had.
    	String myPath = DB_PATH + DB_NAME;
    	File file=new File(myPath);
    		if(file.exists()&& !file.isDirectory())
    		{
    		  dbTest = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    		}
    	
    }
    /**
     * Write the database for writing.
     * @throws SQLiteException
     */
    public void writeDatabase()throws SQLiteException
    {
    	String myPath = DB_PATH + DB_NAME;
    	File file=new File(myPath);
    	if(file.exists()&& !file.isDirectory())
    	{
    		dbTest= SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    	}
    }

    public boolean databaseExist()
    {
        final File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }
    
	/**
	 * Backs up to "backupname.db" in the external storage root, replacing any earlier backup. This
	 * happens only when that root is writable and the database file exists. An IOException
	 * propagates, so the calling write is abandoned.
	 */
	private void writeToSD() throws IOException
	{
		File sd = Environment.getExternalStorageDirectory();
	    if (sd.canWrite()) 
	    {
	        String currentDBPath = DB_NAME;
	        String backupDBPath = "backupname.db";
	        File currentDB = new File(DB_PATH, currentDBPath);
	        File backupDB = new File(sd, backupDBPath);
	        if (currentDB.exists()) 
	        {
	            FileChannel src = null;
	            FileChannel dst = null;
	            try
	            {
	            	src = new FileInputStream(currentDB).getChannel();
	            	dst = new FileOutputStream(backupDB).getChannel();
	            	dst.transferFrom(src, 0, src.size());
	            	src.close();
	            	dst.close();
	            }
	            finally
	            {
	            	closeQuietly(src);
	            	closeQuietly(dst);
	            }
	        }
	    }
	}

	/**
	 * Ignores null and close failures, so cleanup in finally blocks never throws over the original
	 * result.
	 */
	private static void closeQuietly(Closeable c)
	{
		if (c != null)
		{
			try
			{
				c.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Closes only dbTest and does not call the superclass close, so a database opened through
	 * getWritableDatabase is not closed here.
	 */
	@Override
	public synchronized void close() 
	{
		if (dbTest != null) 
		{
			dbTest.close();
		}		
	}
	/**
	 * Selects every column and row of tabName with no filter or order, and returns the cursor on
	 * its first row.
	 */
	public Cursor getAllRecord(String tabName)
	{
		openDatabase();
		
		Cursor cur = dbTest.query(tabName,null,null,null,	null,null,null);
		cur.moveToFirst();
		
		if (dbTest != null) 
		{
			dbTest.close();
		}
		
		return cur;
	}

	public Cursor getAllRecordFromID(String tableNm, String fieldNm, String id)
	{
		Cursor cursor=null;
				openDatabase();
				// The SQL is joined as text with id unquoted: ("events", "_id", "5") gives "SELECT
				// * FROM events WHERE _id=5". A text id must therefore carry its own quotes.
				cursor = dbTest.rawQuery("SELECT * FROM "+tableNm+" WHERE "+fieldNm+"="+id,	null);
				cursor.moveToFirst();
				dbTest.close();
		
		return cursor;
	}
	
	/**
	 * Returns false when the backup, the open or the statement throws, and true otherwise. The
	 * connection is closed in every case.
	 */
	public boolean insertRecord(String insertString) 
	{ 
		
		boolean isTrue = true;
		
		try
		{
			// The backup runs first, so it holds the database as it was before this insert.
			writeToSD();
			writeDatabase();
			dbTest.execSQL(insertString);
			
		} 
		catch (Exception ex) 
		{
			isTrue = false;
			AppUtill.showErrorLog(ex.toString());
			ex.printStackTrace();
		} finally 
		{
			if (dbTest != null) 
			{	
				dbTest.close();
			}
		}
		return isTrue;
	}
	
	/**
	 * Opens with CREATE_IF_NECESSARY, so a missing file is created empty rather than skipped.
	 * Returns null when the open or the query fails.
	 */
	public Cursor executeSelectQuery(String selectString)
	{
		Cursor cursor = null;
		
		try 
		{
			dbTest = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,	SQLiteDatabase.CREATE_IF_NECESSARY);
			cursor = dbTest.rawQuery(selectString, null);	
			cursor.moveToFirst();
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
			AppUtill.showErrorLog(ex.toString());
		} 
		finally 
		{
			if (dbTest != null) {
				dbTest.close();
			}
		}
		return cursor;
	}
	
	/**
	 * Works like insertRecord (backup, open, run); the finally block closes the connection before
	 * either result is returned.
	 */
	public boolean executeUpdateUpery(String updateQuery)
	{
		try 
		{
			
			writeToSD();
			writeDatabase();
			dbTest.execSQL(updateQuery);
		} 
		catch (Exception ex) 
		{
			AppUtill.showErrorLog(ex.toString());
			return false;
		} finally 
		{
			if (dbTest != null) 
			{
				dbTest.close();
			}
		}
		return true;
	}
}
