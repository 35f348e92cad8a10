/*
 * Reads and writes rows of the menu_list table through the helper's database. Each method opens
 * its own handle from the shared helper, runs one statement or one batch, closes any cursor and
 * then the handle, so calls need no particular order and keep nothing open between them. Rows go
 * in one at a time through add or as a single transaction through addList. They are changed or
 * removed by pid, and come back as menu_list objects that carry pid and name, either for all rows
 * or only for rows whose pid is 1 to 4.
 */
package lorlarix.bg.cn.com.ylyy.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class MyDao {
	/**
	 * Every method gets its database from this single helper, which also owns the file and the
	 * table.
	 */
	private MyDataBaseOpenHelper helper;

	public MyDao(Context context) {
		helper = new MyDataBaseOpenHelper(context);
	}

	// 添加一条消息
	public long add(String id,String pid,String name) {
		// 返回值是新插入的行的id
		long rowid = -1;

		// insert returns the new row id, or -1 if the insert fails; the id is stored as given, so
		// an id that already exists makes the insert fail.
		SQLiteDatabase db = helper.getWritableDatabase();

		// 需要先将需要存储的内容放入到ContentValues当中去
		// insert into menu_list(id, pid, name) values (?,?,?)
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("pid", pid);
		values.put("name", name);
		rowid = db.insert("menu_list", null, values);

		db.close(); // 释放句柄
		return rowid;
	}


	// 采用预编译的方法，优点，效率更快
	public long addList(SQLiteBean group) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// One compiled statement serves every item; each bindString replaces the previous item's
		// value before execute runs.
		SQLiteStatement statement = db.compileStatement("insert into menu_list (id,pid,name) values (?,?,?)");
		// 开启一个事务
		db.beginTransaction();
		try {
		// Item i gets the text of i as its id, so a list of three gets ids 0, 1 and 2; pid and
		// name come from the item's food_id and alias_name.
		for (int i = 0; i < group.getList().size(); i++) {
			int id = 0;
			statement.bindString(1, String.valueOf(id+i));
			statement.bindString(2, group.getList().get(i).getFood_id());
			statement.bindString(3, group.getList().get(i).getAlias_name());
			statement.execute();
		}
		// 设置事务标志为成功，如果没有成功就回滚
		db.setTransactionSuccessful();
		} finally {
			// 释放事务
			db.endTransaction();
			// endTransaction runs before the statement and handle close, so the batch is either
			// committed or rolled back first; if any execute throws, the success flag was never
			// set and every insert of this call is undone.
			statement.close();
			db.close();
		}
		// Returns 0 however many rows were inserted.
		return 0;
	}

	// 删除一条消息
	public int delete(String pid) {
		int nRows = 0;

		SQLiteDatabase db = helper.getWritableDatabase();
		// delete from menu_list where pid = ?

		// 条件删除
		String whereClause = "pid=?";
		String[] whereArgs = { pid };
		// Removes every row with a matching pid and returns how many were removed; 0 means none
		// matched.
		nRows = db.delete("menu_list", whereClause, whereArgs);

		db.close(); // 释放句柄

		// 返回值：大于0，说明删除成功；否则删除失败
		return nRows;
	}


	// 删除所有消息
	public int deleteAll() {
		int nRows = 0;

		SQLiteDatabase db = helper.getWritableDatabase();

		String whereClause = null;
		String[] whereArgs = null;
		// A null where clause deletes every row of the table.
		nRows = db.delete("menu_list", whereClause, whereArgs);

		db.close(); // 释放句柄

		return nRows;
	}

	// 修改一条消息的name，根据pid查找
	public int update(String pid, String name) {
		int nRows = 0;

		SQLiteDatabase db = helper.getWritableDatabase();

		ContentValues values = new ContentValues(); // 描述要更新的内容
		values.put("name", name);
		String whereClause = "pid=?"; // 描述更新条件
		String[] whereArgs = { pid };
		// Every row with that pid gets the new name, not only the first one, and the count
		// returned is the number of rows changed.
		nRows = db.update("menu_list", values, whereClause, whereArgs);

		db.close(); // 释放句柄

		return nRows;
	}

	// 根据pid查询，返回值为null，说明没找到
	public String find(String pid) {
		SQLiteDatabase db = helper.getReadableDatabase();

		String i = null;

		// 条件查询
		String[] columns = { "id" };
		String selection = "pid=?"; // 相当于where子句
		String[] selectionArgs = { pid };
		Cursor cursor = db.query("menu_list", columns, selection,
				selectionArgs, null, null, null);

		// Only the first matching row is read; no order is given, so if several rows share the
		// pid, SQLite decides which one comes first.
		if (cursor.moveToNext()) {
			i = cursor.getString(0);
		}
		cursor.close();  // 释放数据集
		db.close();  // 释放句柄

		return i;
	}

	// 查询所有消息，返回值为空，说明没找到
	public List<menu_list> findAll() {
		List<menu_list> lists = new ArrayList<menu_list>();

		SQLiteDatabase db = helper.getReadableDatabase();

		// There is no filter, so the list has one entry per row; the id column is read, but each
		// entry keeps only pid and name.
		Cursor cursor = db.rawQuery("select id, pid, name from menu_list", null);

		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String pid = cursor.getString(1);
			String name = cursor.getString(2);

			menu_list menulist = new menu_list();
			menulist.setPid(pid);
			menulist.setName(name);

			lists.add(menulist);
		}

		cursor.close();
		db.close();

		return lists;
	}

	/**
	 * Works like findAll but keeps only rows whose pid is 1.
	 */
	public List<menu_list> findAll1() {
		List<menu_list> lists = new ArrayList<menu_list>();

		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.rawQuery("select id, pid, name from menu_list where pid = 1", null);

		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String pid = cursor.getString(1);
			String name = cursor.getString(2);

			menu_list menulist = new menu_list();
			menulist.setPid(pid);
			menulist.setName(name);

			lists.add(menulist);
		}

		cursor.close();
		db.close();

		return lists;
	}


	/**
	 * Works like findAll1 but uses pid 2; findAll3 uses 3.
	 */
	public List<menu_list> findAll2() {
		List<menu_list> lists = new ArrayList<menu_list>();

		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.rawQuery("select id, pid, name from menu_list where pid = 2", null);

		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String pid = cursor.getString(1);
			String name = cursor.getString(2);

			menu_list menulist = new menu_list();
			menulist.setPid(pid);
			menulist.setName(name);

			lists.add(menulist);
		}

		cursor.close();
		db.close();

		return lists;
	}


	public List<menu_list> findAll3() {
		List<menu_list> lists = new ArrayList<menu_list>();

		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.rawQuery("select id, pid, name from menu_list where pid = 3", null);

		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String pid = cursor.getString(1);
			String name = cursor.getString(2);

			menu_list menulist = new menu_list();
			menulist.setPid(pid);
			menulist.setName(name);

			lists.add(menulist);
		}

		cursor.close();
		db.close();

		return lists;
	}


	/**
	 * Last of the fixed-pid queries, for pid 4; an empty list means no row has that pid.
	 */
	public List<menu_list> findAll4() {
		List<menu_list> lists = new ArrayList<menu_list>();

		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = db.rawQuery("select id, pid, name from menu_list where pid = 4", null);

		while (cursor.moveToNext()) {
			String id = cursor.getString(0);
			String pid = cursor.getString(1);
			String name = cursor.getString(2);

			menu_list menulist = new menu_list();
			menulist.setPid(pid);
			menulist.setName(name);

			lists.add(menulist);
		}

		cursor.close();
		db.close();

		return lists;
	}
}
