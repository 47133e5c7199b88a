/*
 * Wraps a SQLite database with a User table of profile rows. The constructor builds an inner
 * SQLiteOpenHelper, and open() assigns the shared db field that the query methods use, so open()
 * must run before InsertAndUpdateUser, deleteUser, GetUser, isOpen or close. Writes store the
 * profile Bitmap as PNG bytes through getByteArray, and GetUser turns them back with getBitmap.
 * DownloadFromUrl does not touch the database and saves a URL's content to external storage.
 */
package com.daltaza.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;

import org.apache.http.util.ByteArrayBuffer;

public class DBHelper {

	/**
	 * GetUser reads columns by position, so order matters: userid is 1, attendeeid 10, imageurl
	 * 11, image 12, isuserupadted 13 and title 14. Adding or reordering columns shifts those
	 * indexes.
	 */
	private static final String CREATE_TABLE_USER = "create table User (usernum integer primary key autoincrement,userid text,firstname text,lastname text,email text,company text,phone text,city text,state text,country text,attendeeid text,imageurl text,image BLOB,isuserupadted text,title text);";
	private static String DATABASE_NAME = "MatchMakingDB";
	/**
	 * Raising this runs onUpgrade on existing databases, while a new install runs onCreate, whose
	 * table already has title.
	 */
	private static int DATABASE_VERSION = 2;
	private static String TABLE_USER = "User";
	private static String DB_PATH = "data/data/com.selvonex.matchmaking/databases/";
	private final Context context;
	private SQLiteDatabase db;
	private DatabaseHelper dataHelper;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Only tests whether a file exists at DB_PATH plus DATABASE_NAME and neither opens nor
		 * creates it.
		 */
		private boolean checkDataBase() {

			File f = new File(DB_PATH + DATABASE_NAME);
			if (f.exists())
				return true;
			else
				return false;
		}

		/**
		 * SQLiteOpenHelper calls this when no database exists yet. A failed CREATE is printed and
		 * swallowed, which leaves no User table.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				db.execSQL(CREATE_TABLE_USER);
			}

			catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Every version increase runs the same ALTER, so a version-1 file gains the title column
		 * that onCreate defines for version 2.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (newVersion > oldVersion) {
				db.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN title text");
			}
		}
	}

	public DBHelper(Context ctx) {
		this.context = ctx;
		dataHelper = new DatabaseHelper(context);
	}

	/**
	 * This is the only place db is assigned. Errors are swallowed, so if opening fails db stays
	 * null and later calls throw NullPointerException.
	 */
	public DBHelper open() throws SQLException {
		try {
			boolean isExist = dataHelper.checkDataBase();
			if (!isExist) {
				db = dataHelper.getWritableDatabase();
			}
			db = dataHelper.getWritableDatabase();

			Log.i("----------------------------DB Is Open-----------------------", ":" + db.isOpen());
		}

		catch (Exception e) {
		}

		return this;
	}

	public boolean isDBExist() {

		return dataHelper.checkDataBase();

	}

	public void close() {
		db.close();

	}
	
	public boolean isOpen()
	{
		return db.isOpen();
	}
	
	
	
	/**
	 * isupdate picks between updating rows whose userid matches and inserting a new row. It is
	 * also stored in isuserupadted.
	 */
	public void InsertAndUpdateUser(UserClass userdetail, boolean isupdate) {
		try {

			Log.i("-------------------isupdate value Before try-------------", ":" + isupdate);
			String uid = userdetail.getUserid();
			String fname = userdetail.getFname();
			String lname = userdetail.getLname();
			String email = userdetail.getEmail();
			String company = userdetail.getCompany();
			String phone = userdetail.getPhone();
			String city = userdetail.getCity();
			String state = userdetail.getState();
			String country = userdetail.getCountry();
			String attendeeid = userdetail.getAttendId();
			String image_url = userdetail.getImageUrl();
			Bitmap image_bitmap = userdetail.getProfileBitmap();
			String title = userdetail.getTitle();

			try {

				ContentValues initialValues = new ContentValues();

		
				initialValues.put("userid", uid);
				initialValues.put("firstname", fname);
				initialValues.put("lastname", lname);
				initialValues.put("email", email);
				initialValues.put("company", company);
				initialValues.put("phone", phone);
				initialValues.put("city", city);
				initialValues.put("state", state);
				initialValues.put("country", country);
				initialValues.put("imageurl", image_url);
				// With a null bitmap the image is left out, so an update keeps the stored blob and
				// an insert leaves it NULL.
				if (image_bitmap != null) {
					byte[] image_byte = getByteArray(image_bitmap);
					initialValues.put("image", image_byte);
				}
				// Stored as the text true or false, which GetUser parses back with
				// Boolean.valueOf.
				initialValues.put("isuserupadted", String.valueOf(isupdate));
				initialValues.put("title", title);

				Log.i("-------------------isupdate value-------------", ":" + isupdate);
				if (isupdate) {
					db.update(TABLE_USER, initialValues, "userid = ?", new String[] { String.valueOf(uid) });

				}

				else {
					// attendeeid is written only on insert, so an update keeps the stored value.
					initialValues.put("attendeeid", attendeeid);
					db.insert(TABLE_USER, null, initialValues);
				}

			}
			catch (Exception e) {
				Log.i("----------------------------Exception in insert query", e.toString());
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void deleteUser() {
		db.execSQL("delete from " + TABLE_USER);

	}

	/**
	 * Reads only the first User row into a new UserClass. On an empty table moveToFirst fails, the
	 * read of column 1 then throws, and the catch returns null.
	 */
	public UserClass GetUser() {
		UserClass user = null;
		try {
			user = new UserClass();

			Cursor c = db.rawQuery("select * from " + TABLE_USER, null);
			if (c != null) {
				c.moveToFirst();

				// User detail.....
				user.setUserid(c.getString(1));
				user.setFname(c.getString(2));
				user.setLname(c.getString(3));
				user.setEmail(c.getString(4));
				user.setCompany(c.getString(5));
				user.setPhone(c.getString(6));
				user.setCity(c.getString(7));
				user.setState(c.getString(8));
				user.setCountry(c.getString(9));
				user.setAttendId(c.getString(10));
				user.setImageUrl(c.getString(11));
				user.setTitle(c.getString(14));
				// The blob is null when no bitmap was ever saved, and then no profile bitmap is
				// set.
				byte [] bitmap = c.getBlob(12);
				Log.i("--------------get Blob Value------------", ":"+bitmap);
				if(bitmap!=null)
				{
				Bitmap  b = getBitmap(bitmap);
				user.setProfileBitmap(b);
				}

				String isupdate = c.getString(13);
				user.setUserUpdate(Boolean.valueOf(isupdate));
			}

			c.close();

		} catch (Exception e) {
			e.printStackTrace();
			user = null;
		}

		return user;
	}
	
	/**
	 * BitmapFactory returns null for bytes it cannot decode, so callers may get null.
	 */
	public Bitmap getBitmap(byte [] bitmap)
	{
		Bitmap b=null;
		
		try {
			
			b= BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
	
	public byte[] getByteArray(Bitmap bitmap) {

		byte[] byteimg = null;
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 0 is ignored and full detail is kept.
			bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
			byteimg = bos.toByteArray();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return byteimg;
	}

	/**
	 * Saves the URL's content as fileName in a BoothLeads folder on external storage, creating the
	 * folder if it is missing.
	 */
	public void DownloadFromUrl(final String DownloadUrl, final String fileName) {

		try {
			File root = Environment.getExternalStorageDirectory();

			File dir = new File(root.getAbsolutePath() + "/BoothLeads");
			if (dir.exists() == false) {
				dir.mkdirs();
			}

			URL url = new URL(DownloadUrl);
			File file = new File(dir, fileName);
			/*
			 * Open a connection to that URL.
			 */
			URLConnection ucon = url.openConnection();

			/*
			 * Define InputStreams to read from the URLConnection.
			 */
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			/*
			 * Read bytes to the Buffer until there is nothing more to read(-1).
			 */
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			// Bytes are read one at a time into a buffer that starts at 5000 bytes and grows, so
			// the whole response is held in memory before the file is written.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			// The file is opened only after the download completes. IOException anywhere in the
			// method is ignored, so the caller gets no failure signal.
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(baf.toByteArray());
			fos.flush();
			fos.close();

		} catch (IOException e) {
		}

	}
}
