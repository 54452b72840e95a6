/*
 * Copies text to the system clipboard, whose service comes from Biule's lookup. copyLink stores
 * the text as a raw URI and shows a "link copied" toast; copyText stores plain text without any
 * toast.
 */
package com.m4399.biule.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;

public final class Clipboard {

  private Clipboard() {
  }

  public static void copyLink(String label, String text) {
    final ClipboardManager cm = (ClipboardManager) Biule.getSysService(Context.CLIPBOARD_SERVICE);
    // Uri.parse does not validate its input, so any text becomes a URI clip.
    cm.setPrimaryClip(ClipData.newRawUri(label, Uri.parse(text)));
    Biule.showShortToast(R.string.link_copied);
  }

  public static void copyText(String label, String text) {
    final ClipboardManager cm = (ClipboardManager) Biule.getSysService(Context.CLIPBOARD_SERVICE);
    cm.setPrimaryClip(ClipData.newPlainText(label, text));
  }
}
