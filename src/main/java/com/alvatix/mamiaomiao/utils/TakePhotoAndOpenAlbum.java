package com.alvatix.mamiaomiao.utils;

/**
 * Holder kept by PersonalDataActivity for its photo picking, which runs through TakePhoto.
 */
public class TakePhotoAndOpenAlbum {
}
