/*
 * Binds Audio items from mData to item_songs rows for App4life_AudioPlayerDisplay and supplies the
 * first letter of each title for a fast-scroll bubble. Each bind styles the texts with Poppins
 * fonts from assets, formats the duration and shows a filled or empty heart according to
 * checkFavoriteItem. The heart toggles the song in the favourites data through IsItemExist1,
 * deletefav and insertData1. Tapping a row or its overflow icon stops the players of three
 * services, records the song through IsItemExist and insertData, and passes its index in the
 * display's full audioList to onItemClicked. setFilter swaps in another list.
 */
package com.evmeza.musicplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class App4life_SongsAdapter extends RecyclerView.Adapter<App4life_SongsAdapter.ItemHolder> implements BubbleTextGetter
{

    /**
     * mData is the list the rows show, and setFilter replaces it by reference.
     */
    public ArrayList<Audio> mData,filterdNames;
    public static int flag4 = 0;
    public static int pos4 = 0;
    public App4life_myDBAdapter dbAdapter;
    /**
     * Overwritten on each bind with that row's title, path and artist, so they describe the most
     * recently bound row. The favourite check right after reads currentPath, and onClick sets
     * currentTitle again before passing it on.
     */
    public String currentTitle,currentPath;
    public String currentArtist;
    public static int position4;
    public App4life_AudioPlayerDisplay audioPlayerDisplay;
    public static App4life_SongsAdapter songsAdapter=null;
    public App4life_SongsAdapter(ArrayList<Audio> mData, App4life_AudioPlayerDisplay audioPlayerDisplay) {
        this.mData = mData;
        this.audioPlayerDisplay =audioPlayerDisplay;

    }

    /**
     * Returns the adapter's live list.
     */
    public static ArrayList<Audio> getSongs(App4life_SongsAdapter mSongAdapter) {
        return mSongAdapter.mData;
    }

    /**
     * Scans every row from getData1 and returns true on the first path that equals songPath. A
     * null list or no match gives false.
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
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row keeps the layout_
        // parameters on the layout's root element.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_songs, parent, false));
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ItemHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A new database adapter is made on each bind and stored in the field read by
        // checkFavoriteItem, the heart handler and ItemHolder.onClick.
        dbAdapter = new App4life_myDBAdapter(audioPlayerDisplay);

        Log.d("rajput", "onBindViewHolder: diksha");
        Log.d("pathing7", "onBindViewHolder: "+ mData.get(position).getPath());
        Log.d("pathing8", "onBindViewHolder: "+ mData.get(position).getArtist());
        Log.d("pathing9", "onBindViewHolder: "+ mData.get(position).getAlbum());


            // Both typefaces are read from the app's assets on every bind: the title gets the
            // semi-bold face and the artist view the regular one.
            Typeface typeface = Typeface.createFromAsset(audioPlayerDisplay.getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
            holder.mSongName.setTypeface(typeface);



            Typeface typeface1 = Typeface.createFromAsset(audioPlayerDisplay.getApplicationContext().getAssets(), "Poppins-Regular.otf");
            holder.getArtistView().setTypeface(typeface1);
            holder.getArtistView().setTypeface(typeface1);



            currentTitle = mData.get(position).getTitle();
                currentPath =mData.get(position).getData();
                 currentArtist =mData.get(position).getArtist();
            // Texts, default art and the image loader are set only when a duration exists. The
            // string is parsed as an integer and divided by 1000 before formatting, so "215000"
            // becomes 215 for makeShortTimeString, and a non-numeric string throws
            // NumberFormatException.
            if (mData.get(position).getDuration() != null) {

                holder.getDurationView().setText(Utils1.makeShortTimeString(audioPlayerDisplay, (Integer.parseInt(mData.get(position).getDuration())) / 1000));
                holder.mSongName.setText(mData.get(position).getTitle());
                holder.getArtistView().setText(mData.get(position).getArtist());
                holder.getArtistView().setText(mData.get(position).getData());
                Log.d("tittle111", "onBindViewHolder: "+ mData.get(position).getData());
                holder.getArtistView().setText(mData.get(position).getArtist());
                holder. getArtistView().setText(mData.get(position).getAlbum());
                holder.getAlbumArtView().setBackgroundResource(R.drawable.default_art);
                Utils1.initImageLoader(audioPlayerDisplay);

            }

     // The heart is set on every bind so a recycled row does not keep another song's icon.
     // currentPath is the path set a few lines above.
     if(checkFavoriteItem(currentPath)){
            Drawable doneDrawable = audioPlayerDisplay.getResources().getDrawable(R.drawable.favadd);
            holder.getFavAddView().setImageDrawable(doneDrawable);
            Log.d("aaya123", "onBindViewHolder: ismeaya");
        }
     else
     {
         Drawable doneDrawable = audioPlayerDisplay.getResources().getDrawable(R.drawable.favaddwhite);
         holder.getFavAddView().setImageDrawable(doneDrawable);
         Log.d("aaya125553", "onBindViewHolder: ismeaya555");
     }
     // path, title and artist come from the position captured at bind time, and the empty check
     // reads the tapped row's path and artist too.
     holder.getFavAddView().setOnClickListener(v -> {
        String path =mData.get(position).getData();
         String title = mData.get(position).getTitle();
         String artist = mData.get(position).getArtist();
         // The favourite stores the formatted short time string, not the raw duration value.
         String duration=Utils1.makeShortTimeString(audioPlayerDisplay, (Integer.parseInt(mData.get(position).getDuration())) / 1000);
         Log.d("bataoosongpath", "onClick: "+mData.get(position).getData());
         // Acts only when both path and artist are non-empty. An existing path is removed and the
         // empty heart shown; otherwise the song is inserted, and only a row id above 0 switches
         // to the filled heart.
         if ((!path.isEmpty())&&(!artist.isEmpty())) {

             if (dbAdapter.IsItemExist1(path)) {
                 Log.d("exists1", "onClick: exists");
                 dbAdapter.deletefav(path);
                 App4life_MainActivity2.Sprf = audioPlayerDisplay.getSharedPreferences("nightswitchInfo", Context.MODE_PRIVATE);
                 App4life_MainActivity2.nightmodeon = App4life_MainActivity2.Sprf.getBoolean("nightslryBool", false);
                 if (App4life_MainActivity2.nightmodeon) {
                     Drawable doneDrawables = audioPlayerDisplay.getResources().getDrawable(R.drawable.favaddwhite);
                     holder.getFavAddView().setImageDrawable(doneDrawables);
                 } else {
                     Drawable doneDrawables = audioPlayerDisplay.getResources().getDrawable(R.drawable.favaddwhite);
                     holder.getFavAddView().setImageDrawable(doneDrawables);
                 }
             } else {
                 long newRowId = dbAdapter.insertData1(title, path, artist, duration);
                 if (newRowId > 0) {
                     Drawable doneDrawable = audioPlayerDisplay.getResources().getDrawable(R.drawable.favadd);
                     holder.getFavAddView().setImageDrawable(doneDrawable);
                 }
             }
         }
     });

}

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return (mData == null) ? 0 : mData.size();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Returns the title's first character, so "Believer" gives "B". Any exception, such as an
        // empty or null title or an out-of-range position, falls back to "-".
        try {

            char firstChar = mData.get(pos).getTitle().charAt(0);
            return String.valueOf(firstChar);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * Swaps the shown list by reference and the activity used for resources, then rebinds every
     * row with notifyDataSetChanged so the heart handlers capture positions in the new list.
     */
    public void setFilter(ArrayList<Audio> mFileList, App4life_AudioPlayerDisplay searchActivity) {
        mData = mFileList;
        this.audioPlayerDisplay =searchActivity;
        notifyDataSetChanged();
    }

    /**
     * A single click handler serves both the whole row and its overflow icon, so tapping either
     * one plays the song.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView mSongName;
        public final View rowView;
        public final TextView mArtistName;
        public final TextView  mDuration;
        public final ImageView mSongsImage,favadd;

        public ItemHolder(View itemView) {
            super(itemView);

            mSongsImage = itemView.findViewById(R.id.album_art_image_view);
            mSongName = itemView.findViewById(R.id.song_name);
            mArtistName = itemView.findViewById(R.id.artist_name);
            mDuration = itemView.findViewById(R.id.song_duration);
            ImageView moverflow = itemView.findViewById(R.id.overflow);
            rowView = itemView.findViewById(R.id.view);
            favadd=itemView.findViewById(R.id.favadd);

            moverflow.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        public TextView getArtistView() {
            return mArtistName ;
        }

        public TextView getDurationView() {
            return mDuration;
        }

        public ImageView getAlbumArtView() {
            return mSongsImage;
        }
        public ImageView getFavAddView()
        {
            return favadd;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View view) {

            // Marks the play source as all songs, then stops the players of three services: first
            // those that are playing, removing their notifications, then any that are still
            // non-null.
            App4life_MainActivity2.songstatus = "allsongs";

            if (App4life_MediaPlayerService2.mediaPlayer2 != null && App4life_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                App4life_MediaPlayerService2.context1.removeNotification();
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2=null;
            }

            if (App4life_MediaPlayerService1.mediaPlayer1 != null && App4life_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                App4life_MediaPlayerService1.context1.removeNotification();
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1=null;

            }
            Log.d("songsname123", "onClick: "+App4life_Album_song_list_activity.nextaudiotitle);
            if (App4life_MediaPlayerService3.mediaPlayer3 != null && App4life_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                App4life_MediaPlayerService3.context2.removeNotification();
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3=null;
                Log.d("fgfgfgg123", "onClick: Anuradhasasas");

            }
            if (App4life_MediaPlayerService2.mediaPlayer2!= null ) {
                App4life_MediaPlayerService2.mediaPlayer2.stop();
                App4life_MediaPlayerService2.mediaPlayer2=null;
                Log.d("fg", "onClick: Anu");

            }
            if (App4life_MediaPlayerService3.mediaPlayer3!= null ) {
                App4life_MediaPlayerService3.mediaPlayer3.stop();
                App4life_MediaPlayerService3.mediaPlayer3 = null;

            }

            if (App4life_MediaPlayerService1.mediaPlayer1!= null ) {
                App4life_MediaPlayerService1.mediaPlayer1.stop();
                App4life_MediaPlayerService1.mediaPlayer1=null;


            }
            // Each value reads the live mData at the holder's adapter position at tap time rather
            // than bind time.
            String path =   getSongs(App4life_SongsAdapter.this).get(getAdapterPosition()).getData();
            String title = getSongs(App4life_SongsAdapter.this).get(getAdapterPosition()).getTitle();
            String artist = getSongs(App4life_SongsAdapter.this).get(getAdapterPosition()).getArtist();
            String duration=Utils1.makeShortTimeString(audioPlayerDisplay, (Integer.parseInt(getSongs(App4life_SongsAdapter.this).get(getAdapterPosition()).getDuration())) / 1000);
            // Records the tapped song through insertData only when path and title are non-empty
            // and IsItemExist does not already report the path.
            if ((!path.isEmpty())&&(!title.isEmpty())) {
                Log.d("batattt", "onClick: "+currentPath);
                if (dbAdapter.IsItemExist(path)) {
                    Log.d("exists", "onClick: exists");
                }
                else
                {
                    Log.d("batattt66", "onClick: "+path);
                    Log.d("exists", "onClick: existsnott");
                    dbAdapter.insertData(title, path, artist, duration);
                }
            }


            // pathdata and currentTitle are read again from the same row. indexOf compares against
            // the full list's elements and gives -1 when the item is not in it.
            String pathdata = getSongs(App4life_SongsAdapter.this).get(getAdapterPosition()).getData();
            currentTitle = getSongs(App4life_SongsAdapter.this).get(getAdapterPosition()).getTitle();
            Log.d("aallfolderpath122", "onClick: " + pathdata);
            // Hands the song's position in the full list (the rows may be a search's), title and
            // path to the display activity, which starts playback.
            audioPlayerDisplay.onItemClicked(App4life_AudioPlayerDisplay.audioList.indexOf(getSongs(App4life_SongsAdapter.this).get(getAdapterPosition())), currentTitle, pathdata);
            Log.d("teleeeeemeee", "onClick: " + pathdata);

        }
    }
}
