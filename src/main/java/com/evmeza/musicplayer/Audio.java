package com.evmeza.musicplayer;

import java.io.Serializable;

/**
 * One song of the media store. The duration is the store's millisecond string.
 */
public class Audio implements Serializable {

    public String data;
    public String title;
    public String album;
    public String artist;
    public String albumId;
    public String duration;

    public Audio(String data, String title, String album, String artist, String albumId, String duration) {
        this.data = data;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.albumId = albumId;
        this.duration = duration;
    }

    public String getData() {
        return data;
    }

    /**
     * The file path, the same as getData.
     */
    public String getPath() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }
}
