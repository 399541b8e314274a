/*
 * Maps UserModel objects to the USER_MODEL table through greenDAO's AbstractDao, keyed by a Long
 * id, with fourteen columns. bindValues writes each non-null field to its statement parameter and
 * leaves null fields as SQL NULL. readEntity reads the same columns back in the same order, and
 * the readEntity that builds a new object reuses the one that fills an existing object. Keeping
 * the Properties positions, the CREATE TABLE column order, the bind indexes and the cursor offsets
 * in line is what keeps each value in its own column. Any new field has to be added at the same
 * place in all four of them.
 */
package cn.com.dalrelix.chimoap.finance.secret.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.db.DaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_MODEL": the signed-in user.
 */
public class UserModelDao extends AbstractDao<UserModel, Long> {

    public static final String TABLENAME = "USER_MODEL";

    /**
     * Properties of entity UserModel.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, and it must match both the cursor offset in
         * readEntity and, plus one, the bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property LoginPassword = new Property(2, String.class, "loginPassword", false, "LOGIN_PASSWORD");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property FullName = new Property(4, String.class, "fullName", false, "FULL_NAME");
        public final static Property HeadImageUrl = new Property(5, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
        public final static Property EasemobId = new Property(6, String.class, "easemobId", false, "EASEMOB_ID");
        public final static Property CityName = new Property(7, String.class, "cityName", false, "CITY_NAME");
        public final static Property CurrentLongitude = new Property(8, String.class, "currentLongitude", false, "CURRENT_LONGITUDE");
        public final static Property CurrentLatitude = new Property(9, String.class, "currentLatitude", false, "CURRENT_LATITUDE");
        /**
         * The only non-text field apart from the key; it is held as a nullable Boolean in Java and
         * as an INTEGER in SQLite.
         */
        public final static Property IsRealName = new Property(10, Boolean.class, "isRealName", false, "IS_REAL_NAME");
        public final static Property ActualName = new Property(11, String.class, "actualName", false, "ACTUAL_NAME");
        public final static Property RiskProfile = new Property(12, String.class, "riskProfile", false, "RISK_PROFILE");
        public final static Property RiskProfileName = new Property(13, String.class, "riskProfileName", false, "RISK_PROFILE_NAME");
    }

    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here is the order readEntity reads by offset, so reordering columns
        // would shift every value into the wrong field.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOGIN_NAME\" TEXT," + // 1: loginName
                "\"LOGIN_PASSWORD\" TEXT," + // 2: loginPassword
                "\"TOKEN\" TEXT," + // 3: token
                "\"FULL_NAME\" TEXT," + // 4: fullName
                "\"HEAD_IMAGE_URL\" TEXT," + // 5: headImageUrl
                "\"EASEMOB_ID\" TEXT," + // 6: easemobId
                "\"CITY_NAME\" TEXT," + // 7: cityName
                "\"CURRENT_LONGITUDE\" TEXT," + // 8: currentLongitude
                "\"CURRENT_LATITUDE\" TEXT," + // 9: currentLatitude
                "\"IS_REAL_NAME\" INTEGER," + // 10: isRealName
                "\"ACTUAL_NAME\" TEXT," + // 11: actualName
                "\"RISK_PROFILE\" TEXT," + // 12: riskProfile
                "\"RISK_PROFILE_NAME\" TEXT);"); // 13: riskProfileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MODEL\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserModel entity) {
        // Clearing first means a field that is null in this entity is written as NULL instead of
        // keeping the value bound for the previous entity.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        // Bind indexes start at 1, so loginName at position 1 binds to parameter 2, and so on up
        // to riskProfileName at position 13 binding to 14.
        bindString(stmt, 2, entity.loginName);
        bindString(stmt, 3, entity.loginPassword);
        bindString(stmt, 4, entity.token);
        bindString(stmt, 5, entity.fullName);
        bindString(stmt, 6, entity.headImageUrl);
        bindString(stmt, 7, entity.easemobId);
        bindString(stmt, 8, entity.cityName);
        bindString(stmt, 9, entity.currentLongitude);
        bindString(stmt, 10, entity.currentLatitude);
        // true is stored as 1 and false as 0; a null Boolean is left unbound and so becomes NULL,
        // which readEntity turns back into null.
        if (entity.isRealName != null) {
            stmt.bindLong(11, entity.isRealName ? 1L : 0L);
        }
        bindString(stmt, 12, entity.actualName);
        bindString(stmt, 13, entity.riskProfile);
        bindString(stmt, 14, entity.riskProfileName);
    }

    /**
     * Skips null values because bindString on SQLiteStatement does not accept null; an unbound
     * parameter stays NULL after clearBindings.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        UserModel entity = new UserModel();
        // Building an empty UserModel and filling it means the column reads are written only once,
        // in the method below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        // offset is where this entity's first column sits in the cursor, so every field is read at
        // offset plus its Property position.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.loginName = cursor.getString(offset + 1);
        entity.loginPassword = cursor.getString(offset + 2);
        entity.token = cursor.getString(offset + 3);
        entity.fullName = cursor.getString(offset + 4);
        entity.headImageUrl = cursor.getString(offset + 5);
        entity.easemobId = cursor.getString(offset + 6);
        entity.cityName = cursor.getString(offset + 7);
        entity.currentLongitude = cursor.getString(offset + 8);
        entity.currentLatitude = cursor.getString(offset + 9);
        // Any non-zero value reads as true: 1 gives true, 0 gives false and NULL gives null,
        // matching how bindValues stores the flag.
        entity.isRealName = cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0;
        entity.actualName = cursor.getString(offset + 11);
        entity.riskProfile = cursor.getString(offset + 12);
        entity.riskProfileName = cursor.getString(offset + 13);
    }

    @Override
    protected Long updateKeyAfterInsert(UserModel entity, long rowId) {
        // Stores SQLite's row id on the entity after an insert, so later updates and deletes find
        // the same row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserModel entity) {
        // A null entity, or one that was never inserted, has no key.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update an entity in place, for example when it
        // refreshes an already loaded object from the database.
        return true;
    }
}
