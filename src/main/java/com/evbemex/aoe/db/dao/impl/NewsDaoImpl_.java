/*
 * Builds NewsDaoImpl with its dao field set. The constructor and rebind both run init_, which gets
 * the AOEDBHelper from OpenHelperManager and takes the NewsModel Dao from it. queryNewsList,
 * inherited from NewsDaoImpl, calls dao directly, so it needs init_ to have succeeded.
 */
package com.evbemex.aoe.db.dao.impl;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.evbemex.aoe.db.AOEDBHelper;
import com.evbemex.aoe.db.model.NewsModel;

import java.sql.SQLException;

public final class NewsDaoImpl_
    extends NewsDaoImpl
{

    private Context context_;
    /**
     * Holds the helper that init_ last obtained.
     */
    private AOEDBHelper aOEDBHelper_;

    private NewsDaoImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call; nothing is cached or shared here.
     */
    public static NewsDaoImpl_ getInstance_(Context context) {
        return new NewsDaoImpl_(context);
    }

    /**
     * If getDao throws, the error is only logged and dao keeps its previous value, which is null
     * on first init.
     */
    private void init_() {
        aOEDBHelper_ = OpenHelperManager.getHelper(context_, AOEDBHelper.class);
        try {
            dao = aOEDBHelper_.getDao(NewsModel.class);
        } catch (SQLException e) {
            Log.e("NewsDaoImpl_", "Could not create DAO dao", e);
        }
    }

    /**
     * Swaps the context and runs init_ again, which asks OpenHelperManager for the helper one more
     * time.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
