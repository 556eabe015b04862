/*
 * Finds an image's orientation or format by giving the same input to each ImageHeaderParser in
 * list order and returning the first answer that is not the unknown value. Inputs are marked once
 * and reset after each parser, so every parser reads from the same start. Method a prepares a
 * stream and passes it to b, which picks the input kind from the helper's type field.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.f;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.cynovia.project.AccountManager;
import com.cynovia.project.RecyclableBufferedStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class b {

   /**
    * Returns -1 for a null stream, and also when no parser gives an orientation.
    */
   public static int a(ArrayPool arrayPool, InputStream is, List<ImageHeaderParser> imageHeaderParsers) throws IOException {
      if (is == null) {
         return -1;
      } else {
         // Reset is needed between parsers, so a stream without mark support is wrapped in a
         // buffered stream that takes its buffer from arrayPool.
         if (!is.markSupported()) {
            is = new RecyclableBufferedStream(is, arrayPool);
         }

         // The read limit is 5 × 1024 × 1024 = 5242880 bytes; if a parser reads past it, the later
         // reset may throw IOException.
         is.mark(5242880);
         return b(imageHeaderParsers, new AccountManager(5, is, arrayPool));
      }
   }

   public static int b(List<ImageHeaderParser> parsers, AccountManager helper) throws IOException {
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);
         int orientation = -1;
         // Type 4 reads a ByteBuffer and type 5 a marked stream. Any other type opens a new stream
         // from the file descriptor of helper.data for each parser, then closes it and ignores
         // close errors.
         switch(helper.type) {
         case 4:
            ByteBuffer buffer = (ByteBuffer)helper.data;
            orientation = parser.getOrientation(buffer, (ArrayPool)helper.pool);
            break;
         case 5:
            InputStream is = (InputStream)helper.data;
            try {
               orientation = parser.getOrientation(is, (ArrayPool)helper.pool);
            } finally {
               // Reset runs in finally, so the next parser starts at the mark even if this one
               // throws.
               is.reset();
            }
            break;
         default:
            InputStream locked = null;
            try {
               locked = new RecyclableBufferedStream(new FileInputStream(((f)helper.data).a().getFileDescriptor()), (ArrayPool)helper.pool);
               orientation = parser.getOrientation((InputStream)locked, (ArrayPool)helper.pool);
            } finally {
               if (locked != null) {
                  try {
                     locked.close();
                  } catch (IOException closeError) {
                  }
               }

               ((f)helper.data).a();
            }
         }

         // If the list is empty or every parser returns -1, the loop ends and -1 is returned.
         if (orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   /**
    * Uses the same mark and reset scheme as a, but asks each parser for the image type.
    */
   public static ImageHeaderParser.ImageType c(ArrayPool arrayPool, InputStream is, List<ImageHeaderParser> imageHeaderParsers) throws IOException {
      if (is == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         if (!is.markSupported()) {
            is = new RecyclableBufferedStream(is, arrayPool);
         }

         is.mark(5242880);
         int size = imageHeaderParsers.size();

         for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser)imageHeaderParsers.get(i);

            ImageHeaderParser.ImageType type;
            try {
               type = parser.getType((InputStream)is);
            } finally {
               is.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }

   public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         int size = parsers.size();

         for(int i = 0; i < size; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);
            ImageHeaderParser.ImageType type = parser.getType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }
}
