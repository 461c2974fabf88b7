/*
 * Stores and loads UserInfoModel rows in the UserInfo table of a Room database passed to the
 * constructor. Insert sends a whole list through one insertion adapter, built once in the
 * constructor, inside a single transaction. getUserInformation reads the table back as at most one
 * model. Both methods run synchronously on the caller's thread behind Room's main-thread check.
 */
package com.solteren.cloudstorage.restoredata.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import models.UserInfoModel;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserInfoDao {
  private final RoomDatabase __db;

  /**
   * Reused by every Insert call; bind fills the six placeholders of createQuery in column order.
   */
  private final EntityInsertionAdapter<UserInfoModel> __insertionAdapterOfUserInfo;

  public UserInfoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfoModel>(__db) {
      @Override
      public String createQuery() {
        // A userId of 0 becomes NULL through nullif, so such a row gets no key from the caller. A
        // nonzero userId combined with OR REPLACE overwrites the row already holding that key.
        return "INSERT OR REPLACE INTO `UserInfo` (`userId`,`username`,`phonenumber`,`email`,`imageUrl`,`contactstatus`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final UserInfoModel userInfoModel) {
        // userId is bound as a number with no null check. The five string fields after it bind
        // NULL when absent, so positions 2 to 6 keep lining up with the column list.
        statement.bindLong(1, userInfoModel.getUserId());
        if (userInfoModel.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, userInfoModel.getUsername());
        }
        if (userInfoModel.getPhonenumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, userInfoModel.getPhonenumber());
        }
        if (userInfoModel.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, userInfoModel.getEmail());
        }
        if (userInfoModel.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, userInfoModel.getImageUrl());
        }
        if (userInfoModel.getContactstatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, userInfoModel.getContactstatus());
        }
      }
    };
  }

  /**
   * __db.setTransactionSuccessful() runs only after the whole list is inserted without an exception; __db.endTransaction() runs either
   * way.
   */
  @Override
  public void Insert(final ArrayList<UserInfoModel> userInfoList) {
    // Room's check rejects a call from the main thread unless the database allows it.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(userInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfoModel getUserInformation() {
    // Every row is selected, but only the first one is turned into a model. With no ORDER BY,
    // which row comes first is left to SQLite.
    final String _sql = "SELECT * FROM UserInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPhonenumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phonenumber");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfContactstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contactstatus");
      final UserInfoModel _result;
      // An empty table makes moveToFirst false, and the method then returns null, so callers must
      // handle a missing user. Any rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        final String _tmpPhonenumber;
        _tmpPhonenumber = _cursor.getString(_cursorIndexOfPhonenumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpContactstatus;
        _tmpContactstatus = _cursor.getString(_cursorIndexOfContactstatus);
        // Unlike DeletedContact, the model is built in one constructor call, so the argument order
        // must match its parameters.
        _result = new UserInfoModel(_tmpUserId,_tmpUsername,_tmpPhonenumber,_tmpEmail,_tmpImageUrl,_tmpContactstatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed in finally, even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
