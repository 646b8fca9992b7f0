/*
 * Static helpers for the SDK: HTML-to-text, query-string building, random sampling, package and
 * class presence checks, ASCII filtering, time-zone data, and reads from the SDK configuration
 * model. The config readers b, c, d and e all go through f, which yields null while j1.g().k() is
 * true. They then return an empty string or, for b, do nothing.
 */
package ir.tapsell.sdk;

import android.content.pm.PackageManager;
import android.text.Html;

import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import okio.Buffer;

public abstract class m1 {
  public static String a(String htmlString) {
    return htmlString == null ? "" : Html.fromHtml(htmlString).toString();

  }

  /**
   * Builds "?k=v&k2=v2" with UTF-8 URL encoding, joining entries in the map's iteration order, so
   * {"q":"a b"} gives "?q=a+b". A null map gives "" and an empty one "?"; a null value is appended
   * unencoded, as the text "null".
   */
  public static String a(Map<String, String> queryMap) throws UnsupportedEncodingException {
    if (queryMap == null) {
      return "";
    }

    Iterator<Map.Entry<String, String>> iterator = queryMap.entrySet().iterator();
    StringBuilder query = new StringBuilder("?");
    while (iterator.hasNext()) {
      Map.Entry<String, String> entry = iterator.next();

      query.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
              .append("=");

      String encodedValue = entry.getValue();
      if (entry.getValue() != null) {
        encodedValue = URLEncoder.encode(entry.getValue(), "UTF-8");
      }
      query.append(encodedValue);

      if (iterator.hasNext()) {
        query.append("&");
      }
    }

    return query.toString();
  }

  /**
   * True for 70..99 of the 0..99 range, so on about 30% of calls.
   */
  public static boolean a() {
      return new Random().nextInt(100) >= 70;
  }

  /**
   * Any installed package of that name counts; only NameNotFoundException means it is absent.
   */
  public static boolean a(String packageName, PackageManager packageManager) {
      try {
          packageManager.getPackageInfo( packageName, 0);
          return true;
      } catch (PackageManager.NameNotFoundException e) {
          return false;
      }
  }

  // Drops every code point outside printable ASCII (32..126)
  public static String b(String rawInput) {
      // Scans without copying while every code point is printable. At the first other one it
      // copies the prefix into a Buffer and filters the rest, so "a\tb" becomes "ab" and an input
      // with nothing to drop is returned as is.
      for (int i = 0, length = rawInput.length(); i < length; ) {
          int c = rawInput.codePointAt(i);
          if (c > 31 && c < 127) {
              i += Character.charCount(c);
              continue;
          }
          Buffer buffer = new Buffer();
          buffer.writeUtf8(rawInput, 0, i);
          while (i < length) {
              c = rawInput.codePointAt(i);
              if (c > 31 && c < 127) {
                  buffer.writeUtf8CodePoint(c);
              }
              i += Character.charCount(c);
          }
          return buffer.readUtf8();
      }
      return rawInput;
  }

  public static void b() {
    SdkConfigurationResponseModel model = f();
    if (model != null) {
      final String sdkLatestVersion = model.getTapsellLatestSdkVersion();
      // Warns on any difference from the literal "4.9.13", not only a newer version.
      if (sdkLatestVersion != null && !sdkLatestVersion.isEmpty() && !"4.9.13".equals(sdkLatestVersion)) {
        y.b("Tapsell SDK is outdated! Latest version is " + sdkLatestVersion + ". Please update.");
      }
    }
  }

   public static String c() {
    SdkConfigurationResponseModel model = f();
    if (model != null && model.getBannerServeUrl() != null) {
      return model.getBannerServeUrl();
    } else {
      return "";
    }
  }

  /**
   * Probes the classpath; c0 uses it to choose between Glide and Picasso.
   */
  public static boolean c(String className) {
    try {
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  public static String d() {
    SdkConfigurationResponseModel model = f();

    // Only the model and its asset are null-checked; the URL itself is returned as stored.
    if (model != null && model.getSspAsset() != null) {
      return model.getSspAsset().getLogoUrl();
    } else {
      return "";
    }
  }

  public static String e() {
    SdkConfigurationResponseModel model = f();

    if (model != null && model.getSspAsset() != null) {
      return model.getSspAsset().getPlayVideoIconUrl();
    } else {
      return "";
    }
  }

  public static SdkConfigurationResponseModel f() {
    if (!j1.g().k()) {
      return j1.g().i();
    }
    return null;
  }
   public static String g() {
     return TimeZone.getDefault().getID();
   }

   public static double h() {
     // Converts the current offset from milliseconds to hours, so +3:30 is 12600000 ms and gives
     // 3.5; daylight saving at the current instant is included.
     return (double)  TimeZone.getDefault().getOffset(new Date().getTime()) / (1000 * 60 * 60);
   }
}
