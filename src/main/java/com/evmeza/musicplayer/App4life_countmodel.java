/*
 * Holds one stored row with an id, song name, path, artist and duration, as returned by getData1.
 * The adapters compare its path to decide whether a song is a favourite. All fields are public and
 * are also reachable through getters and setters.
 */
package com.evmeza.musicplayer;

public class App4life_countmodel
{

    public  String songsname,artist;
    public  String path,duration;
    public  int id;



    /**
     * Arguments come in the order id, name, path, artist, duration, which differs from the order
     * the fields are declared in.
     */
    public App4life_countmodel(int id, String songsname, String path, String artist,String duration) {
        this.id = id;
        this.songsname = songsname;
        this.path = path;
        this.artist = artist;
        this.duration = duration;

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
        return songsname;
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
        this.songsname = songsname;
    }





}
