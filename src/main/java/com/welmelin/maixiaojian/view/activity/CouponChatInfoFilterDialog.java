/*
 * Builds the filter panel for CouponChatInfoActivity and applies what the user picks. convert
 * reads the activity's current sex, age and conste values and preselects the matching option
 * TextViews. It routes every option click through optionClick and wires the back, shaixuan, clear
 * and ok buttons. Selection state lives only in each TextView's selected flag, and the activity's
 * getSb reads it back when ok is pressed. Gender and age options act as single choice; xingzuo
 * options toggle independently. On ok the new values are written into the activity's fields,
 * stored with SpUtil, and a reload starts.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;

import java.util.ArrayList;
import java.util.List;

class CouponChatInfoFilterDialog extends ExtendsDialog {
    /**
     * The owning activity. Its sex, age and conste fields are both the source of the preselection
     * and the destination of the ok button.
     */
    final CouponChatInfoActivity activity;

    /**
     * resId goes straight to ExtendsDialog's constructor together with the context.
     */
    CouponChatInfoFilterDialog(CouponChatInfoActivity couponChatInfoActivity, Context context, int resId) {
        super(context, resId);
        this.activity = couponChatInfoActivity;
    }

    @Override
    public void convert(DialogViewHolder viewHolder) {
        View inflate = viewHolder.getConvertView();
        // back_tv finishes the whole activity, not just this dialog.
        inflate.findViewById(R.id.back_tv).setOnClickListener(v -> this.activity.finish());
        // shaixuan_tv closes the dialog held in activity.mExtendsDialog and leaves the activity's
        // filter values untouched.
        inflate.findViewById(R.id.shaixuan_tv).setOnClickListener(v -> this.activity.mExtendsDialog.dismiss());
        List<TextView> genderLl = new ArrayList();
        List<TextView> ageLl = new ArrayList();
        List<TextView> xingZuoLl = new ArrayList();
        TextView genderBuXianLl = (TextView) inflate.findViewById(R.id.gender_buxian);
        TextView genderManLl = (TextView) inflate.findViewById(R.id.gender_man);
        TextView genderGirlLl = (TextView) inflate.findViewById(R.id.gender_girl);
        // gender_buxian starts selected, so when no sex is saved the gender group still shows a
        // marked choice.
        genderBuXianLl.setSelected(true);
        genderLl.add(genderBuXianLl);
        genderLl.add(genderManLl);
        genderLl.add(genderGirlLl);
        TextView age_buxian = (TextView) inflate.findViewById(R.id.age_buxian);
        TextView age_1 = (TextView) inflate.findViewById(R.id.age_1);
        TextView age_2 = (TextView) inflate.findViewById(R.id.age_2);
        TextView age_3 = (TextView) inflate.findViewById(R.id.age_3);
        ageLl.add(age_buxian);
        ageLl.add(age_1);
        ageLl.add(age_2);
        ageLl.add(age_3);
        TextView xingzuo_1 = (TextView) inflate.findViewById(R.id.xingzuo_1);
        TextView xingzuo_2 = (TextView) inflate.findViewById(R.id.xingzuo_2);
        TextView xingzuo_3 = (TextView) inflate.findViewById(R.id.xingzuo_3);
        TextView xingzuo_4 = (TextView) inflate.findViewById(R.id.xingzuo_4);
        TextView xingzuo_5 = (TextView) inflate.findViewById(R.id.xingzuo_5);
        TextView xingzuo_6 = (TextView) inflate.findViewById(R.id.xingzuo_6);
        TextView xingzuo_7 = (TextView) inflate.findViewById(R.id.xingzuo_7);
        TextView xingzuo_8 = (TextView) inflate.findViewById(R.id.xingzuo_8);
        TextView xingzuo_9 = (TextView) inflate.findViewById(R.id.xingzuo_9);
        TextView xingzuo_10 = (TextView) inflate.findViewById(R.id.xingzuo_10);
        TextView xingzuo_11 = (TextView) inflate.findViewById(R.id.xingzuo_11);
        TextView xingzuo_12 = (TextView) inflate.findViewById(R.id.xingzuo_12);
        xingZuoLl.add(xingzuo_1);
        xingZuoLl.add(xingzuo_2);
        xingZuoLl.add(xingzuo_3);
        xingZuoLl.add(xingzuo_4);
        xingZuoLl.add(xingzuo_5);
        xingZuoLl.add(xingzuo_6);
        xingZuoLl.add(xingzuo_7);
        xingZuoLl.add(xingzuo_8);
        xingZuoLl.add(xingzuo_9);
        xingZuoLl.add(xingzuo_10);
        xingZuoLl.add(xingzuo_11);
        xingZuoLl.add(xingzuo_12);
        // A combined list of all nineteen options (3 gender, 4 age, 12 xingzuo), used to attach
        // one listener to each option and to reset them all on clear.
        final List<TextView> mList = new ArrayList();
        mList.addAll(genderLl);
        mList.addAll(ageLl);
        mList.addAll(xingZuoLl);
        // Each gender label is compared with getSexText(sex). On a match the default gender_buxian
        // is deselected and the matching option is selected, so the group keeps a single choice.
        if (!TextUtils.isEmpty(this.activity.sex)) {
            for (int i = 0; i < genderLl.size(); i++) {
                TextView textView = genderLl.get(i);
                if (textView.getText().equals(this.activity.getSexText(this.activity.sex))) {
                    genderBuXianLl.setSelected(false);
                    textView.setSelected(true);
                }
            }
        }
        // Only an age above 0 preselects anything. With 0 or less, no age option is selected at
        // all, including age_buxian.
        if (this.activity.age > 0) {
            for (int i = 0; i < ageLl.size(); i++) {
                TextView textView = ageLl.get(i);
                if (textView.getText().equals(this.activity.getAgeText(this.activity.age))) {
                    textView.setSelected(true);
                }
            }
        }
        if (!TextUtils.isEmpty(this.activity.conste)) {
            for (int i = 0; i < xingZuoLl.size(); i++) {
                TextView textView = xingZuoLl.get(i);
                // conste may hold several names joined by commas. For example, "A,B" selects every
                // xingzuo option whose text equals A or B. A value without a comma must match one
                // label exactly.
                if (this.activity.conste.contains(",")) {
                    for (String str : this.activity.conste.split(",")) {
                        if (textView.getText().equals(str)) {
                            textView.setSelected(true);
                        }
                    }
                } else if (textView.getText().equals(this.activity.conste)) {
                    textView.setSelected(true);
                }
            }
        }
        // Every option passes the gender and age views to optionClick, so a click can clear its
        // siblings before toggling itself.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setOnClickListener(v -> optionClick(genderBuXianLl, genderManLl, genderGirlLl, age_buxian, age_1, age_2, age_3, v));
        }
        // Clear deselects all nineteen options, then reselects gender_buxian to restore the same
        // starting state convert sets up.
        inflate.findViewById(R.id.clear_tv).setOnClickListener(v -> {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(false);
            }
            genderBuXianLl.setSelected(true);
        });
        // The activity fields are assigned before showContent and loadData run, so both see the
        // new values. getSb reads the selected options of each group, and getTextSex, getTextAge
        // and getTextConste turn that result into the stored form. The three values are saved
        // under the keys sex, age and conste, and loadData is called with 1 and the new values.
        inflate.findViewById(R.id.ok_tv).setOnClickListener(v -> {
            this.activity.mExtendsDialog.dismiss();
            this.activity.sex = this.activity.getTextSex(this.activity.getSb(genderLl));
            this.activity.age = this.activity.getTextAge(this.activity.getSb(ageLl));
            this.activity.conste = this.activity.getTextConste(this.activity.getSb(xingZuoLl));
            this.activity.showContent(false, false);
            SpUtil.putString("sex", this.activity.sex);
            SpUtil.putInt("age", this.activity.age);
            SpUtil.putString("conste", this.activity.conste);
            this.activity.loadData(1, this.activity.sex, this.activity.age, this.activity.conste, true);
        });
    }

    /**
     * Handles a click on any option. The switch covers only gender and age ids, so a xingzuo click
     * skips it and just toggles. For example, tapping age_2 clears age_buxian, age_1 and age_3,
     * then flips age_2.
     */
    static void optionClick(TextView genderBuXianLl, TextView genderManLl, TextView genderGirlLl, TextView age_buxian, TextView age_1, TextView age_2, TextView age_3, View v) {
        // gender and age allow a single choice, so clear the other options of the group
        switch (v.getId()) {
            case R.id.age_1:
                age_buxian.setSelected(false);
                age_2.setSelected(false);
                age_3.setSelected(false);
                break;
            case R.id.age_2:
                age_buxian.setSelected(false);
                age_1.setSelected(false);
                age_3.setSelected(false);
                break;
            case R.id.age_3:
                age_buxian.setSelected(false);
                age_1.setSelected(false);
                age_2.setSelected(false);
                break;
            case R.id.age_buxian:
                age_1.setSelected(false);
                age_2.setSelected(false);
                age_3.setSelected(false);
                break;
            case R.id.gender_buxian:
                genderGirlLl.setSelected(false);
                genderManLl.setSelected(false);
                break;
            case R.id.gender_girl:
                genderBuXianLl.setSelected(false);
                genderManLl.setSelected(false);
                break;
            case R.id.gender_man:
                genderBuXianLl.setSelected(false);
                genderGirlLl.setSelected(false);
                break;
        }
        // The toggle runs after the siblings are cleared. Tapping an already selected gender or
        // age option therefore leaves its whole group unselected; for example, tapping a selected
        // gender_man turns off all three gender options.
        v.setSelected(!v.isSelected());
    }
}
