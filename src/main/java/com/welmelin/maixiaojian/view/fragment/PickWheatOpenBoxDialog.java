/*
 * Shows a dialog with three actions, each set up in convert from the holder's views. Two of them
 * close the dialog and then open a screen through the owning fragment, and the third only closes
 * it.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.content.Context;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.dialog.DialogViewHolder;
import com.welmelin.maixiaojian.mode.dialog.ExtendsDialog;
import com.welmelin.maixiaojian.view.activity.TaskRecordActivity;
import com.welmelin.maixiaojian.view.activity.YaoQingInfoActivity;

class PickWheatOpenBoxDialog extends ExtendsDialog {
    /**
     * Used only to start activities from inside the dialog's listeners.
     */
    final PickWheatFragment pickWheatFragment;

    PickWheatOpenBoxDialog(PickWheatFragment fragment, Context context, int themeResId) {
        super(context, themeResId);
        pickWheatFragment = fragment;
    }

    @Override
    public void convert(DialogViewHolder holder) {
        // Each navigation action dismisses before starting the next screen, so the dialog does not
        // stay over it.
        holder.getView(R.id.task_recordTv).setOnClickListener(v -> {
            dismiss();
            pickWheatFragment.startActivity(TaskRecordActivity.class);
        });
        holder.getView(R.id.recordTv).setOnClickListener(v -> {
            dismiss();
            // Passes the flag isSurprise set to true to the started screen.
            pickWheatFragment.startActivity(YaoQingInfoActivity.class, "isSurprise", true);
        });
        holder.getView(R.id.closeTv).setOnClickListener(v -> dismiss());
    }
}
