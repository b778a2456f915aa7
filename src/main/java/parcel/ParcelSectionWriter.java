/*
 * Writes and reads keyed sections in an Android Parcel, each opening with a two-int header: byte
 * size, then key. startSection records each header's position and back-fills the previous size
 * once the next section starts. skipToKey hops between headers inside startPosition..endPosition.
 * copy opens a nested writer from the parcel's current position that shares the three ParcelKeyMap
 * caches.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import util.LerpUtils;

import collection.ParcelKeyMap;

public final class ParcelSectionWriter extends ParcelWriter {
   public final Parcel parcel;
   public final SparseIntArray positions = new SparseIntArray();
   public int currentKey = -1;
   public int nextKey = -1;
   public final String indent;
   public final int startPosition;
   public final int endPosition;
   public int readPosition;

   public ParcelSectionWriter(final Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ParcelKeyMap(), new ParcelKeyMap(), new ParcelKeyMap());
   }

   public ParcelSectionWriter(final Parcel parcel, final int start, final int end, final String indent, final ParcelKeyMap a, final ParcelKeyMap b, final ParcelKeyMap c) {
      super(a, b, c);
      this.parcel = parcel;
      this.startPosition = start;
      this.endPosition = end;
      this.readPosition = start;
      this.indent = indent;
   }

   @Override
   public ParcelSectionWriter copy() {
      final Parcel parcel = this.parcel;
      final int start = parcel.dataPosition();
      int end = this.readPosition;
      // Right after a successful skipToKey, the parcel sits past the found header and readPosition
      // sits at that section's end, so the child spans its payload. If nothing has been skipped,
      // this writer's own end is used instead.
      if (end == this.startPosition) {
         end = this.endPosition;
      }

      final String childIndent = LerpUtils.concat(new StringBuilder(), this.indent, "  ");
      return new ParcelSectionWriter(parcel, start, end, childIndent, readCache, writeCache, classCache);
   }

   // Walks the sections (size, key) until the given key is found or passed.
   @Override
   public boolean skipToKey(final int key) {
      while(true) {
         if (this.readPosition < this.endPosition) {
            int k = this.nextKey;
            if (k != key) {
               // Keys compare as decimal strings, so 10 sorts before 9 and the initial -1 sorts
               // before any non-negative key. A next key sorting after the target ends the search
               // with false.
               if (String.valueOf(k).compareTo(String.valueOf(key)) > 0) {
                  break;
               }

               Parcel p = this.parcel;
               p.setDataPosition(this.readPosition);
               int section = p.readInt();
               this.nextKey = p.readInt();
               // The stored size counts from its own header, so this lands readPosition on the
               // next header.
               this.readPosition += section;
               continue;
            }

            return true;
         }

         if (this.nextKey == key) {
            return true;
         }
         break;
      }

      return false;
   }

   @Override
   public void startSection(final int key) {
      int previousKey = this.currentKey;
      SparseIntArray positions = this.positions;
      Parcel parcel = this.parcel;
      // Only keys of 0 or more get back-filled. The first call has nothing to fill, since
      // currentKey starts at -1.
      if (previousKey >= 0) {
         // write the size of the previous section into its header
         int sectionStart = positions.get(previousKey);
         int current = parcel.dataPosition();
         parcel.setDataPosition(sectionStart);
         // The size includes the 8 header bytes. For example, a header at 100 followed by 12
         // payload bytes records 20.
         parcel.writeInt(current - sectionStart);
         parcel.setDataPosition(current);
      }

      this.currentKey = key;
      int position = parcel.dataPosition();
      positions.put(key, position);
      parcel.writeInt(0);
      parcel.writeInt(key);
   }
}
