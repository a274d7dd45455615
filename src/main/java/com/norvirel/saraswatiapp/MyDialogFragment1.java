package com.norvirel.saraswatiapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Shown by the ringtone button once the song has been made the default ringtone.
 */
public class MyDialogFragment1 extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(Constants.RINGTONE_TITLE)
                .setMessage(R.string.ringtone_set_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
