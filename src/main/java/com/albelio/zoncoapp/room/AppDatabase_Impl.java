/*
 * Opens the SQLite database behind the favourites and keeps its schema in line with one table,
 * FavouriteDesign. RoomOpenHelper drives the delegate: it creates the tables on a new file, stores
 * and checks the identity hash, and validates the existing columns against the expected TableInfo.
 * The class also sets up invalidation tracking for that table, empties it on request inside a
 * transaction, and hands out one shared RoomDao_Impl built on first use.
 */
package com.albelio.zoncoapp.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the style of Room's generated code, since Room's annotation processor would
 * also write RoomDao_Impl, which is checked in. Room.databaseBuilder finds this class by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so the double-checked lock in roomDao never hands out a half-built dao to another
  // thread.
  private volatile RoomDao _roomDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) gives schema version 1; the hash strings passed after the delegate are the ones
    // RoomOpenHelper compares with what room_master_table holds.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types and nullness here must match the TableInfo built in
        // onValidateSchema, or every open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteDesign` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT, `roomCategory` TEXT, `roomImage` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity hash passed to RoomOpenHelper, so a later open finds the value
        // it expects.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'favourite_design_v1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is left in place; only the data table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `FavouriteDesign`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before the invalidation tracker is initialised, since the tracker
        // works on this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary-key position, default value, origin:
        // Id is NOT NULL and the first key column; the three TEXT columns may be null and are
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsFavouriteDesign = new HashMap<String, TableInfo.Column>(4);
        _columnsFavouriteDesign.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDesign.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDesign.put("roomCategory", new TableInfo.Column("roomCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteDesign.put("roomImage", new TableInfo.Column("roomImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFavouriteDesign = new TableInfo("FavouriteDesign", _columnsFavouriteDesign, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the table's real shape from the file; any difference in columns, types, nullness,
        // key or indexes makes equals false.
        final TableInfo _existingFavouriteDesign = TableInfo.read(db, "FavouriteDesign");
        if (!_infoFavouriteDesign.equals(_existingFavouriteDesign)) {
          // A false result carries both shapes so the failure message shows expected against
          // found.
          return new RoomOpenHelper.ValidationResult(false, "FavouriteDesign(com.albelio.zoncoapp.room.FavouriteDesign).\n"
                  + " Expected:\n" + _infoFavouriteDesign + "\n"
                  + " Found:\n" + _existingFavouriteDesign);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "favourite_design_v1", "favourite_design_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // FavouriteDesign is the single observed table; with no shadow or view tables the two maps
    // stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavouriteDesign");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction; endTransaction in finally rolls it back if execSQL
      // throws before setTransactionSuccessful.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavouriteDesign`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, for RoomDao, whatever converter classes RoomDao_Impl reports, so Room can check them
    // against those supplied on the builder.
    _typeConvertersMap.put(RoomDao.class, RoomDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RoomDao roomDao() {
    // Fast path without locking once the dao exists; the second null check inside the lock stops
    // two threads from each building one.
    if (_roomDao != null) {
      return _roomDao;
    } else {
      synchronized(this) {
        if(_roomDao == null) {
          _roomDao = new RoomDao_Impl(this);
        }
        return _roomDao;
      }
    }
  }
}
