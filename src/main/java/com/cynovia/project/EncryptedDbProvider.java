package com.cynovia.project;

import org.greenrobot.greendao.database.Database;

/**
 * Provides database instances for an encryption key.
 */
public interface EncryptedDbProvider {

    /** writeable db for the given key. */
    Database getEncryptedWritableDb(String encryptionKey);

    /** writeable db for the given key. */
    Database getEncryptedWritableDb(char[] encryptionKey);

    /** readable db for the given key. */
    Database getEncryptedReadableDb(String encryptionKey);

    /** readable db for the given key. */
    Database getEncryptedReadableDb(char[] encryptionKey);
}
