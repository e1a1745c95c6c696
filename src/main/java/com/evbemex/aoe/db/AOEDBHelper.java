/*
 * Opens the local SQLite database through ORMLite and creates the four entity tables when the
 * database is first made. The DAO beans get this helper through OpenHelperManager and take their
 * Dao objects from it.
 */
package com.evbemex.aoe.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evbemex.aoe.db.model.GameModel;
import com.evbemex.aoe.db.model.MyNotifyModel;
import com.evbemex.aoe.db.model.NewsModel;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local database: notifications, games, the signed-in user and news rows.
 */
public class AOEDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "aoe.db";
    /**
     * Changing this number makes SQLite call onUpgrade on existing databases, and onUpgrade as
     * written leaves their tables as they are.
     */
    private static final int DATABASE_VERSION = 1;

    public AOEDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists does nothing for a table that already exists. A SQLException
            // skips the creates after it, so the tables after the failing one are not made, and
            // the error is only logged.
            TableUtils.createTableIfNotExists(connectionSource, MyNotifyModel.class);
            TableUtils.createTableIfNotExists(connectionSource, GameModel.class);
            TableUtils.createTableIfNotExists(connectionSource, UserInfoBean.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsModel.class);
        } catch (SQLException e) {
            Log.e("AOEDBHelper", "Could not create tables", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
