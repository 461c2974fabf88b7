package com.solteren.cloudstorage.restoredata.dao;

import android.database.Cursor;

import com.google.android.gms.internal.ads.dj0;

import java.util.ArrayList;

import q1.c_2;
import q1.i_2;
import q1.k_2;

import u1.e;

import x4.UserInfoModel;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserInfoDao {
  private final i_2 __db;

  private final c_2<UserInfoModel> __insertionAdapterOfUserInfo;

  public UserInfoDaoImpl(final i_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new c_2<UserInfoModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the table assigns the key. A row whose key
        // already exists is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `UserInfo` (`userId`,`username`,`phonenumber`,`email`,`imageUrl`,`contactstatus`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final e statement,
          final UserInfoModel userInfoModel) {
        statement.i(1, userInfoModel.getUserId());
        if (userInfoModel.getUsername() == null) {
          statement.j(2);
        } else {
          statement.l(2, userInfoModel.getUsername());
        }
        if (userInfoModel.getPhonenumber() == null) {
          statement.j(3);
        } else {
          statement.l(3, userInfoModel.getPhonenumber());
        }
        if (userInfoModel.getEmail() == null) {
          statement.j(4);
        } else {
          statement.l(4, userInfoModel.getEmail());
        }
        if (userInfoModel.getImageUrl() == null) {
          statement.j(5);
        } else {
          statement.l(5, userInfoModel.getImageUrl());
        }
        if (userInfoModel.getContactstatus() == null) {
          statement.j(6);
        } else {
          statement.l(6, userInfoModel.getContactstatus());
        }
      }
    };
  }

  /**
   * __db.j() runs only after the whole list is inserted without an exception; __db.f() runs either
   * way.
   */
  @Override
  public void Insert(final ArrayList<UserInfoModel> userInfoList) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfUserInfo.insert(userInfoList);
      __db.j();
    } finally {
      __db.f();
    }
  }

  /**
   * Reads only the first row of UserInfo. With no ORDER BY, SQLite decides which row comes first
   * when there are several. Returns null when the table is empty.
   */
  @Override
  public UserInfoModel getUserInformation() {
    final String _sql = "SELECT * FROM UserInfo";
    final k_2 _statement = k_2.b(0, _sql);
    __db.b();
    final Cursor _cursor = __db.i(_statement);
    try {
      final int _cursorIndexOfUserId = dj0.e(_cursor, "userId");
      final int _cursorIndexOfUsername = dj0.e(_cursor, "username");
      final int _cursorIndexOfPhonenumber = dj0.e(_cursor, "phonenumber");
      final int _cursorIndexOfEmail = dj0.e(_cursor, "email");
      final int _cursorIndexOfImageUrl = dj0.e(_cursor, "imageUrl");
      final int _cursorIndexOfContactstatus = dj0.e(_cursor, "contactstatus");
      final UserInfoModel _result;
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
        _result = new UserInfoModel(_tmpUserId,_tmpUsername,_tmpPhonenumber,_tmpEmail,_tmpImageUrl,_tmpContactstatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.A();
    }
  }
}
