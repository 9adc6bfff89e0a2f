/*
 * Collects small helpers and factory hooks: string and index arithmetic, a scale-type name lookup,
 * a reflective lookup of an extractor constructor, a class-initialization trigger, and a builder
 * that rebuilds an m_2 from a Bundle. fromBundle_2 copies every known key into an m_2.a_2 builder
 * and constructs the result from it.
 */
package app.model;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.m_2;
import androidx.media3.common.r;

import com.melvalio.example.presentation.ui.activities.pdfview.PDFViewerActivity;

import java.lang.reflect.Constructor;

import t2.o_2;

public final class MetadataBundleParser implements androidx.media3.common.d_2.a_2, t2.j.a_2.a_3, hd.h_2 {

   public static String concatIndex(String prefix, int index) {
      // For example, prefix "item" and index 3 give "item3".
      return new StringBuilder(prefix).append(index).toString();
   }

   public static int linearIndex(int row, int width, int column, int offset) {
      // Row-major position: row 2, width 10, column 3 and offset 1 give 24.
      return row * width + column + offset;
   }

   public static String scaleTypeName(int scaleType) {
      if (scaleType == 1) {
         return "BEST_FIT";
      } else if (scaleType == 2) {
         return "STRETCH";
      } else if (scaleType == 3) {
         return "CROP";
      } else if (scaleType == 4) {
         return "HUNDRED_PERCENT";
      } else {
         // Any code outside 1 to 4 throws a NullPointerException, because throwing null raises
         // that.
         throw null;
      }
   }

   @Override
   public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
      // Static read that triggers class initialization
      int[] ignored = t2.j.e;
      // Class.forName throws ClassNotFoundException when the module is absent, and asSubclass
      // throws ClassCastException if the class does not extend o_2.
      Class extractorClass = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(o_2.class);
      // Only a public no-argument constructor is accepted; otherwise NoSuchMethodException is
      // thrown.
      Constructor constructor = extractorClass.getConstructor();
      return constructor;
   }

   @Override
   public void b() {
      // Static read that triggers class initialization
      int ignored = PDFViewerActivity.classInitMarker;
   }

   @Override
   public androidx.media3.common.d_2 fromBundle_2(Bundle bundle) {
      m_2.a_2 builder = new m_2.a_2();
      // Text fields are copied unconditionally; an absent key leaves the builder field null.
      builder.a = bundle.getCharSequence(m_2.T);
      builder.b = bundle.getCharSequence(m_2.U);
      builder.c = bundle.getCharSequence(m_2.V);
      builder.d = bundle.getCharSequence(m_2.W);
      builder.e = bundle.getCharSequence(m_2.X);
      builder.f = bundle.getCharSequence(m_2.Y);
      builder.g = bundle.getCharSequence(m_2.Z);
      byte[] artwork = bundle.getByteArray(m_2.c0);
      String artworkTypeKey = m_2.v0;
      Integer artworkType;
      if (bundle.containsKey(artworkTypeKey)) {
         // The artwork type is boxed only when its key exists, so absence stays null instead of 0.
         artworkType = Integer.valueOf(bundle.getInt(artworkTypeKey));
      } else {
         artworkType = null;
      }

      byte[] artworkCopy;
      if (artwork != null) {
         // The array is cloned so the result does not share the Bundle's byte array.
         artworkCopy = (byte[])artwork.clone();
      } else {
         artworkCopy = null;
      }

      builder.j = artworkCopy;
      builder.k = artworkType;
      builder.l = (Uri)bundle.getParcelable(m_2.d0);
      builder.x = bundle.getCharSequence(m_2.o0);
      builder.y = bundle.getCharSequence(m_2.p0);
      builder.z = bundle.getCharSequence(m_2.q0);
      builder.C = bundle.getCharSequence(m_2.t0);
      builder.D = bundle.getCharSequence(m_2.u0);
      builder.E = bundle.getCharSequence(m_2.w0);
      builder.G = bundle.getBundle(m_2.z0);

      // Each rating is parsed through r.b only when its key is present and holds a non-null
      // Bundle.
      if (bundle.containsKey(m_2.a0)) {
         Bundle ratingBundle = bundle.getBundle(m_2.a0);
         if (ratingBundle != null) {
            builder.h = (r)r.b.fromBundle_2(ratingBundle);
         }
      }

      if (bundle.containsKey(m_2.b0)) {
         Bundle ratingBundle = bundle.getBundle(m_2.b0);
         if (ratingBundle != null) {
            builder.i = (r)r.b.fromBundle_2(ratingBundle);
         }
      }

      // Numeric and boolean fields are set only when their key exists, so missing keys keep the
      // builder's defaults rather than 0 or false.
      if (bundle.containsKey(m_2.e0)) {
         builder.m = bundle.getInt(m_2.e0);
      }

      if (bundle.containsKey(m_2.f0)) {
         builder.n = bundle.getInt(m_2.f0);
      }

      if (bundle.containsKey(m_2.g0)) {
         builder.o = bundle.getInt(m_2.g0);
      }

      if (bundle.containsKey(m_2.y0)) {
         builder.p = bundle.getBoolean(m_2.y0);
      }

      if (bundle.containsKey(m_2.h0)) {
         builder.q = bundle.getBoolean(m_2.h0);
      }

      if (bundle.containsKey(m_2.i0)) {
         builder.r = bundle.getInt(m_2.i0);
      }

      if (bundle.containsKey(m_2.j0)) {
         builder.s = bundle.getInt(m_2.j0);
      }

      if (bundle.containsKey(m_2.k0)) {
         builder.t = bundle.getInt(m_2.k0);
      }

      if (bundle.containsKey(m_2.l0)) {
         builder.u = bundle.getInt(m_2.l0);
      }

      if (bundle.containsKey(m_2.m0)) {
         builder.v = bundle.getInt(m_2.m0);
      }

      if (bundle.containsKey(m_2.n0)) {
         builder.w = bundle.getInt(m_2.n0);
      }

      if (bundle.containsKey(m_2.r0)) {
         builder.A = bundle.getInt(m_2.r0);
      }

      if (bundle.containsKey(m_2.s0)) {
         builder.B = bundle.getInt(m_2.s0);
      }

      if (bundle.containsKey(m_2.x0)) {
         builder.F = bundle.getInt(m_2.x0);
      }

      m_2 metadata = new m_2(builder);
      return metadata;
   }
}
