/*
 * Holds the string constants for a local SQLite cache of catalog data: table and view names, the
 * DROP and CREATE statements that build the schema, the column names those statements share, and
 * the addresses of gzip-compressed XML files under one base URL. Each CREATE TABLE keeps rows in
 * arrival order through an insert_order integer primary key. Each view reads one table and
 * rewrites a few raw columns into display text such as dates, sizes and download counts. Because
 * the statements are built from each other's name constants, renaming a table or column here
 * changes every statement that uses it, and a view can only be queried while the table it names
 * exists.
 */
package com.selvenex;

/**
 * A final class used as a namespace: every member is a static nested class of compile-time String
 * or int constants, including the concatenated SQL, so the values are inlined wherever they are
 * read.
 */
public final class Constants {
    /**
     * Strings grouped under the changes heading; none of them is used by any statement in this
     * class.
     */
    public static final class Changes {
        public static final String TAG = "file";
        public static final String NAME = "name";
        public static final String MOD_TIME = "mod_time";
    }

    /**
     * Database and table names, DROP and CREATE statements; the five program tables and the feeds
     * table each have a matching view, and the images table has none.
     */
    public static final class Database {
        public static final String DATA_BASE_NAME = "selvenex";
        public static final int DATA_BASE_VERSION = 11;

        /**
         * The five program tables share one core column set: the week and month tables add one
         * period count column each, and only the main table has new_soft and update_soft.
         */
        public static final String PROGRAMS_TABLE_NAME = "programs";
        public static final String PROGRAMS_TOP_DAY_TABLE_NAME = "programs_top_day";
        public static final String PROGRAMS_TOP_WEEK_TABLE_NAME = "programs_top_week";
        public static final String PROGRAMS_TOP_MONTH_TABLE_NAME = "programs_top_month";
        public static final String PROGRAMS_TOP_ALL_TABLE_NAME = "programs_top_all";
        /**
         * The news table is stored under the name feeds, so the NEWS_* constants,
         * CREATE_FEEDS_TABLE and the Feeds column keys all describe this one table.
         */
        public static final String NEWS_TABLE_NAME = "feeds";
        /**
         * The images table has no view and therefore no DROP VIEW counterpart below.
         */
        public static final String IMAGES_TABLE_NAME = "images";

        /**
         * IF EXISTS turns each drop into a no-op when the table is absent, so the set can run
         * against an empty or a partly built database without failing.
         */
        public static final String DELETE_PROGRAMS_TABLE = "DROP TABLE IF EXISTS " + Database.PROGRAMS_TABLE_NAME;
        public static final String DELETE_PROGRAMS_TOP_DAY_TABLE = "DROP TABLE IF EXISTS " + Database.PROGRAMS_TOP_DAY_TABLE_NAME;
        public static final String DELETE_PROGRAMS_TOP_WEEK_TABLE = "DROP TABLE IF EXISTS " + Database.PROGRAMS_TOP_WEEK_TABLE_NAME;
        public static final String DELETE_PROGRAMS_TOP_MONTH_TABLE = "DROP TABLE IF EXISTS " + Database.PROGRAMS_TOP_MONTH_TABLE_NAME;
        public static final String DELETE_PROGRAMS_TOP_ALL_TABLE = "DROP TABLE IF EXISTS " + Database.PROGRAMS_TOP_ALL_TABLE_NAME;
        public static final String DELETE_NEWS_TABLE = "DROP TABLE IF EXISTS " + Database.NEWS_TABLE_NAME;
        public static final String DELETE_IMAGES_TABLE = "DROP TABLE IF EXISTS " + Database.IMAGES_TABLE_NAME;

        /**
         * Each view name pairs with the table of the same stem; NEWS_VIEW_NAME reads the feeds
         * table.
         */
        public static final String PROGRAMS_VIEW_NAME = "programs_view";
        public static final String PROGRAMS_TOP_DAY_VIEW_NAME = "programs_top_day_view";
        public static final String PROGRAMS_TOP_WEEK_VIEW_NAME = "programs_top_week_view";
        public static final String PROGRAMS_TOP_MONTH_VIEW_NAME = "programs_top_month_view";
        public static final String PROGRAMS_TOP_ALL_VIEW_NAME = "programs_top_all_view";
        public static final String NEWS_VIEW_NAME = "feeds_view";

        /**
         * SQLite does not remove a view when its table is dropped, so these view drops are
         * separate statements from the table drops above, and a view left in place would still
         * refer to its table by name.
         */
        public static final String DELETE_PROGRAMS_VIEW = "DROP VIEW IF EXISTS " + Database.PROGRAMS_VIEW_NAME;
        public static final String DELETE_PROGRAMS_TOP_DAY_VIEW = "DROP VIEW IF EXISTS " + Database.PROGRAMS_TOP_DAY_VIEW_NAME;
        public static final String DELETE_PROGRAMS_TOP_WEEK_VIEW = "DROP VIEW IF EXISTS " + Database.PROGRAMS_TOP_WEEK_VIEW_NAME;
        public static final String DELETE_PROGRAMS_TOP_MONTH_VIEW = "DROP VIEW IF EXISTS " + Database.PROGRAMS_TOP_MONTH_VIEW_NAME;
        public static final String DELETE_PROGRAMS_TOP_ALL_VIEW = "DROP VIEW IF EXISTS " + Database.PROGRAMS_TOP_ALL_VIEW_NAME;
        public static final String DELETE_NEWS_VIEW = "DROP VIEW IF EXISTS " + Database.NEWS_VIEW_NAME;

        /**
         * Main program table. _id is not a key: NOT NULL ON CONFLICT REPLACE only makes a NULL _id
         * fall back to the column default, and since there is no default, SQLite aborts that
         * insert. insert_order is the INTEGER PRIMARY KEY, so it aliases the rowid and, when
         * omitted from an insert, takes a new rowid above the current largest, which keeps rows in
         * arrival order. Inserting the same _id twice yields two rows.
         */
        public static final String CREATE_PROGRAMS_TABLE = "CREATE TABLE " + Database.PROGRAMS_TABLE_NAME + " (" +
                "_id"           + " INTEGER NOT NULL  ON CONFLICT REPLACE," +

                "name"          + " TEXT," +
                "version"       + " TEXT," +
                "short_desc"    + " TEXT," +
                "full_desc"     + " TEXT," +
                "date_update"   + " LONG," +
                "size_kb"       + " INTEGER," +
                "status"        + " TEXT," +
                "developer"     + " TEXT," +
                "os_list"       + " TEXT," +
                "lang_list"     + " TEXT," +
                "section_list"  + " TEXT," +
                "dload_link"    + " TEXT," +
                "dloads_today"  + " INTEGER," +
                "dloads_total"  + " INTEGER," +
                "rating"        + " INTEGER," +
                "icon"          + " TEXT," +
                "new_soft"      + " INTEGER," +
                "update_soft"   + " INTEGER, " +
                "insert_order INTEGER PRIMARY KEY);";

        /**
         * Top-day table: the programs columns without new_soft and update_soft. The declared type
         * LONG for date_update contains none of the substrings SQLite maps to INTEGER, TEXT, BLOB
         * or REAL affinity, so the column gets NUMERIC affinity and epoch seconds given as numbers
         * or numeric text are stored as integers.
         */
        public static final String CREATE_PROGRAMS_TOP_DAY_TABLE = "CREATE TABLE " + Database.PROGRAMS_TOP_DAY_TABLE_NAME + " (" +
                "_id"           + " INTEGER NOT NULL  ON CONFLICT REPLACE," +

                "name"          + " TEXT," +
                "version"       + " TEXT," +
                "short_desc"    + " TEXT," +
                "full_desc"     + " TEXT," +
                "date_update"   + " LONG," +
                "size_kb"       + " INTEGER," +
                "status"        + " TEXT," +
                "developer"     + " TEXT," +
                "os_list"       + " TEXT," +
                "lang_list"     + " TEXT," +
                "section_list"  + " TEXT," +
                "dload_link"    + " TEXT," +
                "dloads_today"  + " INTEGER," +
                "dloads_total"  + " INTEGER," +
                "rating"        + " INTEGER," +
                "icon"          + " TEXT, " +
                "insert_order INTEGER PRIMARY KEY);";

        /**
         * Top-week table: the top-day columns plus dloads_week, which the week view below does not
         * select.
         */
        public static final String CREATE_PROGRAMS_TOP_WEEK_TABLE = "CREATE TABLE " + Database.PROGRAMS_TOP_WEEK_TABLE_NAME + " (" +
                "_id"           + " INTEGER NOT NULL  ON CONFLICT REPLACE," +

                "name"          + " TEXT," +
                "version"       + " TEXT," +
                "short_desc"    + " TEXT," +
                "full_desc"     + " TEXT," +
                "date_update"   + " LONG," +
                "size_kb"       + " INTEGER," +
                "status"        + " TEXT," +
                "developer"     + " TEXT," +
                "os_list"       + " TEXT," +
                "lang_list"     + " TEXT," +
                "section_list"  + " TEXT," +
                "dload_link"    + " TEXT," +
                "dloads_today"  + " INTEGER," +
                "dloads_total"  + " INTEGER," +
                "dloads_week"   + " INTEGER," +
                "rating"        + " INTEGER," +
                "icon"          + " TEXT, " +
                "insert_order INTEGER PRIMARY KEY);";

        /**
         * Top-month table: the top-day columns plus dloads_month, which its view likewise does not
         * select.
         */
        public static final String CREATE_PROGRAMS_TOP_MONTH_TABLE = "CREATE TABLE " + Database.PROGRAMS_TOP_MONTH_TABLE_NAME + " (" +
                "_id"           + " INTEGER NOT NULL  ON CONFLICT REPLACE," +

                "name"          + " TEXT," +
                "version"       + " TEXT," +
                "short_desc"    + " TEXT," +
                "full_desc"     + " TEXT," +
                "date_update"   + " LONG," +
                "size_kb"       + " INTEGER," +
                "status"        + " TEXT," +
                "developer"     + " TEXT," +
                "os_list"       + " TEXT," +
                "lang_list"     + " TEXT," +
                "section_list"  + " TEXT," +
                "dload_link"    + " TEXT," +
                "dloads_today"  + " INTEGER," +
                "dloads_total"  + " INTEGER," +
                "dloads_month"   + " INTEGER," +
                "rating"        + " INTEGER," +
                "icon"          + " TEXT, " +
                "insert_order INTEGER PRIMARY KEY);";

        /**
         * Top-all table: exactly the top-day column set, with no period-specific count column.
         */
        public static final String CREATE_PROGRAMS_TOP_ALL_TABLE = "CREATE TABLE " + Database.PROGRAMS_TOP_ALL_TABLE_NAME + " (" +
                "_id"           + " INTEGER NOT NULL  ON CONFLICT REPLACE," +

                "name"          + " TEXT," +
                "version"       + " TEXT," +
                "short_desc"    + " TEXT," +
                "full_desc"     + " TEXT," +
                "date_update"   + " LONG," +
                "size_kb"       + " INTEGER," +
                "status"        + " TEXT," +
                "developer"     + " TEXT," +
                "os_list"       + " TEXT," +
                "lang_list"     + " TEXT," +
                "section_list"  + " TEXT," +
                "dload_link"    + " TEXT," +
                "dloads_today"  + " INTEGER," +
                "dloads_total"  + " INTEGER," +
                "rating"        + " INTEGER," +
                "icon"          + " TEXT, " +
                "insert_order INTEGER PRIMARY KEY);";

        /**
         * The feeds table follows the same pattern: _id is NOT NULL but not unique, insert_order
         * is the rowid alias that keeps arrival order, and date_add holds NUMERIC-affinity epoch
         * seconds that the feeds view formats.
         */
        public static final String CREATE_FEEDS_TABLE = "CREATE TABLE " + Database.NEWS_TABLE_NAME + " (" +
                "_id" + " INTEGER NOT NULL  ON CONFLICT REPLACE," +

                "title" + " TEXT," +
                "short_text" + " TEXT," +
                "full_text" + " TEXT," +
                "date_add" + " LONG," +
                "icon" + " TEXT," +
                "responses_count" + " INTEGER, " +
                "insert_order INTEGER PRIMARY KEY);";

        /**
         * Images is the only table where duplicates collapse. UNIQUE(small, big) ON CONFLICT
         * REPLACE deletes any existing row with the same small and big pair before inserting, so
         * re-inserting a pair leaves one row with a fresh insert_order and the new _id. SQLite
         * treats NULLs as distinct in UNIQUE, so a row with a NULL small or big is never replaced
         * this way. Here _id has no conflict clause, so a NULL _id fails the insert under the
         * default ABORT.
         */
        public static final String CREATE_IMAGES_TABLE = "CREATE TABLE " + Database.IMAGES_TABLE_NAME + " (" +
                "_id" + " INTEGER NOT NULL," +

                "small" + " TEXT," +
                "big" + " TEXT, " +
                "insert_order INTEGER PRIMARY KEY, " +
                "UNIQUE(" + Images.SMALL + "," + Images.BIG + ") ON CONFLICT REPLACE);";

        /**
         * Programs view: every column is aliased to its table name, so reads use the same Programs
         * keys, but four of them hold display text instead of raw values. name becomes name||'
         * '||version, so "Editor" and "2.1" give "Editor 2.1", and the result is NULL if either
         * part is NULL. date_update becomes a UTC day string, so 86400 gives "02-01-1970", while
         * date_top keeps the raw seconds. Only this view carries new_soft and update_soft.
         */
        public static final String CREATE_PROGRAMS_VIEW = "CREATE VIEW IF NOT EXISTS " + PROGRAMS_VIEW_NAME + " AS " +
                "SELECT " +
                PROGRAMS_TABLE_NAME + "." +  "_id" + " AS " + "_id" + "," +
                "(" + PROGRAMS_TABLE_NAME + "." +  Programs.NAME + "||' '||" + PROGRAMS_TABLE_NAME + "." +  Programs.VERSION + ")" + " AS " + Programs.NAME  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.VERSION + " AS " + Programs.VERSION  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.SHORT_DESC + " AS " + Programs.SHORT_DESC  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.FULL_DESC + " AS " + Programs.FULL_DESC  + "," +
                "strftime('%d-%m-%Y'," + PROGRAMS_TABLE_NAME + "." +  Programs.DATE_UPDATE + ",'unixepoch')" + " AS " + Programs.DATE_UPDATE  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.DATE_UPDATE + " AS " + Programs.DATE_TOP  + "," +
                "round(CAST(" + PROGRAMS_TABLE_NAME + "." +  Programs.SIZE_KB + " AS REAL)/1000,1) ||' Mb'" + " AS " + Programs.SIZE_KB  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.STATUS + " AS " + Programs.STATUS  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.DEVELOPER + " AS " + Programs.DEVELOPER  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.OS_LIST + " AS " + Programs.OS_LIST  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.LANG_LIST + " AS " + Programs.LANG_LIST  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.SECTION_LIST + " AS " + Programs.SECTION_LIST  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.DOWNLOAD_LINK + " AS " + Programs.DOWNLOAD_LINK  + "," +
                "(" + PROGRAMS_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TODAY + "||'/'||" + PROGRAMS_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TOTAL + ")"+ " AS " + Programs.STATISTIC  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.Statistics.RATING + " AS " + Programs.Statistics.RATING  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.ICON + " AS " + Programs.ICON  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.NEW + " AS " + Programs.NEW  + "," +
                PROGRAMS_TABLE_NAME + "." +  Programs.UPDATE + " AS " + Programs.UPDATE  + "," +
                PROGRAMS_TABLE_NAME + ".insert_order AS insert_order FROM " +

                PROGRAMS_TABLE_NAME + " " +
                "ORDER BY " + PROGRAMS_TABLE_NAME + ".insert_order" + " " + "ASC";

        /**
         * Top-day view: the programs view without new_soft and update_soft. size_kb is cast to
         * REAL before dividing by 1000 so integer division does not drop the fraction: 2560
         * becomes 2.56, rounds to 2.6 and reads "2.6 Mb". statistic joins the today and total
         * counts with a slash, so 12 and 3400 give "12/3400".
         */
        public static final String CREATE_PROGRAMS_TOP_DAY_VIEW = "CREATE VIEW IF NOT EXISTS " + PROGRAMS_TOP_DAY_VIEW_NAME + " AS SELECT " +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  "_id" + " AS " + "_id" + "," +
                "(" + PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.NAME + "||' '||" + PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.VERSION + ")" + " AS " + Programs.NAME  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.VERSION + " AS " + Programs.VERSION  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.SHORT_DESC + " AS " + Programs.SHORT_DESC  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.FULL_DESC + " AS " + Programs.FULL_DESC  + "," +
                "strftime('%d-%m-%Y'," + PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.DATE_UPDATE + ",'unixepoch')" + " AS " + Programs.DATE_UPDATE  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.DATE_UPDATE + " AS " + Programs.DATE_TOP  + "," +
                "round(CAST(" + PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.SIZE_KB + " AS REAL)/1000,1) ||' Mb'" + " AS " + Programs.SIZE_KB  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.STATUS + " AS " + Programs.STATUS  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.DEVELOPER + " AS " + Programs.DEVELOPER  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.OS_LIST + " AS " + Programs.OS_LIST  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.LANG_LIST + " AS " + Programs.LANG_LIST  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.SECTION_LIST + " AS " + Programs.SECTION_LIST  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.DOWNLOAD_LINK + " AS " + Programs.DOWNLOAD_LINK  + "," +
                "(" + PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TODAY + "||'/'||" + PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TOTAL + ")"+ " AS " + Programs.STATISTIC  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.Statistics.RATING + " AS " + Programs.Statistics.RATING  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + "." +  Programs.ICON + " AS " + Programs.ICON  + "," +
                PROGRAMS_TOP_DAY_TABLE_NAME + ".insert_order AS insert_order FROM " +

                Database.PROGRAMS_TOP_DAY_TABLE_NAME + " " +
                "ORDER BY " + PROGRAMS_TOP_DAY_TABLE_NAME + ".insert_order" + " " + "ASC";

        /**
         * Week view: the same columns as the day view. Because dloads_week is not among them,
         * statistic still shows today/total.
         */
        public static final String CREATE_PROGRAMS_TOP_WEEK_VIEW = "CREATE VIEW IF NOT EXISTS " + PROGRAMS_TOP_WEEK_VIEW_NAME + " AS SELECT " +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  "_id" + " AS " + "_id" + "," +
                "(" + PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.NAME + "||' '||" + PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.VERSION + ")" + " AS " + Programs.NAME  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.VERSION + " AS " + Programs.VERSION  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.SHORT_DESC + " AS " + Programs.SHORT_DESC  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.FULL_DESC + " AS " + Programs.FULL_DESC  + "," +
                "strftime('%d-%m-%Y'," + PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.DATE_UPDATE + ",'unixepoch')" + " AS " + Programs.DATE_UPDATE  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.DATE_UPDATE + " AS " + Programs.DATE_TOP  + "," +
                "round(CAST(" + PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.SIZE_KB + " AS REAL)/1000,1) ||' Mb'" + " AS " + Programs.SIZE_KB  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.STATUS + " AS " + Programs.STATUS  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.DEVELOPER + " AS " + Programs.DEVELOPER  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.OS_LIST + " AS " + Programs.OS_LIST  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.LANG_LIST + " AS " + Programs.LANG_LIST  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.SECTION_LIST + " AS " + Programs.SECTION_LIST  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.DOWNLOAD_LINK + " AS " + Programs.DOWNLOAD_LINK  + "," +
                "(" + PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TODAY + "||'/'||" + PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TOTAL + ")"+ " AS " + Programs.STATISTIC  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.Statistics.RATING + " AS " + Programs.Statistics.RATING  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + "." +  Programs.ICON + " AS " + Programs.ICON  + "," +
                PROGRAMS_TOP_WEEK_TABLE_NAME + ".insert_order AS insert_order FROM " +

                Database.PROGRAMS_TOP_WEEK_TABLE_NAME + " " +
                "ORDER BY " + PROGRAMS_TOP_WEEK_TABLE_NAME + ".insert_order" + " " + "ASC";

        /**
         * Month view: it likewise leaves dloads_month out. An ORDER BY in a query on the view
         * takes precedence over the insert_order ordering written here.
         */
        public static final String CREATE_PROGRAMS_TOP_MONTH_VIEW = "CREATE VIEW IF NOT EXISTS " + PROGRAMS_TOP_MONTH_VIEW_NAME + " AS SELECT " +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  "_id" + " AS " + "_id" + "," +
                "(" + PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.NAME + "||' '||" + PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.VERSION + ")" + " AS " + Programs.NAME  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.VERSION + " AS " + Programs.VERSION  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.SHORT_DESC + " AS " + Programs.SHORT_DESC  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.FULL_DESC + " AS " + Programs.FULL_DESC  + "," +
                "strftime('%d-%m-%Y'," + PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.DATE_UPDATE + ",'unixepoch')" + " AS " + Programs.DATE_UPDATE  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.DATE_UPDATE + " AS " + Programs.DATE_TOP  + "," +
                "round(CAST(" + PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.SIZE_KB + " AS REAL)/1000,1) ||' Mb'" + " AS " + Programs.SIZE_KB  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.STATUS + " AS " + Programs.STATUS  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.DEVELOPER + " AS " + Programs.DEVELOPER  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.OS_LIST + " AS " + Programs.OS_LIST  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.LANG_LIST + " AS " + Programs.LANG_LIST  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.SECTION_LIST + " AS " + Programs.SECTION_LIST  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.DOWNLOAD_LINK + " AS " + Programs.DOWNLOAD_LINK  + "," +
                "(" + PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TODAY + "||'/'||" + PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TOTAL + ")"+ " AS " + Programs.STATISTIC  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.Statistics.RATING + " AS " + Programs.Statistics.RATING  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + "." +  Programs.ICON + " AS " + Programs.ICON  + "," +
                PROGRAMS_TOP_MONTH_TABLE_NAME + ".insert_order AS insert_order FROM " +

                Database.PROGRAMS_TOP_MONTH_TABLE_NAME + " " +
                "ORDER BY " + PROGRAMS_TOP_MONTH_TABLE_NAME + ".insert_order" + " " + "ASC";

        /**
         * All-time view, with the same column list as the other top views.
         */
        public static final String CREATE_PROGRAMS_TOP_ALL_VIEW = "CREATE VIEW IF NOT EXISTS " + PROGRAMS_TOP_ALL_VIEW_NAME + " AS SELECT " +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  "_id" + " AS " + "_id" + "," +
                "(" + PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.NAME + "||' '||" + PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.VERSION + ")" + " AS " + Programs.NAME  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.VERSION + " AS " + Programs.VERSION  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.SHORT_DESC + " AS " + Programs.SHORT_DESC  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.FULL_DESC + " AS " + Programs.FULL_DESC  + "," +
                "strftime('%d-%m-%Y'," + PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.DATE_UPDATE + ",'unixepoch')" + " AS " + Programs.DATE_UPDATE  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.DATE_UPDATE + " AS " + Programs.DATE_TOP  + "," +
                "round(CAST(" + PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.SIZE_KB + " AS REAL)/1000,1) ||' Mb'" + " AS " + Programs.SIZE_KB  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.STATUS + " AS " + Programs.STATUS  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.DEVELOPER + " AS " + Programs.DEVELOPER  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.OS_LIST + " AS " + Programs.OS_LIST  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.LANG_LIST + " AS " + Programs.LANG_LIST  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.SECTION_LIST + " AS " + Programs.SECTION_LIST  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.DOWNLOAD_LINK + " AS " + Programs.DOWNLOAD_LINK  + "," +
                "(" + PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TODAY + "||'/'||" + PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.Statistics.DOWNLOADS_TOTAL + ")"+ " AS " + Programs.STATISTIC  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.Statistics.RATING + " AS " + Programs.Statistics.RATING  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + "." +  Programs.ICON + " AS " + Programs.ICON  + "," +
                PROGRAMS_TOP_ALL_TABLE_NAME + ".insert_order AS insert_order FROM " +

                Database.PROGRAMS_TOP_ALL_TABLE_NAME + " " +
                "ORDER BY " + PROGRAMS_TOP_ALL_TABLE_NAME + ".insert_order" + " " + "ASC";

        /**
         * Feeds view: date_add is formatted with hour and minute first, in UTC because no
         * localtime modifier is given, so 3600 reads "01:00 01-01-1970". Unlike date_top in the
         * program views, the raw seconds are not kept under another alias.
         */
        public static final String CREATE_FEEDS_VIEW = "CREATE VIEW IF NOT EXISTS " + NEWS_VIEW_NAME + " AS SELECT " +
                NEWS_TABLE_NAME + "." +  "_id" + " AS " + "_id" + "," +
                NEWS_TABLE_NAME + "." +  Feeds.TITLE+ " AS " + Feeds.TITLE + "," +
                NEWS_TABLE_NAME + "." +  Feeds.SHORT_TEXT + " AS " + Feeds.SHORT_TEXT + "," +
                NEWS_TABLE_NAME + "." +  Feeds.FULL_TEXT + " AS " + Feeds.FULL_TEXT + "," +
                "strftime('%H:%M %d-%m-%Y'," + NEWS_TABLE_NAME + "." +  Feeds.DATE_ADD + ",'unixepoch')" + " AS " + Feeds.DATE_ADD + "," +
                NEWS_TABLE_NAME + "." +  Feeds.ICON + " AS " + Feeds.ICON + "," +
                NEWS_TABLE_NAME + "." +  Feeds.RESPONSES_COUNT + " AS " + Feeds.RESPONSES_COUNT + "," +
                NEWS_TABLE_NAME + ".insert_order AS insert_order FROM " +

                Database.NEWS_TABLE_NAME + " " +

                "ORDER BY " + NEWS_TABLE_NAME + ".insert_order" + " " + "ASC";
    }

    /**
     * Column names and keys for program rows. UPDATE and NEW double as the update_soft and
     * new_soft columns of the programs table; TOP has no column of that name.
     */
    public static final class Programs {
        public static final String TOP = "top_soft";
        public static final String UPDATE = "update_soft";
        public static final String NEW = "new_soft";

        public static final String TAG = "soft";
        /**
         * ID is "id", not the "_id" column every table above uses, so it does not name a column in
         * these queries.
         */
        public static final String ID = "id";
        /**
         * Through the views, this column holds name plus version, so the bare name is readable
         * only from the tables.
         */
        public static final String NAME = "name";
        /**
         * In the tables this column holds epoch seconds; in the views it holds a dd-mm-yyyy
         * string.
         */
        public static final String DATE_UPDATE = "date_update";
        public static final String VERSION = "version";
        public static final String SHORT_DESC = "short_desc";
        public static final String FULL_DESC = "full_desc";
        /**
         * Through the views this key yields text such as "2.6 Mb"; only the tables hold the
         * kilobyte number.
         */
        public static final String SIZE_KB = "size_kb";
        public static final String STATUS = "status";
        public static final String DEVELOPER = "developer";
        public static final String OS_LIST = "os_list";
        public static final String LANG_LIST = "lang_list";
        public static final String SECTION_LIST = "section_list";
        public static final String DOWNLOAD_LINK = "dload_link";


        /**
         * statistic exists only as a view alias; the tables store the two counts separately.
         */
        public static final String STATISTIC = "statistic";

        /**
         * Download-count and rating column names. DOWNLOADS_WEEK appears only in the top-week
         * table and DOWNLOADS_MONTH only in the top-month table.
         */
        public static final class Statistics {
            public static final String DOWNLOADS_TODAY = "dloads_today";
            public static final String DOWNLOADS_TOTAL = "dloads_total";
            public static final String DOWNLOADS_WEEK = "dloads_week";
            public static final String DOWNLOADS_MONTH = "dloads_month";

            public static final String RATING = "rating";
        }
        public static final String ICON = "icon";

        /**
         * date_top is a view alias holding the unformatted date_update seconds; no table has a
         * column of that name.
         */
        public static final String DATE_TOP = "date_top";
    }

    /**
     * Column names for the feeds table, which the Database constants call the news table. As in
     * Programs, ID is "id" rather than the "_id" column.
     */
    public static final class Feeds {
        public static final String TAG = "news";
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String SHORT_TEXT = "short_text";
        public static final String FULL_TEXT = "full_text";
        /**
         * Raw epoch seconds in the table; through the feeds view this key yields the formatted
         * time-and-day string.
         */
        public static final String DATE_ADD = "date_add";
        public static final String ICON = "icon";
        public static final String RESPONSES_COUNT = "responses_count";
    }

    /**
     * Images keys. Unlike Programs and Feeds, ID here is "_id", the real column name, and SMALL
     * and BIG name the pair that CREATE_IMAGES_TABLE keeps unique.
     */
    public static final class Images {
        public static final  String TAG = "screenshot";
        public static final  String ID = "_id";
        public static final  String SMALL = "small";
        public static final  String BIG = "big";
    }

    /**
     * Remote file addresses, each built by appending a file name to S_BASE_URL. The trailing slash
     * in the base is required because no separator is added. Each file is a gzip-compressed XML
     * file, going by its extension.
     */
    public static final class Rss {
        public static final String S_BASE_URL = "http://catalog.example/updater/";
        /**
         * STORE_KEY is a plain key string; it is not a URL and takes no part in the concatenations
         * below.
         */
        public static final String STORE_KEY = "m-changes";
        /**
         * The unsuffixed top file sits beside the day, week and month variants that follow.
         */
        public static final String TOP_SOFT_URL = S_BASE_URL + "android_top_soft.xml.gz";
        public static final String TOP_SOFT_URL_DAY =  S_BASE_URL + "android_top_day_soft.xml.gz";
        public static final String TOP_SOFT_URL_WEEK =  S_BASE_URL + "android_top_week_soft.xml.gz";
        public static final String TOP_SOFT_URL_MONTH =  S_BASE_URL + "android_top_month_soft.xml.gz";
        public static final String NEW_SOFT_URL = S_BASE_URL + "android_new_soft.xml.gz";
        public static final String UPDATE_SOFT_URL = S_BASE_URL + "android_upd_soft.xml.gz";
        public static final String CHANGES_URL = S_BASE_URL + "changes_android.xml.gz";
        public static final String FEEDS_URL = S_BASE_URL + "android_news.xml.gz";
    }
}
