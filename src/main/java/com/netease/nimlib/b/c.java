/*
 * Loads a local anti-spam word list from a JSON file and checks text against it. The word list is
 * grouped into one rule object per keyword type 1 to 3. Loading and checking share static state: a
 * latch that is released when parsing succeeds, a ready flag, the rule list and the load start
 * time. Loading first resets all of them. A check that arrives before loading has finished waits
 * up to 100 ms, then tries each rule in order.
 */
package com.netease.nimlib.b;

import android.text.TextUtils;

import com.netease.nimlib.log.b_2;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c {

    /**
     * A new latch is made on each load and released only after a successful parse. If the file is
     * empty or unreadable, or the JSON fails, it is never released, so every check waits the full
     * 100 ms.
     */
    private static volatile CountDownLatch c;

    /**
     * Replaced as a whole rather than changed in place, so a check iterating it sees either the
     * old list or the new one.
     */
    private static volatile List<b> a = new ArrayList<>();

    private static volatile boolean d = false;

    /**
     * Resets the state before reading, so checks made during the load see no rules and wait on the
     * new latch. Lines are joined without separators; read errors are printed and whatever text
     * was read is still parsed.
     */
    public static void a(File thesaurusFile) {

        c = new CountDownLatch(1);
        d = false;
        a = new ArrayList<>();
        b = System.currentTimeMillis();

        StringBuffer sb = new StringBuffer();

        FileReader fr = null;
        BufferedReader br = null;
        String line;
        try {
            fr = new FileReader(thesaurusFile);
            br = new BufferedReader(fr);
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps; fr is closed
            // directly only if br was never created.
            try {
                if (br != null) {
                    br.close();
                } else if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String thesaurusString = sb.toString();
        // An empty file returns here, leaving the rules empty and the latch unreleased.
        if (TextUtils.isEmpty(thesaurusString)) {
            return;
        }
        a(thesaurusString);
    }

    private static long b;

    /**
     * Expects an object with a "thesaurus" array. Each entry object is passed with the three
     * keyword lists to the constructor of d, and entry.a() supplies the entry's type.
     */
    private static void a(String thesauruString) {
        JSONObject object;
        try {
            object = new JSONObject(thesauruString);
            JSONArray thesaurusArray = object.optJSONArray("thesaurus");
            if (thesaurusArray == null) {
                return;
            }

            ArrayList<d.a_2> type1Keywords = new ArrayList<>();
            ArrayList<d.a_2> type2Keywords = new ArrayList<>();
            ArrayList<d.a_2> type3Keywords = new ArrayList<>();

            // Keeps each type once, in first-seen order, and rules are built in that order. For
            // example, entries of types 3, 1, 3 give rules for 3 then 1; a type outside 1 to 3
            // gets no rule.
            List<Integer> typeList = new ArrayList<>();
            for (int i = 0; i < thesaurusArray.length(); i++) {
                JSONObject entryObj = thesaurusArray.getJSONObject(i);
                if (entryObj != null) {
                    d entry = new d(entryObj, type1Keywords, type2Keywords, type3Keywords);
                    int type = entry.a();
                    if (!typeList.contains(entry.a())) {
                        typeList.add(type);
                    }
                }
            }


            List<b> rules = new ArrayList<>();
            for (Integer type : typeList) {
                if (type.intValue() == 1) {
                    rules.add(new b(type, type1Keywords));
                } else if (type.intValue() == 2) {
                    rules.add(new b(type, type2Keywords));
                } else if (type.intValue() == 3) {
                    rules.add(new b(type, type3Keywords));
                }
            }
            // The rules are stored before the latch is released, so a waiting check wakes up to
            // the new list.
            a = rules;

            c.countDown();
            d = true;
            b_2.F("load thesaurus cost time = " + (System.currentTimeMillis() - b));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits only while not ready and after some load has created a latch; an interrupt is printed
     * and the check goes on. The first non-null rule result wins. With no match, the result is
     * code 0 with the original text.
     */
    public static LocalAntiSpamResult a(String originText, String scopedText) {
        // 词库尚未加载完成时，最多等待100毫秒
        if (!d && c != null) {
            try {
                c.await(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        for (b rule : a) {
            LocalAntiSpamResult result = rule.a(originText, scopedText);
            if (result != null) {
                return result;
            }
        }

        LocalAntiSpamResult result = new LocalAntiSpamResult(0, originText);
        return result;
    }
}
