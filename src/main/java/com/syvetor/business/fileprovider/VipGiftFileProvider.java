package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/** The app's file provider: shares its files (downloaded apks, pictures) with other apps through content URIs. */
public class VipGiftFileProvider extends FileProvider {
}
