// Stand-in for the word-list entry d of the NetEase IM SDK (com.netease.nimlib), which no registry serves; used only by the SDK piece com/netease/nimlib/b/c.java.
package com.netease.nimlib.b;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * One entry of the local anti-spam word list, {"type": 1..3, "keys": [words]}: its words go to the
 * keyword list of its type.
 */
public class d {

    private final int type;

    public d(JSONObject entry, List<a_2> type1Keywords, List<a_2> type2Keywords, List<a_2> type3Keywords) {
        type = entry.optInt("type");
        List<a_2> target = type == 1 ? type1Keywords : type == 2 ? type2Keywords : type == 3 ? type3Keywords : null;
        JSONArray keys = entry.optJSONArray("keys");
        for (int i = 0; target != null && keys != null && i < keys.length(); i++) {
            target.add(new a_2(keys.optString(i)));
        }
    }

    public int a() {
        return type;
    }

    /** A keyword. */
    public static class a_2 {

        final String word;

        public a_2(String word) {
            this.word = word;
        }
    }
}
