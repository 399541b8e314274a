package de.greenrobot.dao.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import cn.com.dalrelix.chimoap.finance.secret.dao.LoginRememberEntityDao;
import cn.com.dalrelix.chimoap.finance.secret.dao.UserModelDao;
import cn.com.dalrelix.chimoap.finance.secret.entity.LoginRememberEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The DAOs of one connection; getDao(entity class) hands out each of them.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserModelDao userModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        DaoConfig userModelDaoConfig = daoConfigMap.get(UserModelDao.class).clone();
        userModelDaoConfig.initIdentityScope(type);
        DaoConfig loginRememberEntityDaoConfig = daoConfigMap.get(LoginRememberEntityDao.class).clone();
        loginRememberEntityDaoConfig.initIdentityScope(type);

        userModelDao = new UserModelDao(userModelDaoConfig, this);

        registerDao(UserModel.class, userModelDao);
        registerDao(LoginRememberEntity.class, new LoginRememberEntityDao(loginRememberEntityDaoConfig, this));
    }

    public UserModelDao getUserModelDao() {
        return userModelDao;
    }
}
