/*
 * Holds one played song's ID, name, file path, artist and duration text, with a getter and setter
 * for each. The constructor takes them in the order id, name, path, artist, duration, and
 * getSongsname and setSongsname access songName.
 */
package com.evmeza.musicplayer;

public class App4life_Lastplayed {
    public String songName;//songs name
    /**
     * Kept as display text rather than a number.
     */
    public String duration;
    public int id;
    public String path;
    public String artist;


    public App4life_Lastplayed(int id, String songName, String path,String artist,String duration) {
        this.id = id;
        this.songName = songName;
        this.path = path;
        this.artist=artist;
        this.duration=duration;

    }
    public String getArtist() {
        return artist;
    }
    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getSongsname() {
        return songName;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSongsname(String songsname) {
        this.songName = songsname;
    }
}
