package com.lannevan.kkyl.enumer;

/**
 * Kind of file handed to the upload call: pictures (avatar, album) or voice recordings.
 */
public enum FileTypeEnum {
    /**
     * Constant names are Chinese. Renaming one changes the text that name() returns.
     */
    图片,
    语音
}
