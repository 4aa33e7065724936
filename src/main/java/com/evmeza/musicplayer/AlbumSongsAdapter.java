/*
 * Lists the songs of one folder under external storage, one row per entry of the static songNames
 * list. Each row's file path is built from the external root, albumPath and the song name. Binding
 * fills in the name, folder and a duration read from the file's metadata, and sets the heart icon
 * from a favourites lookup through App4life_myDBAdapter. Tapping the heart adds or removes that
 * path. Tapping the row stops and releases every player held by the three
 * App4life_MediaPlayerService classes and records the song through the DB adapter unless it
 * already exists. It then hands the position and path to the owning activity.
 */
package com.evmeza.musicplayer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlbumSongsAdapter extends RecyclerView.Adapter<AlbumSongsAdapter.ItemHolder> {


    /**
     * Static, so each new adapter replaces the list seen by every instance and by other classes
     * that read it. Entries are turned into names with toString.
     */
    public static ArrayList songNames;
    public final App4life_Album_song_list_activity activity;
    /**
     * Set on a row tap to the position that row was bound with. flag and pos are reset to 0 on
     * each tap.
     */
    public static int songPosition;
    public final String albumPath;
    public static int pos;
    public static int flag;
    /**
     * Recreated on every bind and read by checkFavoriteItem and both click handlers, so it is null
     * until the first onBindViewHolder.
     */
    public App4life_myDBAdapter dbAdapter;

    public AlbumSongsAdapter(ArrayList songNames, App4life_Album_song_list_activity songListActivity, String albumPath) {
        AlbumSongsAdapter.songNames = songNames;
        this.activity = songListActivity;
        this.albumPath = albumPath;
    }
    @NonNull
    @Override
    public AlbumSongsAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_songs, viewGroup, false));
        }
        @Override
        public int getItemCount( ) {
        // Reads the static list, so a list replaced by a later adapter changes this count too.
        return songNames.size();
        }
        // Runs a DB query on the main thread
        private boolean checkFavoriteItem(String path) {
        // Linear scan of getData1. A null list or no matching path gives false, and the first
        // match ends the loop.
        boolean isFavorite = false;
        List<App4life_countmodel> favorites = dbAdapter.getData1();
        if(favorites != null) {
        for (App4life_countmodel favorite : favorites) {
        Log.d("pathh44", "checkFavoriteItem: "+favorites.size());
        if (favorite.getPath().equals(path)) {

        // Audio is favorite
        isFavorite = true;
        break;

        }
        }
        }
        return isFavorite;
        }

@Override
public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        // Created before checkFavoriteItem and the click listeners run, because all of them use
        // this field.
        dbAdapter = new App4life_myDBAdapter(activity);
        String fontName = "Poppins-SemiBold.otf";

        // The font is loaded from assets on every bind; nothing caches it.
        Typeface typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),fontName);
        holder.mSongName.setTypeface(typeface);
        holder.getArtistName().setText(albumPath);
        holder.mSongName.setText(songNames.get(position).toString());

        Log.d("nora", "onBindViewHolder: "+songNames.get(position).toString());
        holder.getSongsImage().setImageResource(R.drawable.default_art);
        // Example: albumPath Music and name a.mp3 give <external root>/Music/a.mp3. Both click
        // handlers rebuild the same string from the bound position.
        String path = Environment.getExternalStorageDirectory().toString() + "/" + albumPath + "/" +songNames.get(position);
        Log.d("path1111", "onBindViewHolder: "+ albumPath);
        Log.d("path12221", "onBindViewHolder: "+ path);
        Log.d("namiwwwwwer", "onBindViewHolder: "+ songNames.get(position).toString());
        File songFile = new File(path);

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        // Opens the song file itself, so binding each row reads storage on the calling thread.
        metaRetriever.setDataSource(activity, Uri.fromFile(songFile));
        String rawDuration =  Objects.toString(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0");
        // Duration metadata is in milliseconds, and integer division drops the remainder: 215999
        // ms gives 215 s. A missing duration counts as 0.
        String durationText = Utils1.makeShortTimeString(activity, Integer.parseInt(rawDuration) / 1000);
        Log.d("ss1222", "onClick: "+durationText);
        holder.getSongDuration().setText(durationText);
        // The lambda captures the bind-time position and rawDuration, so a tap acts on the song
        // this row was bound to.
        holder.getFavAdd().setOnClickListener(view -> {
        String favPath = Environment.getExternalStorageDirectory().toString() + "/" + albumPath + "/" +songNames.get(position);
        String songName = songNames.get(position).toString();
        String favLength = Utils1.makeShortTimeString(activity,Integer.parseInt(rawDuration)/1000);
        // favPath always contains separators, so only an empty song name skips the toggle.
        if(!favPath.isEmpty() && !songName.isEmpty()) {
        // An existing favourite is removed. Night mode is re-read, but both branches show
        // favaddwhite.
        if (dbAdapter.IsItemExist1(favPath)) {
        Log.d("exists1", "onClick: exists");
        dbAdapter.deletefav(favPath);
        App4life_MainActivity2.Sprf = activity.getSharedPreferences("nightswitchInfo", Context.MODE_PRIVATE);
        App4life_MainActivity2.nightmodeon = App4life_MainActivity2.Sprf.getBoolean("nightslryBool", false);
                if (App4life_MainActivity2.nightmodeon) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.favaddwhite);
                holder.getFavAdd().setImageDrawable(drawable);
            }else {

                Drawable drawable = activity.getResources().getDrawable(R.drawable.favaddwhite);
                holder.getFavAdd().setImageDrawable(drawable);

            }
        } else {
        // Only a positive row id switches the icon to the filled heart; otherwise the outline
        // stays.
        long row = dbAdapter.insertData1(songName, favPath, albumPath, favLength);
        if (row > 0) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.favadd);
            holder.getFavAdd().setImageDrawable(drawable);
        }
        }
        }
        });

        // The night-mode flag is read from shared preferences on each bind and stored in
        // App4life_MainActivity2's static fields. When it is on, the text and heart turn white and
        // the divider is hidden. When it is off, nothing is changed here.
        App4life_MainActivity2.Sprf = activity.getSharedPreferences("nightswitchInfo", Context.MODE_PRIVATE);
        App4life_MainActivity2.nightmodeon = App4life_MainActivity2.Sprf.getBoolean("nightslryBool", false);
        if(App4life_MainActivity2.nightmodeon) {
        holder.getArtistName().setTextColor(activity.getResources().getColor(R.color.white));
        holder.mSongName.setTextColor(activity.getResources().getColor(R.color.white));
            holder.getFavAdd().setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

            holder.divider.setVisibility(View.GONE);
        }
        holder.getFavAdd().setImageDrawable(activity.getResources().getDrawable(R.drawable.favaddwhite));

        // In either mode the icon is first reset to the outline, then switched to the filled one
        // if this path is a favourite, so a recycled row never keeps another song's icon.
        if(checkFavoriteItem(path)){
        Drawable favDrawable = activity.getResources().getDrawable(R.drawable.favadd);
        holder.getFavAdd().setImageDrawable(favDrawable);
            Log.d("aaya123", "onBindViewHolder: ismeaya");
        }
        holder.itemView.setOnClickListener(view -> {

        // Remember the tapped song's position
        songPosition = position;
        // Shared static state is reset, and Nextaudio cleared, before the new song is handed over.
        flag = 0; pos = 0;
        App4life_MainActivity2.Nextaudio = "";


        // First pass: a player that is playing has its notification removed, then is stopped,
        // released and nulled. Nulling it keeps the second pass from releasing it again.
        if (App4life_MediaPlayerService.mediaPlayer != null) {
        if (App4life_MediaPlayerService.mediaPlayer.isPlaying()) {
        App4life_MediaPlayerService.context.removeNotification();
        App4life_MediaPlayerService.mediaPlayer.stop();
        App4life_MediaPlayerService.mediaPlayer.release();
        App4life_MediaPlayerService.mediaPlayer = null;
        Log.d("stopfirsr", "onClick: stopfirst");
        }
        }

          if(App4life_MediaPlayerService3.mediaPlayer3 != null) {
          if (App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
          App4life_MediaPlayerService3.context2.removeNotification();
          App4life_MediaPlayerService3.mediaPlayer3.stop();
          App4life_MediaPlayerService3.mediaPlayer3.release();
          App4life_MediaPlayerService3.mediaPlayer3 = null;
          Log.d("fgfgfgg123", "onClick: Marisasasas");
          }
          }

          if(App4life_MediaPlayerService2.mediaPlayer2 != null){
          if (App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
          App4life_MediaPlayerService2.context1.removeNotification();
          App4life_MediaPlayerService2.mediaPlayer2.stop();
          App4life_MediaPlayerService2.mediaPlayer2.release();
          App4life_MediaPlayerService2.mediaPlayer2 = null;
          Log.d("fgfgfgg123", "onClick: Marisasasas");
          }
          }
          // Second pass catches players that exist but aren't playing, such as paused ones. It
          // stops and releases them without removing a notification.
          if(App4life_MediaPlayerService2.mediaPlayer2 != null){
          App4life_MediaPlayerService2.mediaPlayer2.stop();
          App4life_MediaPlayerService2.mediaPlayer2.release();
          App4life_MediaPlayerService2.mediaPlayer2 = null;
          Log.d("fg", "onClick: Mari");
          }
          if(App4life_MediaPlayerService3.mediaPlayer3 != null){
          App4life_MediaPlayerService3.mediaPlayer3.stop();
          App4life_MediaPlayerService3.mediaPlayer3.release();
          App4life_MediaPlayerService3.mediaPlayer3 = null;
          }
          if(App4life_MediaPlayerService.mediaPlayer != null) {
          App4life_MediaPlayerService.mediaPlayer.stop();
          App4life_MediaPlayerService.mediaPlayer.release();
          App4life_MediaPlayerService.mediaPlayer = null;
          }

        Log.d("songsname123", "onClick: "+App4life_Album_song_list_activity.nextaudiotitle);
        String clickPath = Environment.getExternalStorageDirectory().toString() + "/" + albumPath + "/" +songNames.get(position);
        Log.d("hhgdghgdhsd", "onClick: "+songNames.get(position));
        File file1 = new File(clickPath);
        String songName = songNames.get(position).toString();
        String folderName = albumPath;
        // Uses the bound path, which equals clickPath as long as songNames is unchanged.
        File clickFile = new File(path);
        MediaMetadataRetriever clickRetriever = new MediaMetadataRetriever();
        clickRetriever.setDataSource(activity, Uri.fromFile(clickFile));
        String clickLength =  Objects.toString(clickRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "0");
        String clickLengthText = Utils1.makeShortTimeString(activity,Integer.parseInt(clickLength)/1000);
        // Records the tapped song once through IsItemExist and insertData. These are a different
        // pair of calls from the heart button's IsItemExist1 and insertData1.
        if(!clickPath.isEmpty() && !songName.isEmpty()) {
        if (dbAdapter.IsItemExist(clickPath)) {
        Log.d("exists", "onClick: exists");
        }
        else{
        Log.d("batattt66","onClick: "+clickPath);
        Log.d("exists", "onClick: existsnott");
        dbAdapter.insertData(songName,clickPath,folderName,clickLengthText);
        }
        }
        Log.d("payhinh11","onClick: "+albumPath);
        Log.d("payhinh11","onClick: "+Environment.getExternalStorageDirectory().toString());
        Log.d("hhgdghgdhsd1233", "onClick: "+clickPath);
        // Passes the holder's current adapter position, which can differ from the captured
        // position if the list changed since binding. The path passed with it is built from the
        // captured position.
        activity.onItemClicked(holder.getAdapterPosition(), clickPath);
        });
        }

/**
 * Inner class. Its views are looked up once per holder and reused each time RecyclerView recycles
 * it.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final ImageView mSongsImage,favadd;
    public final TextView mSongName;
    public final TextView mArtistName,song_duration;
    public final View divider;

    public ItemHolder(@NonNull View itemView) {
            super(itemView);
            mSongsImage = itemView.findViewById(R.id.album_art_image_view);
            mSongName = itemView.findViewById(R.id.song_name);
            mArtistName =  itemView.findViewById(R.id.artist_name);
        song_duration =  itemView.findViewById(R.id.song_duration);
        favadd=itemView.findViewById(R.id.favadd);
            divider = itemView.findViewById(R.id.view);
        }

        public TextView getArtistName() {
        return mArtistName;
        }

        public ImageView getSongsImage() {
        return mSongsImage;
        }

    public TextView getSongDuration() {
        return song_duration;
    }

    public ImageView getFavAdd() {
        return favadd;
    }

}
}
