/*
 * Builds and shows AlertDialog popups for the Activity and message given to the constructor. Each
 * create method makes a new dialog with a transparent window background and sets its content view.
 * Most methods inflate a template layout and fill its message from the stored text, then set its
 * buttons to dismiss the dialog before they call the caller's callback. createVersionCheckDialog
 * takes its own message, and createCustomDialog uses the caller's view. Every dialog is shown
 * through show, which skips showing once the Activity is destroyed.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;

/**
 * 描述：自定义 弹窗
 */

public class DialogUtil {

    /**
     * Context for building the dialog and inflating its layout; show also checks it before it
     * displays anything.
     */
    private Activity mActivity;
    /**
     * Text placed in message_tv by the template dialogs; createCustomDialog and
     * createVersionCheckDialog never read it.
     */
    private String msg;


    /**
     * No dialog is cached, so each create call gets its own separate dialog window.
     */
    private AlertDialog getAlert() {
        return new AlertDialog.Builder(mActivity).create();
    }

    public DialogUtil(String msg, Activity activity) {
        this.msg = msg;
        this.mActivity = activity;
    }


    /**
     * Shows the caller's view as the whole content and sets up no buttons, so the caller must
     * close it. The dialog is returned even when show skipped it.
     */
    public AlertDialog createCustomDialog(View view) {
        AlertDialog dialog = getAlert();
        // A ColorDrawable with no color is transparent, so the inflated layout's own background
        // appears instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setView(view);
        show(dialog);
        return dialog;
    }

    /**
     * Two-button template: cancel only closes the dialog, and sure closes it and then reports
     * through the callback. The returned dialog lets the caller keep a handle to it.
     */
    public AlertDialog createDialog(IDialogCallback callback) {
        final AlertDialog alertDialog = getAlert();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = View.inflate(mActivity, R.layout.dialog_templete, null);
        alertDialog.setView(view);
        TextView msgTv = view.findViewById(R.id.message_tv);
        msgTv.setText(msg);

        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        // Cancel closes silently; the callback interface has no cancel method to call.
        cancelTv.setOnClickListener((View v) -> alertDialog.dismiss());

        TextView sureTv = view.findViewById(R.id.sure_tv);
        sureTv.setOnClickListener(v -> {
            // Dismissing first means the callback receives a dialog that is already closed.
            alertDialog.dismiss();
            callback.sureCallback(alertDialog);
        });
        show(alertDialog);
        return alertDialog;
    }

    /**
     * Activity.isDestroyed exists only from API 17, so older devices show without the check.
     * Showing a dialog on a destroyed Activity throws a window token error, and here the dialog is
     * just left unshown.
     */
    private void show(AlertDialog alertDialog) {

        if (Build.VERSION.SDK_INT >= 17) {

            if (mActivity != null && !mActivity.isDestroyed()) {
                alertDialog.show();
            }


        } else {
            alertDialog.show();
        }
    }


    /**
     * Notified only when the confirm button is tapped.
     */
    public interface IDialogCallback {
        void sureCallback(DialogInterface dialog);
    }


    /**
     * Version prompt with its own message and version text. With forceUpdate it hides cancel,
     * swaps the confirm background, and blocks both outside taps and the back key, so confirm is
     * the only way out.
     */
    public void createVersionCheckDialog(String message, String version, boolean forceUpdate, IDialogCallback callback) {
        AlertDialog alertDialog = getAlert();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());


        View view = View.inflate(mActivity, R.layout.dialog_new_version, null);
        alertDialog.setView(view);
        TextView msgTv = view.findViewById(R.id.message_tv);
        TextView versionTv = view.findViewById(R.id.version_tv);
        msgTv.setText(message);
        // For version "2.1", this shows " v 2.1".
        versionTv.setText(" v " + version);
        TextView sureTv = view.findViewById(R.id.sure_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener((View v) -> alertDialog.dismiss());

        sureTv.setOnClickListener(v -> {
            alertDialog.dismiss();
            callback.sureCallback(alertDialog);
        });

        // Outside taps close the prompt only when the update is optional.
        alertDialog.setCanceledOnTouchOutside(forceUpdate ? false : true);
        if (forceUpdate) {
            cancelTv.setVisibility(View.GONE);
            sureTv.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.version_update_ok_2));
            // Returning true for BACK consumes that key so it cannot close the dialog. Other keys
            // return false and are handled as usual.
            alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
        }
        show(alertDialog);
    }


    /**
     * Single-button dialog: the divider and cancel are hidden and outside taps are ignored. Unlike
     * createDialog, a null callback is allowed.
     */
    public void createPositiveDialog(IDialogCallback callback) {
        AlertDialog alertDialog = getAlert();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        View view = View.inflate(mActivity, R.layout.dialog_templete, null);
        View lineTv = view.findViewById(R.id.line_tv);
        lineTv.setVisibility(View.GONE);
        alertDialog.setView(view);
        TextView msgTv = view.findViewById(R.id.message_tv);
        msgTv.setText(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setVisibility(View.GONE);
        view.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (callback != null) {
                callback.sureCallback(alertDialog);
            }
        });
        show(alertDialog);
    }


    /**
     * Same as createPositiveDialog, but the back key is also consumed, so only the confirm button
     * can close it.
     */
    public void createUploadPositiveDialog(IDialogCallback callback) {
        AlertDialog alertDialog = getAlert();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        View view = View.inflate(mActivity, R.layout.dialog_templete, null);
        View lineTv = view.findViewById(R.id.line_tv);
        lineTv.setVisibility(View.GONE);
        alertDialog.setView(view);
        TextView msgTv = view.findViewById(R.id.message_tv);
        msgTv.setText(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setVisibility(View.GONE);
        view.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (callback != null) {
                callback.sureCallback(alertDialog);
            }
        });
        show(alertDialog);
    }

    /**
     * Reports both buttons, unlike IDialogCallback.
     */
    public interface IDialog_Callback {
        void sureCallback(DialogInterface dialog);

        void cancelCallback();
    }

    /**
     * Two-button dialog with the divider hidden and outside taps ignored. Cancel is made visible
     * explicitly and reports cancelCallback, and sure reports sureCallback; a null callback just
     * dismisses.
     */
    public void createTixianDialog(IDialog_Callback callback) {
        AlertDialog alertDialog = getAlert();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        View view = View.inflate(mActivity, R.layout.dialog_templete, null);
        View lineTv = view.findViewById(R.id.line_tv);
        lineTv.setVisibility(View.GONE);
        alertDialog.setView(view);
        TextView msgTv = view.findViewById(R.id.message_tv);
        msgTv.setText(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.cancel_tv).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (callback != null) {
                callback.cancelCallback();
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (callback != null) {
                callback.sureCallback(alertDialog);
            }
        });
        show(alertDialog);
    }

    /**
     * Like createDialog, but cancel also reports to the callback and the divider keeps its layout
     * default. Closing by back key or outside tap fires neither callback.
     */
    public void createCommonDialog(IDialog_Callback callback) {
        AlertDialog alertDialog = getAlert();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        View view = View.inflate(mActivity, R.layout.dialog_templete, null);
        alertDialog.setView(view);
        TextView msgTv = view.findViewById(R.id.message_tv);
        msgTv.setText(msg);
        view.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (callback != null) {
                callback.cancelCallback();
            }
        });
        view.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            alertDialog.dismiss();
            if (callback != null) {
                callback.sureCallback(alertDialog);
            }
        });
        show(alertDialog);
    }


    /**
     * Uses a separate layout with only cancel_tv wired to dismiss, and it has no callback. Outside
     * taps are ignored, so that button or the back key closes it.
     */
    public void create99PositiveDialog() {
        AlertDialog alertDialog = getAlert();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());


        View view = View.inflate(mActivity, R.layout.dialog_templete_99, null);
        alertDialog.setView(view);
        TextView msgTv = view.findViewById(R.id.message_tv);
        msgTv.setText(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener((View v) -> alertDialog.dismiss());
        show(alertDialog);
    }


}
