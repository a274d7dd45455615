package Helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.norvirel.saraswatiapp.R;

/**
 * Tells the user that there is no internet connection and offers the system's network settings.
 */
public class NetworkConnection {

    private Context mContext;

    public NetworkConnection(Context context) {
        this.mContext = context;
    }

    // Settings opens the system's network settings; Cancel only closes the dialog.
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(R.string.network_alert_title);
        alertDialog.setMessage(R.string.network_alert_message);

        alertDialog.setPositiveButton(R.string.network_alert_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });

        alertDialog.setNegativeButton(R.string.network_alert_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }
}
