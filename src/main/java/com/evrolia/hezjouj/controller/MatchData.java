package com.evrolia.hezjouj.controller;

import java.nio.charset.Charset;

/** The match data exchanged through takeTurn: a sequence number and the #-joined operations */
class MatchData {
    /**
     * Empty until filled, so a fresh object serializes as the sequence alone followed by a
     * newline.
     */
    String data = "";
    int sequence;

    static MatchData fromBytes(byte[] bytes) {
        MatchData matchData = new MatchData();
        // Null bytes leave sequence 0 and empty data.
        if (bytes != null) {
            // Sequence 3 with data a#b travels as 3, a newline, then a#b. The limit 2 keeps any
            // later newline inside the data.
            String[] parts = new String(bytes, Charset.forName("UTF-8")).split("\n", 2);
            matchData.sequence = Integer.parseInt(parts[0]);
            matchData.data = parts[1];
        }
        return matchData;
    }

    byte[] toBytes() {
        return (sequence + "\n" + data).getBytes(Charset.forName("UTF-8"));
    }
}
