/*
 * Tests for ParcelStream write tagged blocks of values into a Parcel and read them back through a
 * fresh reader rewound to position 0. On the writing side writeTag starts a block and closeTag
 * ends the stream's last one. On the reading side hasTag moves forward to the asked tag, answering
 * whether it is there, and the reads that follow take values from that block in write order.
 * nested gives a stream confined to the current block, used for both writing and reading.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.parcel.ParcelBase;
import app.parcel.ParcelStream;

/** Tagged blocks written to a Parcel and read back. */
@RunWith(RobolectricTestRunner.class)
public class ParcelStreamTest {

    private static ParcelStream reader(Parcel parcel) {
        // Writing leaves the position at the end, so a reader on the same parcel must start from
        // 0.
        parcel.setDataPosition(0);
        return new ParcelStream(parcel);
    }

    /** Each kind of value, nulls included, reads back from its block; an unread block is skipped by its size. */
    @Test
    public void blocksReadBackAsWritten() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        SpannableString bold = new SpannableString("bold");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        out.writeTag(1);
        out.writeBoolean(true);
        out.writeInt(-7);
        out.writeTag(2);
        // Block 2 is written but never asked for, to show the reader steps over it.
        out.writeString("skipped");
        out.writeTag(3);
        out.writeString("three");
        out.writeString(null);
        out.writeByteArray(new byte[]{1, 2, 3});
        out.writeByteArray(null);
        out.writeTag(4);
        out.writeCharSequence(bold);
        out.writeCharSequence(null);
        out.writeParcelable(Uri.parse("content://media/1"));
        out.writeParcelable(null);
        // One closeTag follows four tags, so the earlier blocks are ended by the writeTag that
        // starts the next.
        out.closeTag();

        ParcelStream in = reader(parcel);
        assertTrue(in.hasTag(1));
        assertTrue(in.readBoolean());
        assertEquals(-7, in.readInt());
        // Asking for tag 3 right after tag 1's values skips block 2 unread.
        assertTrue(in.hasTag(3));
        assertEquals("three", in.readString());
        assertNull(in.readString());
        assertArrayEquals(new byte[]{1, 2, 3}, in.readByteArray());
        assertNull(in.readByteArray());
        assertTrue(in.hasTag(4));
        Spanned cs = (Spanned) in.readCharSequence();
        assertEquals("bold", cs.toString());
        // The StyleSpan survives, so rich text keeps its styling, not just its characters.
        assertEquals(Typeface.BOLD, cs.getSpans(0, 4, StyleSpan.class)[0].getStyle());
        assertNull(in.readCharSequence());
        assertEquals(Uri.parse("content://media/1"), in.readParcelable());
        assertNull(in.readParcelable());
        parcel.recycle();
    }

    /** Missing tags answer false (the reader keeps its default) without losing the blocks after them;
     *  tags go in decimal-string order, so 10 before 9. */
    @Test
    public void missingTagsAndStringOrder() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeTag(10);
        out.writeInt(10);
        out.writeTag(3);
        out.writeInt(3);
        out.writeTag(9);
        out.writeInt(9);
        out.closeTag();

        ParcelStream in = reader(parcel);
        // In the decimal-string order "10" < "3" < "9", "1" sorts before the first block "10", so
        // the answer is false and that block stays readable. Likewise "2" sorts before "3".
        assertFalse(in.hasTag(1));
        assertTrue(in.hasTag(10));
        assertEquals(10, in.readInt());
        assertFalse(in.hasTag(2));
        assertTrue(in.hasTag(3));
        assertEquals(3, in.readInt());
        assertTrue(in.hasTag(9));
        assertEquals(9, in.readInt());
        // No tag follows 9, so 99 is missing at the end.
        assertFalse(in.hasTag(99));
        // An empty parcel has no blocks, so any tag answers false.
        assertFalse(reader(Parcel.obtain()).hasTag(1));
        parcel.recycle();
    }

    /** A nested stream reads the blocks inside its parent's block and stops at that block's end. */
    @Test
    public void nestedBlocksStayInsideTheirParent() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeTag(1);
        // The child writes into the same parcel inside tag 1's block; its closeTag ends only the
        // inner block, and the parent carries on with tag 3.
        ParcelBase child = out.nested();
        child.writeTag(1);
        child.writeString("inner");
        child.writeTag(2);
        child.writeInt(22);
        child.closeTag();
        out.writeTag(3);
        out.writeInt(33);
        out.closeTag();

        ParcelStream in = reader(parcel);
        assertTrue(in.hasTag(1));
        ParcelBase inner = in.nested();
        // Asking for inner tag 2 skips inner tag 1 unread, as on the top level.
        assertTrue(inner.hasTag(2));
        assertEquals(22, inner.readInt());
        // The nested reader stops at the end of parent block 1, so the parent's tag 3 is not
        // visible to it.
        assertFalse(inner.hasTag(3));
        // The parent continues past block 1 whatever the nested reader consumed.
        assertTrue(in.hasTag(3));
        assertEquals(33, in.readInt());
        parcel.recycle();
    }
}
