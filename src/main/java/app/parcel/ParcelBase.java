package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the tagged-block streams: holds the reflection caches a stream shares with the nested
 * streams it opens, and declares the typed reads and writes and the tag calls that frame each
 * block. ParcelStream does them over a Parcel.
 */
public abstract class ParcelBase {

    public final ArrayMap<String, Method> methodCache;
    public final ArrayMap<String, Method> otherMethodCache;
    public final ArrayMap<String, Class> classCache;

    public ParcelBase(ArrayMap<String, Method> methodCache,
                      ArrayMap<String, Method> otherMethodCache,
                      ArrayMap<String, Class> classCache) {
        this.methodCache = methodCache;
        this.otherMethodCache = otherMethodCache;
        this.classCache = classCache;
    }

    /** A stream over the data of the current block, sharing this stream's caches. */
    public abstract ParcelBase nested();

    /** Moves to the block written under this tag; false when the stream holds no such block. */
    public abstract boolean hasTag(int tag);

    /** Starts a new block under this tag, closing the open one first. */
    public abstract void writeTag(int tag);

    /** Ends the open block. */
    public abstract void closeTag();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] arr);

    public abstract void writeCharSequence(CharSequence cs);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable p);

    public abstract void writeString(String str);
}
