package com.albelio.zoncoapp;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog with a spinner and the text tv_progress_loading. Its view is set here, so callers can
 * look up the text before show().
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.custom_progress_dialog);
    }
}
