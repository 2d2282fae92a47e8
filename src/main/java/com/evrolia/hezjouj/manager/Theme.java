/*
 * Holds a theme's id with its icon and name resource ids, plus win and lose sound lists that start
 * empty.
 */
package com.evrolia.hezjouj.manager;

import java.util.ArrayList;
import java.util.List;

public class Theme {
    public int id;
    public int iconRes;
    public int nameRes;
    public List<Integer> winSounds = new ArrayList<>();
    public List<Integer> loseSounds = new ArrayList<>();

    public Theme(int id, int iconRes, int nameRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }
}
