/*
 * Static helpers with no state: one reports whether an active network is available and connected,
 * and the other shows a one-button alert. isNetworkConnected calls getActiveNetworkInfo three
 * times and returns false as soon as it sees null. The alert cannot be cancelled by back or
 * outside taps, so only OK dismisses it.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

public class Conecction {

    public static boolean isNetworkConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    public static void showAlert(Activity a, String message , String mtitle) {

        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setMessage(message)
                .setTitle(mtitle)
                .setCancelable(false)
                .setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        builder.create().show();
    }
}
