/*
 * Binds the App4life_Lastplayed entries in the static audioList to item_songs rows for the
 * App4life_Recent_Songs screen. Each bind fills the texts, sets a fixed icon, and shows a filled
 * or empty heart depending on whether checkFavoriteItem finds the path among the rows from
 * App4life_myDBAdapter.getData1. Tapping the heart toggles that entry through IsItemExist1,
 * deletefav and insertData1. Tapping a row stops and releases the players held by three media
 * player services, stores the song's path in App4life_Recent_Songs.lastsongpath and calls the
 * activity's onItemClicked.
 */
package com.evmeza.musicplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class App4life_RecentSong_Adapter extends RecyclerView.Adapter<App4life_RecentSong_Adapter.MyViewHolder>
{
    /**
     * Rebuilt on every bind, so the heart click handlers use whichever instance was created most
     * recently.
     */
    public App4life_myDBAdapter dbAdapter;
    public final App4life_Recent_Songs context;
    /**
     * These static fields are shared by every instance: a row tap stores the row's bind-time
     * position in position2 and resets flag2 and pos2 to 0.
     */
    public static int position2;

    /**
     * Static and replaced by each constructor call, so all instances and getItemCount read the
     * list most recently passed in.
     */
    public static List<App4life_Lastplayed> audioList;

    public static int flag2 = 0;
    public static int pos2 = 0;
    public App4life_RecentSong_Adapter(List<App4life_Lastplayed> audioList, App4life_Recent_Songs context) {
        App4life_RecentSong_Adapter.audioList = audioList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the layout's root element are not
        // applied to the row.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_songs,null );
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A new database adapter is made on each bind and kept in the field that checkFavoriteItem
        // and the heart click handler read.
        dbAdapter = new App4life_myDBAdapter(context);

        App4life_Lastplayed audio = audioList.get(position);
        holder.songName.setText(audio.getSongsname());
        holder.artistName.setText(audio.getArtist());
        holder.durationText.setText(audio.getDuration());
        // Every row shows the same lastlisticon background rather than per-song art.
        holder.albumArtImage.setBackgroundResource(R.drawable.lastlisticon);

        // Captured as locals so the click handler below acts on this bind's song.
        String path=audio.getPath();
        String songsname=audio.getSongsname();

        // Shows the filled heart when this path is already in the favourites data, and the empty
        // one otherwise, since a recycled row may still show another song's heart.
        if (checkFavoriteItem(path)) {
            Drawable doneDrawable = context.getResources().getDrawable(R.drawable.favadd);
            holder.favAddImage.setImageDrawable(doneDrawable);
            Log.d("aaya123", "onBindViewHolder: ismeaya");
        }
        else{
            holder.favAddImage.setImageDrawable(context.getResources().getDrawable(R.drawable.favaddwhite));
            Log.d("aaya125553", "onBindViewHolder: ismeaya555");
        }
        // Toggles the favourite only when both path and name are non-empty. An existing path is
        // deleted and the empty heart is shown. Otherwise insertData1 stores name, path, artist
        // and duration, and only a row id above 0 switches to the filled heart, so an id of -1
        // leaves the icon unchanged.
        holder.favAddImage.setOnClickListener(v -> {
            if ((!path.isEmpty())&&(!songsname.isEmpty())) {
                if (dbAdapter.IsItemExist1(path)) {
                    dbAdapter.deletefav(path);

                    // Refreshes the shared night-mode flag on App4life_MainActivity2 from the
                    // nightswitchInfo preferences.
                    App4life_MainActivity2.Sprf = context.getSharedPreferences("nightswitchInfo", Context.MODE_PRIVATE);
                    App4life_MainActivity2.nightmodeon = App4life_MainActivity2.Sprf.getBoolean("nightslryBool", false);
                    if (App4life_MainActivity2.nightmodeon) {
                        Drawable doneDrawables = context.getResources().getDrawable(R.drawable.favaddwhite);
                        holder.favAddImage.setImageDrawable(doneDrawables);
                    } else {
                        Drawable doneDrawables = context.getResources().getDrawable(R.drawable.favaddwhite);
                        holder.favAddImage.setImageDrawable(doneDrawables);
                    }
                } else {

                    long newRowId = dbAdapter.insertData1(songsname, path, audio.getArtist(), audio.getDuration());
                    Log.d("exists1", "onClick: existsnot");
                    if (newRowId > 0) {
                        Drawable doneDrawable = context.getResources().getDrawable(R.drawable.favadd);
                        holder.favAddImage.setImageDrawable(doneDrawable);
                    }
                }
            }
        });
        // Resets the static tap state and clears App4life_MainActivity2.Nextaudio3, then stops the
        // players of all three services before handing the song to the activity.
        holder.itemView.setOnClickListener(v -> {
            position2=position;
            flag2=0;
            pos2=0;
            App4life_MainActivity2.Nextaudio3="";
            Log.d("media1", "onClick: "+App4life_MediaPlayerService1.mediaPlayer1);
            Log.d("media2", "onClick: "+ App4life_MediaPlayerService2.mediaPlayer2);
            // This first pass stops and releases only players that are playing and also removes
            // their notification.
            if (App4life_MediaPlayerService.mediaPlayer != null && App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                App4life_MediaPlayerService.context.removeNotification();
                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer.release();
                App4life_MediaPlayerService.mediaPlayer=null;
            }
            if (App4life_MediaPlayerService1.mediaPlayer1 != null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                App4life_MediaPlayerService1.context1.removeNotification();
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();
                App4life_MediaPlayerService1.mediaPlayer1=null;

            }
            Log.d("songsname123", "onClick: "+ App4life_Recent_Songs.nextaudiotitle);
            if (App4life_MediaPlayerService2.mediaPlayer2 != null && App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                App4life_MediaPlayerService2.context1.removeNotification();
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2.release();
                App4life_MediaPlayerService2.mediaPlayer2=null;
                Log.d("fgfgfgg123", "onClick: Anuradhasasas");
            }
            // This second pass stops, releases and clears any player still non-null, such as a
            // paused one, without touching notifications.
            if (App4life_MediaPlayerService2.mediaPlayer2!= null ) {
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2.release();
               App4life_MediaPlayerService2.mediaPlayer2=null;
                Log.d("fg", "onClick: Anu");

            }
            if (App4life_MediaPlayerService.mediaPlayer!= null ) {
                App4life_MediaPlayerService.mediaPlayer.stop();
                App4life_MediaPlayerService.mediaPlayer.release();
               App4life_MediaPlayerService.mediaPlayer=null;


            }

            if (App4life_MediaPlayerService1.mediaPlayer1!= null ) {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1.release();
                App4life_MediaPlayerService1.mediaPlayer1=null;

            }

            // The path is stored in the static field first and then passed to onItemClicked. It
            // goes with the holder's current adapter position, which can differ from the bind-time
            // position kept in position2 if rows moved since binding.
            App4life_Recent_Songs.lastsongpath=audio.getPath();
            Log.d("hhgdghgdhsd", "onClick: "+ App4life_Recent_Songs.lastsongpath);
            Log.d("hhgdghgdhsd1233", "onClick: "+ App4life_Recent_Songs.lastsongpath);
            context.onItemClicked(holder.getAdapterPosition(), App4life_Recent_Songs.lastsongpath);

        });
    }


    @Override
    public int getItemCount() {
        return audioList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binds only set values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView songName;
        public final TextView artistName;
        public final TextView durationText;
       public final View rowView;
        public final ImageView albumArtImage;
        public final ImageView favAddImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            songName = itemView.findViewById(R.id.song_name);
            artistName = itemView.findViewById(R.id.artist_name);
            favAddImage = itemView.findViewById(R.id.favadd);
            durationText = itemView.findViewById(R.id.song_duration);
            rowView = itemView.findViewById(R.id.view);
            albumArtImage = itemView.findViewById(R.id.album_art_image_view);
        }

    }
    /**
     * Scans every row from getData1 in order, comparing paths with equals. The first match returns
     * true, and a null list or no match returns false; a path stored as the third row returns true
     * after three comparisons.
     */
    private boolean checkFavoriteItem(String songPath) {


        List<App4life_countmodel> favourites = dbAdapter.getData1();
        if (favourites != null) {
            for (App4life_countmodel obj : favourites) {
                Log.d("pathh44", "checkFavoriteItem: "+favourites.size());
                if (obj.getPath().equals(songPath)) {
                    return true;
                }
            }
        }
        return false;
    }
}
