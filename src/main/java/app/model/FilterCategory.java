/*
 * Maps integer filter codes 1 to 9 onto names and also serves as a factory that rebuilds two
 * objects from a Bundle.
 */
package app.model;

import android.os.Bundle;

import com.applovin.exoplayer2.p_2;

import x3.v3_2;

public final class FilterCategory implements androidx.media3.common.d_2.a_2, com.applovin.exoplayer2.g_2.a_2 {

   /**
    * Delegates to u.g_2.c with 9, the number of codes toName knows.
    */
   public static int[] _values() {
      return u.g_2.c(9);
   }

   public static String toName(int category) {
      if (category == 1) {
         return "YESTERDAY";
      }
      if (category == 2) {
         return "SEVEN";
      }
      if (category == 3) {
         return "THIRTY";
      }
      if (category == 4) {
         return "IMAGE";
      }
      if (category == 5) {
         return "VIDEO";
      }
      if (category == 6) {
         return "AUDIO";
      }
      if (category == 7) {
         return "DOCUMENT";
      }
      if (category == 8) {
         return "ARCHIVE";
      }
      if (category == 9) {
         return "APK";
      }
      // Codes outside 1 to 9, including 0, return the four-letter text "null", not a null
      // reference.
      return "null";
   }

   @Override
   public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
      return p_2.b(bundle);
   }

   @Override
   public androidx.media3.common.d_2 fromBundle_2(Bundle bundle) {
      return new v3_2(bundle);
   }
}
