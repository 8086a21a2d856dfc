/*
 * Maps AdData to the table AD_DATA for greenDAO. Properties, the CREATE TABLE statement, the
 * statement bindings and the cursor reads all use one column order: id, second, url, img. Bind
 * positions count from 1, while cursor reads count from the given offset, starting at 0. Any
 * change to a column has to be made in all four places.
 */
package com.gr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table AD_DATA.
 */
public class AdDataDao extends AbstractDao<AdData, Long> {

    public static final String TABLENAME = "AD_DATA";

    /**
     * Properties of entity AdData. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key stored in the "_id" column, ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Second = new Property(1, String.class, "second", false, "SECOND");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Img = new Property(3, String.class, "img", false, "IMG");
    }

    public AdDataDao(DaoConfig config) {
        super(config);
    }

    public AdDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating the table on a database that already has it does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'AD_DATA' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SECOND' TEXT," + // 1: second
                "'URL' TEXT," + // 2: url
                "'IMG' TEXT);"); // 3: img
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'AD_DATA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AdData entity) {
        // Clearing first stops a reused statement from keeping an earlier entity's values. A null
        // field is left unbound and stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // With a null id, nothing is bound and SQLite assigns the INTEGER PRIMARY KEY itself.
            stmt.bindLong(1, id);
        }
        String second = entity.getSecond();
        if (second != null) {
            stmt.bindString(2, second);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so rows can be read from
        // wider cursors.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdData readEntity(Cursor cursor, int offset) {
        // Values follow the constructor's parameter order: id, second, url, img. A NULL column
        // becomes a null field.
        return new AdData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // second
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // img
        );
    }

    @Override
    public void readEntity(Cursor cursor, AdData entity, int offset) {
        // Fills an existing object instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSecond(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(AdData entity, long rowId) {
        // Writes the row id from the insert back into the entity, so an entity inserted without an
        // id gets its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdData entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Entities of this type may be updated in place.
        return true;
    }
}
