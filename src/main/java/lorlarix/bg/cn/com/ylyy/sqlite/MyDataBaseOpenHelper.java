/*
 * Creates and opens lorlarix.db at schema version 1, and on the first open builds the menu_list
 * table that MyDao uses, with an auto-assigned integer id and text pid and name columns.
 */
package lorlarix.bg.cn.com.ylyy.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataBaseOpenHelper extends SQLiteOpenHelper {

	public MyDataBaseOpenHelper(Context context) {
		// 创建数据库文件
		super(context, "lorlarix.db", null, 1);
	}

	/**
	 * Runs only when lorlarix.db does not exist yet.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表
		db.execSQL("create table menu_list (id integer primary key autoincrement, "
				+ "pid varchar(20), name varchar(30))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 当数据库版本升级时回调此方法
		// 需要何时版本升级，就需要设计好相应的升级逻辑
	}
}
