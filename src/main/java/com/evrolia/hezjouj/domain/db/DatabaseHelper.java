/*
 * Opens the app's SQLite database through ORMLite and hands out one DAO per entity: match groups,
 * players, matches and moves. Each DAO is looked up on its first request and kept in a field, so
 * later calls reuse it until close resets the cached references. On first open every table is
 * created. On a version change the same creation step runs again and adds only tables that are
 * missing.
 */
package com.evrolia.hezjouj.domain.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.Player;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private Dao<MatchGroup, Integer> matchGroupDao;
    private Dao<Player, Integer> playerDao;
    private Dao<Move, Integer> moveDao;
    private Dao<Match, Integer> matchDao;

    public DatabaseHelper(Context context) {
        // The database file is hez2.db at schema version 5, and table configuration is read from
        // the raw ormlite_config resource. Opening a file stored with a lower version makes the
        // base helper call onUpgrade.
        super(context, "hez2.db", null, 5, R.raw.ormlite_config);
    }

    /**
     * The DAO is looked up on the first call only; later calls return the cached instance.
     */
    public Dao<Match, Integer> getMatchDao() throws SQLException {
        if (matchDao == null) {
            matchDao = getDao(Match.class);
        }
        return matchDao;
    }

    public Dao<MatchGroup, Integer> getMatchGroupDao() throws SQLException {
        if (matchGroupDao == null) {
            matchGroupDao = getDao(MatchGroup.class);
        }
        return matchGroupDao;
    }

    public Dao<Player, Integer> getPlayerDao() throws SQLException {
        if (playerDao == null) {
            playerDao = getDao(Player.class);
        }
        return playerDao;
    }

    @Override
    public void close() {
        // The base helper is closed first. The cleared fields make the next getter call fetch a
        // DAO again.
        super.close();
        matchDao = null;
        playerDao = null;
        moveDao = null;
    }

    public Dao<Move, Integer> getMoveDao() throws SQLException {
        if (moveDao == null) {
            moveDao = getDao(Move.class);
        }
        return moveDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists leaves existing tables untouched, which lets onUpgrade reuse
            // this method. Any failure jumps to the catch and is only logged, so tables after the
            // failing one in this list are not created.
            TableUtils.createTableIfNotExists(connectionSource, MatchGroup.class);
            TableUtils.createTableIfNotExists(connectionSource, Player.class);
            TableUtils.createTableIfNotExists(connectionSource, Match.class);
            TableUtils.createTableIfNotExists(connectionSource, Move.class);
        } catch (Exception e) {
            Log.e(TAG, "error while creating Database", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlDB, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Upgrades only by creating missing tables; columns of existing tables stay as they
            // were, whatever oldVersion and newVersion are.
            onCreate(sqlDB, connectionSource);
        } catch (Exception e) {
            Log.e(TAG, "error while upgrading Database", e);
        }
    }
}
