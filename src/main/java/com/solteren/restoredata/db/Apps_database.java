package com.solteren.restoredata.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao;
import com.solteren.cloudstorage.restoredata.dao.ContactRecordDao;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDao;

public abstract class Apps_database extends RoomDatabase {
    public abstract PhoneContactDao phoneContactDao();

    public abstract UserInfoDao userInfoDao();

    public abstract ContactRecordDao deletedContactsDao();

    private static Apps_database instance;

    /**
     * The app's one database, built on first use for the running application. Room finds
     * Apps_database_Impl by its name. Screens read it on the main thread too.
     */
    public static synchronized Apps_database getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = Room.databaseBuilder(app, Apps_database.class, "Apps_database")
                    .allowMainThreadQueries()
                    .build();
            instance.context = app;
        }
        return instance;
    }

    private Context context;
}
