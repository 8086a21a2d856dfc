/*
 * Maps SendMessage to the table SEND_MESSAGE for greenDAO, with an id key and thirteen text
 * columns. Properties, the CREATE TABLE statement, the values array in bindValues and both
 * readEntity methods all follow one fixed order. Bind positions count from 1 and cursor reads from
 * the given offset, so column k of the list is bound at k+1 and read at offset+k. Changing one
 * place without the others shifts every following column.
 */
package com.gr.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SEND_MESSAGE: drafts of messages whose sending failed.
 */
public class SendMessageDao extends AbstractDao<SendMessage, Long> {

    public static final String TABLENAME = "SEND_MESSAGE";

    /**
     * Properties of entity SendMessage. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key stored in the "_id" column, ordinal 0; the other ordinals match the cursor
         * offsets used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Parent_message_id = new Property(2, String.class, "parent_message_id", false, "PARENT_MESSAGE_ID");
        public final static Property Images = new Property(3, String.class, "images", false, "IMAGES");
        public final static Property Imagespaths = new Property(4, String.class, "imagespaths", false, "IMAGESPATHS");
        public final static Property Videos = new Property(5, String.class, "videos", false, "VIDEOS");
        public final static Property Video_img = new Property(6, String.class, "video_img", false, "VIDEO_IMG");
        public final static Property Videospaths = new Property(7, String.class, "videospaths", false, "VIDEOSPATHS");
        public final static Property Video_imgpaths = new Property(8, String.class, "video_imgpaths", false, "VIDEO_IMGPATHS");
        public final static Property Auth_id = new Property(9, String.class, "auth_id", false, "AUTH_ID");
        public final static Property User_group_id = new Property(10, String.class, "user_group_id", false, "USER_GROUP_ID");
        public final static Property Group_type_id = new Property(11, String.class, "group_type_id", false, "GROUP_TYPE_ID");
        public final static Property Group_ids = new Property(12, String.class, "group_ids", false, "GROUP_IDS");
        /**
         * Last column, ordinal 13. The table has fourteen columns in all.
         */
        public final static Property Time = new Property(13, String.class, "time", false, "TIME");
    }

    public SendMessageDao(DaoConfig config) {
        super(config);
    }

    public SendMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating the table on a database that already has it does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'SEND_MESSAGE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CONTENT' TEXT," + // 1: content
                "'PARENT_MESSAGE_ID' TEXT," + // 2: parent_message_id
                "'IMAGES' TEXT," + // 3: images
                "'IMAGESPATHS' TEXT," + // 4: imagespaths
                "'VIDEOS' TEXT," + // 5: videos
                "'VIDEO_IMG' TEXT," + // 6: video_img
                "'VIDEOSPATHS' TEXT," + // 7: videospaths
                "'VIDEO_IMGPATHS' TEXT," + // 8: video_imgpaths
                "'AUTH_ID' TEXT," + // 9: auth_id
                "'USER_GROUP_ID' TEXT," + // 10: user_group_id
                "'GROUP_TYPE_ID' TEXT," + // 11: group_type_id
                "'GROUP_IDS' TEXT," + // 12: group_ids
                "'TIME' TEXT);"); // 13: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEND_MESSAGE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SendMessage entity) {
        // Clearing first stops a reused statement from keeping an earlier entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, nothing is bound and SQLite assigns the INTEGER PRIMARY KEY itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Columns 2..14 in the order of Properties; a null value stays unbound (NULL).
        String[] values = {entity.getContent(), entity.getParent_message_id(), entity.getImages(),
                entity.getImagespaths(), entity.getVideos(), entity.getVideo_img(), entity.getVideospaths(),
                entity.getVideo_imgpaths(), entity.getAuth_id(), entity.getUser_group_id(),
                entity.getGroup_type_id(), entity.getGroup_ids(), entity.getTime()};
        // Array index i goes to bind position i+2. Example: content at index 0 goes to position 2,
        // and time at index 12 goes to position 14, the last column.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads a text column, turning NULL into null.
     */
    private static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public SendMessage readEntity(Cursor cursor, int offset) {
        // The arguments must follow the constructor's parameter order, which is the same as the
        // column order.
        return new SendMessage(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                str(cursor, offset + 1), // content
                str(cursor, offset + 2), // parent_message_id
                str(cursor, offset + 3), // images
                str(cursor, offset + 4), // imagespaths
                str(cursor, offset + 5), // videos
                str(cursor, offset + 6), // video_img
                str(cursor, offset + 7), // videospaths
                str(cursor, offset + 8), // video_imgpaths
                str(cursor, offset + 9), // auth_id
                str(cursor, offset + 10), // user_group_id
                str(cursor, offset + 11), // group_type_id
                str(cursor, offset + 12), // group_ids
                str(cursor, offset + 13) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, SendMessage entity, int offset) {
        // Fills an existing object instead of creating a new one, using the same offsets as the
        // constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(str(cursor, offset + 1));
        entity.setParent_message_id(str(cursor, offset + 2));
        entity.setImages(str(cursor, offset + 3));
        entity.setImagespaths(str(cursor, offset + 4));
        entity.setVideos(str(cursor, offset + 5));
        entity.setVideo_img(str(cursor, offset + 6));
        entity.setVideospaths(str(cursor, offset + 7));
        entity.setVideo_imgpaths(str(cursor, offset + 8));
        entity.setAuth_id(str(cursor, offset + 9));
        entity.setUser_group_id(str(cursor, offset + 10));
        entity.setGroup_type_id(str(cursor, offset + 11));
        entity.setGroup_ids(str(cursor, offset + 12));
        entity.setTime(str(cursor, offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(SendMessage entity, long rowId) {
        // Writes the row id from the insert back into the entity, so an entity inserted without an
        // id gets its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SendMessage entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Entities of this type may be updated in place.
        return true;
    }
}
