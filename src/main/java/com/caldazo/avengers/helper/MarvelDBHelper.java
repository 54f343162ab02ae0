/*
 * SQLite helper for four sample tables: CPU temperature, CPU frequency, battery and memory, each
 * keyed by its time column. onCreate builds all four on first open through SqlUtil.createTable.
 * Each query method opens a readable database, reads at most num rows newest first, copies each
 * row by column name into an inner row object and closes the cursor. queryCpuTempAvg instead
 * groups temperatures by package and ranks them by average.
 */
package com.caldazo.avengers.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldazo.avengers.utils.SqlUtil;

import java.util.ArrayList;
import java.util.List;

public class MarvelDBHelper extends SQLiteOpenHelper {
    private static final String MARVEL_DATABASE_NAME = "marvel.db";

    public static final String TABLE_CPU_TEMP_NAME = "cpu_temp";
    public static final String TABLE_CPU_TEMP_TIMESTAMP = "time";
    public static final String TABLE_CPU_TEMP_TEMP = "temp";
    public static final String TABLE_CPU_TEMP_PACKAGE = "package";

    public static final String TABLE_CPU_FREQ_NAME = "cpu_ferq";
    public static final String TABLE_CPU_FREQ_TIMESTAMP = "time";
    public static final String TABLE_CPU_FREQ_FREQ = "freq";
    public static final String TABLE_CPU_FREQ_PACKAGE = "package";

    public static final String TABLE_BAT_NAME = "battery";
    public static final String TABLE_BAT_TIMESTAMP = "time";
    public static final String TABLE_BAT_LEVEL = "level";
    public static final String TABLE_BAT_TEMP = "temp";

    public static final String TABLE_MEM_NAME = "memory";
    public static final String TABLE_MEM_TIMESTAMP = "time";
    public static final String TABLE_MEM_AVAIL = "avail";

    /**
     * Appended to a column name to form a newest-first ORDER BY clause.
     */
    private static final String DESC = " DESC";

    public MarvelDBHelper(Context context) {
        // Schema version 1, with a null cursor factory.
        super(context, MARVEL_DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createCpuTempTable(db);
        createCpuFreqTable(db);
        createBatTable(db);
        createMemTable(db);
    }

    /**
     * Left empty, so a version bump would keep the existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * num is passed as the LIMIT argument, and rows come back newest time first.
     */
    public List<CpuTemp> queryCpuTemp(int num) {
        List<CpuTemp> cpuTemps = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(MarvelDBHelper.TABLE_CPU_TEMP_NAME, null, null, null,
                null, null, MarvelDBHelper.TABLE_CPU_TEMP_TIMESTAMP + MarvelDBHelper.DESC,
                String.valueOf(num));

        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
        // and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are looked up by name, so their order in the table does not matter.
            long time = cursor.getLong(cursor.getColumnIndex(MarvelDBHelper.TABLE_CPU_TEMP_TIMESTAMP));
            int temp = cursor.getInt(cursor.getColumnIndex(MarvelDBHelper.TABLE_CPU_TEMP_TEMP));
            String packageName = cursor.getString(cursor.getColumnIndex(MarvelDBHelper.TABLE_CPU_TEMP_PACKAGE));
            cpuTemps.add(new CpuTemp(time, temp, packageName));
            cursor.moveToNext();
        }
        cursor.close();

        return cpuTemps;
    }

    /**
     * Raw SQL gives one row per package with its average temperature, hottest first; num becomes
     * the LIMIT clause.
     */
    public List<CpuTempAvg> queryCpuTempAvg(int num) {
        List<CpuTempAvg> cpuTempAvgs = new ArrayList<>();
        String sql = "SELECT " + TABLE_CPU_TEMP_PACKAGE + ", AVG(" + TABLE_CPU_TEMP_TEMP +
                ") AS temp_avg FROM " + TABLE_CPU_TEMP_NAME + " GROUP BY " + TABLE_CPU_TEMP_PACKAGE +
                " ORDER BY temp_avg DESC LIMIT " + num;

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Reads the temp_avg alias defined in the SELECT above, so the alias and this lookup
            // must match.
            int temp = cursor.getInt(cursor.getColumnIndex("temp_avg"));
            String packageName = cursor.getString(cursor.getColumnIndex(MarvelDBHelper.TABLE_CPU_TEMP_PACKAGE));
            cpuTempAvgs.add(new CpuTempAvg(temp, packageName));
            cursor.moveToNext();
        }
        cursor.close();

        return cpuTempAvgs;
    }

    public List<CpuFreq> queryCpuFreq(int num) {
        List<CpuFreq> cpuFreqs = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(MarvelDBHelper.TABLE_CPU_FREQ_NAME, null, null, null,
                null, null, MarvelDBHelper.TABLE_CPU_FREQ_TIMESTAMP + MarvelDBHelper.DESC,
                String.valueOf(num));

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long time = cursor.getLong(cursor.getColumnIndex(MarvelDBHelper.TABLE_CPU_FREQ_TIMESTAMP));
            int freq = cursor.getInt(cursor.getColumnIndex(MarvelDBHelper.TABLE_CPU_FREQ_FREQ));
            String packageName = cursor.getString(cursor.getColumnIndex(MarvelDBHelper.TABLE_CPU_FREQ_PACKAGE));
            cpuFreqs.add(new CpuFreq(time, freq, packageName));
            cursor.moveToNext();
        }
        cursor.close();

        return cpuFreqs;
    }

    public List<BatInfo> queryBatInfo(int num) {
        List<BatInfo> batInfos = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(MarvelDBHelper.TABLE_BAT_NAME, null, null, null,
                null, null, MarvelDBHelper.TABLE_BAT_TIMESTAMP + MarvelDBHelper.DESC,
                String.valueOf(num));

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long time = cursor.getLong(cursor.getColumnIndex(MarvelDBHelper.TABLE_BAT_TIMESTAMP));
            int temp = cursor.getInt(cursor.getColumnIndex(MarvelDBHelper.TABLE_BAT_TEMP));
            int level = cursor.getInt(cursor.getColumnIndex(MarvelDBHelper.TABLE_BAT_LEVEL));
            // BatInfo takes time, level, temp, which is not the order the columns are read in just
            // above.
            batInfos.add(new BatInfo(time, level, temp));
            cursor.moveToNext();
        }
        cursor.close();

        return batInfos;
    }

    public List<MemInfo> queryMemInfo(int num) {
        List<MemInfo> memInfos = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(MarvelDBHelper.TABLE_MEM_NAME, null, null, null,
                null, null, MarvelDBHelper.TABLE_MEM_TIMESTAMP + MarvelDBHelper.DESC,
                String.valueOf(num));

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long time = cursor.getLong(cursor.getColumnIndex(MarvelDBHelper.TABLE_MEM_TIMESTAMP));
            // avail is read as a long to match MemInfo, while the other tables read their values
            // as ints.
            long avail = cursor.getLong(cursor.getColumnIndex(MarvelDBHelper.TABLE_MEM_AVAIL));
            memInfos.add(new MemInfo(time, avail));
            cursor.moveToNext();
        }
        cursor.close();

        return memInfos;
    }

    /**
     * INTEGER PRIMARY KEY makes time the SQLite rowid alias, so each table holds at most one row
     * per timestamp value. The column list passed to SqlUtil.createTable ends with a space, not a
     * comma.
     */
    private void createCpuTempTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append(TABLE_CPU_TEMP_TIMESTAMP).append(" INTEGER PRIMARY KEY").append(", ");
        sb.append(TABLE_CPU_TEMP_TEMP).append(" INTEGER").append(", ");
        sb.append(TABLE_CPU_TEMP_PACKAGE).append(" TEXT").append(" ");
        SqlUtil.createTable(db, TABLE_CPU_TEMP_NAME, sb.toString());
    }

    /**
     * Same layout as the CPU temperature table, except that freq is declared TEXT.
     */
    private void createCpuFreqTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append(TABLE_CPU_FREQ_TIMESTAMP).append(" INTEGER PRIMARY KEY").append(", ");
        sb.append(TABLE_CPU_FREQ_FREQ).append(" TEXT").append(", ");
        sb.append(TABLE_CPU_FREQ_PACKAGE).append(" TEXT").append(" ");
        SqlUtil.createTable(db, TABLE_CPU_FREQ_NAME, sb.toString());
    }

    private void createBatTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append(TABLE_BAT_TIMESTAMP).append(" INTEGER PRIMARY KEY").append(", ");
        sb.append(TABLE_BAT_LEVEL).append(" INTEGER").append(", ");
        sb.append(TABLE_BAT_TEMP).append(" INTEGER").append(" ");
        SqlUtil.createTable(db, TABLE_BAT_NAME, sb.toString());
    }

    private void createMemTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append(TABLE_MEM_TIMESTAMP).append(" INTEGER PRIMARY KEY").append(", ");
        sb.append(TABLE_MEM_AVAIL).append(" INTEGER").append(" ");
        SqlUtil.createTable(db, TABLE_MEM_NAME, sb.toString());
    }

    /**
     * The row classes are non-static inner classes, so each instance holds a reference to the
     * helper that built it. The CpuTemp and CpuTempAvg constructors are visible only inside this
     * package.
     */
    public class CpuTemp {
        public long timeStamp;
        public int temp;
        public String packageName;

        CpuTemp(long timeStamp, int temp, String packageName) {
            this.timeStamp = timeStamp;
            this.temp = temp;
            this.packageName = packageName;
        }
    }

    /**
     * One result row of queryCpuTempAvg: a package and its average temperature.
     */
    public class CpuTempAvg {
        public int tempAvg;
        public String packageName;

        CpuTempAvg(int tempAvg, String packageName) {
            this.tempAvg = tempAvg;
            this.packageName = packageName;
        }
    }

    public class CpuFreq {
        public long timeStamp;
        public int freq;
        public String packageName;

        public CpuFreq(long timeStamp, int freq, String packageName) {
            this.timeStamp = timeStamp;
            this.freq = freq;
            this.packageName = packageName;
        }
    }

    public class BatInfo {
        public long timeStamp;
        public int level;
        public int temp;

        public BatInfo(long timeStamp, int level, int temp) {
            this.timeStamp = timeStamp;
            this.level = level;
            this.temp = temp;
        }
    }

    public class MemInfo {
        public long timeStamp;
        public long avail;

        public MemInfo(long timeStamp, long avail) {
            this.timeStamp = timeStamp;
            this.avail = avail;
        }
    }
}
