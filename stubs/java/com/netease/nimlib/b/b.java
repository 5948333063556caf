// Stand-in for the word-list rule b of the NetEase IM SDK (com.netease.nimlib), which no registry serves; used only by the SDK piece com/netease/nimlib/b/c.java.
package com.netease.nimlib.b;

import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.util.List;

/**
 * A rule of the local anti-spam word list: when the checked text holds one of its keywords, the
 * result carries the rule's type; type 1 masks the keywords with '*'.
 */
public class b {

    private final int type;
    private final List<d.a_2> keywords;

    public b(int type, List<d.a_2> keywords) {
        this.type = type;
        this.keywords = keywords;
    }

    public LocalAntiSpamResult a(String originText, String scopedText) {
        String text = scopedText == null ? originText : scopedText;
        boolean hit = false;
        String result = originText;
        for (d.a_2 k : keywords) {
            if (k.word.isEmpty() || text == null || !text.contains(k.word)) continue;
            hit = true;
            if (type == 1 && result != null) result = result.replace(k.word, "*".repeat(k.word.length()));
        }
        return hit ? new LocalAntiSpamResult(type, result) : null;
    }
}
