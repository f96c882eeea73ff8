/*
 * Implements RoomDao on a RoomDatabase using prepared SQLite statements. saveDesign and
 * deleteDesign run inside a transaction that commits only when setTransactionSuccessful is
 * reached. Both reads close their cursor and release their query in finally. The insertion adapter
 * and the delete statement are built once in the constructor and reused on every call, and the
 * delete statement is acquired and released around each use.
 */
package com.albelio.zoncoapp.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouriteDesign> __insertionAdapterOfFavouriteDesign;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDesign;

  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteDesign = new EntityInsertionAdapter<FavouriteDesign>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an Id of 0 into NULL, so a new design with Id 0 does not store 0 as
        // its key. A nonzero Id is inserted as given, and OR ABORT makes a conflicting row fail
        // the insert.
        return "INSERT OR ABORT INTO `FavouriteDesign` (`Id`,`roomId`,`roomCategory`,`roomImage`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteDesign value) {
        // Parameter indexes are 1-based and follow the column order of the query. A null string is
        // bound as SQL NULL.
        stmt.bindLong(1, value.Id);
        if (value.roomId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.roomId);
        }
        if (value.roomCategory == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.roomCategory);
        }
        if (value.roomImage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.roomImage);
        }
      }
    };
    this.__preparedStmtOfDeleteDesign = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FavouriteDesign WHERE roomId= ?";
        return _query;
      }
    };
  }

  @Override
  public void saveDesign(final FavouriteDesign design) {
    // Fails fast when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteDesign.insert(design);
      // Reached only if the insert did not throw. endTransaction then commits, and otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDesign(final String ID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally so the next call can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDesign.acquire();
    int _argIndex = 1;
    // A null ID binds NULL. Because roomId = NULL is never true in SQL, nothing is deleted.
    if (ID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDesign.release(_stmt);
    }
  }

  @Override
  public Boolean is_design_exist(final String ID) {
    final String _sql = "SELECT EXISTS(SELECT * FROM FavouriteDesign WHERE roomId= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      // EXISTS returns one row holding 0 or 1. For example, with a saved roomId "a",
      // is_design_exist("a") reads 1 and returns true. The null branches apply only if no row or a
      // NULL value comes back.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavouriteDesign> getFavouriteDesign() {
    final String _sql = "SELECT * FROM FavouriteDesign ORDER BY Id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the order SELECT * returns. A
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfRoomCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCategory");
      final int _cursorIndexOfRoomImage = CursorUtil.getColumnIndexOrThrow(_cursor, "roomImage");
      // Sized to the row count up front. An empty table yields an empty list, not null.
      final List<FavouriteDesign> _result = new ArrayList<FavouriteDesign>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteDesign _item;
        final int _tmpId;
        // Id is read as a plain int with no null check, unlike the three string columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final String _tmpRoomCategory;
        if (_cursor.isNull(_cursorIndexOfRoomCategory)) {
          _tmpRoomCategory = null;
        } else {
          _tmpRoomCategory = _cursor.getString(_cursorIndexOfRoomCategory);
        }
        final String _tmpRoomImage;
        if (_cursor.isNull(_cursorIndexOfRoomImage)) {
          _tmpRoomImage = null;
        } else {
          _tmpRoomImage = _cursor.getString(_cursorIndexOfRoomImage);
        }
        _item = new FavouriteDesign(_tmpId,_tmpRoomId,_tmpRoomCategory,_tmpRoomImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
