/*
 * Process-wide data access over the database. getInstance builds one DatabaseHelper and pulls the
 * four DAOs into static fields, and every other method works through those fields until dispose
 * tears them down. Writes catch SQL errors, print them and return -1 or nothing, so callers see a
 * failure only through return values. Queries build ORMLite where-clauses on column names and
 * either count or fetch rows. Statistics combine match counts with streak values stored on Player
 * rows. getInstance must come before any other call, and after dispose a fresh getInstance is
 * needed.
 */
package com.evrolia.hezjouj.domain.db;

import android.content.Context;
import android.util.Log;

import com.evrolia.game.controller.WinLossRecord;
import com.evrolia.hezjouj.domain.model.Match;
import com.evrolia.hezjouj.domain.model.MatchGroup;
import com.evrolia.hezjouj.domain.model.MatchState;
import com.evrolia.hezjouj.domain.model.Move;
import com.evrolia.hezjouj.domain.model.Player;
import com.evrolia.hezjouj.domain.model.PlayerType;
import com.evrolia.hezjouj.domain.model.Stats;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GameRepository {

    private static final String TAG = GameRepository.class.getSimpleName();
    /**
     * Static, so the instance, the helper and the DAOs are shared by every caller in the process.
     */
    private static GameRepository instance;
    private static DatabaseHelper helper;

    private static Dao<MatchGroup, Integer> matchGroupDao;
    private static Dao<Match, Integer> matchDao;
    private static Dao<Player, Integer> playerDao;
    private static Dao<Move, Integer> moveDao;

    private GameRepository() {
    }

    public static GameRepository getInstance(Context context) {
        try {
            // Built only once. If a DAO lookup throws SQLException, instance stays null and null
            // is returned, and the next call tries again with a new helper.
            if (instance == null) {
                Log.e(TAG, "++++ Get DAO ++++");
                helper = new DatabaseHelper(context);

                matchDao = helper.getMatchDao();
                playerDao = helper.getPlayerDao();
                moveDao = helper.getMoveDao();
                matchGroupDao = helper.getMatchGroupDao();

                // The instance is assigned only after all four DAOs are fetched, so a non-null
                // instance means the DAO fields are set.
                instance = new GameRepository();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public int insertMatch(Match match) {
        if (match == null || match.getOppo() == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Oppo must not be null.");
            Log.e(TAG, "", illegalArgumentException);
        }
        // -1 is returned when create throws; otherwise the result is what create returns, the
        // number of rows inserted.
        int result = -1;
        try {
            result = matchDao.create(match);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int insertMatchGroup(MatchGroup matchGroup) {
        int result = -1;
        try {
            result = matchGroupDao.create(matchGroup);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int insertMove(Move move) {
        if (move == null || move.getMatch() == null || move.getPlayer() == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("move and match and player must not be null.");
            Log.e(TAG, "", illegalArgumentException);
        }
        int result = -1;
        try {
            result = moveDao.create(move);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts match groups played with the given MATCHES_NUMBER, once with MatchState Win and once
     * with Lose, so groups in any other state are in neither count. Each query has its own try, so
     * if one fails its field keeps the WinLossRecord default while the other is still filled.
     */
    public WinLossRecord getWinLossRecord(int numberOfMatches) {
        WinLossRecord winLossRecord = new WinLossRecord();
        winLossRecord.matchesNumber = numberOfMatches;
        try {
            QueryBuilder<MatchGroup, Integer> queryBuilder = matchGroupDao.queryBuilder();
            Where<MatchGroup, Integer> where = queryBuilder.where();
            where.eq("MATCHES_NUMBER", numberOfMatches).and().eq("MatchState", MatchState.Win);
            PreparedQuery<MatchGroup> preparedQuery = queryBuilder.prepare();
            winLossRecord.wins = matchGroupDao.query(preparedQuery).size();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            QueryBuilder<MatchGroup, Integer> queryBuilder = matchGroupDao.queryBuilder();
            Where<MatchGroup, Integer> where = queryBuilder.where();
            where.eq("MATCHES_NUMBER", numberOfMatches).and().eq("MatchState", MatchState.Lose);
            PreparedQuery<MatchGroup> preparedQuery = queryBuilder.prepare();
            winLossRecord.losses = matchGroupDao.query(preparedQuery).size();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return winLossRecord;
    }

    public Player getPlayerByType(PlayerType type) {
        Player player = null;
        try {
            QueryBuilder<Player, Integer> queryBuilder = playerDao.queryBuilder();
            Where<Player, Integer> where = queryBuilder.where();
            where.eq("playerType", type);
            PreparedQuery<Player> preparedQuery = queryBuilder.prepare();
            // An empty result makes get(0) throw, and the catch turns that into a null return.
            // With several rows of that type, the first row the query returns is used.
            player = playerDao.query(preparedQuery).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return player;
    }

    public Player getPlayerByTypeAndBluetoothId(PlayerType type, String bluethoothAddress) {
        Player player = null;
        try {
            QueryBuilder<Player, Integer> queryBuilder = playerDao.queryBuilder();
            Where<Player, Integer> where = queryBuilder.where();
            where.eq("playerType", type).and().eq("bluetoothId", bluethoothAddress);
            PreparedQuery<Player> preparedQuery = queryBuilder.prepare();
            player = playerDao.query(preparedQuery).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return player;
    }

    public void dispose() {
        Log.e(TAG, "++++ Dispose DAO ++++");
        // Clears ORMLite's global DAO caches and unregisters the DAOs from this helper's
        // connection source before that source is closed, so no cached DAO for the closed
        // connection stays registered.
        DaoManager.clearCache();
        DaoManager.clearDaoCache();
        ConnectionSource connectionSource = helper.getConnectionSource();
        DaoManager.unregisterDao(connectionSource, matchDao);
        DaoManager.unregisterDao(connectionSource, playerDao);
        DaoManager.unregisterDao(connectionSource, moveDao);
        matchDao = null;
        playerDao = null;
        moveDao = null;
        // Resetting instance makes the next getInstance rebuild the helper and the DAOs.
        instance = null;
        helper.getConnectionSource().closeQuietly();
        helper.close();
        helper = null;
    }

    public void insertPlayer(Player player) {
        if (player == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("player must not be null.");
            Log.e(TAG, "", illegalArgumentException);
        }
        try {
            playerDao.create(player);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * ORMLite closes this iterator once hasNext reaches the end. A caller that stops early must
     * close it to release the cursor.
     */
    public CloseableIterator<Match> getMatchIterator() {
        return matchDao.iterator();
    }

    public void deleteMatchGroup(MatchGroup matchGroup) {
        try {
            matchGroupDao.delete(matchGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlayer(Player player) {
        try {
            playerDao.update(player);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts this player's matches whose win column holds Win and then Lose. The streaks are taken
     * straight from the Player object, not derived from match rows.
     */
    public Stats getPlayerStats(Player player) {
        Stats result = new Stats();
        try {
            QueryBuilder<Match, Integer> queryBuilder = matchDao.queryBuilder();
            Where<Match, Integer> where = queryBuilder.where();
            where.eq("win", MatchState.Win).and().eq("Player", player);
            PreparedQuery<Match> preparedQuery = queryBuilder.prepare();
            result.win = matchDao.query(preparedQuery).size();

            queryBuilder = matchDao.queryBuilder();
            where = queryBuilder.where();
            where.eq("win", MatchState.Lose).and().eq("Player", player);
            preparedQuery = queryBuilder.prepare();
            result.lose = matchDao.query(preparedQuery).size();

            try {
                // Integer percentage of won over decided matches, rounded down: 3 wins and 1 loss
                // give 100*3/4 = 75, and 2 wins and 1 loss give 200/3 = 66. With no decided
                // matches, the division by zero throws ArithmeticException, which is swallowed, so
                // percent keeps its Stats default.
                result.percent = 100 * result.win / (result.win + result.lose);
            } catch (Exception e) {
            }
            result.streakWin = player.getStreakWin();
            result.streakLose = player.getStreakLose();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public CloseableIterator<MatchGroup> getMatchGroupIterator() {
        return matchGroupDao.iterator();
    }

    public void updateMatchGroup(MatchGroup matchGroup) {
        try {
            matchGroupDao.update(matchGroup);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getPlayerStats but counts all matches regardless of player. The streaks come from
     * the player stored with type User, looked up through getPlayerByType.
     */
    public Stats getOverallStats() {
        Stats result = new Stats();
        try {
            QueryBuilder<Match, Integer> queryBuilder = matchDao.queryBuilder();
            Where<Match, Integer> where = queryBuilder.where();
            where.eq("win", MatchState.Win);
            PreparedQuery<Match> preparedQuery = queryBuilder.prepare();
            result.win = matchDao.query(preparedQuery).size();

            queryBuilder = matchDao.queryBuilder();
            where = queryBuilder.where();
            where.eq("win", MatchState.Lose);
            preparedQuery = queryBuilder.prepare();
            result.lose = matchDao.query(preparedQuery).size();

            try {
                result.percent = 100 * result.win / (result.win + result.lose);
            } catch (Exception e) {
            }

            result.streakWin = getPlayerByType(PlayerType.User).getStreakWin();
            result.streakLose = getPlayerByType(PlayerType.User).getStreakLose();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Player> getPlayers() {
        List<Player> result = new ArrayList<Player>();
        try {
            QueryBuilder<Player, Integer> queryBuilder = playerDao.queryBuilder();
            Where<Player, Integer> where = queryBuilder.where();
            where.eq("playerType", PlayerType.Player);
            PreparedQuery<Player> preparedQuery = queryBuilder.prepare();
            result = playerDao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts rows by stepping through the whole match table one row at a time, so the cost grows
     * with the table size.
     */
    public int countMatches() {
        int result = 0;
        CloseableIterator<Match> iterator = getMatchIterator();
        while(iterator.hasNext()) {
            iterator.next();
            result++;
        }
        return result;
    }
}
