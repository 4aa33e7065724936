/*
 * A RecyclerView adapter that shows one row per File, labelled with the file's path string.
 * Tapping a row lists the folder at that path under external storage and keeps the names whose
 * extension matches a SupportedFileFormat constant. It then starts
 * App4life_Album_song_list_activity with those names and the tapped path. Each bind re-reads a
 * night-mode flag from shared preferences into static fields of App4life_MainActivity2. The
 * albumsong list and currentFileName are shared by every row's click handler.
 */
package com.evmeza.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class verticaladapter extends RecyclerView.Adapter<verticaladapter.verticalviewholder> {

    /**
     * Kept by reference, so getItemCount and the row labels follow later changes to the caller's
     * list.
     */
    public final ArrayList<File> audioFiles;
    public final Context context;
    /**
     * A single list reused by every click: each click clears it before refilling it, then passes
     * it as an intent extra.
     */
    public final ArrayList<String> albumsong = new ArrayList<>();
    /**
     * Holds the name last scanned by a click, so after a click it is the final entry of that
     * folder listing.
     */
    public String currentFileName;

    /**
     * Lookup goes by constant name, so the underscore on _3GP exists only to make the name a valid
     * identifier.
     */
    public enum SupportedFileFormat {
        _3GP("3gp"),
        MP4("mp4"),
        M4A("m4a"),
        AAC("aac"),
        TS("ts"),
        FLAC("flac"),
        MP3("mp3"),
        MID("mid"),
        XMF("xmf"),
        MXMF("mxmf"),
        RTTTL("rtttl"),
        RTX("rtx"),
        OTA("ota"),
        IMY("imy"),
        OGG("ogg"),
        MKV("mkv"),
        WAV("wav");
        public final String filesuffix;

        SupportedFileFormat(String filesuffix) {
            this.filesuffix = filesuffix;
        }

        public String getFilesuffix() {
            return filesuffix;
        }
    }


    public verticaladapter(ArrayList<File> audioFiles, ArrayList<Integer> albumSongCounts, Context context) {
        this.audioFiles = audioFiles;
        this.context = context;

    }

    /**
     * Matches the extension against the enum constant names, ignoring case, not against
     * filesuffix; one that starts with a digit gets the constant's leading underscore, so "3gp"
     * finds _3GP. An empty extension such as "song." makes valueOf throw, so it returns false.
     */
    public boolean checkExtension(String fileName) {
        String fileExtension = getFileExtension(fileName);
        if (fileExtension == null) {
            return false;
        }
        try {
            SupportedFileFormat ext = SupportedFileFormat.valueOf(fileExtension.toUpperCase().replaceFirst("^(?=[0-9])", "_"));
            if (ext != null) return true;
        } catch (IllegalArgumentException e) {
            //string is not in enum
            return false;
        }
        return false;
    }

    /**
     * Takes the text after the last dot, so "a.b.mp3" gives "mp3". It returns null when there is
     * no dot ("song") or the only dot is first (".nomedia", index 0). A trailing dot ("song.")
     * gives "". A null fileName throws.
     */
    public String getFileExtension(String fileName) {
        String ext = null;
        int idx = fileName.lastIndexOf('.');
        if (idx > 0) {
            ext = fileName.substring(idx + 1);
        }
        return ext;
    }

    @Override
    public int getItemCount() {
        return audioFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final verticalviewholder holder, final int position) {
        // The font is loaded from assets on every bind rather than once per adapter.
        Typeface typeface= Typeface.createFromAsset(context.getApplicationContext().getAssets(),"Poppins-SemiBold.otf");
        holder.nameView.setTypeface(typeface);
        holder.nameView.setText(audioFiles.get(position).toString());
        Log.d("Tessattttttttttt", "onBindViewHolder: "+ App4life_Album_song_list_activity.songNames.size());
        // Re-reading the preference on each bind means a toggled setting shows up as rows are
        // rebound.
        App4life_MainActivity2.Sprf=context.getSharedPreferences("nightswitchInfo",Context.MODE_PRIVATE);
        App4life_MainActivity2.nightmodeon=App4life_MainActivity2.Sprf.getBoolean("nightslryBool",false);

        // Colour is set only when night mode is on; otherwise the layout's text colour is left in
        // place.
        if (App4life_MainActivity2.nightmodeon)
        {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));

        }

        // The lambda captures position at bind time and uses it to index audioFiles when tapped.
        holder.itemLayout.setOnClickListener(v -> {

            albumsong.clear();
            Log.d("Morlan12222", "onClick: " + App4life_Album_song_list_activity.nextaudiotitle);
            String filetobeRead = audioFiles.get(position).toString();
            Log.d("file", "onClick: "+filetobeRead);
            // For an entry whose toString is "Music/Album", this becomes "<external
            // storage>/Music/Album/".
            String dir_path = Environment.getExternalStorageDirectory().toString()+"/"+audioFiles.get(position).toString()+"/";
            Log.d("Tessaaaaaa", "onClick: "+dir_path);
            File dir = new File(dir_path);
            // listFiles returns null when the path is not a readable directory, which leads to the
            // toast branch.
            File[] directoryListing = dir.listFiles();
            Log.d("gffgfggg", "onClick: "+directoryListing);
            if (directoryListing != null) {
                for (int i = 0; i < directoryListing.length; i++) {
                    currentFileName = directoryListing[i].getName();
                    // Names without a supported extension fall into the empty statement and are
                    // skipped. Any entry with a matching extension is added, whether it is a file
                    // or a folder.
                    if(!checkExtension(directoryListing[i].getName()));
                    else
                    {
                        albumsong.add(currentFileName);
                        Log.d("tessaaa34343", "onClick: "+albumsong.size());

                    }


                }

                // The activity starts whenever the listing is non-null, even if no name matched
                // and albumsong is empty.
                Intent intent = new Intent(context, App4life_Album_song_list_activity.class);
                // The song names go under the key "gotoooo" and the tapped path under "coming".
                intent.putExtra("gotoooo", albumsong);
                intent.putExtra("coming", filetobeRead);
                Log.d("Files12333", "FileName:" + dir_path);
                context.startActivity(intent);
            }
            else
            {
                Toast.makeText(context,"EmptyFolder",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @NonNull
    @Override
    public verticalviewholder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Passing parent with attachToRoot false applies its layout params and leaves attaching to
        // the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_folder, parent, false);
        return new verticalviewholder(view);
    }

    /**
     * Looks up the row's child views once so each bind reuses them.
     */
    public static class verticalviewholder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView albumImage;
        public final RelativeLayout itemLayout;

        public verticalviewholder(@NonNull final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.album);
            albumImage = itemView.findViewById(R.id.albumimg);
            // The view with id r1 must be a RelativeLayout, or this assignment throws.
            itemLayout = itemView.findViewById(R.id.r1);

        }


    }





}
