/*
 * ORMLite-mapped player record holding name, Bluetooth id, photo path, device and player type, and
 * win and lose streaks. Fields without @DatabaseField, namely the BluetoothDevice, header,
 * headerID and played matches list, live only in memory and are unset on every object read from
 * the database. Match and Move refer to Player through foreign keys, so the generated id is what
 * links a player to their games.
 */
package com.evrolia.hezjouj.domain.model;

import android.bluetooth.BluetoothDevice;

import com.evrolia.hezjouj.ui.player.BasePlayer;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable
public class Player {

    /**
     * Column names; the bluetoothId and playerType names are public, while the deviceType name is
     * private to this class.
     */
    public static final String BluetoothId_FIELD_NAME = "bluetoothId";
    private static final String DeviceType_FIELD_NAME = "deviceType";
    public static final String PlayerType_FIELD_NAME = "playerType";
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String name;
    @DatabaseField(columnName = BluetoothId_FIELD_NAME)
    private String bluetoothId;
    @DatabaseField
    private String photoPath;
    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = DeviceType_FIELD_NAME)
    private DeviceType deviceType;
    @DatabaseField(dataType = DataType.ENUM_STRING, columnName = PlayerType_FIELD_NAME)
    private PlayerType playerType;
    @DatabaseField
    private int streakWin;
    @DatabaseField
    private int streakLose;
    /**
     * Not persisted: set by the caller at runtime and null after a database read.
     */
    public BluetoothDevice device;
    public String header;
    /**
     * Not persisted and not filled by ORMLite; stays null unless setPlayedMatches is called.
     */
    private List<Match> playedMatches;
    public char headerID;

    /**
     * No-argument constructor that ORMLite uses to create objects for the rows it reads.
     */
    public Player() {
    }

    public Player(BasePlayer b) {
    }

    public String getBluetoothId() {
        return bluetoothId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public List<Match> getPlayedMatches() {
        return playedMatches;
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    public int getStreakLose() {
        return streakLose;
    }

    public int getStreakWin() {
        return streakWin;
    }

    /**
     * Compares from the constant side, so a null deviceType returns false instead of throwing;
     * isTablet works the same way.
     */
    public boolean isPhone() {
        return DeviceType.Phone.equals(deviceType);
    }

    public boolean isTablet() {
        return DeviceType.Tablet.equals(deviceType);
    }

    public void setBluetoothId(String bluetoothId) {
        this.bluetoothId = bluetoothId;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPlayedMatches(List<Match> playedMatches) {
        this.playedMatches = playedMatches;
    }

    public void setPlayerType(PlayerType playerType) {
        this.playerType = playerType;
    }

    public void setStreakLose(int streakLose) {
        this.streakLose = streakLose;
    }

    public void setStreakWin(int streakWin) {
        this.streakWin = streakWin;
    }

}
