/*
 * Maps LoginRememberEntity objects to rows of the LOGIN_REMEMBER_ENTITY table through greenDAO's
 * AbstractDao, keyed by a Long id. createTable and dropTable manage the schema. bindValues fills
 * insert and update statements from an entity. The two readEntity methods and readKey turn a
 * cursor row back into an entity or its key. After an insert, updateKeyAfterInsert copies SQLite's
 * row id into the entity so it can be updated or deleted later by that key.
 */
package cn.com.dalrelix.chimoap.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.chimoap.finance.secret.entity.LoginRememberEntity;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOGIN_REMEMBER_ENTITY".
 */
public class LoginRememberEntityDao extends AbstractDao<LoginRememberEntity, Long> {

    public static final String TABLENAME = "LOGIN_REMEMBER_ENTITY";

    /**
     * Properties of entity LoginRememberEntity.
     */
    public static class Properties {
        /**
         * Each Property gives the column's position in the row, its Java type, its field name,
         * whether it is the primary key and its SQL column name; the position is the cursor offset
         * that readEntity adds to.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property LoginPassword = new Property(2, String.class, "loginPassword", false, "LOGIN_PASSWORD");
    }

    public LoginRememberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is declared INTEGER PRIMARY KEY it is SQLite's row id, so inserting an
        // entity whose id is null makes SQLite pick a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_REMEMBER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOGIN_NAME\" TEXT," + // 1: loginName
                "\"LOGIN_PASSWORD\" TEXT);"); // 2: loginPassword
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_REMEMBER_ENTITY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LoginRememberEntity entity) {
        // The statement is reused across calls, so clearing it first stops a value left from an
        // earlier entity staying bound where this entity's field is null; unbound parameters are
        // written as NULL.
        stmt.clearBindings();
        if (entity.id != null) {
            // SQLite parameters start at 1, so each column's index is its Property position plus
            // one: id goes to 1, loginName to 2, loginPassword to 3.
            stmt.bindLong(1, entity.id);
        }
        if (entity.loginName != null) {
            stmt.bindString(2, entity.loginName);
        }
        if (entity.loginPassword != null) {
            stmt.bindString(3, entity.loginPassword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which is zero for a plain
        // query and larger when other columns come first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginRememberEntity readEntity(Cursor cursor, int offset) {
        // A NULL id stays null rather than becoming 0, while the text columns come back as null
        // from getString when they are NULL.
        return new LoginRememberEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // loginName
                cursor.getString(offset + 2)); // loginPassword
    }

    @Override
    public void readEntity(Cursor cursor, LoginRememberEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.loginName = cursor.getString(offset + 1);
        entity.loginPassword = cursor.getString(offset + 2);
    }

    @Override
    protected Long updateKeyAfterInsert(LoginRememberEntity entity, long rowId) {
        // rowId is the value the insert returned, and this also becomes the key greenDAO uses for
        // the entity from then on.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LoginRememberEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
