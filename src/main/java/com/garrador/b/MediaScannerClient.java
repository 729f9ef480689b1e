/*
 * Callbacks for one MediaScanner. On connect, it scans the held path and any extra paths with the
 * held MIME type, then clears them so a later connect does not scan them again.
 */
package com.garrador.b;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScannerClient
  implements MediaScannerConnection.MediaScannerConnectionClient
{
  private MediaScanner owner;
  
  MediaScannerClient(MediaScanner paramScanner)
  {
    owner = paramScanner;
  }
  
  @Override
  public final void onMediaScannerConnected()
  {
    if (owner.scanPath != null) {
      owner.connection.scanFile(owner.scanPath, owner.mimeType);
    }
    if (owner.extraPaths != null) {
      String[] arrayOfString = owner.extraPaths;
      for (String str : arrayOfString)
        owner.connection.scanFile(str, owner.mimeType);
    }
    owner.scanPath = null;
    owner.mimeType = null;
    owner.extraPaths = null;
  }
  
  @Override
  public final void onScanCompleted(String paramString, Uri paramUri)
  {
    // Disconnects once the last requested file is done.
    synchronized (owner) {
      // Example: two requests set pending to 2; the first completion leaves 1 and returns, and the
      // second reaches 0 and disconnects. Resetting to 0 stops a count below zero from carrying
      // into later requests.
      if (--owner.pending > 0) return;
      owner.pending = 0;
      owner.connection.disconnect();
    }
  }
}
