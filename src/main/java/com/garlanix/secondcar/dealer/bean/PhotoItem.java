/*
 * Describes one photo: its type, id, name, cover flag, outline, compression rate, source, capture
 * orientation and local file path, and implements Android Parcelable so it can be passed through a
 * Parcel. photoExist checks the local path against the file system through FileUtils.
 * writeToParcel and the protected Parcel constructor share one fixed field order that differs from
 * the declaration order, with photoType written seventh, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.garlanix.secondcar.dealer.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.utils.FileUtils;

public class PhotoItem implements Parcelable {

    /**
     * 照片类型
     */
    private int photoType = 1;
    /**
     * 照片id
     */
    private int id;
    /**
     * 照片名称
     */
    private String name;
    /**
     * 是否默认显示的封面
     */
    private int defaultCover;
    /**
     * 轮廓
     */
    private int outline;
    /**
     * 照片压缩比
     */
    private int compressRate;
    /**
     * 照片来源
     */
    private int photoSource;
    /**
     * 拍摄时横竖屏状态
     */
    private String orientation;

    /**
     * 本地图片路径
     */
    private String localPath;

    /**
     * The field initializer sets photoType to 1; every other int starts at 0 and every String at
     * null.
     */
    public PhotoItem() {
    }

    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefaultCover() {
        return defaultCover;
    }

    public void setDefaultCover(int defaultCover) {
        this.defaultCover = defaultCover;
    }

    public int getOutline() {
        return outline;
    }

    public void setOutline(int outline) {
        this.outline = outline;
    }

    public int getCompressRate() {
        return compressRate;
    }

    public void setCompressRate(int compressRate) {
        this.compressRate = compressRate;
    }

    public int getPhotoSource() {
        return photoSource;
    }

    public void setPhotoSource(int photoSource) {
        this.photoSource = photoSource;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * Returns false for a null or empty path without touching storage; otherwise FileUtils reports
     * whether a file exists at that path, so the answer can change between calls as files are
     * added or deleted.
     */
    public boolean photoExist() {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }

        return FileUtils.isFileExists(localPath);
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 序列化
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format and must match the reads in the Parcel constructor;
        // photoType comes after photoSource here, not first as in the declarations.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.defaultCover);
        dest.writeInt(this.outline);
        dest.writeInt(this.compressRate);
        dest.writeInt(this.photoSource);
        dest.writeInt(this.photoType);
        dest.writeString(this.orientation);
        dest.writeString(this.localPath);
    }

    /**
     * photoType's initializer of 1 runs first and is then replaced by the value read from the
     * Parcel.
     */
    protected PhotoItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.defaultCover = in.readInt();
        this.outline = in.readInt();
        this.compressRate = in.readInt();
        this.photoSource = in.readInt();
        this.photoType = in.readInt();
        this.orientation = in.readString();
        this.localPath = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild PhotoItem objects from a
     * Parcel.
     */
    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel source) {
            return new PhotoItem(source);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            // Array of the requested size with all slots null.
            return new PhotoItem[size];
        }
    };
}
