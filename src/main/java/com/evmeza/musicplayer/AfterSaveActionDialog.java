/*
 * Shows a success dialog after a save and reports the user's choice back through a Message. The
 * constructor wires three buttons to closeAndSendResult. That method stores the clicked button's
 * view id in arg1, sends the message and dismisses the dialog. Both the constructor and the close
 * path also switch play, pause and listing views on another screen's static widgets. Which screen
 * is picked depends on the static fields of RingdroidEditActivity, checked in a fixed order:
 * mfavouritefilename, then mFilename or managerFilename, then Album_path, then managerrecentsong.
 * When all of them are null, no screen is touched.
 */
package com.evmeza.musicplayer;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;

/**
 * Popup dialog that shows after saving a ringtone and lets the user choose what to do next
 */
public class AfterSaveActionDialog extends Dialog {
    /**
     * Reply supplied by the caller. Its arg1 is overwritten with the chosen button id, and it
     * needs a target Handler for sendToTarget to deliver it.
     */
    public final Message mResponse;


    /**
     * The layout must be set before any findViewById call, since those lookups search the content
     * view set here.
     */
    public AfterSaveActionDialog(Context context, Message response) {
        super(context);
        setContentView(R.layout.after_save_action);
        setTitle(R.string.alert_title_success);
        findViewById(R.id.button_make_default).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                closeAndSendResult(R.id.button_make_default);
            }
        });
        // Only the first non-null source field counts, so a favourite file name takes priority
        // over every other field.
        if (RingdroidEditActivity.mfavouritefilename != null) {
            App4life_Favlist.listing1.setVisibility(View.VISIBLE);
            App4life_Favlist.listing2.setVisibility(View.GONE);
            App4life_Favlist.pause.setVisibility(View.VISIBLE);
            App4life_Favlist.play.setVisibility(View.GONE);
            App4life_Favlist.pause12.setVisibility(View.VISIBLE);
            App4life_Favlist.play12.setVisibility(View.GONE);
            Log.d("sam44", "AfterSaveActionDialog: Dikki");

        } else if (RingdroidEditActivity.mFilename != null || RingdroidEditActivity.managerFilename != null) {
            // This branch sets four views. This screen's pause12 and play12 are left as they are
            // here, but closeAndSendResult sets them.
            App4life_AudioPlayerDisplay.listing1.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.listing2.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.pause.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.play.setVisibility(View.GONE);
            Log.d("sam44", "AfterSaveActionDialog: Dikki34343434");
        }else{
            // Album_path is checked before managerrecentsong, so if both are set only the album
            // screen changes.
            if (RingdroidEditActivity.Album_path != null) {
                App4life_Album_song_list_activity.listing1.setVisibility(View.VISIBLE);
                App4life_Album_song_list_activity.listing2.setVisibility(View.GONE);
                App4life_Album_song_list_activity.pause.setVisibility(View.VISIBLE);
                App4life_Album_song_list_activity.play.setVisibility(View.GONE);
                App4life_Album_song_list_activity.pause12.setVisibility(View.VISIBLE);
                App4life_Album_song_list_activity.play12.setVisibility(View.GONE);
            }else if (RingdroidEditActivity.managerrecentsong != null) {
                App4life_Recent_Songs.listing1.setVisibility(View.VISIBLE);
                App4life_Recent_Songs.listing2.setVisibility(View.GONE);
                App4life_Recent_Songs.pause.setVisibility(View.VISIBLE);
                App4life_Recent_Songs.play.setVisibility(View.GONE);
                App4life_Recent_Songs.pause12.setVisibility(View.VISIBLE);
                App4life_Recent_Songs.play12.setVisibility(View.GONE);
            }
        }

        findViewById(R.id.button_choose_contact).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                closeAndSendResult(R.id.button_choose_contact);
            }
        });

        findViewById(R.id.button_do_nothing).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                closeAndSendResult(R.id.button_do_nothing);
            }
        });

        // Assigned after the listeners are attached; no click can run until the constructor has
        // returned and the dialog is shown.
        mResponse = response;
        // An outside touch can't close the dialog without a choice. Nothing here calls
        // setCancelable(false), so the back key can still cancel it, and then no message is sent.
        setCanceledOnTouchOutside(false);
    }

    /**
     * action is the view id of the clicked button, such as R.id.button_do_nothing, so the receiver
     * compares arg1 against those ids.
     */
    private void closeAndSendResult(int action) {
        mResponse.arg1 = action;
        // The message is sent before dismiss, so the handler receives the choice even though the
        // dialog closes straight after.
        mResponse.sendToTarget();
        // Same priority order as in the constructor, but the favourite branch here sets only pause
        // and play.
        if (RingdroidEditActivity.mfavouritefilename != null) {
            App4life_Favlist.pause.setVisibility(View.VISIBLE);
            App4life_Favlist.play.setVisibility(View.GONE);
            Log.d("sam44", "AfterSaveActionDialog: Dikki");
        } else if (RingdroidEditActivity.mFilename != null || RingdroidEditActivity.managerFilename != null) {
            App4life_AudioPlayerDisplay.pause.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.play.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.listing1.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.listing2.setVisibility(View.GONE);
            App4life_AudioPlayerDisplay.pause12.setVisibility(View.VISIBLE);
            App4life_AudioPlayerDisplay.play12.setVisibility(View.GONE);
            Log.d("sam44", "AfterSaveActionDialog: Dikki34343434");
        }else{
               if (RingdroidEditActivity.Album_path != null) {
                   App4life_Album_song_list_activity.pause.setVisibility(View.VISIBLE);
                   App4life_Album_song_list_activity.play.setVisibility(View.GONE);
                   App4life_Album_song_list_activity.listing1.setVisibility(View.VISIBLE);
                   App4life_Album_song_list_activity.listing2.setVisibility(View.GONE);
                   App4life_Album_song_list_activity.pause12.setVisibility(View.VISIBLE);
                   App4life_Album_song_list_activity.play12.setVisibility(View.GONE);
            } else if (RingdroidEditActivity.managerrecentsong != null) {
                   App4life_Recent_Songs.pause.setVisibility(View.VISIBLE);
                   App4life_Recent_Songs.play.setVisibility(View.GONE);
                   App4life_Recent_Songs.listing1.setVisibility(View.VISIBLE);
                   App4life_Recent_Songs.listing2.setVisibility(View.GONE);
                   App4life_Recent_Songs.pause12.setVisibility(View.VISIBLE);
                   App4life_Recent_Songs.play12.setVisibility(View.GONE);
            }}
        dismiss();
    }
}
