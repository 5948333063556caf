/*
 * Text helpers: turns tooth position labels into indices for a tooth view, joins string lists with
 * spaces or semicolons, formats numbers, and checks whether strings are digits or decimals.
 */
package com.alvatix.mamiaomiao.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToothUtil {

      /**
       * 获取牙齿位置信息
       */
      public static List<Integer> getPointForToothView(List<String> datas) {
            // datas must be non-null. Each label is a two-character quadrant prefix and one digit,
            // mapped to offset + 8 - digit: "左上3" gives 8 + 8 - 3 = 13, and "右上1" gives 7.
            List<Integer> points = new ArrayList<>();
            if (!datas.isEmpty()){
                  for (String point : datas) {
                        point = point.trim();
                        // A label of any other length is skipped, for example one with a two-digit
                        // number.
                        if (point.length() != 3){
                              continue;
                        }
                        // A prefix matching none of the four keeps offset 0, the same as "右上".
                        int type = 0;
                        if (point.startsWith("左上")){
                              type = 8;
                        }else if (point.startsWith("左下")){
                              type = 24;
                        }else if (point.startsWith("右上")){
                              type = 0;
                        }else if (point.startsWith("右下")){
                              type = 16;
                        }

                        point = point.substring(2);
                        // A digit of 0 is dropped, so it adds no index.
                        if (isNumeric(point) && Integer.valueOf(point)>0){
                              points.add(type + 8 - Integer.valueOf(point));
                        }
                  }
            }
            return points;
      }

      public static boolean isNumeric(String str){
            if(TextUtils.isEmpty(str))
                  return false;
            // Scans from the last character back. Character.isDigit accepts any Unicode digit, not
            // only 0-9.
            for (int i = str.length();--i>=0;){
                  if (!Character.isDigit(str.charAt(i))){
                        return false;
                  }
            }
            return true;
      }

      public static String getStrFromList(List<String> tags) {
            if (!tags.isEmpty()){
                  StringBuilder builder = new StringBuilder();
                  for (String tag : tags) {
                        // Each tag is followed by a space, so ["a", "b"] gives "a b " with a
                        // trailing space.
                        builder.append(tag+" ");
                  }
                  return builder.toString();
            }
            return "";
      }

      public static String getTwoPrice(double salePrice) {
            // Uses the default locale, so the decimal separator may be a comma; 3.14159 gives
            // "3.14".
            return String.format("%.2f",salePrice);
      }

      public static String spliListToStrWithSemicolon(List<String> pics) {
            if (pics.isEmpty()) return "";
            StringBuilder ss = new StringBuilder();
            for (String pic : pics) {
                  ss.append(pic);
                  ss.append(";");
            }
            String pic = ss.toString();
            if(!TextUtils.isEmpty(pic)){
                  // Drops the final semicolon, so ["x", "y"] becomes "x;y".
                  pic =  pic.substring(0,pic.length()-1);
            }
            return pic;
      }

      public static boolean isDoubleType(String value) {
            if (TextUtils.isEmpty(value))
                  return false;
            // Digits, an optional dot, more optional digits, and an optional d or D: "12", "12.",
            // "3.5d" match, while ".5", "-1" and "1e3" do not.
            String regex = "[0-9]+[.]{0,1}[0-9]*[dD]{0,1}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(value);
            if (matcher.matches()){
                  return true;
            }
            return false;
      }

      public static String getIntVal4Double(double num) {
            // Pattern "0" rounds to a whole number using DecimalFormat's default half-even mode,
            // so 2.5 gives "2" and 3.5 gives "4".
            DecimalFormat decimalFormat=new DecimalFormat("0");
            return decimalFormat.format(num);
      }

}
