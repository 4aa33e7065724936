/*
 * Binds App4life_Favlist's favourite songs to rows that show the name, artist, duration and a
 * filled heart. Tapping the heart deletes the song from the favourites database by path and drops
 * it from the list. Tapping the row stops and releases any of the three service media players and
 * resets shared playback fields. It then stores the song path in
 * App4life_Favlist.favouritesongpath and hands the tap to App4life_Favlist.onItemClicked. The list
 * and the flag1, pos1 and position fields are static, so each constructor call replaces the list
 * for every instance.
 */
package com.evmeza.musicplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class App4life_Favourite_Adapter extends RecyclerView.Adapter<App4life_Favourite_Adapter.MyViewHolder> {
    /**
     * Static, so the list passed to the most recent constructor call is the one every instance
     * binds and edits.
     */
    public static List<App4life_countmodel> audioList;
    public App4life_myDBAdapter dbAdapter;
    public final App4life_Favlist context;
    /**
     * Written on each row tap: position gets the row's bound position, and flag1 and pos1 are set
     * to 0.
     */
    public static int flag1,pos1,position;



    public App4life_Favourite_Adapter(List<App4life_countmodel> audioList, App4life_Favlist context){
        App4life_Favourite_Adapter.audioList =audioList;
        this.context = context;

    }

    @Override
    public int getItemCount(){
        // Reads the static list, so the count drops as rows are removed through the heart button.
        return audioList.size();
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A new database helper is made on each bind; the heart listener reads this field, so it
        // uses the helper from the latest bind.
        dbAdapter=new App4life_myDBAdapter(context);
        final App4life_countmodel audioModel = audioList.get(position);
        // Every row here is a favourite, so the icon is always the filled heart.
        holder.fav.setImageDrawable(context.getResources().getDrawable(R.drawable.favadd));
        holder.songName.setText(audioModel.getSongsname());
        holder.artist.setText(audioModel.getArtist());
        holder.duration.setText(audioModel.getDuration());
        holder.albumArt.setBackgroundResource(R.drawable.favlisticon);


        holder.fav.setOnClickListener(view -> {
            // Deletes by path first, then removes the object rather than an index, keeping the
            // database and list in step. notifyDataSetChanged then rebinds every row, which
            // refreshes the positions captured by the click listeners.
            dbAdapter.deletefav(audioModel.getPath());
            audioList.remove(audioModel);
            notifyDataSetChanged();
            Log.d("deletd", "onClick: deleted");

        });


            holder.itemView.setOnClickListener(v -> {
                // The static field gets the position captured at bind time, while onItemClicked
                // below receives getAdapterPosition(), the holder's current position.
                App4life_Favourite_Adapter.position=position;
                flag1=0;
                pos1=0;
                App4life_MainActivity2.Nextaudio2="";
                // First pass: stops and releases whichever of the three service players is playing,
                // removes its notification and clears the static reference.
                if(App4life_MediaPlayerService1.mediaPlayer1!=null) {
                    if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                        App4life_MediaPlayerService1.context1.removeNotification();
                        App4life_MediaPlayerService1.mediaPlayer1.stop();
                        App4life_MediaPlayerService1.mediaPlayer1.release();
                        App4life_MediaPlayerService1.mediaPlayer1 = null;
                        Log.d("fgfgfgg123", "onClick: playerstopped");

                    }
                }
                if(App4life_MediaPlayerService.mediaPlayer!=null) {
                    if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                        App4life_MediaPlayerService.context.removeNotification();
                        App4life_MediaPlayerService.mediaPlayer.stop();
                        App4life_MediaPlayerService.mediaPlayer.release();
                        App4life_MediaPlayerService.mediaPlayer = null;
                    }
                }
                if(App4life_MediaPlayerService3.mediaPlayer3!=null) {
                    if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                        App4life_MediaPlayerService3.context2.removeNotification();
                        App4life_MediaPlayerService3.mediaPlayer3.stop();
                        App4life_MediaPlayerService3.mediaPlayer3.release();
                        App4life_MediaPlayerService3.mediaPlayer3 = null;
                    }
                }

                // Second pass: stops and releases players that still exist because they were not
                // playing, such as a paused one, and clears their references too.
                if(App4life_MediaPlayerService1.mediaPlayer1!=null) {
                    App4life_MediaPlayerService1.mediaPlayer1.stop();
                    App4life_MediaPlayerService1.mediaPlayer1.release();
                    App4life_MediaPlayerService1.mediaPlayer1=null;
                }
                if(App4life_MediaPlayerService3.mediaPlayer3!=null){
                    App4life_MediaPlayerService3.mediaPlayer3.stop();
                    App4life_MediaPlayerService3.mediaPlayer3.release();
                    App4life_MediaPlayerService3.mediaPlayer3=null;
                }
                if(App4life_MediaPlayerService.mediaPlayer!=null){
                    App4life_MediaPlayerService.mediaPlayer.stop();
                    App4life_MediaPlayerService.mediaPlayer.release();
                    App4life_MediaPlayerService.mediaPlayer=null;
                }
                if(App4life_MediaPlayerService3.mediaPlayer3!=null) {
                    if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                        App4life_MediaPlayerService3.context2.removeNotification();
                        App4life_MediaPlayerService3.mediaPlayer3.stop();
                        App4life_MediaPlayerService3.mediaPlayer3.release();
                        App4life_MediaPlayerService3.mediaPlayer3 = null;
                    }
                }
                if(App4life_MediaPlayerService.mediaPlayer!=null) {
                    if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
                        App4life_MediaPlayerService.context.removeNotification();
                        App4life_MediaPlayerService.mediaPlayer.stop();
                        App4life_MediaPlayerService.mediaPlayer.release();
                        App4life_MediaPlayerService.mediaPlayer = null;
                        Log.d("mediastop", "onClick: workingsdsdsdmedia1");
                    }
                }
                if(App4life_MediaPlayerService1.mediaPlayer1!=null) {
                    if (App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                        App4life_MediaPlayerService1.context1.removeNotification();
                        App4life_MediaPlayerService1.mediaPlayer1.stop();
                        App4life_MediaPlayerService1.mediaPlayer1.release();
                        App4life_MediaPlayerService1.mediaPlayer1 = null;
                    }
                }
                Log.d("songsname123", "onClick: "+App4life_Album_song_list_activity.nextaudiotitle);
                // Stored statically before the callback, so the path is already set when
                // onItemClicked runs.
                App4life_Favlist.favouritesongpath= audioModel.getPath();
                Log.d("hhgdghgdhsd", "onClick: "+App4life_Favlist.favouritesongpath);
                Log.d("hhgdghgdhsd1233", "onClick: "+App4life_Favlist.favouritesongpath);
                context.onItemClicked(holder.getAdapterPosition(),App4life_Favlist.favouritesongpath);

            });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_songs, null);
        return new MyViewHolder(v);
    }
    /**
     * Looks up each row's views once, when the holder is created, so binding only sets their
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView songName ;
        public final TextView artist ;
        public final TextView duration;
        public final View separatorView;
        public final ImageView albumArt;
        public final ImageView fav;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            songName = itemView.findViewById(R.id.song_name);
            artist = itemView.findViewById(R.id.artist_name);
            fav=itemView.findViewById(R.id.favadd);
            separatorView = itemView.findViewById(R.id.view);
            duration = itemView.findViewById(R.id.song_duration);
            albumArt = itemView.findViewById(R.id.album_art_image_view);
        }
    }

}
