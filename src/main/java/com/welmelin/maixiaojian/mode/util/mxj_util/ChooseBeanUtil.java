/*
 * Converts plain value lists into SelectBean lists and keeps their selection state inside
 * RadioAdapter and MultiAdapter. The getList methods build fresh beans and can preselect the first
 * one. The notifyAdapter overloads change the adapter's own data in place and then refresh it:
 * single choice for RadioAdapter, a toggle for MultiAdapter. getSelectedString reads the selected
 * beans back as one comma-joined string.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.text.TextUtils;

import com.welmelin.maixiaojian.mode.adapter.MultiAdapter;
import com.welmelin.maixiaojian.mode.adapter.RadioAdapter;
import com.welmelin.maixiaojian.mode.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseBeanUtil {

   /**
    * With init true, only the first entry starts selected; an empty input gives an empty list.
    */
   public static List<SelectBean> getList(List<String> stringList, boolean init) {
      List<SelectBean> list = new ArrayList<>();
      for (int i = 0; i < stringList.size(); i++) {
         SelectBean bean = new SelectBean();
         bean.setString(stringList.get(i));
         if (i == 0 && init) {
            bean.setSelect(true);
         } else {
            bean.setSelect(false);
         }
         list.add(bean);
      }
      return list;
   }


   public static List<SelectBean> getIntegerList(List<Integer> integerList, boolean init) {
      List<SelectBean> list = new ArrayList<>();
      for (int i = 0; i < integerList.size(); i++) {
         SelectBean bean = new SelectBean();
         // Each Integer is stored as its decimal text, so 42 becomes "42" and a null element
         // becomes "null".
         String  s = ""+String.valueOf(integerList.get(i));
         bean.setString(s);
         if (i == 0 && init) {
            bean.setSelect(true);
         } else {
            bean.setSelect(false);
         }
         list.add(bean);
      }
      return list;
   }
   /**
    * Selects the bean at position and clears all the others; a position outside the list leaves
    * nothing selected.
    */
   public static void notifyAdapter(RadioAdapter adapter, int position) {
      List<SelectBean> list = adapter.getData();
      for (int i = 0; i < list.size(); i++) {
         if (position == i) {
            list.get(i).setSelect(true);
         } else {
            list.get(i).setSelect(false);
         }
      }
      adapter.notifyDataSetChanged();
   }

   /**
    * Flips only the tapped bean and leaves other selections as they are; position must be a valid
    * index.
    */
   public static void notifyAdapter(MultiAdapter adapter, int position) {
      SelectBean bean = adapter.getData().get(position);
      bean.setSelect(!bean.isSelect());
      adapter.notifyDataSetChanged();
   }

   public static void resetAdapter(RadioAdapter adapter) {
      for (SelectBean bean : adapter.getData()) {
         bean.setSelect(false);
      }
      adapter.notifyDataSetChanged();
   }

   public static String getSelectedString(RadioAdapter radioAdapter) {
      List<SelectBean> data = radioAdapter.getData();
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < data.size(); i++) {
         if (data.get(i).isSelect()) {
            stringBuffer.append(data.get(i).getString());
            stringBuffer.append(",");
         }
      }
      // Each selected value is followed by a comma, so the last comma is removed: with A and C
      // selected the result is "A,C", and with no selection it is "".
      return TextUtils.isEmpty(stringBuffer) ? "" : stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
   }

   public static String getSelectedString(MultiAdapter multiAdapter) {
      List<SelectBean> data = multiAdapter.getData();
      StringBuffer stringBuffer = new StringBuffer();
      for (int i = 0; i < data.size(); i++) {
         if (data.get(i).isSelect()) {
            stringBuffer.append(data.get(i).getString());
            stringBuffer.append(",");
         }
      }
      return TextUtils.isEmpty(stringBuffer) ? "" : stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
   }


}
