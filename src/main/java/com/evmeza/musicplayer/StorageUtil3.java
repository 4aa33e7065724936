package com.evmeza.musicplayer;

import android.content.Context;

/**
 * The playlist store under the name that its screen uses.
 */
public class StorageUtil3 extends StorageUtil {

    public StorageUtil3(Context context) {
        super(context);
    }
}
