/*
 * Reads and writes values through an Android Parcel, grouping them into tagged blocks. writeTag
 * starts a block with a size placeholder and the tag, and the next writeTag or closeTag back-fills
 * that size. hasTag walks the blocks by hopping from size to size until it reaches the wanted tag.
 * nested opens a child stream over the same parcel and caches, bounded by the block just found.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public class ParcelStream extends ParcelBase {

    public final Parcel parcel;
    /**
     * Start offset of each open block, keyed by tag, so closeTag can go back and fill in its size.
     */
    public final SparseIntArray dataPositions = new SparseIntArray();
    public final int startPos;
    public final int endPos;
    public final String indent;

    public int openTag = -1;
    /**
     * During reads, the offset of the next block not yet scanned by hasTag; it starts at startPos.
     */
    public int blockCursor = 0;
    public int currentTag = -1;


    public ParcelStream(Parcel parcel) {
        this(parcel,  parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPos, int endPos, String indent,
                        ArrayMap<String, Method> methodCache,
                        ArrayMap<String, Method> otherMethodCache,
                        ArrayMap<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        blockCursor = startPos;
        this.indent = indent;
    }

    @Override
    public ParcelBase nested() {
        // The child starts at the parcel's current position and ends at blockCursor, which after a
        // hit in hasTag is the end of the matched block; if no block has been scanned yet,
        // blockCursor still equals startPos and the parent's endPos is kept.
        return new ParcelStream(
                parcel,
                parcel.dataPosition(),
                blockCursor == startPos ? endPos : blockCursor,
                indent + "  ",
                methodCache,
                otherMethodCache,
                classCache
        );
    }

    @Override
    public boolean readBoolean() { return parcel.readInt() != 0; }

    @Override
    public byte[] readByteArray() {
        int size = parcel.readInt();
        // A negative length is the -1 that writeByteArray writes for null.
        if(size < 0) {
            return null;
        }
        byte[] array = new byte[size];
        parcel.readByteArray(array);
        return array;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean hasTag(int tag) {
        while (blockCursor < endPos) {
            if(currentTag == tag) {
                return true;
            }
            // Tags are compared as decimal strings, and the scan gives up once the current tag
            // sorts after the wanted one; with current 10 and wanted 9, "10" sorts before "9", so
            // scanning goes on.
            if (String.valueOf(currentTag).compareTo(String.valueOf(tag)) > 0) {
                return false;
            }
            parcel.setDataPosition(blockCursor);
            int blockSize = parcel.readInt();
            currentTag = parcel.readInt();
            // Each block's stored size counts its own size and tag ints, so adding it lands on the
            // next block.
            blockCursor += blockSize;
        }
        return currentTag == tag;
    }

    @Override
    public int readInt() { return parcel.readInt(); }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() { return parcel.readString(); }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] arr) {
        if (arr != null) {
            parcel.writeInt(arr.length);
            parcel.writeByteArray(arr);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence cs) {
        TextUtils.writeToParcel(cs, parcel, 0);
    }

    @Override
    public void writeInt(int val) { parcel.writeInt(val); }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String str) {
        parcel.writeString(str);
    }

    @Override
    public void writeTag(int tag) {
        closeTag();
        openTag = tag;
        dataPositions.put(tag, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(tag);
    }

    @Override
    public void closeTag() {
        if (openTag >= 0) {
            // Back-fill the size placeholder written by writeTag
            int pos = dataPositions.get(openTag);
            int cur = parcel.dataPosition();
            parcel.setDataPosition(pos);
            // Size from the block start to here, including the two header ints: a block begun at
            // 100 and closed at 120 stores 20.
            parcel.writeInt(cur - pos);
            parcel.setDataPosition(cur);
        }
    }
}
