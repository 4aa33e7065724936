/*
 * Holds one media store song as six public string fields. Two songs are equal exactly when their
 * data paths are equal, and the hash is built from the same path, so hashed collections and list
 * lookups agree with equals.
 */
package com.evmeza.musicplayer;

import java.util.Objects;

/**
 * One song of the media store. The duration is the store's millisecond string.
 */
public class Audio {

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

    /**
     * The same song is the same file: the service's copy of the playlist, read back from
     * StorageUtil, holds equal songs, not the screen's own objects.
     */
    @Override
    public boolean equals(Object other) {
        // A null data equals only another null data. Title, album and duration play no part, so
        // two store rows for one file count as the same song.
        return other instanceof Audio && Objects.equals(data, ((Audio) other).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }
}
