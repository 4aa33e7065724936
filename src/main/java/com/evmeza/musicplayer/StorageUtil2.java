package com.evmeza.musicplayer;

import android.content.Context;

/**
 * The playlist store under the name that its screen uses.
 */
public class StorageUtil2 extends StorageUtil {

    public StorageUtil2(Context context) {
        super(context);
    }
}
