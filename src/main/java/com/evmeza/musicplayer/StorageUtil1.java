package com.evmeza.musicplayer;

import android.content.Context;

/**
 * The playlist store under the name that its screen uses.
 */
public class StorageUtil1 extends StorageUtil {

    public StorageUtil1(Context context) {
        super(context);
    }
}
