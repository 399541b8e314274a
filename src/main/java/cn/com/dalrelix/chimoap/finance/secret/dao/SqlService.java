package cn.com.dalrelix.chimoap.finance.secret.dao;

import android.content.Context;

import de.greenrobot.dao.db.DaoMaster;
import de.greenrobot.dao.db.DaoSession;

/**
 * The app's database, one SQLite file: openConnect opens it and hands out a session, closeConnect
 * closes it again.
 */
public class SqlService {

    public static final String DB_NAME = "finance_secret.db";

    private final DaoMaster.DevOpenHelper helper;

    public SqlService(Context context) {
        helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    public DaoSession openConnect() {
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public void closeConnect() {
        helper.close();
    }
}
